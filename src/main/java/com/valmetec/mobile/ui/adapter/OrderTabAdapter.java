/*
 * Shows one tab for each OrderState constant, in declaration order, and highlights the selected
 * one.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.enums.OrderState;

import java.util.Arrays;

public class OrderTabAdapter extends BaseQuickAdapter<OrderState, BaseViewHolder> {

    /**
     * Defaults to ALL, so that tab is highlighted before any selection is made.
     */
    private OrderState selectedState = OrderState.ALL;

    public OrderTabAdapter() {
        super(R.layout.item_order_tab, Arrays.asList(OrderState.values()));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, OrderState item) {

        // Background and text colour come from the same comparison: the selected tab gets
        // bg_home_def with 0xffffffff text, and the rest get bg_f2f2f2_22_voer with 0xff333333
        // text.
        baseViewHolder.setText(R.id.item_title,item.getRes())
                .setBackgroundRes(R.id.item_title
                , item.equals(selectedState)? R.drawable.bg_home_def:R.drawable.bg_f2f2f2_22_voer)
                .setTextColor(R.id.item_title
                        , item.equals(selectedState)? 0xffffffff: 0xff333333)
        ;
    }

    public OrderState getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(OrderState selectedState) {

        // A null state highlights no tab, since equals on an enum constant returns false for null;
        // every row is rebound to move the highlight.
        this.selectedState = selectedState;
        notifyDataSetChanged();
    }
}
