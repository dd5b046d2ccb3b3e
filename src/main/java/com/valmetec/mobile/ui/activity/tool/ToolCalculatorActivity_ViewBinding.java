/*
 * Connects the calculator screen to its layout. The constructor looks up the toolbar and list
 * views, stores them in the activity's fields, and routes submit-button clicks through a
 * debouncing listener to onViewClicked. The unbind method reverses this and may run only once.
 */
package com.valmetec.mobile.ui.activity.tool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class ToolCalculatorActivity_ViewBinding implements Unbinder {
    private ToolCalculatorActivity target;

    private View submitView;

    @UiThread
    public ToolCalculatorActivity_ViewBinding(ToolCalculatorActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The submit view is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolCalculatorActivity target = this.target;
        // A second unbind throws, since the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
