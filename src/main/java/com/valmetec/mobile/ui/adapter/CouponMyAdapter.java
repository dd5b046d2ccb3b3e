/*
 * Binds the user's own coupons into item_coupon_my. Each row switches between a plain layout and
 * an image overlay, which Glide loads from the coupon's mantle image URL.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.CouponEntity;

public class CouponMyAdapter extends BaseQuickAdapter<CouponEntity.ListBean, BaseViewHolder> {

    public CouponMyAdapter() {
        super(R.layout.item_coupon_my);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponEntity.ListBean item) {
        // All four visibility flags come from the same StringUtils.isEmpty test. iv_mask is therefore always the
        // opposite of view_mask and the two recover views. Taps on tv_action and iv_mask both
        // reach the child-click listener.
        helper.setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_discount, "" + item.getDiscount())
                .setText(R.id.tv_unit, "" + item.getUnit())
                .setText(R.id.tv_rule_desc, "" + item.getRuleDesc())
                .setText(R.id.tv_end_date, mContext.getString(R.string.use_deadline) + item.getEndDate())
                .setGone(R.id.view_mask, StringUtils.isEmpty(item.getMantleImgUrl()))
                .setGone(R.id.view_recover, StringUtils.isEmpty(item.getMantleImgUrl()))
                .setGone(R.id.view_recover_1, StringUtils.isEmpty(item.getMantleImgUrl()))
                .setGone(R.id.iv_mask, !StringUtils.isEmpty(item.getMantleImgUrl()))
                .addOnClickListener(R.id.tv_action, R.id.iv_mask);
        // With no URL the image is cleared, so a recycled holder does not keep the overlay of a
        // coupon bound earlier.
        if (StringUtils.isEmpty(item.getMantleImgUrl())) {
            ((ImageView) helper.getView(R.id.iv_mask)).setImageDrawable(null);
        }
        else {
            // The placeholder shows while Glide loads. Because the load targets this ImageView, a
            // later load into the same recycled view replaces any pending request.
            Glide.with(mContext).load(item.getMantleImgUrl())
                    .placeholder(R.mipmap.default_bg_22_3)
                    .into((ImageView) helper.getView(R.id.iv_mask));
        }
    }
}
