/*
 * Assigns CouponHistoryActivity's toolbar, SlidingTabLayout and CustomViewPager fields from the
 * source view by id, with no click bindings. unbind nulls those three fields and may be called
 * only once.
 */
package com.valmetec.mobile.ui.activity.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.widget.CustomViewPager;

public class CouponHistoryActivity_ViewBinding implements Unbinder {
    private CouponHistoryActivity target;

    @UiThread
    public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponHistoryActivity target = this.target;
        // target is checked on entry and cleared first, so a repeated unbind throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;

            target.toolbar = null;
            target.stl = null;
            target.vp = null;
        }
    }
}
