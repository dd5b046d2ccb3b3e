package wheel;

import com.contrarywind.adapter.WheelAdapter;
import com.valmetec.mobile.entity.PackageInputEntity;

import java.util.List;

/**
 * Shows each entry by name; getOption gives the entry itself.
 */
public class OptionWheelAdapter implements WheelAdapter<String> {

    private final List<PackageInputEntity.ItemsListBean.ItemsBeanX> items;

    public OptionWheelAdapter(List<PackageInputEntity.ItemsListBean.ItemsBeanX> items) {
        this.items = items;
    }

    public PackageInputEntity.ItemsListBean.ItemsBeanX getOption(int index) {
        return items.get(index);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return items.get(index).getName();
    }

    @Override
    public int indexOf(String o) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
