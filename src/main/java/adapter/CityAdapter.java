/*
 * Backs a wheel picker with a list of cities. Count, item lookup and index search all read the
 * list passed in. That list is kept, not copied, so later changes to it show in the wheel.
 */
package adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.valmetec.mobile.entity.CityEntity;

import java.util.List;

public class CityAdapter implements WheelAdapter<CityEntity> {

    private final List<CityEntity> items;

    public CityAdapter(List<CityEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CityEntity getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(CityEntity o) {
        return items.indexOf(o);
    }
}
