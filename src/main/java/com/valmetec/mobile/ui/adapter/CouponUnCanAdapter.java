/*
 * Lists coupons that cannot be used, binding the usual coupon fields plus the reason from
 * getBecause into tv_cause.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.CouponEntity;

public class CouponUnCanAdapter extends BaseQuickAdapter<CouponEntity.ListBean, BaseViewHolder> {

    public CouponUnCanAdapter() {
        super(R.layout.item_coupon_un_can);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponEntity.ListBean item) {
        // Each field uses concatenation, so a null value shows as the text null; no child views
        // get click listeners here.
        helper.setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_discount, "" + item.getDiscount())
                .setText(R.id.tv_unit, "" + item.getUnit())
                .setText(R.id.tv_rule_desc, "" + item.getRuleDesc())
                .setText(R.id.tv_end_date, mContext.getString(R.string.use_deadline) + item.getEndDate())
                .setText(R.id.tv_cause, "" + item.getBecause());
    }
}
