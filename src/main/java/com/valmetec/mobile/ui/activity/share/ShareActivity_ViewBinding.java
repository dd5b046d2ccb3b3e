/*
 * Binds ShareActivity's views from a root view and routes their clicks. The constructor looks up
 * each required view and stores it in the activity's fields. It also sets a debouncing listener on
 * six views, and every one of those listeners calls onViewClicked, which then switches on the view
 * id. Each clickable view is also kept in a private field so unbind can detach its listener.
 * unbind clears the fields and listeners and works only once; a second call throws
 * IllegalStateException.
 */
package com.valmetec.mobile.ui.activity.share;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;
import com.youth.banner.Banner;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShareActivity target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners, including those
   * views the activity has no field for.
   */
  private View viewShareTop;

  private View viewFtf;

  private View viewShareRecord;

  private View viewShowFtf;

  private View viewShareWechat;

  private View viewShareWechatAlt;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the view is missing or has
    // another type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerText = Utils.findRequiredViewAsType(source, R.id.banner_text, "field 'bannerText'", Banner.class);
    target.ivShareBg1 = Utils.findRequiredViewAsType(source, R.id.iv_share_bg1, "field 'ivShareBg1'", ImageView.class);
    target.ivShareBg2 = Utils.findRequiredViewAsType(source, R.id.iv_share_bg2, "field 'ivShareBg2'", ImageView.class);
    target.ivShareBg3 = Utils.findRequiredViewAsType(source, R.id.iv_share_bg3, "field 'ivShareBg3'", ImageView.class);
    target.bannerText2 = Utils.findRequiredViewAsType(source, R.id.banner_text2, "field 'bannerText2'", Banner.class);
    target.ivShareBg4 = Utils.findRequiredViewAsType(source, R.id.iv_share_bg4, "field 'ivShareBg4'", ImageView.class);
    target.ivShareBg5 = Utils.findRequiredViewAsType(source, R.id.iv_share_bg5, "field 'ivShareBg5'", ImageView.class);
    // One lookup serves both the field and the click source, so castView checks the type of the
    // view that was already found.
    view = Utils.findRequiredView(source, R.id.iv_share_top, "field 'ivShareTop' and method 'onViewClicked'");
    target.ivShareTop = Utils.castView(view, R.id.iv_share_top, "field 'ivShareTop'", ImageView.class);
    viewShareTop = view;
    // The debouncing listener ignores a tap that comes before the previous tap has been handled,
    // and then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ftf, "field 'ivFtf' and method 'onViewClicked'");
    target.ivFtf = Utils.castView(view, R.id.iv_ftf, "field 'ivFtf'", ImageView.class);
    viewFtf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_share_record, "method 'onViewClicked'");
    viewShareRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views looked up by a numeric id are bound only for clicks; onViewClicked matches the same
    // numbers in its switch.
    view = Utils.findRequiredView(source, 2131296651, "method 'onViewClicked'");
    viewShowFtf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296650, "method 'onViewClicked'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296649, "method 'onViewClicked'");
    viewShareWechatAlt = view;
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
    ShareActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views.
    target.toolbar = null;
    target.bannerText = null;
    target.ivShareBg1 = null;
    target.ivShareBg2 = null;
    target.ivShareBg3 = null;
    target.bannerText2 = null;
    target.ivShareBg4 = null;
    target.ivShareBg5 = null;
    target.ivShareTop = null;
    target.ivFtf = null;

    // Each listener is removed before its view reference is dropped, because after that the view
    // can no longer be reached.
    viewShareTop.setOnClickListener(null);
    viewShareTop = null;
    viewFtf.setOnClickListener(null);
    viewFtf = null;
    viewShareRecord.setOnClickListener(null);
    viewShareRecord = null;
    viewShowFtf.setOnClickListener(null);
    viewShowFtf = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWechatAlt.setOnClickListener(null);
    viewShareWechatAlt = null;
  }
}
