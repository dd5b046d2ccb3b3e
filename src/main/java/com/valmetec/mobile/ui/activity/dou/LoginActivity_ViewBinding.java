/*
 * Binds LoginActivity's views and sends every tap to its single onViewClicked(View) method. The
 * constructor sets fifteen activity fields, nine of which are also clickable, and attaches click
 * handlers to seven more views that have no activity field. Every click listener is a
 * DebouncingOnClickListener, and each clicked view is kept in a field of this binding. unbind sets
 * the activity fields to null, then removes and forgets each listener. Adding or removing a
 * clickable view means changing the constructor field list and unbind together.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * onViewClicked receives the clicked view, so LoginActivity has to branch on its id to tell the
 * sixteen clickable views apart.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which makes a repeated unbind fail fast.
   */
  private LoginActivity activity;

  /**
   * These fields hold clickable views only so that unbind can remove their listeners. The last
   * seven have no matching field on the activity and are kept only here.
   */
  private View ivAgreementView;
  private View tvGetCodeView;
  private View tvCode1View;
  private View tvCode2View;
  private View tvCode3View;
  private View tvCode4View;
  private View tvCode5View;
  private View tvCode6View;
  private View tvSendAgainView;
  private View view2131296593;
  private View view2131297229;
  private View view2131296622;
  private View view2131296741;
  private View view2131296607;
  private View view2131296719;
  private View view2131297349;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType looks the view up and checks its type in one step, and throws with
    // the quoted field name if either fails.
    activity.llLogin = Utils.findRequiredViewAsType(view, 2131296740, "field 'llLogin'", LinearLayout.class);
    activity.etMobile = Utils.findRequiredViewAsType(view, 2131296477, "field 'etMobile'", EditText.class);
    // The view is fetched untyped first and cast afterwards, because the same View object is
    // needed again for the binding's own field and for the listener.
    View view2 = Utils.findRequiredView(view, 2131296588, "field 'ivAgreement' and method 'onViewClicked'");
    activity.ivAgreement = Utils.castView(view2, 2131296588, "field 'ivAgreement'", ImageView.class);
    ivAgreementView = view2;
    // A DebouncingOnClickListener ignores a click that comes before the main thread has re-enabled
    // clicks after the previous one, which blocks quick double taps on this and the other
    // debounced views.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The parameter activity is captured here, so this listener keeps the activity reachable
        // until unbind removes it.
        activity.onViewClicked(v);
      }
    });
    activity.tvAgreement = Utils.findRequiredViewAsType(view, 2131297143, "field 'tvAgreement'", TextView.class);
    View view3 = Utils.findRequiredView(view, 2131297222, "field 'tvGetCode' and method 'onViewClicked'");
    activity.tvGetCode = Utils.castView(view3, 2131297222, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.llCode = Utils.findRequiredViewAsType(view, 2131296718, "field 'llCode'", LinearLayout.class);
    activity.tvSendMobileHint = Utils.findRequiredViewAsType(view, 2131297348, "field 'tvSendMobileHint'", TextView.class);
    activity.etCode = Utils.findRequiredViewAsType(view, 2131296467, "field 'etCode'", EditText.class);
    // The six code boxes, tvCode1 to tvCode6, each get their own field and the same shared click
    // handler.
    View view4 = Utils.findRequiredView(view, 2131297175, "field 'tvCode1' and method 'onViewClicked'");
    activity.tvCode1 = Utils.castView(view4, 2131297175, "field 'tvCode1'", TextView.class);
    tvCode1View = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view5 = Utils.findRequiredView(view, 2131297176, "field 'tvCode2' and method 'onViewClicked'");
    activity.tvCode2 = Utils.castView(view5, 2131297176, "field 'tvCode2'", TextView.class);
    tvCode2View = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view6 = Utils.findRequiredView(view, 2131297177, "field 'tvCode3' and method 'onViewClicked'");
    activity.tvCode3 = Utils.castView(view6, 2131297177, "field 'tvCode3'", TextView.class);
    tvCode3View = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view7 = Utils.findRequiredView(view, 2131297178, "field 'tvCode4' and method 'onViewClicked'");
    activity.tvCode4 = Utils.castView(view7, 2131297178, "field 'tvCode4'", TextView.class);
    tvCode4View = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view8 = Utils.findRequiredView(view, 2131297179, "field 'tvCode5' and method 'onViewClicked'");
    activity.tvCode5 = Utils.castView(view8, 2131297179, "field 'tvCode5'", TextView.class);
    tvCode5View = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view9 = Utils.findRequiredView(view, 2131297180, "field 'tvCode6' and method 'onViewClicked'");
    activity.tvCode6 = Utils.castView(view9, 2131297180, "field 'tvCode6'", TextView.class);
    tvCode6View = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // tvSendAgain is the last view that is both an activity field and clickable.
    View view10 = Utils.findRequiredView(view, 2131297347, "field 'tvSendAgain' and method 'onViewClicked'");
    activity.tvSendAgain = Utils.castView(view10, 2131297347, "field 'tvSendAgain'", TextView.class);
    tvSendAgainView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // From here on the views are bound for their clicks only. Their description string names just
    // the method, and it appears in the error if the view is missing.
    View view11 = Utils.findRequiredView(view, 2131296593, "method 'onViewClicked'");
    view2131296593 = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view12 = Utils.findRequiredView(view, 2131297229, "method 'onViewClicked'");
    view2131297229 = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view13 = Utils.findRequiredView(view, 2131296622, "method 'onViewClicked'");
    view2131296622 = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view14 = Utils.findRequiredView(view, 2131296741, "method 'onViewClicked'");
    view2131296741 = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view15 = Utils.findRequiredView(view, 2131296607, "method 'onViewClicked'");
    view2131296607 = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view16 = Utils.findRequiredView(view, 2131296719, "method 'onViewClicked'");
    view2131296719 = view16;
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view17 = Utils.findRequiredView(view, 2131297349, "method 'onViewClicked'");
    view2131297349 = view17;
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the activity into a local variable and then clearing the field means a second unbind
    // fails on the check below.
    LoginActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Each field set in the constructor is set to null here, so the activity no longer holds views
    // from the inflated layout.
    target.llLogin = null;
    target.etMobile = null;
    target.ivAgreement = null;
    target.tvAgreement = null;
    target.tvGetCode = null;
    target.llCode = null;
    target.tvSendMobileHint = null;
    target.etCode = null;
    target.tvCode1 = null;
    target.tvCode2 = null;
    target.tvCode3 = null;
    target.tvCode4 = null;
    target.tvCode5 = null;
    target.tvCode6 = null;
    target.tvSendAgain = null;

    // Removing each listener drops the anonymous object that captured the activity. Each stored
    // view is then forgotten so this binding holds no views either.
    ivAgreementView.setOnClickListener(null);
    ivAgreementView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvCode1View.setOnClickListener(null);
    tvCode1View = null;
    tvCode2View.setOnClickListener(null);
    tvCode2View = null;
    tvCode3View.setOnClickListener(null);
    tvCode3View = null;
    tvCode4View.setOnClickListener(null);
    tvCode4View = null;
    tvCode5View.setOnClickListener(null);
    tvCode5View = null;
    tvCode6View.setOnClickListener(null);
    tvCode6View = null;
    tvSendAgainView.setOnClickListener(null);
    tvSendAgainView = null;
    // The seven click-only views are released the same way.
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
  }
}
