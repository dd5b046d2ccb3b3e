/*
 * Binds VIP activity items into item_vip_act rows as title, price and unit texts. Each is appended
 * to an empty string, so a null field shows as "null".
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.VipEntity;

public class VipActAdapter extends BaseQuickAdapter<VipEntity.ActBean, BaseViewHolder> {
    public VipActAdapter() {
        super(R.layout.item_vip_act);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipEntity.ActBean data) {
        holder.setText(R.id.tv_title, data.getTitle() + "")
                .setText(R.id.tv_price, data.getPrice() + "")
                .setText(R.id.tv_unit, data.getUnit() + "");
    }
}
