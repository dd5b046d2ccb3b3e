/*
 * Binds VasInputActivity's view fields to the views under a given root and routes taps on fourteen
 * of those views to the activity's single onViewClicked method. The constructor runs once, on the
 * UI thread, before the activity reads these fields. unbind then nulls the fields, detaches every
 * listener and rejects any later call. Five clickable views also have activity fields; the other
 * nine are bound for clicks only and are reached only through this class's own fields.
 */
package com.valmetec.mobile.ui.activity.service;

import android.view.View;
import android.widget.EditText;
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

/**
 * Holds the bound activity and every clickable view between construction and unbind.
 */
public class VasInputActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which uses that to detect a second call.
   */
  private VasInputActivity target;

  /**
   * Each of these view fields exists so unbind can remove the listener, because the activity's
   * matching field is already nulled by the time listeners are detached.
   */
  private View ddgsMonthClickView;

  private View shbzyTypeClickView;

  private View hjbgTypeClickView;

  private View gzjzzgkMonthCountClickView;

  private View gzjzzgkStartMonthClickView;

  /**
   * These nine views have no activity field, so the fields here are the only handles unbind has
   * for detaching their listeners.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  private View clickView9;

  /**
   * Every lookup throws if the id is absent from source or, where a type is given, if the view has
   * another type, so the layout must contain all of these views.
   */
  @UiThread
  public VasInputActivity_ViewBinding(VasInputActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, then copied into that view's own field before
    // being overwritten.
    View view;
    // Views that need no listener are looked up by id and type in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // Found untyped first and cast second because the same view needs both a typed activity field
    // and a listener; the description names both, so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.ll_ddgs_month_click, "field 'llDdgsMonthClick' and method 'onViewClicked'");
    target.llDdgsMonthClick = Utils.castView(view, R.id.ll_ddgs_month_click, "field 'llDdgsMonthClick'", LinearLayout.class);
    ddgsMonthClickView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, and that reset flag is shared by all such listeners, so two near-simultaneous taps on
    // different views here produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same method with the tapped view, so onViewClicked has
        // to tell them apart by id. The listener captures the constructor's target parameter, not
        // the field, so it keeps the activity reachable until it is removed.
        target.onViewClicked(p0);
      }
    });
    // Display-only fields like this one get no listener and need nothing in unbind beyond being
    // nulled.
    target.tvDdgsMonth = Utils.findRequiredViewAsType(source, R.id.tv_ddgs_month, "field 'tvDdgsMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shbzy_type_click, "field 'llShbzyTypeClick' and method 'onViewClicked'");
    target.llShbzyTypeClick = Utils.castView(view, R.id.ll_shbzy_type_click, "field 'llShbzyTypeClick'", LinearLayout.class);
    shbzyTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShbzyType = Utils.findRequiredViewAsType(source, R.id.tv_shbzy_type, "field 'tvShbzyType'", TextView.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hjbg_type_click, "field 'llHjbgTypeClick' and method 'onViewClicked'");
    target.llHjbgTypeClick = Utils.castView(view, R.id.ll_hjbg_type_click, "field 'llHjbgTypeClick'", LinearLayout.class);
    hjbgTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHjbgType = Utils.findRequiredViewAsType(source, R.id.tv_hjbg_type, "field 'tvHjbgType'", TextView.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    target.llHukou = Utils.findRequiredViewAsType(source, R.id.ll_hukou, "field 'llHukou'", LinearLayout.class);
    target.tvIdCardPositiveState = Utils.findRequiredViewAsType(source, R.id.tv_id_card_positive_state, "field 'tvIdCardPositiveState'", TextView.class);
    target.tvIdCardNegativeState = Utils.findRequiredViewAsType(source, R.id.tv_id_card_negative_state, "field 'tvIdCardNegativeState'", TextView.class);
    target.tvHukouIndexState = Utils.findRequiredViewAsType(source, R.id.tv_hukou_index_state, "field 'tvHukouIndexState'", TextView.class);
    target.tvHukouPersonState = Utils.findRequiredViewAsType(source, R.id.tv_hukou_person_state, "field 'tvHukouPersonState'", TextView.class);
    target.llYybg = Utils.findRequiredViewAsType(source, R.id.ll_yybg, "field 'llYybg'", LinearLayout.class);
    // The eight hospital inputs are separate EditTexts, each bound and later nulled on its own.
    target.etContentHospitalPre1 = Utils.findRequiredViewAsType(source, R.id.et_content_hospital_pre_1, "field 'etContentHospitalPre1'", EditText.class);
    target.etContentHospitalPre2 = Utils.findRequiredViewAsType(source, R.id.et_content_hospital_pre_2, "field 'etContentHospitalPre2'", EditText.class);
    target.etContentHospitalPre3 = Utils.findRequiredViewAsType(source, R.id.et_content_hospital_pre_3, "field 'etContentHospitalPre3'", EditText.class);
    target.etContentHospitalPre4 = Utils.findRequiredViewAsType(source, R.id.et_content_hospital_pre_4, "field 'etContentHospitalPre4'", EditText.class);
    target.etContentHospital1 = Utils.findRequiredViewAsType(source, R.id.et_content_hospital_1, "field 'etContentHospital1'", EditText.class);
    target.etContentHospital2 = Utils.findRequiredViewAsType(source, R.id.et_content_hospital_2, "field 'etContentHospital2'", EditText.class);
    target.etContentHospital3 = Utils.findRequiredViewAsType(source, R.id.et_content_hospital_3, "field 'etContentHospital3'", EditText.class);
    target.etContentHospital4 = Utils.findRequiredViewAsType(source, R.id.et_content_hospital_4, "field 'etContentHospital4'", EditText.class);
    target.llHukouChangeName = Utils.findRequiredViewAsType(source, R.id.ll_hukou_change_name, "field 'llHukouChangeName'", LinearLayout.class);
    target.tvHukouChangeNameState = Utils.findRequiredViewAsType(source, R.id.tv_hukou_change_name_state, "field 'tvHukouChangeNameState'", TextView.class);
    target.tvEduState = Utils.findRequiredViewAsType(source, R.id.tv_edu_state, "field 'tvEduState'", TextView.class);
    target.tvDiplomaState = Utils.findRequiredViewAsType(source, R.id.tv_diploma_state, "field 'tvDiplomaState'", TextView.class);
    target.tvGzjzzgkQuitProveState = Utils.findRequiredViewAsType(source, R.id.tv_gzjzzgk_quit_prove_state, "field 'tvGzjzzgkQuitProveState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gzjzzgk_month_count_click, "field 'llGzjzzgkMonthCountClick' and method 'onViewClicked'");
    target.llGzjzzgkMonthCountClick = Utils.castView(view, R.id.ll_gzjzzgk_month_count_click, "field 'llGzjzzgkMonthCountClick'", LinearLayout.class);
    gzjzzgkMonthCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no type check, unlike its neighbours.
    target.viewGzjzzgk = Utils.findRequiredView(source, R.id.view_gzjzzgk, "field 'viewGzjzzgk'");
    view = Utils.findRequiredView(source, R.id.ll_gzjzzgk_start_month_click, "field 'llGzjzzgkStartMonthClick' and method 'onViewClicked'");
    target.llGzjzzgkStartMonthClick = Utils.castView(view, R.id.ll_gzjzzgk_start_month_click, "field 'llGzjzzgkStartMonthClick'", LinearLayout.class);
    gzjzzgkStartMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGzjzzgkImage = Utils.findRequiredViewAsType(source, R.id.ll_gzjzzgk_image, "field 'llGzjzzgkImage'", LinearLayout.class);
    target.llGzjzzgkQuitProve = Utils.findRequiredViewAsType(source, R.id.ll_gzjzzgk_quit_prove, "field 'llGzjzzgkQuitProve'", LinearLayout.class);
    target.tvGzjzzgkMonthCount = Utils.findRequiredViewAsType(source, R.id.tv_gzjzzgk_month_count, "field 'tvGzjzzgkMonthCount'", TextView.class);
    target.tvGzjzzgkStartMonth = Utils.findRequiredViewAsType(source, R.id.tv_gzjzzgk_start_month, "field 'tvGzjzzgkStartMonth'", TextView.class);
    // Looked up by a numeric id; the description names only the method because no activity field
    // holds this view.
    view = Utils.findRequiredView(source, 2131297282, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image pickers below are bound the same way: click only, with no activity field.
    view = Utils.findRequiredView(source, 2131296617, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296616, "method 'onViewClicked'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296613, "method 'onViewClicked'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296614, "method 'onViewClicked'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296612, "method 'onViewClicked'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296604, "method 'onViewClicked'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296601, "method 'onViewClicked'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296609, "method 'onViewClicked'");
    clickView9 = view;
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
    VasInputActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails for any later call even if a step
    // below throws.
    this.target = null;

    // After this the activity's fields read null, so activity code running after unbind must not
    // touch them.
    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.llOther = null;
    target.llDdgsMonthClick = null;
    target.tvDdgsMonth = null;
    target.llShbzyTypeClick = null;
    target.tvShbzyType = null;
    target.llPrompt = null;
    target.tvPrompt = null;
    target.llHjbgTypeClick = null;
    target.tvHjbgType = null;
    target.llIdCard = null;
    target.llHukou = null;
    target.tvIdCardPositiveState = null;
    target.tvIdCardNegativeState = null;
    target.tvHukouIndexState = null;
    target.tvHukouPersonState = null;
    target.llYybg = null;
    target.etContentHospitalPre1 = null;
    target.etContentHospitalPre2 = null;
    target.etContentHospitalPre3 = null;
    target.etContentHospitalPre4 = null;
    target.etContentHospital1 = null;
    target.etContentHospital2 = null;
    target.etContentHospital3 = null;
    target.etContentHospital4 = null;
    target.llHukouChangeName = null;
    target.tvHukouChangeNameState = null;
    target.tvEduState = null;
    target.tvDiplomaState = null;
    target.tvGzjzzgkQuitProveState = null;
    target.llGzjzzgkMonthCountClick = null;
    target.viewGzjzzgk = null;
    target.llGzjzzgkStartMonthClick = null;
    target.llGzjzzgkImage = null;
    target.llGzjzzgkQuitProve = null;
    target.tvGzjzzgkMonthCount = null;
    target.tvGzjzzgkStartMonth = null;

    // Removing each listener drops its captured reference to the activity, so a view that outlives
    // the activity does not keep it reachable; each field is then nulled.
    ddgsMonthClickView.setOnClickListener(null);
    ddgsMonthClickView = null;
    shbzyTypeClickView.setOnClickListener(null);
    shbzyTypeClickView = null;
    hjbgTypeClickView.setOnClickListener(null);
    hjbgTypeClickView = null;
    gzjzzgkMonthCountClickView.setOnClickListener(null);
    gzjzzgkMonthCountClickView = null;
    gzjzzgkStartMonthClickView.setOnClickListener(null);
    gzjzzgkStartMonthClickView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    // Last listener; once it is removed, no view bound here refers back to the activity.
    clickView9.setOnClickListener(null);
    clickView9 = null;
  }
}
