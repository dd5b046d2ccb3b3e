/*
 * Connects AloneTaxActivity's annotated fields and its button click to views found under the given
 * root, and undoes that wiring on unbind. The constructor must run before the activity reads those
 * fields. unbind may run only once, and clears both the fields and the stored button view.
 */
package com.valmetec.mobile.ui.activity.service;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class AloneTaxActivity_ViewBinding implements Unbinder {
  private AloneTaxActivity target;

  private View buttonView;

  @UiThread
  public AloneTaxActivity_ViewBinding(final AloneTaxActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    buttonView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the first one is
    // handled, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AloneTaxActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBg = null;
    target.rvBottom = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
