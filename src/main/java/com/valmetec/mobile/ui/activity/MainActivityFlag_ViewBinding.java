/*
 * Butter Knife binder that fills MainActivityFlag's navigation and pager fields from the inflated
 * view and clears them again on unbind. The pager is looked up under viewPagerFlag rather than
 * viewPager, so the layout must carry that id.
 */
package com.valmetec.mobile.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valmetec.mobile.R;
import com.valmetec.mobile.widget.CustomViewPager;

/**
 * Binds MainActivityFlag's bottom navigation and pager. It has no click bindings.
 */
public class MainActivityFlag_ViewBinding implements Unbinder {
  private MainActivityFlag target;

  @UiThread
  public MainActivityFlag_ViewBinding(MainActivityFlag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another type, so the layout
    // must declare both views.
    target.mainBtv = Utils.findRequiredViewAsType(source, R.id.mainBtv, "field 'mainBtv'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerFlag, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityFlag target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBtv = null;
    target.viewPager = null;
  }
}
