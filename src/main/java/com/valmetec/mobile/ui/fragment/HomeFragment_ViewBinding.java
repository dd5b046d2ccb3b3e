/*
 * Binds the fragment's annotated fields by looking up each view id in the inflated layout and
 * casting it to the field's type. The advantage, about and news subtitles and the QR image also
 * get debounced click listeners that forward to HomeFragment.onViewClicked. unbind reverses this:
 * it clears every field and removes those four listeners, and it may run only once per binding.
 */
package com.valmetec.mobile.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.widget.CustomRecyclerView;
import com.youth.banner.Banner;

/**
 * One instance exists per binding of a fragment to its root view; it keeps the target until
 * unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * The four clickable views are kept here so unbind can remove their listeners.
     */
    private View advantageSubTitleView;

    private View aboutSubTitleView;

    private View qrCodeView;

    private View newsSubTitleView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
        // layout mismatch fails here instead of later.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
        target.llNotices = Utils.findRequiredView(source, R.id.ll_notices, "field 'llNotices'");
        target.bannerNotices = Utils.findRequiredViewAsType(source, R.id.banner_notices, "field 'bannerNotices'", Banner.class);
        target.rvSubService = Utils.findRequiredViewAsType(source, R.id.rv_sub_service, "field 'rvSubService'", RecyclerView.class);
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", Banner.class);
        target.clAdvantage = Utils.findRequiredView(source, R.id.cl_advantage, "field 'clAdvantage'");
        target.tvAdvantageTitle = Utils.findRequiredViewAsType(source, R.id.tv_advantage_title, "field 'tvAdvantageTitle'", TextView.class);
        // The untyped view is fetched first so the same object can both fill the field and receive
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_advantage_sub_title, "field 'tvAdvantageSubTitle' and method 'onViewClicked'");
        target.tvAdvantageSubTitle = Utils.castView(view, R.id.tv_advantage_sub_title, "field 'tvAdvantageSubTitle'", TextView.class);
        advantageSubTitleView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap does not fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvAdvantage = Utils.findRequiredViewAsType(source, R.id.rv_advantage, "field 'rvAdvantage'", CustomRecyclerView.class);
        target.clAbout = Utils.findRequiredView(source, R.id.cl_about, "field 'clAbout'");
        target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_about_sub_title, "field 'tvAboutSubTitle' and method 'onViewClicked'");
        target.tvAboutSubTitle = Utils.castView(view, R.id.tv_about_sub_title, "field 'tvAboutSubTitle'", TextView.class);
        aboutSubTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvAboutContent = Utils.findRequiredViewAsType(source, R.id.tv_about_content, "field 'tvAboutContent'", TextView.class);
        target.clNews = Utils.findRequiredView(source, R.id.cl_news, "field 'clNews'");
        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_news_sub_title, "field 'tvNewsSubTitle' and method 'onViewClicked'");
        target.tvNewsSubTitle = Utils.castView(view, R.id.tv_news_sub_title, "field 'tvNewsSubTitle'", TextView.class);
        newsSubTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
        target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_title, "field 'tvQrCodeTitle'", TextView.class);
        target.ivSlogoBottom = Utils.findRequiredViewAsType(source, R.id.iv_slogo_bottom, "field 'ivSlogoBottom'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the check above catches any repeated unbind call.
        this.target = null;

        target.srl = null;
        target.banner = null;
        target.tvNotice = null;
        target.rvService = null;
        target.llNotices = null;
        target.bannerNotices = null;
        target.rvSubService = null;
        target.bannerAd = null;
        target.clAdvantage = null;
        target.tvAdvantageTitle = null;
        target.tvAdvantageSubTitle = null;
        target.rvAdvantage = null;
        target.clAbout = null;
        target.tvAboutTitle = null;
        target.tvAboutSubTitle = null;
        target.tvAboutContent = null;
        target.clNews = null;
        target.tvNewsTitle = null;
        target.tvNewsSubTitle = null;
        target.rvNews = null;
        target.ivQrCode = null;
        target.tvQrCodeTitle = null;
        target.ivSlogoBottom = null;

        // Removing the listeners drops their references to the fragment held by the anonymous
        // classes.
        advantageSubTitleView.setOnClickListener(null);
        advantageSubTitleView = null;
        aboutSubTitleView.setOnClickListener(null);
        aboutSubTitleView = null;
        newsSubTitleView.setOnClickListener(null);
        newsSubTitleView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
    }
}
