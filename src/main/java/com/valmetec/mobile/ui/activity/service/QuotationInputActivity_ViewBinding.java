/*
 * Binds a `QuotationInputActivity`'s toolbar, text views, list and agreement image into its
 * fields. It sends clicks on three views to its `onViewClicked`. `unbind` reverses that work
 * exactly once, clearing the fields and detaching the listeners it set.
 */
package com.valmetec.mobile.ui.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class QuotationInputActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which makes any later call throw.
   */
  private QuotationInputActivity target;

  private View refreshView;

  private View agreementView;

  private View submitOrderView;

  @UiThread
  public QuotationInputActivity_ViewBinding(final QuotationInputActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The agreement view is both a bound field and a click target. It is looked up once, then
    // checked and cast to `ImageView` by `castView`.
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClicked'");
    target.ivAgreement = Utils.castView(view, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tvHtml'", TextView.class);
    // This view is found by a numeric resource id rather than an R constant. That number must
    // match the ids generated for the current resources, or the required lookup throws.
    view = Utils.findRequiredView(source, 2131297335, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297282, "method 'onViewClicked'");
    submitOrderView = view;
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
    QuotationInputActivity target = this.target;
    // Guards against a double unbind, as in the constructor's one-shot setup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvNotice = null;
    target.rv = null;
    target.ivAgreement = null;
    target.tvHtml = null;

    // The listeners capture `target`, so they are removed before the view references are cleared.
    agreementView.setOnClickListener(null);
    agreementView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
