/*
 * Binds SettingActivity's toolbar and list, and sends clicks on the logout view to onViewClicked()
 * through a debouncing listener. unbind undoes all of this, and a second unbind throws.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity activity;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity, View view) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.rv = Utils.findRequiredViewAsType(view, 2131296925, "field 'rv'", RecyclerView.class);
    // This view is bound only for its click. The no-argument onViewClicked is called, so the
    // clicked view is not passed on.
    View view2 = Utils.findRequiredView(view, 2131297252, "method 'onViewClicked'");
    logoutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = activity;
    // The first unbind clears activity, so a repeated call throws here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.toolbar = null;
    target.rv = null;

    // Removing the listener drops the anonymous object that captured the activity, so the view no
    // longer keeps the activity alive.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
