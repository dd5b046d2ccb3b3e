/*
 * Assigns BankCardManagementActivity's title, toolbar, list and refresh-layout fields from a root
 * view, and clears them again in unbind. Each lookup throws if its view is missing or is of
 * another type. No click listeners are attached here, since the activity wires up its own. unbind
 * may run only once after the constructor; a second call throws IllegalStateException because
 * target is already null.
 */
package com.valmetec.mobile.ui.activity.bank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankCardManagementActivity_ViewBinding implements Unbinder {
  private BankCardManagementActivity target;

  @UiThread
  public BankCardManagementActivity_ViewBinding(BankCardManagementActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297379, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
