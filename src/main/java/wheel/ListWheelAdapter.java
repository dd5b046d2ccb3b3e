package wheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ListWheelAdapter implements WheelAdapter<String> {

    private final List<String> items;

    public ListWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(String o) {
        return items.indexOf(o);
    }
}
