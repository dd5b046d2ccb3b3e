/*
 * Shows order detail fields as rows of name and value, each with an optional copy button.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.OrderDetailsEntity;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailsEntity.Item, BaseViewHolder> {

    public OrderDetailAdapter() {
        super(R.layout.item_order_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, OrderDetailsEntity.Item item) {

        // The copy button is visible only when isCopy is true, and its clicks go to the adapter's
        // child-click listener, which does any copying.
        baseViewHolder
                .setText(R.id.item_title, ""+item.getName())
                .setText(R.id.item_content,""+item.getValue())
                .setGone(R.id.item_order_detail_copy,item.isCopy())
                .addOnClickListener(R.id.item_order_detail_copy);

    }
}
