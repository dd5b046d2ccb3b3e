/*
 * Connects the views of an order payment screen to the activity's view fields, and sends clicks
 * from seven views to the activity's single onViewClicked method, then undoes both in unbind. The
 * constructor looks up every view under the given source root and assigns it into the activity.
 * For each clickable view it also attaches a click listener and keeps that view in a private
 * field. unbind later clears the activity fields and detaches those listeners, so the constructor
 * must run before unbind, and unbind may run only once per binding.
 */
package com.valmetec.mobile.ui.activity.submit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class SubmitOrderSalaryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is how unbind detects a repeated
   * call.
   */
  private SubmitOrderSalaryActivity target;

  /**
   * Each of the seven View fields holds a clickable view only so that unbind can remove its
   * listener; the activity never receives these references.
   */
  private View couponView;

  private View orderAgreeView;

  private View selectedAllView;

  private View vip1SelectView;

  private View vip2SelectView;

  private View toPayView;

  private View userProtocolView;

  /**
   * Must be called on the UI thread with the root of the activity's inflated layout as source. A
   * required view missing from that root makes its lookup fail here, so the layout and the
   * activity's fields have to stay in step.
   */
  @UiThread
  public SubmitOrderSalaryActivity_ViewBinding(final SubmitOrderSalaryActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn, so each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    // Each lookup finds the view by id and casts it to the given class. The quoted text names the
    // field in the failure message when the view is absent or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvUserInfo = Utils.findRequiredViewAsType(source, 2131296969, "field 'rvUserInfo'", RecyclerView.class);
    target.tvInfoTitle1 = Utils.findRequiredViewAsType(source, 2131297242, "field 'tvInfoTitle1'", TextView.class);
    target.tvInfoContent1 = Utils.findRequiredViewAsType(source, 2131297240, "field 'tvInfoContent1'", TextView.class);
    target.rvInfo1 = Utils.findRequiredViewAsType(source, 2131296945, "field 'rvInfo1'", RecyclerView.class);
    target.tvInfoTitle2 = Utils.findRequiredViewAsType(source, 2131297243, "field 'tvInfoTitle2'", TextView.class);
    target.tvInfoContent2 = Utils.findRequiredViewAsType(source, 2131297241, "field 'tvInfoContent2'", TextView.class);
    target.rvInfo2 = Utils.findRequiredViewAsType(source, 2131296946, "field 'rvInfo2'", RecyclerView.class);
    target.slVipNew = Utils.findRequiredViewAsType(source, 2131297026, "field 'slVipNew'", ShadowLayout.class);
    target.tvVipCount = Utils.findRequiredViewAsType(source, 2131297399, "field 'tvVipCount'", TextView.class);
    target.clVip1Bg = Utils.findRequiredViewAsType(source, 2131296416, "field 'clVip1Bg'", ConstraintLayout.class);
    target.slVip1Bg = Utils.findRequiredViewAsType(source, 2131297022, "field 'slVip1Bg'", ShadowLayout.class);
    target.flVip1Select = Utils.findRequiredViewAsType(source, 2131296521, "field 'flVip1Select'", FrameLayout.class);
    target.clVip2Bg = Utils.findRequiredViewAsType(source, 2131296417, "field 'clVip2Bg'", ConstraintLayout.class);
    target.slVip2Bg = Utils.findRequiredViewAsType(source, 2131297024, "field 'slVip2Bg'", ShadowLayout.class);
    target.flVip2Select = Utils.findRequiredViewAsType(source, 2131296522, "field 'flVip2Select'", FrameLayout.class);
    target.tvVipYearPrice = Utils.findRequiredViewAsType(source, 2131297413, "field 'tvVipYearPrice'", TextView.class);
    target.tvVipLongPrice = Utils.findRequiredViewAsType(source, 2131297405, "field 'tvVipLongPrice'", TextView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, 2131297210, "field 'tvEstimate'", TextView.class);
    target.tvVipLongHint = Utils.findRequiredViewAsType(source, 2131297404, "field 'tvVipLongHint'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, 2131297381, "field 'tvTotalCount'", TextView.class);
    target.tvTotalUse = Utils.findRequiredViewAsType(source, 2131297382, "field 'tvTotalUse'", TextView.class);
    target.switchTotal = Utils.findRequiredViewAsType(source, 2131297075, "field 'switchTotal'", CustomSwitch.class);
    target.slCoupon = Utils.findRequiredViewAsType(source, 2131297016, "field 'slCoupon'", ShadowLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, 2131297190, "field 'tvCoupon'", TextView.class);
    target.ivSelectCoupon = Utils.findRequiredViewAsType(source, 2131296639, "field 'ivSelectCoupon'", ImageView.class);
    target.rvPayList = Utils.findRequiredViewAsType(source, 2131296956, "field 'rvPayList'", RecyclerView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, 2131297304, "field 'tvOrderAmount'", TextView.class);
    target.tvBeforeOrderAmountSymbol = Utils.findRequiredViewAsType(source, 2131297163, "field 'tvBeforeOrderAmountSymbol'", TextView.class);
    target.tvBeforeOrderAmount = Utils.findRequiredViewAsType(source, 2131297162, "field 'tvBeforeOrderAmount'", TextView.class);
    target.tvOrderAmountTips = Utils.findRequiredViewAsType(source, 2131297305, "field 'tvOrderAmountTips'", TextView.class);
    // All seven click targets share one handler that receives only the clicked view, so
    // onViewClicked must tell them apart from that argument; a new clickable view needs handling
    // there too.
    view = Utils.findRequiredView(source, 2131296737, "method 'onViewClicked'");
    couponView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the constructor's target parameter, not this.target, so only
        // detaching the listener in unbind stops the view from referring to the activity.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131296626, "method 'onViewClicked'");
    orderAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297272, "method 'onViewClicked'");
    selectedAllView = view;
    selectedAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297023, "method 'onViewClicked'");
    vip1SelectView = view;
    vip1SelectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297025, "method 'onViewClicked'");
    vip2SelectView = view;
    vip2SelectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131296721, "method 'onViewClicked'");
    toPayView = view;
    toPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297282, "method 'onViewClicked'");
    userProtocolView = view;
    userProtocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderSalaryActivity target = this.target;
    // A second unbind ends here with an exception instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a repeat call still hits the check above even if a later
    // line throws.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of them after
    // unbind fails with a NullPointerException in the activity.
    target.toolbar = null;
    target.rvUserInfo = null;
    target.tvInfoTitle1 = null;
    target.tvInfoContent1 = null;
    target.rvInfo1 = null;
    target.tvInfoTitle2 = null;
    target.tvInfoContent2 = null;
    target.rvInfo2 = null;
    target.slVipNew = null;
    target.tvVipCount = null;
    target.clVip1Bg = null;
    target.slVip1Bg = null;
    target.flVip1Select = null;
    target.clVip2Bg = null;
    target.slVip2Bg = null;
    target.flVip2Select = null;
    target.tvVipYearPrice = null;
    target.tvVipLongPrice = null;
    target.tvEstimate = null;
    target.tvVipLongHint = null;
    target.tvTotalCount = null;
    target.tvTotalUse = null;
    target.switchTotal = null;
    target.slCoupon = null;
    target.tvCoupon = null;
    target.ivSelectCoupon = null;
    target.rvPayList = null;
    target.tvOrderAmount = null;
    target.tvBeforeOrderAmountSymbol = null;
    target.tvBeforeOrderAmount = null;
    target.tvOrderAmountTips = null;

    // Listener removal goes through the saved fields because the activity holds no reference to
    // these views. Each field is nulled right after, so the binding keeps nothing once done.
    couponView.setOnClickListener(null);
    couponView = null;
    orderAgreeView.setOnClickListener(null);
    orderAgreeView = null;
    selectedAllView.setOnClickListener(null);
    selectedAllView = null;
    vip1SelectView.setOnClickListener(null);
    vip1SelectView = null;
    vip2SelectView.setOnClickListener(null);
    vip2SelectView = null;
    toPayView.setOnClickListener(null);
    toPayView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}
