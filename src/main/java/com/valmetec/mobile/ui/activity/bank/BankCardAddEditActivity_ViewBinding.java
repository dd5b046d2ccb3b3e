/*
 * Connects BankCardAddEditActivity's annotated fields and click handler to the views under a given
 * root view, and disconnects them again. The constructor looks up every view by id, assigns the
 * activity's fields, and attaches a debouncing click listener to each of the eight clickable
 * views. All eight listeners forward to the single onViewClicked method. The binding keeps its own
 * reference to each clickable view so that unbind can detach those listeners later. unbind must
 * follow the constructor exactly once; a second call throws.
 */
package com.valmetec.mobile.ui.activity.bank;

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

public class BankCardAddEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value is how a repeated unbind is
   * detected.
   */
  private BankCardAddEditActivity target;

  /**
   * The clickable views are kept here rather than read back from the activity. unbind nulls the
   * activity fields before it detaches listeners, and two of the clickable views have no activity
   * field at all.
   */
  private View viewNameDelete;

  private View viewIdCardNoDelete;

  private View viewCardNoDelete;

  private View viewBankOfDepositDelete;

  private View viewSubBankNameDelete;

  private View viewPhoneNumberDelete;

  private View viewDefaultCard;

  private View viewSave;

  @UiThread
  public BankCardAddEditActivity_ViewBinding(final BankCardAddEditActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each view is copied into its own field before the
    // variable moves on to the next one.
    View view;
    // A view missing from the layout, or of the wrong type, makes the lookup throw with the field
    // named in the given description, instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_name_delete, "field 'ivNameDelete' and method 'onViewClicked'");
    target.ivNameDelete = Utils.castView(view, R.id.iv_name_delete, "field 'ivNameDelete'", ImageView.class);
    viewNameDelete = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'etIdCardNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_no_delete, "field 'ivIdCardNoDelete' and method 'onViewClicked'");
    target.ivIdCardNoDelete = Utils.castView(view, R.id.iv_id_card_no_delete, "field 'ivIdCardNoDelete'", ImageView.class);
    viewIdCardNoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_no_delete, "field 'ivCardNoDelete' and method 'onViewClicked'");
    target.ivCardNoDelete = Utils.castView(view, R.id.iv_card_no_delete, "field 'ivCardNoDelete'", ImageView.class);
    viewCardNoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.et_bank_of_deposit, "field 'etBankOfDeposit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bank_of_deposit_delete, "field 'ivBankOfDepositDelete' and method 'onViewClicked'");
    target.ivBankOfDepositDelete = Utils.castView(view, R.id.iv_bank_of_deposit_delete, "field 'ivBankOfDepositDelete'", ImageView.class);
    viewBankOfDepositDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSubBankName = Utils.findRequiredViewAsType(source, R.id.et_sub_bank_name, "field 'etSubBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sub_bank_name_delete, "field 'ivSubBankNameDelete' and method 'onViewClicked'");
    target.ivSubBankNameDelete = Utils.castView(view, R.id.iv_sub_bank_name_delete, "field 'ivSubBankNameDelete'", ImageView.class);
    viewSubBankNameDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_number_delete, "field 'ivPhoneNumberDelete' and method 'onViewClicked'");
    target.ivPhoneNumberDelete = Utils.castView(view, R.id.iv_phone_number_delete, "field 'ivPhoneNumberDelete'", ImageView.class);
    viewPhoneNumberDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDefaultCard = Utils.findRequiredViewAsType(source, R.id.iv_default_card, "field 'ivDefaultCard'", ImageView.class);
    // The default-card row and the save view are looked up only to receive clicks; the activity
    // has no field for either of them.
    view = Utils.findRequiredView(source, R.id.rl_default_card, "method 'onViewClicked'");
    viewDefaultCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_save, "method 'onViewClicked'");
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
    BankCardAddEditActivity target = this.target;
    // Fails fast on a second call, since the view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released along with the layout after
    // unbinding.
    target.toolbar = null;
    target.tvTitle = null;
    target.etName = null;
    target.ivNameDelete = null;
    target.etIdCardNo = null;
    target.ivIdCardNoDelete = null;
    target.etCardNo = null;
    target.ivCardNoDelete = null;
    target.etBankOfDeposit = null;
    target.ivBankOfDepositDelete = null;
    target.etSubBankName = null;
    target.ivSubBankNameDelete = null;
    target.etPhoneNumber = null;
    target.ivPhoneNumberDelete = null;
    target.ivDefaultCard = null;

    // Detaching each listener ends the anonymous listener's hold on the activity through target.
    viewNameDelete.setOnClickListener(null);
    viewNameDelete = null;
    viewIdCardNoDelete.setOnClickListener(null);
    viewIdCardNoDelete = null;
    viewCardNoDelete.setOnClickListener(null);
    viewCardNoDelete = null;
    viewBankOfDepositDelete.setOnClickListener(null);
    viewBankOfDepositDelete = null;
    viewSubBankNameDelete.setOnClickListener(null);
    viewSubBankNameDelete = null;
    viewPhoneNumberDelete.setOnClickListener(null);
    viewPhoneNumberDelete = null;
    viewDefaultCard.setOnClickListener(null);
    viewDefaultCard = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
