/*
 * Single-choice list of usable coupons: the row whose id equals selectedId shows the select icon
 * and the others show un_select, and setSelectedId moves the mark.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.CouponEntity;

public class CouponCanAdapter extends BaseQuickAdapter<CouponEntity.ListBean, BaseViewHolder> {

    /**
     * Null until set, so no row is marked at first.
     */
    private String selectedId;

    public CouponCanAdapter() {
        super(R.layout.item_coupon_can);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponEntity.ListBean item) {
        helper.setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_discount, "" + item.getDiscount())
                .setText(R.id.tv_unit, "" + item.getUnit())
                .setText(R.id.tv_rule_desc, "" + item.getRuleDesc())
                .setText(R.id.tv_end_date, mContext.getString(R.string.use_deadline) + item.getEndDate())
                .setImageResource(R.id.iv_select, item.getId().equals(selectedId) ? R.mipmap.select : R.mipmap.un_select);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // Full rebind so the previously marked row switches back to un_select.
        notifyDataSetChanged();
    }
}
