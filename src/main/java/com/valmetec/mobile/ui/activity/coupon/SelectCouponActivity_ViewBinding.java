/*
 * Binds SelectCouponActivity's toolbar, tab strip and pager from a root view into its fields. The
 * required lookups throw when an id is missing or the view has the wrong type. unbind nulls the
 * three fields and fails if it is called a second time.
 */
package com.valmetec.mobile.ui.activity.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.widget.CustomViewPager;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'stl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stl = null;
    target.vp = null;
  }
}
