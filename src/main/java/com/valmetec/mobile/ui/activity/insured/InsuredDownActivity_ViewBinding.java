/*
 * Binds InsuredDownActivity's view fields and routes clicks on four views to its onViewClicked
 * through debouncing listeners, which drop rapid repeated clicks. The constructor looks up each
 * view by id and throws if a required view is missing or of the wrong type. The clickable views
 * are kept so that unbind can detach their listeners. unbind clears the target's fields and those
 * listeners, and works only once.
 */
package com.valmetec.mobile.ui.activity.insured;

import android.view.View;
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

/**
 * Des：我要减保
 */
public class InsuredDownActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private InsuredDownActivity target;

  private View viewCity;

  private View viewNext;

  private View viewQuotation;

  private View viewHandleState;

  @UiThread
  public InsuredDownActivity_ViewBinding(final InsuredDownActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvShb = Utils.findRequiredViewAsType(source, R.id.rv_shb, "field 'rvShb'", RecyclerView.class);
    target.rvGjj = Utils.findRequiredViewAsType(source, R.id.rv_gjj, "field 'rvGjj'", RecyclerView.class);
    target.rvXc = Utils.findRequiredViewAsType(source, R.id.rv_xc, "field 'rvXc'", RecyclerView.class);
    // tvNext is both a field and a click target. It is found untyped first, cast for the field,
    // then kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_city has only a click handler, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quotation, "method 'onViewClicked'");
    viewQuotation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_handle_state, "method 'onViewClicked'");
    viewHandleState = view;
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
    InsuredDownActivity target = this.target;
    // Stops a second unbind from running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llNoData = null;
    target.llData = null;
    target.tvCity = null;
    target.rvTab = null;
    target.rvShb = null;
    target.rvGjj = null;
    target.rvXc = null;
    target.tvNext = null;

    // Each listener is removed so the views no longer reference the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewQuotation.setOnClickListener(null);
    viewQuotation = null;
    viewHandleState.setOnClickListener(null);
    viewHandleState = null;
  }
}
