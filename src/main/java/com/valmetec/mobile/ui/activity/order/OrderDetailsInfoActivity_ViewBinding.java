/*
 * Connects OrderDetailsInfoActivity to its inflated layout. The constructor looks up each view by
 * id, casts it and assigns it to the matching activity field, then wires the month row's click to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the fields and the
 * click listener, and it may run only once.
 */
package com.valmetec.mobile.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class OrderDetailsInfoActivity_ViewBinding implements Unbinder {
  private OrderDetailsInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View clickView;

  @UiThread
  public OrderDetailsInfoActivity_ViewBinding(OrderDetailsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing or wrongly typed view fails here, and the quoted field
    // name in the message identifies which one.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInfos = Utils.findRequiredViewAsType(source, R.id.rvInfos, "field 'rvInfos'", RecyclerView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvPcDesc = Utils.findRequiredViewAsType(source, R.id.tvPcDesc, "field 'tvPcDesc'", TextView.class);
    target.tvShbBase = Utils.findRequiredViewAsType(source, R.id.tvShbBase, "field 'tvShbBase'", TextView.class);
    target.tvGjjBase = Utils.findRequiredViewAsType(source, R.id.tvGjjBase, "field 'tvGjjBase'", TextView.class);
    target.llSalary = Utils.findRequiredViewAsType(source, R.id.llSalary, "field 'llSalary'", LinearLayout.class);
    target.tvPayableTotal = Utils.findRequiredViewAsType(source, R.id.tvPayableTotal, "field 'tvPayableTotal'", TextView.class);
    target.tvCurTax = Utils.findRequiredViewAsType(source, R.id.tvCurTax, "field 'tvCurTax'", TextView.class);
    target.rvAmounts = Utils.findRequiredViewAsType(source, R.id.rvAmounts, "field 'rvAmounts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llMonth, "method 'onViewClicked'");
    clickView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsInfoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvInfos = null;
    target.tvMonth = null;
    target.tvAmount = null;
    target.tvPcDesc = null;
    target.tvShbBase = null;
    target.tvGjjBase = null;
    target.llSalary = null;
    target.tvPayableTotal = null;
    target.tvCurTax = null;
    target.rvAmounts = null;

    // Clearing the listener means the month row no longer reaches the activity through it.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
