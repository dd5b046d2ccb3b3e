/*
 * Wheel adapter base: count, label and lookup all read one entry list, with the namer turning each
 * entry into the label the wheel shows.
 */
package wheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Shows each entry of the list by the name the namer reads from it.
 */
public abstract class NamedWheelAdapter<T> implements WheelAdapter<String> {

    interface Namer<T> {
        String nameOf(T item);
    }

    /**
     * Protected so subclasses can return raw entries by wheel position.
     */
    protected final List<T> items;
    private final Namer<T> namer;

    NamedWheelAdapter(List<T> items, Namer<T> namer) {
        this.items = items;
        this.namer = namer;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return namer.nameOf(items.get(index));
    }

    @Override
    public int indexOf(String o) {
        // The first equal name wins, so duplicate names give the lowest index, and -1 means no
        // name matched.
        for (int i = 0; i < items.size(); i++) {
            if (namer.nameOf(items.get(i)).equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
