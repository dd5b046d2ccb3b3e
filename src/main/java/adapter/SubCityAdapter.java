/*
 * Backs a wheel picker with a list of sub-city entries, reading count, items and positions from
 * the list passed in. That list is held, not copied.
 */
package adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.valmetec.mobile.entity.CityEntity;

import java.util.List;

public class SubCityAdapter implements WheelAdapter<CityEntity.SubCityBean> {

    private final List<CityEntity.SubCityBean> items;

    public SubCityAdapter(List<CityEntity.SubCityBean> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CityEntity.SubCityBean getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(CityEntity.SubCityBean o) {
        // Uses the bean's equals to find a match and returns -1 when the entry is not in the list.
        return items.indexOf(o);
    }
}
