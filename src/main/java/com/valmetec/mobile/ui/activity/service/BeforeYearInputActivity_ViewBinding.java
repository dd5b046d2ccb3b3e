/*
 * Binds the views of a `BeforeYearInputActivity` layout straight into that activity's fields and
 * routes clicks on six views to its single `onViewClicked` handler. The constructor does all the
 * lookups and listener setup at once. It keeps its own references to the clicked views so that
 * `unbind` can later detach their listeners and clear every field it filled. The binding must be
 * built on the UI thread, and it can be unbound only once.
 */
package com.valmetec.mobile.ui.activity.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class BeforeYearInputActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. `unbind` sets this to null and uses it as the "already unbound" flag.
   */
  private BeforeYearInputActivity target;

  /**
   * This and the other View fields exist only so that `unbind` can remove the click listeners it
   * attached.
   */
  private View userView;

  private View cityView;

  private View rtView;

  private View pcTypeView;

  private View startView;

  private View submitOrderView;

  @UiThread
  public BeforeYearInputActivity_ViewBinding(final BeforeYearInputActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent from `source` or the view has another
    // type, and quotes the description string in the error. The layout must therefore contain
    // every id bound here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    target.tvCityContent = Utils.findRequiredViewAsType(source, R.id.tv_city_content, "field 'tvCityContent'", TextView.class);
    target.tvRtContent = Utils.findRequiredViewAsType(source, R.id.tv_rt_content, "field 'tvRtContent'", TextView.class);
    target.tvPcTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_pc_type_content, "field 'tvPcTypeContent'", TextView.class);
    target.tvStartContent = Utils.findRequiredViewAsType(source, R.id.tv_start_content, "field 'tvStartContent'", TextView.class);
    target.tvEndContent = Utils.findRequiredViewAsType(source, R.id.tv_end_content, "field 'tvEndContent'", TextView.class);
    target.tvCountContent = Utils.findRequiredViewAsType(source, R.id.tv_count_content, "field 'tvCountContent'", TextView.class);
    // Every clickable view calls the same `onViewClicked`, so the handler has to tell them apart
    // by the id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
    userView = view;
    // `DebouncingOnClickListener` ignores clicks that come in rapid succession. Each anonymous
    // listener also captures `target`, which keeps the activity reachable from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onViewClicked'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rt, "method 'onViewClicked'");
    rtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end, "method 'onViewClicked'");
    pcTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    submitOrderView = view;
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
    BeforeYearInputActivity target = this.target;
    // A second call to `unbind` fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.toolbar = null;
    target.tvUserContent = null;
    target.tvCityContent = null;
    target.tvRtContent = null;
    target.tvPcTypeContent = null;
    target.tvStartContent = null;
    target.tvEndContent = null;
    target.tvCountContent = null;

    // Each listener holds `target`, so it is detached before the reference is dropped. Otherwise
    // the view would still point back at the activity.
    userView.setOnClickListener(null);
    userView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    rtView.setOnClickListener(null);
    rtView = null;
    pcTypeView.setOnClickListener(null);
    pcTypeView = null;
    startView.setOnClickListener(null);
    startView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
