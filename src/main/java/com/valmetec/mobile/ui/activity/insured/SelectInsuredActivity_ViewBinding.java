/*
 * Butter Knife view binding that looks up the toolbar and list by id onto the activity's fields,
 * sends clicks on tv_add to onViewClicked, and undoes both in unbind.
 */
package com.valmetec.mobile.ui.activity.insured;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class SelectInsuredActivity_ViewBinding implements Unbinder {
  private SelectInsuredActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View viewAdd;

  @UiThread
  public SelectInsuredActivity_ViewBinding(final SelectInsuredActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInsured = Utils.findRequiredViewAsType(source, R.id.rv_insured, "field 'rvInsured'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewAdd = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the next frame,
    // so a double tap does not open two add screens.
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
    SelectInsuredActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvInsured = null;

    // The anonymous listener captures the activity, so removing it drops that reference from the
    // view.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
