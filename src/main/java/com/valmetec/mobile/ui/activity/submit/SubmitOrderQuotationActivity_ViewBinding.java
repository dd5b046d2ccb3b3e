/*
 * Looks up the views of the order-quotation screen under a root view and stores each one in a
 * field of the activity. It then wires five clickable views to the activity's onViewClicked
 * handler. The constructor does every lookup in one pass, so the activity's fields can be used as
 * soon as it returns, and an absent or wrongly typed view stops the binding with an exception.
 * unbind reverses this: it nulls the activity's fields, detaches the five listeners and drops the
 * references kept here, and it may run only once per binding.
 */
package com.valmetec.mobile.ui.activity.submit;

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

import com.lihang.ShadowLayout;
import com.valmetec.mobile.R;

public class SubmitOrderQuotationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, and unbind checks for that before doing anything else.
   */
  private SubmitOrderQuotationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own tvVipSubtitle
   * field is nulled separately.
   */
  private View viewVipSubtitle;

  private View viewSelectBalance;

  private View viewPay;

  private View viewYearVip;

  private View viewLongVip;

  /**
   * Must run on the UI thread; source is the root under which every id is searched, and each
   * clickable view is captured before its listener is set.
   */
  @UiThread
  public SubmitOrderQuotationActivity_ViewBinding(final SubmitOrderQuotationActivity target,
      View source) {
    this.target = target;

    // Reused for each of the five clickable views: it holds the found view long enough to cast it
    // into the activity field, remember it for unbind and attach the listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source; the
    // quoted string only feeds that error message.
    target.vStatusBar = Utils.findRequiredView(source, 2131297497, "field 'vStatusBar'");
    // findRequiredViewAsType also checks the view's class and fails with the quoted description on
    // a mismatch, rather than leaving a wrongly typed view in the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, 2131296944, "field 'rvInfo'", RecyclerView.class);
    target.rvAmount = Utils.findRequiredViewAsType(source, 2131296929, "field 'rvAmount'", RecyclerView.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, 2131297201, "field 'tvDiscountTitle'", TextView.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, 2131297202, "field 'tvDiscountValue'", TextView.class);
    target.tvSubtotalTitle = Utils.findRequiredViewAsType(source, 2131297368, "field 'tvSubtotalTitle'", TextView.class);
    target.tvSubtotalValue = Utils.findRequiredViewAsType(source, 2131297369, "field 'tvSubtotalValue'", TextView.class);
    target.slVip = Utils.findRequiredViewAsType(source, 2131297021, "field 'slVip'", ShadowLayout.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, 2131297412, "field 'tvVipTitle'", TextView.class);
    // The description names both the field and the handler, because a failed lookup here breaks
    // both.
    view = Utils.findRequiredView(source, 2131297411, "field 'tvVipSubtitle' and method 'onViewClicked'");
    target.tvVipSubtitle = Utils.castView(view, 2131297411, "field 'tvVipSubtitle'", TextView.class);
    viewVipSubtitle = view;
    // DebouncingOnClickListener passes a click on to doClick only while no earlier debounced click
    // is still pending, so a quick double tap runs the handler once. All five listeners call the
    // same onViewClicked, which has to tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYearVipTitle = Utils.findRequiredViewAsType(source, 2131297419, "field 'tvYearVipTitle'", TextView.class);
    target.tvYearVipFeeFormat = Utils.findRequiredViewAsType(source, 2131297416, "field 'tvYearVipFeeFormat'", TextView.class);
    target.tvYearVipTime = Utils.findRequiredViewAsType(source, 2131297418, "field 'tvYearVipTime'", TextView.class);
    target.tvYearVipIntroduction = Utils.findRequiredViewAsType(source, 2131297417, "field 'tvYearVipIntroduction'", TextView.class);
    target.ivYearVip = Utils.findRequiredViewAsType(source, 2131296659, "field 'ivYearVip'", ImageView.class);
    target.tvLongVipTitle = Utils.findRequiredViewAsType(source, 2131297257, "field 'tvLongVipTitle'", TextView.class);
    target.tvLongVipFeeFormat = Utils.findRequiredViewAsType(source, 2131297253, "field 'tvLongVipFeeFormat'", TextView.class);
    target.tvLongVipTime = Utils.findRequiredViewAsType(source, 2131297256, "field 'tvLongVipTime'", TextView.class);
    target.tvLongVipIntroduction = Utils.findRequiredViewAsType(source, 2131297254, "field 'tvLongVipIntroduction'", TextView.class);
    target.ivLongVip = Utils.findRequiredViewAsType(source, 2131296623, "field 'ivLongVip'", ImageView.class);
    target.ivMarketBg = Utils.findRequiredViewAsType(source, 2131296625, "field 'ivMarketBg'", ImageView.class);
    target.tvMarketContent1 = Utils.findRequiredViewAsType(source, 2131297259, "field 'tvMarketContent1'", TextView.class);
    target.tvMarketContent2 = Utils.findRequiredViewAsType(source, 2131297260, "field 'tvMarketContent2'", TextView.class);
    target.slMarket = Utils.findRequiredViewAsType(source, 2131297018, "field 'slMarket'", ShadowLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, 2131296708, "field 'llBalance'", LinearLayout.class);
    target.ivBalanceIcon = Utils.findRequiredViewAsType(source, 2131296594, "field 'ivBalanceIcon'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, 2131297156, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, 2131296638, "field 'ivSelectBalance' and method 'onViewClicked'");
    target.ivSelectBalance = Utils.castView(view, 2131296638, "field 'ivSelectBalance'", ImageView.class);
    viewSelectBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPayMethod = Utils.findRequiredViewAsType(source, 2131296957, "field 'rvPayMethod'", RecyclerView.class);
    target.tvAmountLabel = Utils.findRequiredViewAsType(source, 2131297149, "field 'tvAmountLabel'", TextView.class);
    target.tvAmountFormat = Utils.findRequiredViewAsType(source, 2131297148, "field 'tvAmountFormat'", TextView.class);
    target.tvAmountDesc = Utils.findRequiredViewAsType(source, 2131297147, "field 'tvAmountDesc'", TextView.class);
    view = Utils.findRequiredView(source, 2131297316, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, 2131297316, "field 'tvPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for its click and the activity gets no field for it, so viewYearVip
    // is the only reference later used to detach the listener.
    view = Utils.findRequiredView(source, 2131297027, "method 'onViewClicked'");
    viewYearVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for its click as well, and released through viewLongVip.
    view = Utils.findRequiredView(source, 2131297017, "method 'onViewClicked'");
    viewLongVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this version, so the fields and
   * listeners here still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderQuotationActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a repeated call is rejected even if a later line throws.
    this.target = null;

    // After these assignments, any activity code that still reads these fields gets null, and a
    // method call on one of them throws NullPointerException.
    target.vStatusBar = null;
    target.toolbar = null;
    target.rvInfo = null;
    target.rvAmount = null;
    target.tvDiscountTitle = null;
    target.tvDiscountValue = null;
    target.tvSubtotalTitle = null;
    target.tvSubtotalValue = null;
    target.slVip = null;
    target.tvVipTitle = null;
    target.tvVipSubtitle = null;
    target.tvYearVipTitle = null;
    target.tvYearVipFeeFormat = null;
    target.tvYearVipTime = null;
    target.tvYearVipIntroduction = null;
    target.ivYearVip = null;
    target.tvLongVipTitle = null;
    target.tvLongVipFeeFormat = null;
    target.tvLongVipTime = null;
    target.tvLongVipIntroduction = null;
    target.ivLongVip = null;
    target.ivMarketBg = null;
    target.tvMarketContent1 = null;
    target.tvMarketContent2 = null;
    target.slMarket = null;
    target.llBalance = null;
    target.ivBalanceIcon = null;
    target.tvBalance = null;
    target.ivSelectBalance = null;
    target.rvPayMethod = null;
    target.tvAmountLabel = null;
    target.tvAmountFormat = null;
    target.tvAmountDesc = null;
    target.tvPay = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners breaks the link from these views back to the activity.
    viewVipSubtitle.setOnClickListener(null);
    viewVipSubtitle = null;
    viewSelectBalance.setOnClickListener(null);
    viewSelectBalance = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewYearVip.setOnClickListener(null);
    viewYearVip = null;
    viewLongVip.setOnClickListener(null);
    viewLongVip = null;
  }
}
