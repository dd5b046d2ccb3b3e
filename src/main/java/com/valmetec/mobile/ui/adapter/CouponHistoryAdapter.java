/*
 * Shows past coupons in item_coupon_history; tv_action carries one label shared by the whole list,
 * taken from the adapter's state rather than from each coupon.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.CouponEntity;
import com.valmetec.mobile.enums.CouponState;

public class CouponHistoryAdapter extends BaseQuickAdapter<CouponEntity.ListBean, BaseViewHolder> {

    /**
     * Applies to all rows; null, or any state other than HISTORY_USE and HISTORY_EXPIRED, yields
     * an empty label.
     */
    private CouponState state;

    public CouponHistoryAdapter() {
        super(R.layout.item_coupon_history);
    }

    /**
     * Maps HISTORY_USE to the used text and HISTORY_EXPIRED to the expired text; anything else
     * gives an empty string.
     */
    private String getStateLabel() {
        String desc = "";
        if (CouponState.HISTORY_USE.equals(state)) {
            desc = mContext.getString(R.string.used);
        }
        else if (CouponState.HISTORY_EXPIRED.equals(state)) {
            desc = mContext.getString(R.string.expired);
        }
        return desc;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponEntity.ListBean item) {
        helper.setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_discount, "" + item.getDiscount())
                .setText(R.id.tv_unit, "" + item.getUnit())
                .setText(R.id.tv_rule_desc, "" + item.getRuleDesc())
                .setText(R.id.tv_end_date, mContext.getString(R.string.use_deadline) + item.getEndDate())
                .setText(R.id.tv_action, getStateLabel());
    }

    /**
     * Does not call notifyDataSetChanged, so set the state before data is bound; rows already on
     * screen keep their old label until they are rebound.
     */
    public void setState(CouponState state) {
        this.state = state;
    }
}
