/*
 * Binds order cards, each holding a nested list of key and value lines built by OrderItemAdapter.
 * Action buttons and card taps go to the adapter's child-click listener. A tap on any nested line
 * is reported through OnOrderIdListener with the whole order's id.
 */
package com.valmetec.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.OrderEntity;

public class OrderAdapter extends BaseQuickAdapter<OrderEntity.ListBean, BaseViewHolder> {

    public interface OnOrderIdListener {
        void onIdSelected(String id);
    }

    /**
     * Public and also set through setListener; while it is null, taps on nested lines do nothing.
     */
    public OnOrderIdListener listener = null;

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, OrderEntity.ListBean item) {

        // Each action button appears only when its flag is true, and item_order_detail appears
        // when any of the three does; an order with only isPay true shows the pay and detail
        // buttons.
        baseViewHolder
                .setText(R.id.item_order_title, ""+item.getOrderTypeName())
                .setText(R.id.item_order_time,""+item.getExpiredTime())
                .setGone(R.id.item_order_change_state,item.isChangeEmployee())
                .setGone(R.id.item_order_pay,item.isPay())
                .setGone(R.id.item_order_again,item.isAgain())
                .setGone(R.id.item_order_detail,item.isChangeEmployee()||item.isPay()||item.isAgain())
                .addOnClickListener(R.id.item_bg,R.id.item_order_items_recycler,R.id.item_order_detail,R.id.item_order_change_state,R.id.item_order_pay,R.id.item_order_again);


        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) baseViewHolder.getView(R.id.item_order_image));

        // A new inner adapter is made on every bind, so a recycled card never keeps the previous
        // order's lines.
        BaseQuickAdapter<OrderEntity.ItemBean, BaseViewHolder> adapter = new OrderItemAdapter(item.getItems());

        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClicked(item, adapter1, view, position));

        ((RecyclerView) baseViewHolder.getView(R.id.item_order_items_recycler)).setAdapter(adapter);

    }

    /**
     * The inner adapter, view and position are ignored, so every line of one order reports the
     * same id.
     */
    private void onItemClicked(OrderEntity.ListBean item, BaseQuickAdapter adapter, View view, int position) {
        if (listener!=null) {
            listener.onIdSelected(item.getId());
        }
    }

    public void setListener(OnOrderIdListener listener) {
        this.listener = listener;
    }

}
