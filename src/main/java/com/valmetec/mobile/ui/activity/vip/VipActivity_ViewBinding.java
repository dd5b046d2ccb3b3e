/*
 * Binds VipActivity's annotated fields and click handler to the views under a root view. The
 * constructor looks up each required id, casts it and stores it in the target's field, and then
 * wires five clickable views to onViewClicked through debouncing listeners. It keeps the target
 * and those five views so that unbind can null every field and remove every listener. The
 * constructor must run before the activity reads any bound field, and unbind may run only once.
 */
package com.valmetec.mobile.ui.activity.vip;

import android.view.View;
import android.widget.FrameLayout;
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

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes a second unbind call detectable.
   */
  private VipActivity target;

  /**
   * These five views are kept only so unbind can detach the listeners set on them; they are the
   * only views here that get listeners.
   */
  private View tvOpenVipView;

  private View payVipView;

  private View quotationView;

  private View allRightsView;

  private View explainView;

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, Utils throws, and the quoted description names the
    // field in the error message; the AsType lookups below also throw when the view has the wrong
    // type.
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flNoVip = Utils.findRequiredViewAsType(source, R.id.flNoVip, "field 'flNoVip'", FrameLayout.class);
    target.flYesVip = Utils.findRequiredViewAsType(source, R.id.flYesVip, "field 'flYesVip'", FrameLayout.class);
    target.llActDownTime = Utils.findRequiredViewAsType(source, R.id.llActDownTime, "field 'llActDownTime'", LinearLayout.class);
    target.tvVipInfoSubtitle = Utils.findRequiredViewAsType(source, R.id.tvVipInfoSubtitle, "field 'tvVipInfoSubtitle'", TextView.class);
    target.tvMemberInfoNickName = Utils.findRequiredViewAsType(source, R.id.tvMemberInfoNickName, "field 'tvMemberInfoNickName'", TextView.class);
    target.tvMemberInfoVipExpireDate = Utils.findRequiredViewAsType(source, R.id.tvMemberInfoVipExpireDate, "field 'tvMemberInfoVipExpireDate'", TextView.class);
    target.tvMemberInfoOrderFeeInfo = Utils.findRequiredViewAsType(source, R.id.tvMemberInfoOrderFeeInfo, "field 'tvMemberInfoOrderFeeInfo'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rvHeader, "field 'rvHeader'", RecyclerView.class);
    target.flNoVipInfoRoot = Utils.findRequiredViewAsType(source, R.id.flNoVipInfoRoot, "field 'flNoVipInfoRoot'", FrameLayout.class);
    target.llYesVipInfoRoot = Utils.findRequiredViewAsType(source, R.id.llYesVipInfoRoot, "field 'llYesVipInfoRoot'", LinearLayout.class);
    target.tvOpenInfoVipTitle = Utils.findRequiredViewAsType(source, R.id.tvOpenInfoVipTitle, "field 'tvOpenInfoVipTitle'", TextView.class);
    target.tvOpenInfoVipSubtitle = Utils.findRequiredViewAsType(source, R.id.tvOpenInfoVipSubtitle, "field 'tvOpenInfoVipSubtitle'", TextView.class);
    target.tvOpenInfoVipPrice = Utils.findRequiredViewAsType(source, R.id.tvOpenInfoVipPrice, "field 'tvOpenInfoVipPrice'", TextView.class);
    target.tvOpenInfoLongVipTitle = Utils.findRequiredViewAsType(source, R.id.tvOpenInfoLongVipTitle, "field 'tvOpenInfoLongVipTitle'", TextView.class);
    target.tvOpenInfoLongVipSubtitle = Utils.findRequiredViewAsType(source, R.id.tvOpenInfoLongVipSubtitle, "field 'tvOpenInfoLongVipSubtitle'", TextView.class);
    target.tvOpenInfoLongVipPrice = Utils.findRequiredViewAsType(source, R.id.tvOpenInfoLongVipPrice, "field 'tvOpenInfoLongVipPrice'", TextView.class);
    target.llActInfo = Utils.findRequiredViewAsType(source, R.id.llActInfo, "field 'llActInfo'", LinearLayout.class);
    target.tvActInfoActivityTime = Utils.findRequiredViewAsType(source, R.id.tvActInfoActivityTime, "field 'tvActInfoActivityTime'", TextView.class);
    target.rvAct = Utils.findRequiredViewAsType(source, R.id.rvAct, "field 'rvAct'", RecyclerView.class);
    target.tvActHint = Utils.findRequiredViewAsType(source, R.id.tvActHint, "field 'tvActHint'", TextView.class);
    target.rvExclusive = Utils.findRequiredViewAsType(source, R.id.rvExclusive, "field 'rvExclusive'", RecyclerView.class);
    target.rvVipRight = Utils.findRequiredViewAsType(source, R.id.rvVipRight, "field 'rvVipRight'", RecyclerView.class);
    target.tvVipInfoDiffPrice = Utils.findRequiredViewAsType(source, R.id.tvVipInfoDiffPrice, "field 'tvVipInfoDiffPrice'", TextView.class);
    target.tvVipActivityStartDate = Utils.findRequiredViewAsType(source, R.id.tvVipActivityStartDate, "field 'tvVipActivityStartDate'", TextView.class);
    target.tvOpenInfoIsDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvOpenInfoIsDiscountPrice, "field 'tvOpenInfoIsDiscountPrice'", TextView.class);
    target.tvOpenInfoVipPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tvOpenInfoVipPriceDiscount, "field 'tvOpenInfoVipPriceDiscount'", TextView.class);
    target.tvLongVipPrice = Utils.findRequiredViewAsType(source, R.id.tvLongVipPrice, "field 'tvLongVipPrice'", TextView.class);
    target.tvOpenInfoUpHint = Utils.findRequiredViewAsType(source, R.id.tvOpenInfoUpHint, "field 'tvOpenInfoUpHint'", TextView.class);
    target.tvExclusiveTitle = Utils.findRequiredViewAsType(source, R.id.tvExclusiveTitle, "field 'tvExclusiveTitle'", TextView.class);
    target.tvVipRightTitle = Utils.findRequiredViewAsType(source, R.id.tvVipRightTitle, "field 'tvVipRightTitle'", TextView.class);
    // tvOpenVip is both a field and a click target, so it is found once under a description naming
    // both uses, cast for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tvOpenVip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tvOpenVip, "field 'tvOpenVip'", TextView.class);
    tvOpenVipView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // payVip and the three views below are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.payVip, "method 'onViewClicked'");
    payVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.quotation, "method 'onViewClicked'");
    quotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllRights, "method 'onViewClicked'");
    allRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExplain, "method 'onViewClicked'");
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so this binding no longer holds the activity even if a later
    // step fails.
    this.target = null;

    // After this point every bound field in VipActivity is null, including the views that
    // loadVipInfo writes to.
    target.vStatusBar = null;
    target.toolbar = null;
    target.flNoVip = null;
    target.flYesVip = null;
    target.llActDownTime = null;
    target.tvVipInfoSubtitle = null;
    target.tvMemberInfoNickName = null;
    target.tvMemberInfoVipExpireDate = null;
    target.tvMemberInfoOrderFeeInfo = null;
    target.ivAvatar = null;
    target.rvHeader = null;
    target.flNoVipInfoRoot = null;
    target.llYesVipInfoRoot = null;
    target.tvOpenInfoVipTitle = null;
    target.tvOpenInfoVipSubtitle = null;
    target.tvOpenInfoVipPrice = null;
    target.tvOpenInfoLongVipTitle = null;
    target.tvOpenInfoLongVipSubtitle = null;
    target.tvOpenInfoLongVipPrice = null;
    target.llActInfo = null;
    target.tvActInfoActivityTime = null;
    target.rvAct = null;
    target.tvActHint = null;
    target.rvExclusive = null;
    target.rvVipRight = null;
    target.tvVipInfoDiffPrice = null;
    target.tvVipActivityStartDate = null;
    target.tvOpenInfoIsDiscountPrice = null;
    target.tvOpenInfoVipPriceDiscount = null;
    target.tvLongVipPrice = null;
    target.tvOpenInfoUpHint = null;
    target.tvExclusiveTitle = null;
    target.tvVipRightTitle = null;
    target.tvOpenVip = null;

    // Removing each listener breaks the reference from the view back to the target, and then the
    // view reference is dropped.
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
    payVipView.setOnClickListener(null);
    payVipView = null;
    quotationView.setOnClickListener(null);
    quotationView = null;
    allRightsView.setOnClickListener(null);
    allRightsView = null;
    explainView.setOnClickListener(null);
    explainView = null;
  }
}
