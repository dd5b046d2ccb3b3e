/*
 * Fills Kf53Activity's toolbar, progress bar and WebView from the inflated view, and sets them
 * back to null in unbind. Each lookup throws at bind time if its id is missing or the view has a
 * different type.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class Kf53Activity_ViewBinding implements Unbinder {
  private Kf53Activity activity;

  @UiThread
  public Kf53Activity_ViewBinding(Kf53Activity activity, View view) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.pb = Utils.findRequiredViewAsType(view, 2131296861, "field 'pb'", ProgressBar.class);
    activity.wv = Utils.findRequiredViewAsType(view, 2131297530, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Kf53Activity target = activity;
    // The first unbind sets activity to null, so a second call throws instead of working on fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.toolbar = null;
    target.pb = null;
    target.wv = null;
  }
}
