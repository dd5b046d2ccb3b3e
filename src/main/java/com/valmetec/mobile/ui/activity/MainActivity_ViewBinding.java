/*
 * Butter Knife binder for MainActivity. The constructor fills ten view fields from the inflated
 * layout and wires five tab containers to target.onViewClicked; unbind reverses both. It keeps its
 * own references to the clicked containers so that unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.valmetec.mobile.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valmetec.mobile.R;
import com.valmetec.mobile.widget.CustomViewPager;

/**
 * Binds MainActivity's tab views and routes the five old-style tab containers to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so that unbind can remove the listeners; all five are set to null there.
   */
  private View viewHome;
  private View viewRepayment;
  private View viewCall;
  private View viewActivity;
  private View viewMy;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Only tabs 0, 1 and 4 have icon and text fields. Each of the ten lookups throws if its id is
    // missing or the view has the wrong type.
    target.tabIcon0 = Utils.findRequiredViewAsType(source, R.id.tab_icon_0, "field 'tabIcon0'", ImageView.class);
    target.tabIcon1 = Utils.findRequiredViewAsType(source, R.id.tab_icon_1, "field 'tabIcon1'", ImageView.class);
    target.tabIcon4 = Utils.findRequiredViewAsType(source, R.id.tab_icon_4, "field 'tabIcon4'", ImageView.class);
    target.tabText0 = Utils.findRequiredViewAsType(source, R.id.tab_text_0, "field 'tabText0'", TextView.class);
    target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_text_1, "field 'tabText1'", TextView.class);
    target.tabText4 = Utils.findRequiredViewAsType(source, R.id.tab_text_4, "field 'tabText4'", TextView.class);
    target.mainBtv = Utils.findRequiredViewAsType(source, R.id.mainBtv, "field 'mainBtv'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tabOld = Utils.findRequiredViewAsType(source, R.id.tab_old, "field 'tabOld'", FrameLayout.class);
    target.tabNew = Utils.findRequiredViewAsType(source, R.id.tab_new, "field 'tabNew'", FrameLayout.class);
    // Each container gets its own debounced listener, and all of them forward to the same
    // onViewClicked, which tells them apart by view id.
    viewHome = bindClick(target, source, R.id.tab_home_container);
    viewRepayment = bindClick(target, source, R.id.tab_repayment_container);
    viewCall = bindClick(target, source, R.id.tab_call_container);
    viewActivity = bindClick(target, source, R.id.tab_activity_container);
    viewMy = bindClick(target, source, R.id.tab_my_container);
  }

  /**
   * Finds the required view and attaches a DebouncingOnClickListener that calls
   * target.onViewClicked with the clicked view, which suppresses rapid repeat clicks. It returns
   * the view so the constructor can store it for unbind.
   */
  private static View bindClick(final MainActivity target, View source, int id) {
    View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIcon0 = null;
    target.tabIcon1 = null;
    target.tabIcon4 = null;
    target.tabText0 = null;
    target.tabText1 = null;
    target.tabText4 = null;
    target.mainBtv = null;
    target.viewPager = null;
    target.tabOld = null;
    target.tabNew = null;

    // Listeners are removed before the references are dropped, so the containers no longer hold
    // the activity through the anonymous listener.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewRepayment.setOnClickListener(null);
    viewRepayment = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewActivity.setOnClickListener(null);
    viewActivity = null;
    viewMy.setOnClickListener(null);
    viewMy = null;
  }
}
