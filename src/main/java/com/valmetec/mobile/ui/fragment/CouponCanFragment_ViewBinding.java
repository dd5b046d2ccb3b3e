/*
 * Connects a CouponCanFragment to its inflated layout. The constructor finds the refresh layout
 * and list by id, stores them in the fragment's fields, and routes clicks on the no-coupon and
 * confirm views to onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.valmetec.mobile.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;

public class CouponCanFragment_ViewBinding implements Unbinder {
  private CouponCanFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View noUseCouponView;

  private View confirmView;

  @UiThread
  public CouponCanFragment_ViewBinding(final CouponCanFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_use_coupon, "method 'onViewClicked'");
    noUseCouponView = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // post the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    CouponCanFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;

    noUseCouponView.setOnClickListener(null);
    noUseCouponView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
