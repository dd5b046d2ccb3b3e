/*
 * Binds claimable coupons into item_coupon: name, discount, unit, rule text, point cost and
 * deadline, with tv_action wired to the child-click listener.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.CouponEntity;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity.ListBean, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponEntity.ListBean item) {
        helper.setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_discount, "" + item.getDiscount())
                .setText(R.id.tv_unit, "" + item.getUnit())
                .setText(R.id.tv_rule_desc, "" + item.getRuleDesc())
                .setText(R.id.tv_integral, item.getPoint() + mContext.getString(R.string.integral))
                .setText(R.id.tv_end_date, mContext.getString(R.string.use_deadline) + item.getEndDate())
                .addOnClickListener(R.id.tv_action);
    }
}
