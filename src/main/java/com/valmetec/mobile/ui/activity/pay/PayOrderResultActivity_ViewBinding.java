/*
 * Connects PayOrderResultActivity's annotated fields and its click handler to the views under a
 * given layout root. The constructor looks up each id in source, checks the view's type and
 * assigns it to the matching target field. It gives tvAd, llEdit and tvClose debounced listeners,
 * and all three call the target's onViewClicked with the tapped view, which then switches on its
 * id. unbind reverses this: it nulls every field, detaches the three listeners and drops its own
 * references, and it may run only once.
 */
package com.valmetec.mobile.ui.activity.pay;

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
import com.youth.banner.Banner;

public class PayOrderResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as already released.
   */
  private PayOrderResultActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View tvAdView;

  private View llEditView;

  private View tvCloseView;

  @UiThread
  public PayOrderResultActivity_ViewBinding(final PayOrderResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.ivPayResult, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tvPayResult, "field 'tvPayResult'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
    target.tvPointHint = Utils.findRequiredViewAsType(source, R.id.tvPointHint, "field 'tvPointHint'", TextView.class);
    // tvAd is both a field and a click target, so it is looked up once, cast, stored here and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tvAd, "field 'tvAd' and method 'onViewClicked'");
    target.tvAd = Utils.castView(view, R.id.tvAd, "field 'tvAd'", TextView.class);
    tvAdView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slStep = Utils.findRequiredViewAsType(source, R.id.slStep, "field 'slStep'", ShadowLayout.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.ivStep, "field 'ivStep'", ImageView.class);
    target.rvStep = Utils.findRequiredViewAsType(source, R.id.rvStep, "field 'rvStep'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.tvEditArr = Utils.findRequiredViewAsType(source, R.id.tvEditArr, "field 'tvEditArr'", TextView.class);
    target.viewEdit = Utils.findRequiredView(source, R.id.viewEdit, "field 'viewEdit'");
    target.tvEditHint = Utils.findRequiredViewAsType(source, R.id.tvEditHint, "field 'tvEditHint'", TextView.class);
    target.slAd = Utils.findRequiredViewAsType(source, R.id.slAd, "field 'slAd'", ShadowLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", Banner.class);
    // Only the click method is bound for tvClose; the activity has no field for it, so tvCloseView
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderResultActivity target = this.target;
    // A second call throws IllegalStateException because the first call already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvAmount = null;
    target.llPoint = null;
    target.tvPointHint = null;
    target.tvAd = null;
    target.slStep = null;
    target.ivStep = null;
    target.rvStep = null;
    target.llEdit = null;
    target.tvEdit = null;
    target.tvEditArr = null;
    target.viewEdit = null;
    target.tvEditHint = null;
    target.slAd = null;
    target.bannerAd = null;

    // Removing the listeners means the views no longer reference this binding or, through it, the
    // activity.
    tvAdView.setOnClickListener(null);
    tvAdView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
