/*
 * Lets a wheel picker show nested package-input option entries by name and return the chosen entry
 * through getOption.
 */
package wheel;

import com.valmetec.mobile.entity.PackageInputEntity;

import java.util.List;

/**
 * Shows each entry by name; getOption gives the entry itself.
 */
public class SubOptionWheelAdapter extends NamedWheelAdapter<PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean> {

    public SubOptionWheelAdapter(List<PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean> items) {
        super(items, PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean::getName);
    }

    /**
     * Uses the list getItem labels from, so an index outside 0..size-1 throws like List.get.
     */
    public PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean getOption(int index) {
        return items.get(index);
    }
}
