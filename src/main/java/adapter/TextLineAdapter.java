/*
 * Gives text banners a shared page view and binding. Subclasses supply only the text for one item,
 * and every page uses a single-line, vertically centred TextView.
 */
package adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

/**
 * Shows each item of a text banner as one line of text.
 */
public abstract class TextLineAdapter<T> extends BannerAdapter<T, RecyclerView.ViewHolder> {

    protected TextLineAdapter() {
        super(null);
    }

    /**
     * Returns the text for one item; onBindView puts the result on the page's TextView.
     */
    protected abstract CharSequence line(T data);

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // The view is built in code rather than inflated, so it fills the banner page in both
        // directions.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Keeps the text on one line, so a long item is cut off instead of growing the page's
        // height.
        textView.setSingleLine();
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed just to
        // wrap the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, T data, int position, int size) {
        ((TextView) holder.itemView).setText(line(data));
    }
}
