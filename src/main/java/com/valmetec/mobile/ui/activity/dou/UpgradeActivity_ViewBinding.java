/*
 * Connects UpgradeActivity to its layout. It looks up the version, tips, no-upgrade and close
 * views into the activity's fields and sends clicks on the no-upgrade, close and download views to
 * onViewClicked. The three clicked views are kept so that unbind can remove their listeners and
 * drop every reference, and unbind must be called at most once.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  private View closeView;

  private View downloadView;

  private View noUpgradeView;

  /**
   * Required lookups throw if an id is missing from the layout, so a layout change that drops any
   * of these views fails here at bind time.
   */
  @UiThread
  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, 2131297394, "field 'tvVersionName'", TextView.class);
    target.tvUpgradeInfo = Utils.findRequiredViewAsType(source, 2131297389, "field 'tvUpgradeInfo'", TextView.class);
    view = Utils.findRequiredView(source, 2131297289, "field 'tvNoUpgrade' and method 'onViewClicked'");
    target.tvNoUpgrade = Utils.castView(view, 2131297289, "field 'tvNoUpgrade'", TextView.class);
    noUpgradeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296598, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, 2131296598, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The download view has no field; only its listener and the reference needed by unbind are
    // kept.
    view = Utils.findRequiredView(source, 2131297388, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first so a second call hits the IllegalStateException, then nulls the fields and
   * detaches the listeners so the views no longer call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.tvUpgradeInfo = null;
    target.tvNoUpgrade = null;
    target.ivClose = null;

    noUpgradeView.setOnClickListener(null);
    noUpgradeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
