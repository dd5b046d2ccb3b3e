/*
 * Wires the activity's view fields to the layout's views by id and routes clicks to onViewClicked.
 * Fourteen fields are looked up; the city row, both ID-card images and the save button get click
 * listeners. unbind reverses all of this, and it can run only once.
 */
package com.valmetec.mobile.ui.activity.insured;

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

public class InsuredAddEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * cleared.
   */
  private InsuredAddEditActivity target;

  /**
   * These four views are kept only so that unbind can detach their click listeners.
   */
  private View viewIdCardPositive;

  private View viewIdCardNegative;

  private View viewCity;

  private View viewSave;

  @UiThread
  public InsuredAddEditActivity_ViewBinding(final InsuredAddEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvMustAddress = Utils.findRequiredViewAsType(source, R.id.tv_must_address, "field 'tvMustAddress'", TextView.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.et_bank_card_no, "field 'etBankCardNo'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankAddress = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'etBankAddress'", EditText.class);
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_id_card_positive, "field 'ivIdCardPositive' and method 'onViewClicked'");
    // castView also checks that the found view is an ImageView before assigning the field.
    target.ivIdCardPositive = Utils.castView(view, R.id.iv_id_card_positive, "field 'ivIdCardPositive'", ImageView.class);
    viewIdCardPositive = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's handling is
    // released. This stops a rapid double tap, for instance on save, from running onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_negative, "field 'ivIdCardNegative' and method 'onViewClicked'");
    target.ivIdCardNegative = Utils.castView(view, R.id.iv_id_card_negative, "field 'ivIdCardNegative'", ImageView.class);
    viewIdCardNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMustIdCard = Utils.findRequiredViewAsType(source, R.id.tv_must_id_card, "field 'tvMustIdCard'", TextView.class);
    // The city row has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.fl_city, "method 'onViewClicked'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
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
    InsuredAddEditActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.tvCity = null;
    target.etAddress = null;
    target.tvMustAddress = null;
    target.etBank = null;
    target.etBankCardNo = null;
    target.etBankName = null;
    target.etBankAddress = null;
    target.ivIdCardPositive = null;
    target.ivIdCardNegative = null;
    target.tvMustIdCard = null;

    // Detaching the listeners drops their references to the activity, which was captured as
    // target.
    viewIdCardPositive.setOnClickListener(null);
    viewIdCardPositive = null;
    viewIdCardNegative.setOnClickListener(null);
    viewIdCardNegative = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
