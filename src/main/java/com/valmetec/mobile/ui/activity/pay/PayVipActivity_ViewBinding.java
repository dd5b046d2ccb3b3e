/*
 * Connects PayVipActivity's view fields and click handling to a layout. The constructor looks up
 * each required view by resource id and stores it in the activity's fields. It also sends taps on
 * tv_pay, sl_vip1, sl_vip2 and cl_coupon to the activity's single onViewClicked method through
 * debouncing listeners. unbind reverses both steps and works only once per instance, because the
 * first call nulls target and a second call throws. The four private view fields exist so unbind
 * can still reach the clickable views after the activity's own fields have been cleared.
 */
package com.valmetec.mobile.ui.activity.pay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.valmetec.mobile.R;

public class PayVipActivity_ViewBinding implements Unbinder {

    private PayVipActivity target;

    /**
     * Held apart from target.tvPay so unbind can still remove the listener after it has set the
     * activity field to null.
     */
    private View viewTvPay;

    /**
     * sl_vip1 is bound only for clicks and has no activity field, so this is the only reference
     * unbind has for detaching its listener; the same holds for sl_vip2 and cl_coupon below.
     */
    private View viewSlVip1;

    private View viewSlVip2;

    private View viewClCoupon;

    /**
     * The source must contain every id below. A missing id or a view of the wrong class makes the
     * ButterKnife lookup throw, with the quoted field description in the message, so binding fails
     * at once instead of leaving null fields behind.
     */
    @UiThread
    public PayVipActivity_ViewBinding(PayVipActivity target, View source) {
        this.target = target;
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
        target.clVip1Bg = Utils.findRequiredViewAsType(source, R.id.cl_vip1_bg, "field 'clVip1Bg'", ConstraintLayout.class);
        target.slVip1Bg = Utils.findRequiredViewAsType(source, R.id.sl_vip1_bg, "field 'slVip1Bg'", ShadowLayout.class);
        target.flVip1Select = Utils.findRequiredViewAsType(source, R.id.fl_vip1_select, "field 'flVip1Select'", FrameLayout.class);
        target.clVip2Bg = Utils.findRequiredViewAsType(source, R.id.cl_vip2_bg, "field 'clVip2Bg'", ConstraintLayout.class);
        target.slVip2Bg = Utils.findRequiredViewAsType(source, R.id.sl_vip2_bg, "field 'slVip2Bg'", ShadowLayout.class);
        target.flVip2Select = Utils.findRequiredViewAsType(source, R.id.fl_vip2_select, "field 'flVip2Select'", FrameLayout.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvT3 = Utils.findRequiredViewAsType(source, R.id.tv_t3, "field 'tvT3'", TextView.class);
        target.tvB1 = Utils.findRequiredViewAsType(source, R.id.tv_b1, "field 'tvB1'", TextView.class);
        target.tvB2 = Utils.findRequiredViewAsType(source, R.id.tv_b2, "field 'tvB2'", TextView.class);
        target.tvB3 = Utils.findRequiredViewAsType(source, R.id.tv_b3, "field 'tvB3'", TextView.class);
        target.slCoupon = Utils.findRequiredViewAsType(source, R.id.sl_coupon, "field 'slCoupon'", ShadowLayout.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        // tv_pay is both a field and a click target, so it is found once as a plain View and then
        // cast, and that same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        viewTvPay = view;
        // Each anonymous listener captures the activity passed to this constructor. The debouncing
        // base class ignores repeat taps until the main thread re-enables it, so a fast double tap
        // on pay reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // All four click targets call the same onViewClicked, so the activity must tell them apart
        // by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.sl_vip1, "method 'onViewClicked'");
        viewSlVip1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sl_vip2, "method 'onViewClicked'");
        viewSlVip2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_coupon, "method 'onViewClicked'");
        viewClCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears target before anything else, so a repeat call throws IllegalStateException instead of
     * touching views already released. The local copy keeps the activity reachable while its
     * fields are nulled.
     */
    @Override
    @CallSuper
    public void unbind() {
        PayVipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvPay = null;
        target.clVip1Bg = null;
        target.slVip1Bg = null;
        target.flVip1Select = null;
        target.clVip2Bg = null;
        target.slVip2Bg = null;
        target.flVip2Select = null;
        target.tvSubtitle = null;
        target.tvT3 = null;
        target.tvB1 = null;
        target.tvB2 = null;
        target.tvB3 = null;
        target.slCoupon = null;
        target.tvLabel = null;
        target.tvCoupon = null;
        target.tvOrderAmount = null;
        target.tvPay = null;

        // Listeners are removed through the saved views, because the activity fields are already
        // null here and three of the four click targets never had one.
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
        viewSlVip1.setOnClickListener(null);
        viewSlVip1 = null;
        viewSlVip2.setOnClickListener(null);
        viewSlVip2 = null;
        viewClCoupon.setOnClickListener(null);
        viewClCoupon = null;
    }
}
