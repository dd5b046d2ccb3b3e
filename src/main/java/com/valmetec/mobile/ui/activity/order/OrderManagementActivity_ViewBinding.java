/*
 * Connects OrderManagementActivity to its inflated layout by finding each required view by id,
 * casting it where a specific type is needed, and assigning it to the activity's field. unbind
 * clears those fields and may run only once. No click listeners are set here, because the activity
 * wires its own in initData.
 */
package com.valmetec.mobile.ui.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class OrderManagementActivity_ViewBinding implements Unbinder {
  private OrderManagementActivity target;

  @UiThread
  public OrderManagementActivity_ViewBinding(OrderManagementActivity target, View source) {
    this.target = target;

    // vStatusBar is taken as a plain View with no cast, since the activity only uses it as a View.
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", Banner.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagementActivity target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.toolbar = null;
    target.rvTab = null;
    target.smartRefreshLayout = null;
    target.nsv = null;
    target.bannerAd = null;
    target.rvItem = null;
  }
}
