package wheel;

import com.contrarywind.adapter.WheelAdapter;
import com.valmetec.mobile.entity.TaxEntity;

import java.util.List;

/**
 * Shows each entry by name; getCity gives the entry itself.
 */
public class CityWheelAdapter implements WheelAdapter<String> {

    private final List<TaxEntity.CityListBean> items;

    public CityWheelAdapter(List<TaxEntity.CityListBean> items) {
        this.items = items;
    }

    public TaxEntity.CityListBean getCity(int index) {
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
