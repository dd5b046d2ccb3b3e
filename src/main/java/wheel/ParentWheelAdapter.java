/*
 * Lets a wheel picker show package-input parent entries by name and return the chosen entry by its
 * position.
 */
package wheel;

import com.valmetec.mobile.entity.PackageInputEntity;

import java.util.List;

/**
 * Shows each entry by name; getBean gives the entry itself.
 */
public class ParentWheelAdapter extends NamedWheelAdapter<PackageInputEntity.ItemsListBean.ItemsBeanX> {

    public ParentWheelAdapter(List<PackageInputEntity.ItemsListBean.ItemsBeanX> items) {
        super(items, PackageInputEntity.ItemsListBean.ItemsBeanX::getName);
    }

    /**
     * Index n is the entry whose name the wheel shows at n.
     */
    public PackageInputEntity.ItemsListBean.ItemsBeanX getBean(int index) {
        return items.get(index);
    }
}
