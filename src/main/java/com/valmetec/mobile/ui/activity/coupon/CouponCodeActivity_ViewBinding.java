/*
 * Connects CouponCodeActivity's annotated fields and click handler to views inside the given
 * source view, following the ButterKnife Unbinder contract. The constructor finds each view by id,
 * assigns the toolbar, text field and delete icon, and routes clicks on the delete icon and on
 * tv_submit to onViewClicked through debouncing listeners. unbind reverses all of this once, and a
 * second call throws.
 */
package com.valmetec.mobile.ui.activity.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class CouponCodeActivity_ViewBinding implements Unbinder {
    private CouponCodeActivity target;

    /**
     * Both click views are kept so that unbind can detach their listeners. The submit view has no
     * field on the activity, so this is its only reference.
     */
    private View ivCodeDeleteView;
    private View submitView;

    @UiThread
    public CouponCodeActivity_ViewBinding(final CouponCodeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'etCouponCode'", EditText.class);

        // The delete icon is both a field and a click source, so it is found once and then cast,
        // with an error message naming both uses if it is missing.
        View view = Utils.findRequiredView(source, R.id.iv_code_delete, "field 'ivCodeDelete' and method 'onViewClicked'");
        target.ivCodeDelete = Utils.castView(view, R.id.iv_code_delete, "field 'ivCodeDelete'", ImageView.class);
        this.ivCodeDeleteView = view;
        // The clicked view is forwarded so that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        this.submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponCodeActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;

            target.toolbar = null;
            target.etCouponCode = null;
            target.ivCodeDelete = null;

            // Clearing the listeners stops the views from holding the anonymous listeners, which
            // reference the activity.
            this.ivCodeDeleteView.setOnClickListener(null);
            this.ivCodeDeleteView = null;

            this.submitView.setOnClickListener(null);
            this.submitView = null;

        }
    }
}
