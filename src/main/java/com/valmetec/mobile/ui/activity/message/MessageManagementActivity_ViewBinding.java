/*
 * Butter Knife view binding that assigns the toolbar, unread label, mark-all button and list to
 * the activity's fields, and routes clicks on tv_all_read and fl_cs to the activity's single
 * onViewClicked, which tells them apart by id. unbind nulls the fields and detaches both
 * listeners.
 */
package com.valmetec.mobile.ui.activity.message;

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

public class MessageManagementActivity_ViewBinding implements Unbinder {
  private MessageManagementActivity target;

  /**
   * Kept so unbind can detach the mark-all listener.
   */
  private View viewAllRead;

  /**
   * Kept so unbind can detach the fl_cs listener; fl_cs has no field on the activity.
   */
  private View viewCustomerService;

  @UiThread
  public MessageManagementActivity_ViewBinding(final MessageManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNoReadCount = Utils.findRequiredViewAsType(source, R.id.tv_no_read_count, "field 'tvNoReadCount'", TextView.class);
    // tv_all_read is both a field and a click target, so it is found once as a View and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_all_read, "field 'tvAllRead' and method 'onViewClicked'");
    target.tvAllRead = Utils.castView(view, R.id.tv_all_read, "field 'tvAllRead'", TextView.class);
    viewAllRead = view;
    // The debouncing listener ignores a repeat click before the next frame, so one quick double
    // tap sends only one mark-all request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_cs, "method 'onViewClicked'");
    viewCustomerService = view;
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
    MessageManagementActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvNoReadCount = null;
    target.tvAllRead = null;
    target.recyclerView = null;

    // Each anonymous listener captures the activity, so removing them drops those references from
    // the views.
    viewAllRead.setOnClickListener(null);
    viewAllRead = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
  }
}
