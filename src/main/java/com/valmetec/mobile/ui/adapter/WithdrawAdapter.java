/*
 * Binds withdrawal records into item_withdraw rows with bank, status description, name, amount,
 * mobile and creation date. It exposes the repeal button through the adapter's child-click
 * listener.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.WithdrawEntity;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawEntity, BaseViewHolder> {

    public WithdrawAdapter() {
        super(R.layout.item_withdraw);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WithdrawEntity data) {
        // The status color comes from the raw cashStatus code, not the shown description.
        // "applying" gives red 0xFFD71318, and anything else, null included, gives grey
        // 0xFF999999.
        holder.setText(R.id.tv_bank, data.getBankName() + "")
                .setText(R.id.tv_status, data.getCashStatusDesc() + "")
                .setText(R.id.tv_name, data.getName() + "")
                .setText(R.id.tv_money, data.getAmount() + "")
                .setText(R.id.tv_no, data.getMobile() + "")
                .setText(R.id.tv_time, data.getCreateDate() + "")
                .setTextColor(R.id.tv_status, "applying".equals(data.getCashStatus()) ? 0xFFD71318 : 0xFF999999)
                .addOnClickListener(R.id.tv_repeal);
    }
}
