/*
 * Binds ToolQueryCityActivity's toolbar, recent-section container and both lists, and routes
 * clicks on the compute row to onViewClicked. unbind undoes all of this and throws if it is called
 * a second time.
 */
package com.valmetec.mobile.ui.activity.tool;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class ToolQueryCityActivity_ViewBinding implements Unbinder {
    private ToolQueryCityActivity target;

    /**
     * Kept so that unbind can remove the click listener from the compute row; the other bindings
     * are plain field assignments.
     */
    private View clickTarget;

    @UiThread
    public ToolQueryCityActivity_ViewBinding(final ToolQueryCityActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llRecently = Utils.findRequiredViewAsType(source, R.id.ll_recently, "field 'llRecently'", LinearLayout.class);
        target.rvRecently = Utils.findRequiredViewAsType(source, R.id.rv_recently, "field 'rvRecently'", RecyclerView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        View view;
        // The compute row is looked up only for its click handler and is not stored in an activity
        // field, so findRequiredView is used without a cast.
        view = Utils.findRequiredView(source, R.id.ll_compute, "method 'onViewClicked'");
        clickTarget = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
        // itself after a handled one, so rapid repeat taps call onViewClicked once.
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
        // The target is captured locally before the field is cleared, so the views can still be
        // nulled, while any later call fails the null check and throws.
        ToolQueryCityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.llRecently = null;
        target.rvRecently = null;
        target.rvData = null;

        // Removing the listener drops the view's reference, through the anonymous class, to the
        // activity.
        clickTarget.setOnClickListener(null);
        clickTarget = null;
    }
}
