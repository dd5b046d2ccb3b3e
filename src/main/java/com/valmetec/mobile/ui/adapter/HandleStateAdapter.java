/*
 * Binds one handling-state card per entity: order number, month with fee category, amount and a
 * Glide status icon. It also binds a nested list of payment info rows, and tv_details taps go to
 * the child-click listener.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.HandleStateEntity;

public class HandleStateAdapter extends BaseQuickAdapter<HandleStateEntity, BaseViewHolder> {

    public HandleStateAdapter() {
        super(R.layout.item_handle_state);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HandleStateEntity item) {
        helper.setText(R.id.tv_order_number, "" + item.getOrderSn())
                .setText(R.id.tv_sub_title, item.getMonth() + mContext.getString(R.string.month) + item.getFeeCategoryDesc())
                .setText(R.id.tv_money, "" + item.getAmount())
                .addOnClickListener(R.id.tv_details);

        Glide.with(mContext)
                .load(item.getStatusImage())
                .into((ImageView) helper.getView(R.id.iv_icon));

        // A fresh HandleStateInfoAdapter is built on every bind, so after recycling the nested
        // list shows only this item's getPayInfos.
        BaseQuickAdapter<HandleStateEntity.PayInfosBean, BaseViewHolder> adapter = new HandleStateInfoAdapter();
        adapter.setNewData(item.getPayInfos());
        ((RecyclerView) helper.getView(R.id.recycler_view)).setAdapter(adapter);
    }
}
