/*
 * Connects WithdrawManagementActivity's toolbar, tab strip and pager fields to the inflated layout
 * in the constructor, and unbind nulls them and clears the target. Each lookup throws if its id is
 * missing or has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.valmetec.mobile.ui.activity.withdraw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.widget.CustomViewPager;

public class WithdrawManagementActivity_ViewBinding implements Unbinder {
  private WithdrawManagementActivity target;

  @UiThread
  public WithdrawManagementActivity_ViewBinding(WithdrawManagementActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stlOrder = Utils.findRequiredViewAsType(source, R.id.stlOrder, "field 'stlOrder'", SlidingTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vpOrder, "field 'vpOrder'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawManagementActivity target = this.target;
    // Clearing target first makes any later unbind call hit this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stlOrder = null;
    target.vpOrder = null;
  }
}
