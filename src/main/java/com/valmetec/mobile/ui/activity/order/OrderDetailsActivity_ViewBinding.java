/*
 * Binds the activity's layout views to OrderDetailsActivity's fields and sends clicks on the pay,
 * reorder and cost-amount views to onViewClicked; unbind reverses both. Each ButterKnife Utils
 * lookup requires the id to be present and of the stated type. The quoted field and method names
 * serve as descriptions for the error raised when a lookup fails. The three clickable views are
 * kept in their own fields so their listeners can still be detached after the target's fields are
 * cleared.
 */
package com.valmetec.mobile.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;
import com.youth.banner.Banner;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * Held so unbind can remove this view's click listener without going through target, whose
   * fields it nulls first.
   */
  private View viewTvPay;

  private View viewTvAgain;

  private View viewLlCostAmount;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Views that only need a field use findRequiredViewAsType, which finds the view and checks its
    // type in one step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    target.llExpire = Utils.findRequiredViewAsType(source, R.id.ll_expire, "field 'llExpire'", LinearLayout.class);
    // Views that also get a click listener are found first, then cast into the field, and the raw
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so double taps on pay or reorder don't
    // launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvBaseInfo = Utils.findRequiredViewAsType(source, R.id.rv_base_info, "field 'rvBaseInfo'", RecyclerView.class);
    target.tvCostAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount_title, "field 'tvCostAmountTitle'", TextView.class);
    target.tvCostAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount_value, "field 'tvCostAmountValue'", TextView.class);
    target.tvCostAmountClick = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount_click, "field 'tvCostAmountClick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cost_amount, "field 'llCostAmount' and method 'onViewClicked'");
    target.llCostAmount = Utils.castView(view, R.id.ll_cost_amount, "field 'llCostAmount'", LinearLayout.class);
    viewLlCostAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFeeInfo = Utils.findRequiredViewAsType(source, R.id.rv_fee_info, "field 'rvFeeInfo'", RecyclerView.class);
    // viewLine is declared as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvOrderAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_title, "field 'tvOrderAmountTitle'", TextView.class);
    target.tvOrderAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_value, "field 'tvOrderAmountValue'", TextView.class);
    target.llOrderAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_amount, "field 'llOrderAmount'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind call throws here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the object holds no link to the activity
    // after unbinding.
    this.target = null;

    target.toolbar = null;
    target.ivImg = null;
    target.tvStatusDesc = null;
    target.tvExpire = null;
    target.llExpire = null;
    target.tvPay = null;
    target.tvAgain = null;
    target.rvBaseInfo = null;
    target.tvCostAmountTitle = null;
    target.tvCostAmountValue = null;
    target.tvCostAmountClick = null;
    target.llCostAmount = null;
    target.rvFeeInfo = null;
    target.viewLine = null;
    target.tvOrderAmountTitle = null;
    target.tvOrderAmountValue = null;
    target.llOrderAmount = null;
    target.bannerAd = null;

    // Listeners are detached from the kept views, releasing the anonymous listeners that capture
    // target.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
    viewLlCostAmount.setOnClickListener(null);
    viewLlCostAmount = null;
  }
}
