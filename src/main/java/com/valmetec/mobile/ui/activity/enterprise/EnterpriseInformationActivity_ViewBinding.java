/*
 * Binds the activity's annotated fields and click handler to views found under a given root. Each
 * id is looked up as a required view and cast to the field's type. The seven clickable views get a
 * debouncing listener that forwards to onViewClicked. unbind reverses this by nulling the
 * activity's fields and detaching the listeners, and it works only once.
 */
package com.valmetec.mobile.ui.activity.enterprise;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class EnterpriseInformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there, so a second unbind throws instead of running twice.
   */
  private EnterpriseInformationActivity target;

  /**
   * This and the six fields below keep the clickable views so unbind can detach their listeners
   * without another lookup.
   */
  private View ivLogoView;

  private View ivEnterprisePhotoView;

  private View ivEnterpriseNameDeleteView;

  private View ivEnterpriseNumDeleteView;

  private View ivEnterpriseUserDeleteView;

  private View ivEnterprisePhoneDeleteView;

  private View btnNextView;

  @UiThread
  public EnterpriseInformationActivity_ViewBinding(EnterpriseInformationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // The debouncing listener drops a tap that arrives before clicks are re-enabled; together with
    // disabling btnNext in the activity, this guards against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields get no listeners here; their clear-button watchers are attached in the
    // activity's initData.
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
    target.etEnterpriseMum = Utils.findRequiredViewAsType(source, R.id.et_enterprise_mum, "field 'etEnterpriseMum'", EditText.class);
    target.etEnterpriseUser = Utils.findRequiredViewAsType(source, R.id.et_enterprise_user, "field 'etEnterpriseUser'", EditText.class);
    target.etEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.et_enterprise_phone, "field 'etEnterprisePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_enterprise_photo, "field 'ivEnterprisePhoto' and method 'onViewClicked'");
    target.ivEnterprisePhoto = Utils.castView(view, R.id.iv_enterprise_photo, "field 'ivEnterprisePhoto'", ImageView.class);
    ivEnterprisePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enterprise_name_delete, "field 'ivEnterpriseNameDelete' and method 'onViewClicked'");
    target.ivEnterpriseNameDelete = Utils.castView(view, R.id.iv_enterprise_name_delete, "field 'ivEnterpriseNameDelete'", ImageView.class);
    ivEnterpriseNameDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enterprise_num_delete, "field 'ivEnterpriseNumDelete' and method 'onViewClicked'");
    target.ivEnterpriseNumDelete = Utils.castView(view, R.id.iv_enterprise_num_delete, "field 'ivEnterpriseNumDelete'", ImageView.class);
    ivEnterpriseNumDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enterprise_user_delete, "field 'ivEnterpriseUserDelete' and method 'onViewClicked'");
    target.ivEnterpriseUserDelete = Utils.castView(view, R.id.iv_enterprise_user_delete, "field 'ivEnterpriseUserDelete'", ImageView.class);
    ivEnterpriseUserDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enterprise_phone_delete, "field 'ivEnterprisePhoneDelete' and method 'onViewClicked'");
    target.ivEnterprisePhoneDelete = Utils.castView(view, R.id.iv_enterprise_phone_delete, "field 'ivEnterprisePhoneDelete'", ImageView.class);
    ivEnterprisePhoneDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is taken into a local and the field cleared first, so the guard rejects any later
   * call even if a step below fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivLogo = null;
    target.etEnterpriseName = null;
    target.etEnterpriseMum = null;
    target.etEnterpriseUser = null;
    target.etEnterprisePhone = null;
    target.ivEnterprisePhoto = null;
    target.ivEnterpriseNameDelete = null;
    target.ivEnterpriseNumDelete = null;
    target.ivEnterpriseUserDelete = null;
    target.ivEnterprisePhoneDelete = null;
    target.btnNext = null;

    // Listeners are removed so the views stop holding the activity through the anonymous
    // forwarders, then the view references are dropped.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    ivEnterprisePhotoView.setOnClickListener(null);
    ivEnterprisePhotoView = null;
    ivEnterpriseNameDeleteView.setOnClickListener(null);
    ivEnterpriseNameDeleteView = null;
    ivEnterpriseNumDeleteView.setOnClickListener(null);
    ivEnterpriseNumDeleteView = null;
    ivEnterpriseUserDeleteView.setOnClickListener(null);
    ivEnterpriseUserDeleteView = null;
    ivEnterprisePhoneDeleteView.setOnClickListener(null);
    ivEnterprisePhoneDeleteView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
