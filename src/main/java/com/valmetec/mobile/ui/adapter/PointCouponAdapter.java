/*
 * Binds coupon rows showing type, price, unit and a point label on a button whose taps arrive as
 * child clicks on tv_btn.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PointEntity;

public class PointCouponAdapter extends BaseQuickAdapter<PointEntity.CouponBean, BaseViewHolder> {

    public PointCouponAdapter() {
        super(R.layout.item_point_coupon);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PointEntity.CouponBean item) {
        // Prefixing "" shows a null field as the text "null".
        helper.setText(R.id.tv_type, "" + item.getType())
                .setText(R.id.tv_price, "" + item.getPrice())
                .setText(R.id.tv_unit, "" + item.getUnit())
                .setText(R.id.tv_btn, "" + item.getPointFormatStr())
                .addOnClickListener(R.id.tv_btn);
    }
}
