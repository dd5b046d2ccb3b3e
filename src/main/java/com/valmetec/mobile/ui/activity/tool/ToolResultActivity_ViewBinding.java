/*
 * Binds the seven views of ToolResultActivity from an inflated layout and routes clicks on the
 * next button to onViewClicked. The constructor assigns every field and sets the click handler.
 * unbind reverses both and throws if it is called a second time.
 */
package com.valmetec.mobile.ui.activity.tool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class ToolResultActivity_ViewBinding implements Unbinder {
    private ToolResultActivity target;

    /**
     * Holds the next button apart from target.tvNext, because unbind nulls that field before it
     * removes the listener.
     */
    private View clickTarget;

    @UiThread
    public ToolResultActivity_ViewBinding(final ToolResultActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler: findRequiredView finds the view,
        // castView checks that it is a TextView, and the same view is kept in clickTarget.
        target.tvNext = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'"), R.id.tv_next, "field 'tvNext'", TextView.class);
        clickTarget = view;
        // The debouncing listener ignores taps that arrive before it re-enables itself after a
        // handled click, so rapid repeat taps start the quotation screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Capturing the target locally before nulling the field lets the views still be cleared,
        // while any later unbind call fails the null check and throws.
        ToolResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.rvInfo = null;
        target.tvOrderAmount = null;
        target.rvAmount = null;
        target.rvList = null;
        target.rvList2 = null;
        target.tvNext = null;

        // Removes the debounced listener set in the constructor; that listener refers to the
        // activity, and the view would otherwise keep holding it.
        clickTarget.setOnClickListener(null);
        clickTarget = null;
    }
}
