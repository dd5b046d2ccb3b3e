/*
 * Binds CouponManagementActivity's toolbar, refresh layout, list and point label to its fields.
 * Taps on the tv_coupon_my, tv_coupon_exchange and tv_coupon_history views go to onViewClicked
 * along with the tapped view, and that method switches on the view's id. The constructor runs on
 * the UI thread before the activity touches those fields. unbind nulls the fields and removes the
 * three click listeners, and it can be called only once.
 */
package com.valmetec.mobile.ui.activity.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponManagementActivity_ViewBinding implements Unbinder {
  private CouponManagementActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewCouponMy;

  private View viewCouponExchange;

  private View viewCouponHistory;

  @UiThread
  public CouponManagementActivity_ViewBinding(final CouponManagementActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time rather than at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMyPoint = Utils.findRequiredViewAsType(source, R.id.tv_my_point, "field 'tvMyPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_my, "method 'onViewClicked'");
    viewCouponMy = view;
    // p0 is passed through so that one handler can tell the three views apart by id. The
    // debouncing listener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_exchange, "method 'onViewClicked'");
    viewCouponExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_history, "method 'onViewClicked'");
    viewCouponHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponManagementActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvMyPoint = null;

    viewCouponMy.setOnClickListener(null);
    viewCouponMy = null;
    viewCouponExchange.setOnClickListener(null);
    viewCouponExchange = null;
    viewCouponHistory.setOnClickListener(null);
    viewCouponHistory = null;
  }
}
