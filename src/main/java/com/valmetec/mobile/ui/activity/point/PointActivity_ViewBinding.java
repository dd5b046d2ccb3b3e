/*
 * Binds PointActivity's nine view fields and five click targets to a layout. The constructor finds
 * each required view by id and assigns it to the activity. It also sends taps on iv_back, tv_rule,
 * ll_quotation, ll_salary and ll_service to the activity's onViewClicked through debouncing
 * listeners. unbind clears those fields and removes the listeners, and it throws on a second call
 * because the first one nulls target. None of the five click targets is also an activity field, so
 * the private view fields are unbind's only way to reach them.
 */
package com.valmetec.mobile.ui.activity.point;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.valmetec.mobile.R;
import com.youth.banner.Banner;

public class PointActivity_ViewBinding implements Unbinder {

    private PointActivity target;

    private View viewIvBack;

    private View viewTvRule;

    private View viewLlQuotation;

    private View viewLlSalary;

    private View viewLlService;

    /**
     * A missing id or a wrong view class makes the lookup throw with the quoted description, so a
     * layout lacking any of these views fails when binding starts.
     */
    @UiThread
    public PointActivity_ViewBinding(PointActivity target, View source) {
        this.target = target;
        View view;
        // Looked up without a type check because the activity declares it as a plain View, so any
        // view class with this id is accepted.
        target.vStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'vStatusBar'");
        target.tvPointCount = Utils.findRequiredViewAsType(source, R.id.tv_point_count, "field 'tvPointCount'", TextView.class);
        target.tvPointExpireSoonCount = Utils.findRequiredViewAsType(source, R.id.tv_point_expire_soon_count, "field 'tvPointExpireSoonCount'", TextView.class);
        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
        target.slCoupon = Utils.findRequiredViewAsType(source, R.id.sl_coupon, "field 'slCoupon'", ShadowLayout.class);
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", Banner.class);
        target.slAd = Utils.findRequiredViewAsType(source, R.id.sl_ad, "field 'slAd'", ShadowLayout.class);
        target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        // Every click target forwards to the same onViewClicked, which tells them apart by view
        // id; each anonymous listener holds the activity passed to this constructor.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        viewTvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quotation, "method 'onViewClicked'");
        viewLlQuotation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_salary, "method 'onViewClicked'");
        viewLlSalary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
        viewLlService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the first call succeeds. The null check on target turns a repeat call into an
     * IllegalStateException instead of a pass over views already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        PointActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vStatusBar = null;
        target.tvPointCount = null;
        target.tvPointExpireSoonCount = null;
        target.rvCoupon = null;
        target.slCoupon = null;
        target.bannerAd = null;
        target.slAd = null;
        target.rvTab = null;
        target.rvItem = null;

        // Detaching the listeners means these views no longer hold the activity captured by each
        // anonymous listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewLlQuotation.setOnClickListener(null);
        viewLlQuotation = null;
        viewLlSalary.setOnClickListener(null);
        viewLlSalary = null;
        viewLlService.setOnClickListener(null);
        viewLlService = null;
    }
}
