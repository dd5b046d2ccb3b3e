/*
 * Lets a wheel picker show tax-city item entries by name, with count, label and name lookup all
 * from the shared base.
 */
package wheel;

import com.valmetec.mobile.entity.TaxEntity;

import java.util.List;

/**
 * Shows each entry by name.
 */
public class ItemWheelAdapter extends NamedWheelAdapter<TaxEntity.CityListBean.ItemsBean> {

    public ItemWheelAdapter(List<TaxEntity.CityListBean.ItemsBean> items) {
        super(items, TaxEntity.CityListBean.ItemsBean::getName);
    }
}
