/*
 * Binds ToolQueryActivity's toolbar, list and tip text view from an inflated layout, and clears
 * them again on unbind.
 */
package com.valmetec.mobile.ui.activity.tool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class ToolQueryActivity_ViewBinding implements Unbinder {
    private ToolQueryActivity target;

    /**
     * Each lookup is required: findRequiredViewAsType throws an exception naming the field if the
     * id is absent or has the wrong type, so a layout change shows up at bind time.
     */
    @UiThread
    public ToolQueryActivity_ViewBinding(ToolQueryActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tvHtml'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind throws
        // instead of running again.
        ToolQueryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.tvHtml = null;
    }
}
