/*
 * Text watcher that, after each change, writes the current length and a fixed maximum into a
 * counter view through a format string.
 */
package util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valmetec.mobile.R;

/**
 * Keeps a "length/max" counter in step with the text.
 */
public class TextLengthWatcher implements TextWatcher {

    private final TextView counter;
    private final int max;

    public TextLengthWatcher(TextView counter, int max) {
        this.counter = counter;
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts chars: 12 typed with max 200 formats 12 and 200 into count_of_max_format. The
        // text is not capped, so the shown length can exceed max.
        counter.setText(counter.getContext().getString(R.string.count_of_max_format, s.length(), max));
    }
}
