package wheel;

import com.valmetec.mobile.entity.TaxEntity;

import java.util.List;

/**
 * Shows each entry by name; getCity gives the entry itself.
 */
public class CityWheelAdapter extends NamedWheelAdapter<TaxEntity.CityListBean> {

    public CityWheelAdapter(List<TaxEntity.CityListBean> items) {
        super(items, TaxEntity.CityListBean::getName);
    }

    public TaxEntity.CityListBean getCity(int index) {
        return items.get(index);
    }
}
