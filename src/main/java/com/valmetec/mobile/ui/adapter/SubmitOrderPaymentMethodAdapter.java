/*
 * Binds payment method rows with a name and a Glide icon, and swaps a status image for the method
 * whose code matches the selection. getSelectedCode lets the host read the current choice back.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.SubmitOrderEntity;

/**
 * 选择支付方式 adapter
 */
public class SubmitOrderPaymentMethodAdapter extends BaseQuickAdapter<SubmitOrderEntity.PaymentMethodBean, BaseViewHolder> {
    /**
     * Starts empty so convert can compare before any selection. setSelectedCode(null) stores
     * "null", which matches no method unless a code is literally "null".
     */
    private String selectedCode = "";

    public SubmitOrderPaymentMethodAdapter() {
        super(2131493076);
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubmitOrderEntity.PaymentMethodBean item) {
        helper.setText(2131297276, "" + item.getName())
                .setImageResource(2131296640, selectedCode.equals(item.getCode()) ? 2131230911 : 2131230920);

        Glide.with(mContext)
                .load(item.getIcon())
                .into((ImageView) helper.getView(2131296615));
    }

    public void setSelectedCode(String code) {
        selectedCode = "" + code;
        notifyDataSetChanged();
    }
}
