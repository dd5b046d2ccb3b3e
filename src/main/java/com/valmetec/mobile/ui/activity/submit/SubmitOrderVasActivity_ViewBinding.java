/*
 * Binds a checkout screen's views and click handlers onto a SubmitOrderVasActivity. The
 * constructor looks up each required view in `source`, casts it where a typed field is needed, and
 * assigns it to the activity's fields. It also attaches debouncing click listeners, and every one
 * of them calls the same `target.onViewClicked`, so the activity must tell clicks apart by the
 * view it receives. References to the nine clickable views are kept here so that `unbind` can
 * detach their listeners later. `unbind` may run once after construction: it nulls every bound
 * activity field and listener, and a second call throws.
 */
package com.valmetec.mobile.ui.activity.submit;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valmetec.mobile.widget.CustomSwitch;

/**
 * Implements Unbinder so the owner can release all view references and listeners through a single
 * `unbind` call when the activity's views go away.
 */
public class SubmitOrderVasActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until `unbind`; a null value here is what marks the bindings as
   * already cleared.
   */
  private SubmitOrderVasActivity target;

  /**
   * Holds the coupon row only so `unbind` can remove its listener; the eight `view*` fields below
   * follow the same pattern for their own clickable views.
   */
  private View viewLlCoupon;

  private View viewLlOrderDetails;

  private View viewTvNext;

  /**
   * From this field on, the held views get no field on the activity, so these fields are the only
   * references through which `unbind` can detach their listeners.
   */
  private View viewLlMs;

  private View viewFlInvoice;

  private View viewTvMsFee;

  private View viewLlPay;

  private View viewSlVip1;

  private View viewSlVip2;

  /**
   * Must run on the UI thread, because it reads the view hierarchy and sets listeners. Any lookup
   * fails with an exception whose message includes the quoted description when the view is absent
   * from `source` or has the wrong type.
   */
  @UiThread
  public SubmitOrderVasActivity_ViewBinding(final SubmitOrderVasActivity target, View source) {
    this.target = target;

    View view;
    // Only the toolbar uses a named `R.id` constant; the remaining lookups pass literal integer
    // ids, which must match the ids in the layout that `source` was inflated from.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, 2131296944, "field 'rvInfo'", RecyclerView.class);
    target.tvVipCount = Utils.findRequiredViewAsType(source, 2131297399, "field 'tvVipCount'", TextView.class);
    target.tvVipFee = Utils.findRequiredViewAsType(source, 2131297462, "field 'tvVipFee'", TextView.class);
    target.tvVipDiscount = Utils.findRequiredViewAsType(source, 2131297461, "field 'tvVipDiscount'", TextView.class);
    target.switchVip = Utils.findRequiredViewAsType(source, 2131297076, "field 'switchVip'", CustomSwitch.class);
    target.llVip = Utils.findRequiredViewAsType(source, 2131296762, "field 'llVip'", LinearLayout.class);
    target.slVip = Utils.findRequiredViewAsType(source, 2131297021, "field 'slVip'", ShadowLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, 2131297457, "field 'tvTotal'", TextView.class);
    target.tvUseTotal = Utils.findRequiredViewAsType(source, 2131297459, "field 'tvUseTotal'", TextView.class);
    target.switchTotal = Utils.findRequiredViewAsType(source, 2131297075, "field 'switchTotal'", CustomSwitch.class);
    // For views that are both fields and click targets, the view is looked up untyped first, so
    // the same instance can be cast for the field and also receive the listener; the description
    // names both uses so a failure message covers each.
    view = Utils.findRequiredView(source, 2131296769, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, 2131296769, "field 'llCoupon'", LinearLayout.class);
    viewLlCoupon = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset is
    // posted back to the main thread, so a fast double tap reaches `onViewClicked` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged, since all nine listeners share this single
        // handler on the activity.
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, 2131297190, "field 'tvCoupon'", TextView.class);
    target.ivSelectCoupon = Utils.findRequiredViewAsType(source, 2131296639, "field 'ivSelectCoupon'", ImageView.class);
    target.rvFeeInfo = Utils.findRequiredViewAsType(source, 2131296939, "field 'rvFeeInfo'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.viewLine = Utils.findRequiredView(source, 2131297507, "field 'viewLine'");
    view = Utils.findRequiredView(source, 2131296777, "field 'llOrderDetails' and method 'onViewClicked'");
    target.llOrderDetails = Utils.castView(view, 2131296777, "field 'llOrderDetails'", LinearLayout.class);
    viewLlOrderDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRemark = Utils.findRequiredViewAsType(source, 2131296634, "field 'ivRemark'", ImageView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, 2131296478, "field 'etRemark'", EditText.class);
    target.flRemark = Utils.findRequiredViewAsType(source, 2131296518, "field 'flRemark'", FrameLayout.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, 2131297339, "field 'tvRemarkLength'", TextView.class);
    view = Utils.findRequiredView(source, 2131297282, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, 2131297282, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderCount = Utils.findRequiredViewAsType(source, 2131297308, "field 'tvOrderCount'", TextView.class);
    target.tvOrderCount2 = Utils.findRequiredViewAsType(source, 2131297309, "field 'tvOrderCount2'", TextView.class);
    target.tvOrderServiceFee = Utils.findRequiredViewAsType(source, 2131297313, "field 'tvOrderServiceFee'", TextView.class);
    target.slVipNew = Utils.findRequiredViewAsType(source, 2131297026, "field 'slVipNew'", ShadowLayout.class);
    target.clVip1Bg = Utils.findRequiredViewAsType(source, 2131296416, "field 'clVip1Bg'", ConstraintLayout.class);
    target.slVip1Bg = Utils.findRequiredViewAsType(source, 2131297022, "field 'slVip1Bg'", ShadowLayout.class);
    target.flVip1Select = Utils.findRequiredViewAsType(source, 2131296521, "field 'flVip1Select'", FrameLayout.class);
    target.clVip2Bg = Utils.findRequiredViewAsType(source, 2131296417, "field 'clVip2Bg'", ConstraintLayout.class);
    target.slVip2Bg = Utils.findRequiredViewAsType(source, 2131297024, "field 'slVip2Bg'", ShadowLayout.class);
    target.flVip2Select = Utils.findRequiredViewAsType(source, 2131296522, "field 'flVip2Select'", FrameLayout.class);
    target.tvVipCount2 = Utils.findRequiredViewAsType(source, 2131297400, "field 'tvVipCount2'", TextView.class);
    target.tvVipYearPrice = Utils.findRequiredViewAsType(source, 2131297413, "field 'tvVipYearPrice'", TextView.class);
    target.tvVipLongPrice = Utils.findRequiredViewAsType(source, 2131297405, "field 'tvVipLongPrice'", TextView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, 2131297210, "field 'tvEstimate'", TextView.class);
    target.tvVipLongHint = Utils.findRequiredViewAsType(source, 2131297404, "field 'tvVipLongHint'", TextView.class);
    target.tvOrderCount3Symbol = Utils.findRequiredViewAsType(source, 2131297311, "field 'tvOrderCount3Symbol'", TextView.class);
    target.tvOrderCount3 = Utils.findRequiredViewAsType(source, 2131297310, "field 'tvOrderCount3'", TextView.class);
    target.slCollage = Utils.findRequiredViewAsType(source, 2131297015, "field 'slCollage'", ShadowLayout.class);
    target.ivCollage = Utils.findRequiredViewAsType(source, 2131296600, "field 'ivCollage'", ImageView.class);
    // Bound only for clicks: the description mentions the method alone, and the activity receives
    // no field for this view.
    view = Utils.findRequiredView(source, 2131296787, "method 'onViewClicked'");
    viewLlMs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296626, "method 'onViewClicked'");
    viewFlInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297272, "method 'onViewClicked'");
    viewTvMsFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296778, "method 'onViewClicked'");
    viewLlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297023, "method 'onViewClicked'");
    viewSlVip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297025, "method 'onViewClicked'");
    viewSlVip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears state in a fixed order: it takes the activity, rejects a repeat call, drops the stored
   * reference, nulls the activity's view fields, and finally detaches listeners through the
   * locally held views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderVasActivity target = this.target;
    // A second `unbind`, or any call after a previous one, lands here because `this.target` was
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the object counts as unbound even though those resets
    // follow.
    this.target = null;

    // Nulls each view field that the constructor assigned on the activity, so the activity no
    // longer holds the views; views bound only for clicks have no field here to reset.
    target.toolbar = null;
    target.rvInfo = null;
    target.tvVipCount = null;
    target.tvVipFee = null;
    target.tvVipDiscount = null;
    target.switchVip = null;
    target.llVip = null;
    target.slVip = null;
    target.tvTotal = null;
    target.tvUseTotal = null;
    target.switchTotal = null;
    target.llCoupon = null;
    target.tvCoupon = null;
    target.ivSelectCoupon = null;
    target.rvFeeInfo = null;
    target.viewLine = null;
    target.llOrderDetails = null;
    target.ivRemark = null;
    target.etRemark = null;
    target.flRemark = null;
    target.tvRemarkLength = null;
    target.tvNext = null;
    target.tvOrderCount = null;
    target.tvOrderCount2 = null;
    target.tvOrderServiceFee = null;
    target.slVipNew = null;
    target.clVip1Bg = null;
    target.slVip1Bg = null;
    target.flVip1Select = null;
    target.clVip2Bg = null;
    target.slVip2Bg = null;
    target.flVip2Select = null;
    target.tvVipCount2 = null;
    target.tvVipYearPrice = null;
    target.tvVipLongPrice = null;
    target.tvEstimate = null;
    target.tvVipLongHint = null;
    target.tvOrderCount3Symbol = null;
    target.tvOrderCount3 = null;
    target.slCollage = null;
    target.ivCollage = null;

    // Each anonymous listener captured `target`, so removing the listeners breaks the path from
    // these views back to the activity; the held reference is then dropped as well.
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlOrderDetails.setOnClickListener(null);
    viewLlOrderDetails = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLlMs.setOnClickListener(null);
    viewLlMs = null;
    viewFlInvoice.setOnClickListener(null);
    viewFlInvoice = null;
    viewTvMsFee.setOnClickListener(null);
    viewTvMsFee = null;
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewSlVip1.setOnClickListener(null);
    viewSlVip1 = null;
    viewSlVip2.setOnClickListener(null);
    viewSlVip2 = null;
  }
}
