/*
 * Renders the key and value lines inside one order card.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.OrderEntity;

import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<OrderEntity.ItemBean, BaseViewHolder> {
    /**
     * OrderAdapter builds one of these for each bound card from that order's items, passing the
     * list in at construction.
     */
    public OrderItemAdapter(List<OrderEntity.ItemBean> data) {
        super(R.layout.item_order_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, OrderEntity.ItemBean item) {
        baseViewHolder
                .setText(R.id.item_key, ""+item.getKey())
                .setText(R.id.item_content,""+item.getValue())
        ;
    }
}
