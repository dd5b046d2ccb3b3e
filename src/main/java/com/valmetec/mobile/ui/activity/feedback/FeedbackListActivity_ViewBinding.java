/*
 * Assigns FeedbackListActivity's toolbar, list and refresh layout from views found by id in a
 * source view, and clears them again in unbind. Each lookup is required and typed, so a missing
 * view or wrong view type fails at bind time. No click listeners are attached here, and unbind
 * throws if the bindings were already cleared.
 */
package com.valmetec.mobile.ui.activity.feedback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  @UiThread
  public FeedbackListActivity_ViewBinding(FeedbackListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_Layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
