/*
 * Looks up the refresh layout and list by id and stores them in a CouponUnCanFragment's fields.
 * unbind nulls both fields and can be called only once.
 */
package com.valmetec.mobile.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;

public class CouponUnCanFragment_ViewBinding implements Unbinder {
  private CouponUnCanFragment target;

  @UiThread
  public CouponUnCanFragment_ViewBinding(CouponUnCanFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUnCanFragment target = this.target;
    // target is cleared on the first call, so a repeated unbind throws rather than touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
