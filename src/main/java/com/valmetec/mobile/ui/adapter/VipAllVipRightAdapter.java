/*
 * Binds VIP rights, from a list given at construction, into item_vip_all_vip rows. Each row shows
 * a title, a normal price and a VIP price on zebra-striped backgrounds.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.VipEntity;

import java.util.List;

public class VipAllVipRightAdapter extends BaseQuickAdapter<VipEntity.AllVipRightsBean, BaseViewHolder> {

    public VipAllVipRightAdapter(List<VipEntity.AllVipRightsBean> list) {
        super(R.layout.item_vip_all_vip, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipEntity.AllVipRightsBean data) {
        // Even positions get 0xFFF3CD9E and odd positions 0xFFFAE1BC on all three cells. The VIP
        // price test is inverted but yields the same colors, so row 0 is 0xFFF3CD9E and row 1 is
        // 0xFFFAE1BC.
        holder.setText(R.id.tv_title, data.getTitle() + "")
                .setText(R.id.tv_price, data.getPrice() + "")
                .setText(R.id.tv_vip_price, data.getVipPrice() + "")
                .setBackgroundColor(R.id.tv_title, holder.getLayoutPosition() % 2 == 0 ? 0xFFF3CD9E : 0xFFFAE1BC)
                .setBackgroundColor(R.id.tv_price, holder.getLayoutPosition() % 2 == 0 ? 0xFFF3CD9E : 0xFFFAE1BC)
                .setBackgroundColor(R.id.tv_vip_price, holder.getLayoutPosition() % 2 != 0 ? 0xFFFAE1BC : 0xFFF3CD9E);
    }
}
