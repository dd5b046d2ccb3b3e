/*
 * Binds each payment result step as a key and value pair, both drawn in the step's own color.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.OrderPayResultEntity;

public class PayResultStepAdapter extends BaseQuickAdapter<OrderPayResultEntity.OrderStepBean, BaseViewHolder> {

    public PayResultStepAdapter() {
        super(R.layout.item_order_pay_result_step);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderPayResultEntity.OrderStepBean item) {
        // Color.parseColor needs a color string such as "#RRGGBB"; a null or malformed color makes
        // binding throw.
        helper.setText(R.id.tv_key, "" + item.getKey())
                .setText(R.id.tv_value, "" + item.getValue())
                .setTextColor(R.id.tv_key, Color.parseColor(item.getColor()))
                .setTextColor(R.id.tv_value, Color.parseColor(item.getColor()));
    }
}
