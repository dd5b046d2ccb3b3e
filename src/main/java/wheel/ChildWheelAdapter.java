/*
 * Lets a wheel picker show nested package-input entries by name and hand the chosen entry back by
 * its wheel position.
 */
package wheel;

import com.valmetec.mobile.entity.PackageInputEntity;

import java.util.List;

/**
 * Shows each entry by name; getBean gives the entry itself.
 */
public class ChildWheelAdapter extends NamedWheelAdapter<PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean> {

    public ChildWheelAdapter(List<PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean> items) {
        super(items, PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean::getName);
    }

    /**
     * Reads the same list getItem labels from, so an index outside 0..size-1 throws as List.get
     * does.
     */
    public PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean getBean(int index) {
        return items.get(index);
    }
}
