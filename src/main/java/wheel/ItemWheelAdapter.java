package wheel;

import com.contrarywind.adapter.WheelAdapter;
import com.valmetec.mobile.entity.TaxEntity;

import java.util.List;

/**
 * Shows each entry by name.
 */
public class ItemWheelAdapter implements WheelAdapter<String> {

    private final List<TaxEntity.CityListBean.ItemsBean> items;

    public ItemWheelAdapter(List<TaxEntity.CityListBean.ItemsBean> items) {
        this.items = items;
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
