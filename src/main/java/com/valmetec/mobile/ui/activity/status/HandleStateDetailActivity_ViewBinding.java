/*
 * Assigns HandleStateDetailActivity's view fields from a root view and routes clicks on three
 * views to its onViewClicked, then undoes both in unbind. tvNext is both a field and a click
 * source, while tvOrderDetailView and clOrderReceipt only take clicks. The binding keeps its own
 * reference to each clickable view so unbind can remove the listeners. A second unbind throws.
 */
package com.valmetec.mobile.ui.activity.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.widget.CustomStepView;

public class HandleStateDetailActivity_ViewBinding implements Unbinder {
  private HandleStateDetailActivity target;

  /**
   * These three views keep their listeners until unbind, which clears the listeners through these
   * references.
   */
  private View nextView;

  private View orderDetailView;

  private View orderReceiptView;

  @UiThread
  public HandleStateDetailActivity_ViewBinding(final HandleStateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", CustomStepView.class);
    target.slTop = Utils.findRequiredViewAsType(source, R.id.slTop, "field 'slTop'", ShadowLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.ivHandleState = Utils.findRequiredViewAsType(source, R.id.ivHandleState, "field 'ivHandleState'", ImageView.class);
    target.rvOrderInfo = Utils.findRequiredViewAsType(source, R.id.rvOrderInfo, "field 'rvOrderInfo'", RecyclerView.class);
    target.ivOrderReceipt = Utils.findRequiredViewAsType(source, R.id.ivOrderReceipt, "field 'ivOrderReceipt'", ImageView.class);
    target.rvOrderReceipt = Utils.findRequiredViewAsType(source, R.id.rvOrderReceipt, "field 'rvOrderReceipt'", RecyclerView.class);
    target.llOrderReceipt = Utils.findRequiredViewAsType(source, R.id.llOrderReceipt, "field 'llOrderReceipt'", LinearLayout.class);
    target.rvLogStep = Utils.findRequiredViewAsType(source, R.id.rvLogStep, "field 'rvLogStep'", RecyclerView.class);
    target.slBottom = Utils.findRequiredViewAsType(source, R.id.slBottom, "field 'slBottom'", ShadowLayout.class);
    // tvNext is looked up as a plain View first and then cast, because the uncast view is also
    // needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    nextView = view;
    // A debouncing listener filters out rapid repeated clicks before forwarding to onViewClicked
    // with the clicked view, which chooses the branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field in the activity, so only the binding holds it.
    view = Utils.findRequiredView(source, R.id.tvOrderDetailView, "method 'onViewClicked'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clOrderReceipt, "method 'onViewClicked'");
    orderReceiptView = view;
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
    HandleStateDetailActivity target = this.target;
    // Reads and clears target first, so a second unbind throws before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.stepView = null;
    target.slTop = null;
    target.tvOrderNumber = null;
    target.tvMonth = null;
    target.tvMoney = null;
    target.ivMore = null;
    target.ivHandleState = null;
    target.rvOrderInfo = null;
    target.ivOrderReceipt = null;
    target.rvOrderReceipt = null;
    target.llOrderReceipt = null;
    target.rvLogStep = null;
    target.slBottom = null;
    target.tvNext = null;

    // Each listener captures the activity, so removing them stops the views from keeping it
    // referenced after unbind.
    nextView.setOnClickListener(null);
    nextView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    orderReceiptView.setOnClickListener(null);
    orderReceiptView = null;
  }
}
