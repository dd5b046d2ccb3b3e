/*
 * Shows plain strings on a wheel unchanged; indexOf defers to List.indexOf.
 */
package wheel;

import java.util.List;

public class ListWheelAdapter extends NamedWheelAdapter<String> {

    public ListWheelAdapter(List<String> items) {
        super(items, item -> item);
    }

    @Override
    public int indexOf(String o) {
        return items.indexOf(o);
    }
}
