/*
 * Binds ServiceDetailsActivity's sixteen view fields from a source view and routes clicks on three
 * of them to target.onViewClicked: the open-VIP link, the call row and the next button. Each
 * clickable view is looked up once, cast into its field and kept here so unbind can detach its
 * listener. unbind clears all fields and listeners, and it throws if called a second time.
 */
package com.valmetec.mobile.ui.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class ServiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind call is detected.
   */
  private ServiceDetailsActivity target;

  /**
   * Holds the view behind tvOpenVip so unbind can still remove its listener after the activity
   * field has been cleared.
   */
  private View openVipView;

  private View callView;

  private View nextView;

  /**
   * Runs on the UI thread. A missing id, or a view of another type, makes the lookup throw, so the
   * layout must supply all sixteen views.
   */
  @UiThread
  public ServiceDetailsActivity_ViewBinding(ServiceDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, 2131296595, "field 'ivBanner'", ImageView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, 2131296654, "field 'ivStep'", ImageView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, 2131297216, "field 'tvFee'", TextView.class);
    target.tvFee2 = Utils.findRequiredViewAsType(source, 2131297217, "field 'tvFee2'", TextView.class);
    target.tvFee3 = Utils.findRequiredViewAsType(source, 2131297218, "field 'tvFee3'", TextView.class);
    target.tvVipFee = Utils.findRequiredViewAsType(source, 2131297401, "field 'tvVipFee'", TextView.class);
    view = Utils.findRequiredView(source, 2131297302, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, 2131297302, "field 'tvOpenVip'", TextView.class);
    openVipView = view;
    // Debounced: a second click that arrives before the main thread re-enables clicks is dropped,
    // so a fast double tap does not open two VIP screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captures the constructor's target parameter, so the activity stays reachable from this
        // view until unbind clears the listener.
        target.onViewClicked(v);
      }
    });
    target.tvIntroduction = Utils.findRequiredViewAsType(source, 2131297245, "field 'tvIntroduction'", TextView.class);
    target.tvIntroductionList = Utils.findRequiredViewAsType(source, 2131297246, "field 'tvIntroductionList'", TextView.class);
    target.tvNeedKnow = Utils.findRequiredViewAsType(source, 2131297278, "field 'tvNeedKnow'", TextView.class);
    target.tvNeedKnowList = Utils.findRequiredViewAsType(source, 2131297279, "field 'tvNeedKnowList'", TextView.class);
    // llCall is the LinearLayout row itself, so a tap anywhere on the row, not only on its icon or
    // text, triggers the call dialog.
    view = Utils.findRequiredView(source, 2131296712, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, 2131296712, "field 'llCall'", LinearLayout.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCall = Utils.findRequiredViewAsType(source, 2131296597, "field 'ivCall'", ImageView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, 2131297165, "field 'tvCall'", TextView.class);
    view = Utils.findRequiredView(source, 2131297282, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, 2131297282, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBanner = null;
    target.ivStep = null;
    target.tvFee = null;
    target.tvFee2 = null;
    target.tvFee3 = null;
    target.tvVipFee = null;
    target.tvOpenVip = null;
    target.tvIntroduction = null;
    target.tvIntroductionList = null;
    target.tvNeedKnow = null;
    target.tvNeedKnowList = null;
    target.llCall = null;
    target.ivCall = null;
    target.tvCall = null;
    target.tvNext = null;

    // The listeners can be detached after the activity fields are nulled because the view
    // references are held here, not on the activity.
    openVipView.setOnClickListener(null);
    openVipView = null;
    callView.setOnClickListener(null);
    callView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
