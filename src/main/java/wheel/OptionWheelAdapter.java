/*
 * Lets a wheel picker show package-input option entries by name and return the chosen entry by its
 * position.
 */
package wheel;

import com.valmetec.mobile.entity.PackageInputEntity;

import java.util.List;

/**
 * Shows each entry by name; getOption gives the entry itself.
 */
public class OptionWheelAdapter extends NamedWheelAdapter<PackageInputEntity.ItemsListBean.ItemsBeanX> {

    public OptionWheelAdapter(List<PackageInputEntity.ItemsListBean.ItemsBeanX> items) {
        super(items, PackageInputEntity.ItemsListBean.ItemsBeanX::getName);
    }

    /**
     * Same list as getItem, so index n is the entry labelled at n.
     */
    public PackageInputEntity.ItemsListBean.ItemsBeanX getOption(int index) {
        return items.get(index);
    }
}
