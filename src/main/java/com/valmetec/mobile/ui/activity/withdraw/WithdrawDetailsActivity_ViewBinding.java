/*
 * Connects WithdrawDetailsActivity's ten view fields to the inflated layout. The constructor looks
 * up each id in the source view, casts it to the declared type and stores it in the activity's
 * package-visible field. unbind reverses this by clearing the stored target and nulling every
 * field. A second unbind call throws.
 */
package com.valmetec.mobile.ui.activity.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class WithdrawDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. A null value means the bindings are already
     * gone.
     */
    private WithdrawDetailsActivity target;

    @UiThread
    public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the
        // view has another type, and uses the quoted field text in the message. The layout and
        // this list have to change together.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCashStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvCashStatusDesc, "field 'tvCashStatusDesc'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvSubBankName = Utils.findRequiredViewAsType(source, R.id.tvSubBankName, "field 'tvSubBankName'", TextView.class);
        target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tvBankNo, "field 'tvBankNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawDetailsActivity target = this.target;
        // Checking before clearing makes a repeated unbind fail loudly instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that touches these fields, such as a late network
        // callback, gets a NullPointerException.
        target.toolbar = null;
        target.tvCashStatusDesc = null;
        target.tvCreateDate = null;
        target.tvAmount = null;
        target.tvName = null;
        target.tvIdCard = null;
        target.tvMobile = null;
        target.tvBankName = null;
        target.tvSubBankName = null;
        target.tvBankNo = null;
    }
}
