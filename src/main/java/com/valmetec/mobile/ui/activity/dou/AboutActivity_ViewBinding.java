/*
 * Connects AboutActivity's annotated view fields and its two article click handlers to views found
 * under a given root, and clears them again on unbind. Each lookup is required, so the constructor
 * throws if the layout lacks any of the ids. unbind nulls the fields, detaches both listeners and
 * throws on a second call.
 */
package com.valmetec.mobile.ui.activity.dou;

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

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null and treats null as already cleared.
   */
  private AboutActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View articleView;

  private View secondArticleView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tvHtml'", TextView.class);
    target.tvFootInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_foot_info_1, "field 'tvFootInfo1'", TextView.class);
    target.tvFootInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_foot_info_2, "field 'tvFootInfo2'", TextView.class);
    // Both article views route to the same onViewClicked, which tells them apart by view id; the
    // debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_article, "method 'onViewClicked'");
    articleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_article, "method 'onViewClicked'");
    secondArticleView = view;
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
    AboutActivity target = this.target;
    // The target is read into a local before the field is nulled, so the fields can still be
    // cleared after the guard passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvVersion = null;
    target.rvInfo = null;
    target.tvHtml = null;
    target.tvFootInfo1 = null;
    target.tvFootInfo2 = null;

    articleView.setOnClickListener(null);
    articleView = null;
    secondArticleView.setOnClickListener(null);
    secondArticleView = null;
  }
}
