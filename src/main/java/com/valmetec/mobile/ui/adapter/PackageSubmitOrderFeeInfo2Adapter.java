/*
 * Binds fee lines. The title falls back to label when name is empty, and the sub title and the
 * extra button appear only when labelTips or tips is non-empty. The value is struck through for
 * elided fees.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PackageSubmitOrderEntity;

public class PackageSubmitOrderFeeInfo2Adapter extends BaseQuickAdapter<PackageSubmitOrderEntity.FeeInfosBean, BaseViewHolder> {

    public PackageSubmitOrderFeeInfo2Adapter() {
        super(R.layout.item_package_submit_order_fee2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PackageSubmitOrderEntity.FeeInfosBean item) {

        // tv_fee_extra is registered for child clicks, so taps on it reach the adapter's
        // child-click listener.
        helper.setText(R.id.tv_title, "" + (TextUtils.isEmpty(item.getName()) ? item.getLabel() : item.getName()))
                .setText(R.id.tv_sub_title, "" + (TextUtils.isEmpty(item.getLabelTips()) ? "" : item.getLabelTips()))
                .setGone(R.id.tv_sub_title, !TextUtils.isEmpty(item.getLabelTips()))
                .setGone(R.id.tv_fee_extra, !TextUtils.isEmpty(item.getTips()))

                .setText(R.id.tv_value, "" + item.getValue())
                .addOnClickListener(R.id.tv_fee_extra);
        TextView feeTipsUp = helper.getView(R.id.tv_value);
        feeTipsUp.getPaint().setAntiAlias(true);
        // setFlags replaces all flags, so the else branch removes a strike-through left on a
        // recycled view.
        if (item.isElideFlag()) {
            feeTipsUp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            feeTipsUp.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }
}
