/*
 * Wires SalaryInputActivity's views to its fields and its click handler, following the ButterKnife
 * binding pattern. The constructor looks up each required view in the given source view and
 * assigns fourteen fields on the target. It also attaches a debouncing click listener to eight
 * views, and every one of them forwards to target.onViewClicked, which tells them apart by view
 * id. Those eight views are also held in this object's own fields so unbind can detach their
 * listeners. unbind may run only once; a second call throws, and afterwards the target's view
 * fields are null.
 */
package com.valmetec.mobile.ui.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class SalaryInputActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null and relies on that null to
   * detect a repeated call.
   */
  private SalaryInputActivity target;

  /**
   * Same view as target.ivAgreement, kept here so unbind can still reach it to remove the click
   * listener after the activity field is cleared.
   */
  private View agreementView;

  /**
   * This and the following holders are bound for clicks only, with no matching activity field;
   * each reference exists so unbind can detach its listener.
   */
  private View serviceNoticeView;

  private View cityView;

  private View insuredView;

  private View accountTypeView;

  private View monthView;

  private View startView;

  private View nextView;

  /**
   * Must run on the UI thread, after the activity's content view exists, since each lookup
   * searches source; any id that is missing, or found with the wrong type, makes the ButterKnife
   * lookup throw rather than leave a field null.
   */
  @UiThread
  public SalaryInputActivity_ViewBinding(SalaryInputActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup result can be cast into a field and also
    // stored for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, 2131297291, "field 'tvNotice'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, 2131296596, "field 'ivBg'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, 2131297172, "field 'tvCity'", TextView.class);
    target.tvCityFinishHint = Utils.findRequiredViewAsType(source, 2131297173, "field 'tvCityFinishHint'", TextView.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, 2131297244, "field 'tvInsured'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, 2131297135, "field 'tvAccountType'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, 2131297270, "field 'tvMonth'", TextView.class);
    target.tvWage = Utils.findRequiredViewAsType(source, 2131297414, "field 'tvWage'", TextView.class);
    target.tvShbBase = Utils.findRequiredViewAsType(source, 2131297356, "field 'tvShbBase'", TextView.class);
    target.tvGjjBase = Utils.findRequiredViewAsType(source, 2131297223, "field 'tvGjjBase'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, 2131297194, "field 'tvDate'", TextView.class);
    // ivAgreement is both a field and a click target, so it is found once as a plain View and then
    // cast, rather than being looked up twice.
    view = Utils.findRequiredView(source, 2131296588, "field 'ivAgreement' and method 'onViewClicked'");
    target.ivAgreement = Utils.castView(view, 2131296588, "field 'ivAgreement'", ImageView.class);
    agreementView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread runs the
    // re-enable post queued by the first one, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the constructor's target parameter, not the field, so it
        // keeps the activity reachable from the view until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    target.rvWage = Utils.findRequiredViewAsType(source, 2131296972, "field 'rvWage'", RecyclerView.class);
    // The remaining views are only click targets; the description string names just the method and
    // appears in the exception message if the view is missing.
    view = Utils.findRequiredView(source, 2131297335, "method 'onViewClicked'");
    serviceNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296738, "method 'onViewClicked'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296715, "method 'onViewClicked'");
    insuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296704, "method 'onViewClicked'");
    accountTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296743, "method 'onViewClicked'");
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296764, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297282, "method 'onViewClicked'");
    nextView = view;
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
    // The activity is read into a local before the field is cleared, so the nulling below still
    // has it while a second unbind call fails at the check.
    SalaryInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvNotice = null;
    target.ivBg = null;
    target.tvCity = null;
    target.tvCityFinishHint = null;
    target.tvInsured = null;
    target.tvAccountType = null;
    target.tvMonth = null;
    target.tvWage = null;
    target.tvShbBase = null;
    target.tvGjjBase = null;
    target.tvDate = null;
    target.ivAgreement = null;
    target.rvWage = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it; clearing the holders then releases the views from this object.
    agreementView.setOnClickListener(null);
    agreementView = null;
    serviceNoticeView.setOnClickListener(null);
    serviceNoticeView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    insuredView.setOnClickListener(null);
    insuredView = null;
    accountTypeView.setOnClickListener(null);
    accountTypeView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    startView.setOnClickListener(null);
    startView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
