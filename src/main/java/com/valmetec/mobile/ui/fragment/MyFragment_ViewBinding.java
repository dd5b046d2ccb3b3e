/*
 * Wires a MyFragment to the views of an already inflated layout and takes that wiring apart again.
 * The constructor looks up each required view by resource id, casts it to the field's type and
 * assigns it to the fragment. For six clickable views it also installs a debouncing listener that
 * forwards to the fragment's single onViewClicked(View) handler. Those clickable views are kept in
 * this object's own fields so that unbind() can detach their listeners later. unbind() clears
 * every fragment field and every kept view, and succeeds only once per binding.
 */
package com.valmetec.mobile.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;
import com.youth.banner.Banner;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind() sets it to null, and that null is how a second
     * unbind() call is detected.
     */
    private MyFragment target;

    /**
     * Views kept only so unbind() can remove their click listeners; viewMail and viewEnterprise
     * have no matching field on the fragment, so this binding holds the only references to them.
     */
    private View viewSetting;
    private View viewSetting1;
    private View viewVipBtn;
    private View viewVipBtn1;
    private View viewMail;
    private View viewEnterprise;

    /**
     * Must run on the UI thread after the layout is inflated; a missing id or a view of the wrong
     * type makes the Utils lookups throw, and each description string names the field or method in
     * that error message.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused holder for each clickable view between its lookup, its cast into the fragment
        // field and its listener setup.
        View view;
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // Looked up untyped first so that the same View instance can be cast into the field and
        // also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        viewSetting = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before the
        // previous one has finished being dispatched, so rapid taps are not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views share this one handler, so the fragment has to tell them
                // apart from v, for example by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting1, "field 'ivSetting1' and method 'onViewClicked'");
        target.ivSetting1 = Utils.castView(view, R.id.iv_setting1, "field 'ivSetting1'", ImageView.class);
        viewSetting1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.rvWallet = Utils.findRequiredViewAsType(source, R.id.rv_wallet, "field 'rvWallet'", RecyclerView.class);
        target.tvVipStr = Utils.findRequiredViewAsType(source, R.id.tv_vip_str, "field 'tvVipStr'", TextView.class);
        target.tvVipSlogan1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_slogan1, "field 'tvVipSlogan1'", TextView.class);
        // Bound as a plain View because no specific view type is asked for; slAd, flRoot, llBg,
        // viewBj and viewNoReadCount below are bound the same way.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvVipSlogan = Utils.findRequiredViewAsType(source, R.id.tv_vip_slogan, "field 'tvVipSlogan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_vip_btn, "field 'tvVipBtn' and method 'onViewClicked'");
        target.tvVipBtn = Utils.castView(view, R.id.tv_vip_btn, "field 'tvVipBtn'", TextView.class);
        viewVipBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_btn1, "field 'tvVipBtn1' and method 'onViewClicked'");
        target.tvVipBtn1 = Utils.castView(view, R.id.tv_vip_btn1, "field 'tvVipBtn1'", TextView.class);
        viewVipBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvFun = Utils.findRequiredViewAsType(source, R.id.rv_fun, "field 'rvFun'", RecyclerView.class);
        target.rvFun1 = Utils.findRequiredViewAsType(source, R.id.rv_fun1, "field 'rvFun1'", RecyclerView.class);
        target.slAd = Utils.findRequiredView(source, R.id.sl_ad, "field 'slAd'");
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", Banner.class);
        target.rvSubFun = Utils.findRequiredViewAsType(source, R.id.rv_sub_fun, "field 'rvSubFun'", RecyclerView.class);
        target.flRoot = Utils.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
        target.llBg = Utils.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
        target.viewBj = Utils.findRequiredView(source, R.id.view_bj, "field 'viewBj'");
        target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        target.llEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_enterprise, "field 'llEnterprise'", LinearLayout.class);
        target.viewNoReadCount = Utils.findRequiredView(source, R.id.view_no_read_count, "field 'viewNoReadCount'");
        // fl_mail and fl_enterprise get only a listener and no fragment field, so the description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.fl_mail, "method 'onViewClicked'");
        viewMail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_enterprise, "method 'onViewClicked'");
        viewEnterprise = view;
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
        MyFragment target = this.target;
        // Because target is nulled on the first call, a repeat call always reaches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the old view hierarchy be garbage collected while the
        // fragment object itself stays alive.
        target.srl = null;
        target.ivAvatar = null;
        target.ivSetting = null;
        target.ivSetting1 = null;
        target.ivLogo = null;
        target.tvName = null;
        target.tvMobile = null;
        target.rvWallet = null;
        target.tvVipStr = null;
        target.tvVipSlogan1 = null;
        target.viewLine = null;
        target.tvVipSlogan = null;
        target.tvVipBtn = null;
        target.tvVipBtn1 = null;
        target.rvFun = null;
        target.rvFun1 = null;
        target.slAd = null;
        target.bannerAd = null;
        target.rvSubFun = null;
        target.flRoot = null;
        target.llBg = null;
        target.viewBj = null;
        target.llVip = null;
        target.llEnterprise = null;
        target.viewNoReadCount = null;

        // Listeners are removed too, because each anonymous listener holds the fragment through
        // the captured target.
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewSetting1.setOnClickListener(null);
        viewSetting1 = null;
        viewVipBtn.setOnClickListener(null);
        viewVipBtn = null;
        viewVipBtn1.setOnClickListener(null);
        viewVipBtn1 = null;
        viewMail.setOnClickListener(null);
        viewMail = null;
        viewEnterprise.setOnClickListener(null);
        viewEnterprise = null;
    }
}
