/*
 * Connects WithdrawRequestActivity's nine view fields to the inflated layout and attaches click
 * handling. The add-card row, the select-card row and the submit button each get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are kept so unbind
 * can detach their listeners. unbind nulls the fields, clears the target and throws if called
 * twice.
 */
package com.valmetec.mobile.ui.activity.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.mobile.R;

public class WithdrawRequestActivity_ViewBinding implements Unbinder {
    private WithdrawRequestActivity target;

    /**
     * Kept only so unbind can remove the listener. For the submit button this holds the only
     * reference, since the activity has no field for it.
     */
    private View viewAddBank;

    private View viewSelectBank;

    private View viewSubmit;

    @UiThread
    public WithdrawRequestActivity_ViewBinding(final WithdrawRequestActivity target, View source) {
        this.target = target;

        // A temporary reused for each view that needs both a field and a click listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tvBankCardNo, "field 'tvBankCardNo'", TextView.class);
        // The view is found once, then cast for the field and also given the listener, so both
        // refer to the same object. The quoted text names the field and the method for the error
        // message when the id is missing.
        view = Utils.findRequiredView(source, R.id.llAddBank, "field 'llAddBank' and method 'onViewClicked'");
        target.llAddBank = Utils.castView(view, R.id.llAddBank, "field 'llAddBank'", LinearLayout.class);
        viewAddBank = view;
        // The anonymous listener captures the final target, which is why unbind must clear it.
        // Debouncing drops rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSelectBank, "field 'rlSelectBank' and method 'onViewClicked'");
        target.rlSelectBank = Utils.castView(view, R.id.rlSelectBank, "field 'rlSelectBank'", LinearLayout.class);
        viewSelectBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tvWithdrawAmount, "field 'tvWithdrawAmount'", TextView.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.etIdCardNo, "field 'etIdCardNo'", EditText.class);
        target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tvHtml, "field 'tvHtml'", TextView.class);
        // The submit button is looked up only for its click handler. Nothing is stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        viewSubmit = view;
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
        WithdrawRequestActivity target = this.target;
        // Clearing target first turns a second unbind into this exception instead of a
        // NullPointerException on the view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvBankName = null;
        target.tvBankCardNo = null;
        target.llAddBank = null;
        target.rlSelectBank = null;
        target.tvWithdrawAmount = null;
        target.etPhoneNumber = null;
        target.etIdCardNo = null;
        target.tvHtml = null;

        // Removing the listeners breaks their captured link to the activity, and nulling the held
        // views releases them.
        viewAddBank.setOnClickListener(null);
        viewAddBank = null;
        viewSelectBank.setOnClickListener(null);
        viewSelectBank = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
