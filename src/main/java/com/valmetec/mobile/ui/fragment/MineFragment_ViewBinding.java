/*
 * Connects a MineFragment to its layout: the constructor looks up each required view by id, casts
 * it to the declared type and writes it into the fragment's fields. Five of those views also get
 * click listeners that forward to onViewClicked. The binding keeps its own references to those
 * five views so that unbind can remove their listeners. unbind clears every field it set and works
 * only once; a second call throws.
 */
package com.valmetec.mobile.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;

public class MineFragment_ViewBinding implements Unbinder {

  /**
   * Non-null while the bindings are active; unbind sets it to null and uses that state to reject a
   * repeated call.
   */
  private MineFragment target;

  private View viewVipBtn;

  private View viewEnterprise;

  private View viewUserInfo;

  private View viewSetting;

  private View viewMessage;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    target.srl1 = Utils.findRequiredViewAsType(source, R.id.sl, "field 'srl1'", SmartRefreshLayout.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar1'", ImageView.class);
    target.ivLogo1 = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName1'", TextView.class);
    target.tvMobile1 = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile1'", TextView.class);
    target.tvVipSlogan1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_slogan, "field 'tvVipSlogan1'", TextView.class);
    // Looked up without a type first, because the same view is both stored in a field and given a
    // click handler; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_vip_btn, "field 'tvVipBtn1' and method 'onViewClicked'");
    target.tvVipBtn1 = Utils.castView(view, R.id.tv_vip_btn, "field 'tvVipBtn1'", TextView.class);
    viewVipBtn = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives just after another, so
    // rapid taps do not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFun1 = Utils.findRequiredViewAsType(source, R.id.rv_fun, "field 'rvFun1'", RecyclerView.class);
    target.slAd1 = Utils.findRequiredView(source, R.id.sl_ad, "field 'slAd1'");
    target.rvSubFun1 = Utils.findRequiredViewAsType(source, R.id.rv_sub_fun, "field 'rvSubFun1'", RecyclerView.class);
    target.flRoot1 = Utils.findRequiredView(source, R.id.fl_root, "field 'flRoot1'");
    target.llBg1 = Utils.findRequiredView(source, R.id.ll_bg, "field 'llBg1'");
    target.viewNoReadCount1 = Utils.findRequiredView(source, R.id.view_no_read_count, "field 'viewNoReadCount1'");
    view = Utils.findRequiredView(source, R.id.ll_enterprise, "field 'llEnterprise' and method 'onViewClicked'");
    target.llEnterprise = Utils.castView(view, R.id.ll_enterprise, "field 'llEnterprise'", LinearLayout.class);
    viewEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views have no field in the fragment; the references kept here exist only so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    viewMessage = view;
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
    MineFragment target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on view
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl1 = null;
    target.ivAvatar1 = null;
    target.ivLogo1 = null;
    target.tvName1 = null;
    target.tvMobile1 = null;
    target.tvVipSlogan1 = null;
    target.tvVipBtn1 = null;
    target.rvFun1 = null;
    target.slAd1 = null;
    target.rvSubFun1 = null;
    target.flRoot1 = null;
    target.llBg1 = null;
    target.viewNoReadCount1 = null;
    target.llEnterprise = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment after unbinding.
    viewVipBtn.setOnClickListener(null);
    viewVipBtn = null;
    viewEnterprise.setOnClickListener(null);
    viewEnterprise = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
