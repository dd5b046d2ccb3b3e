package wheel;

import com.contrarywind.adapter.WheelAdapter;
import com.valmetec.mobile.entity.PackageInputEntity;

import java.util.List;

/**
 * Shows each entry by name; getBean gives the entry itself.
 */
public class ChildWheelAdapter implements WheelAdapter<String> {

    private final List<PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean> items;

    public ChildWheelAdapter(List<PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean> items) {
        this.items = items;
    }

    public PackageInputEntity.ItemsListBean.ItemsBeanX.ItemsBean getBean(int index) {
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
