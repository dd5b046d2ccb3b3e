// Stands in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder (not served): the members the app calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    private interface ViewAction<V extends View> {
        void on(V view);
    }

    private <V extends View> BaseViewHolder apply(@IdRes int viewId, ViewAction<V> action) {
        action.on(getView(viewId));
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        return apply(viewId, (TextView view) -> view.setText(value));
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        return apply(viewId, (TextView view) -> view.setText(strId));
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        return apply(viewId, (TextView view) -> view.setTextColor(textColor));
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        return apply(viewId, (ImageView view) -> view.setImageResource(imageResId));
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        return apply(viewId, (View view) -> view.setBackgroundResource(backgroundRes));
    }

    public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        return apply(viewId, (View view) -> view.setBackgroundColor(color));
    }

    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        return apply(viewId, (View view) -> view.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        return apply(viewId, (View view) -> view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * Unlike the library, which also stores each id so the adapter can list its child click views,
     * this stub keeps no such set: it only wires the listener, skips any id with no view, and
     * reports the position less the header count.
     */
    public BaseViewHolder addOnClickListener(@IdRes final int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view == null) {
                continue;
            }
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                BaseQuickAdapter.OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                int position = getAdapterPosition();
                if (listener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemChildClick(adapter, v, position - adapter.getHeaderLayoutCount());
            });
        }
        return this;
    }
}
