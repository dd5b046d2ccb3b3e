/*
 * Binds the management screen's three view fields and routes debounced clicks on tv_next to
 * onViewClicked; unbind clears the fields and that listener, and works only once.
 */
package com.valmetec.mobile.ui.activity.insured;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Des：投保人管理
 */
public class InsuredManagementActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private InsuredManagementActivity target;

  private View viewNext;

  @UiThread
  public InsuredManagementActivity_ViewBinding(final InsuredManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // No field holds tv_next, so the view is kept here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuredManagementActivity target = this.target;
    // Stops a second unbind from running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the view's reference to the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
