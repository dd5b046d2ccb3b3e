/*
 * Binds PayOrderActivity's view fields to views found in a source view, routes taps on the Next
 * button to onViewClicked, and clears everything again in unbind, which may run only once.
 */
package com.valmetec.mobile.ui.activity.pay;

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

public class PayOrderActivity_ViewBinding implements Unbinder{
    private PayOrderActivity target;

    /**
     * Kept so unbind can remove the Next button's click listener.
     */
    private View view2131297282;

    @UiThread
    public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type; the field name
        // goes into the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
        // The Next button is looked up once and serves both as the tvNext field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131297282 = view;
        // The debouncing listener drops taps that follow too closely on a previous one.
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
        PayOrderActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvPayAmount = null;
        target.tvServiceName = null;
        target.tvTime = null;
        target.rvPay = null;
        target.tvNext = null;

        // Removing the listener stops the button from keeping the activity reachable.
        view2131297282.setOnClickListener(null);
        view2131297282 = null;
    }
}
