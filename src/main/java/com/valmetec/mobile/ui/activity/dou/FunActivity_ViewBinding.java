/*
 * Binds FunActivity's toolbar, the two section titles and the two grids to views under a root, and
 * nulls them on unbind. It attaches no click listeners; item clicks are set up by the activity
 * itself.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class FunActivity_ViewBinding implements Unbinder {
  private FunActivity target;

  /**
   * Each lookup is required, so a layout missing one of these ids fails here, before initData
   * touches the fields.
   */
  @UiThread
  public FunActivity_ViewBinding(FunActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.tvTool = Utils.findRequiredViewAsType(source, R.id.tv_tool, "field 'tvTool'", TextView.class);
    target.rvTool = Utils.findRequiredViewAsType(source, R.id.rv_tool, "field 'rvTool'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunActivity target = this.target;
    // The null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvService = null;
    target.rvService = null;
    target.tvTool = null;
    target.rvTool = null;
  }
}
