/*
 * Assigns CouponDetailsActivity's nine view fields from the source view by id and routes clicks on
 * tv_next to the activity's no-argument onViewClicked, following the ButterKnife Unbinder
 * contract. unbind nulls each field, detaches the click listener and can run only once; a repeated
 * call throws.
 */
package com.valmetec.mobile.ui.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
    private CouponDetailsActivity target;

    /**
     * This is the same view as target.tvNext. It is kept here so that unbind can still remove its
     * listener after the activity's field has been nulled.
     */
    private View nextButtonView;

    @UiThread
    public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type, so a layout change fails at bind time rather than at first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvBeanCount = Utils.findRequiredViewAsType(source, R.id.tv_bean_count, "field 'tvBeanCount'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tvHtml'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.tvAvailableBean = Utils.findRequiredViewAsType(source, R.id.tv_available_bean, "field 'tvAvailableBean'", TextView.class);

        // tv_next is looked up a second time for the click binding, separately from the field
        // assignment above.
        View v = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        this.nextButtonView = v;
        // The clicked view is dropped because the handler takes no argument. The debouncing base
        // class ignores rapid repeat clicks, which limits duplicate exchange requests.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        CouponDetailsActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;

            target.toolbar = null;
            target.tvName = null;
            target.ivImg = null;
            target.tvBeanCount = null;
            target.tvStartDate = null;
            target.tvEndDate = null;
            target.tvHtml = null;
            target.tvNext = null;
            target.tvAvailableBean = null;

            // Removing the listener drops the anonymous class's reference to the activity.
            this.nextButtonView.setOnClickListener(null);
            this.nextButtonView = null;
        }
    }
}
