/*
 * Lists payment methods, each with a name and an icon loaded through Glide, and marks the one
 * whose code equals selectedCode with ic_up.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.OrderPayEntity;

public class OrderPayAdapter extends BaseQuickAdapter<OrderPayEntity.PaymentMethodListBean, BaseViewHolder> {

    /**
     * Starts null, and convert calls equals on it, so setSelectedCode must run before any row is
     * bound.
     */
    private String selectedCode;

    public OrderPayAdapter() {
        super(R.layout.item_pay);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, OrderPayEntity.PaymentMethodListBean item) {
        baseViewHolder
                .setText(R.id.item_title,""+item.getName())
                .setImageResource(R.id.item_pay_selected_image,selectedCode.equals(item.getCode())?R.drawable.ic_up:R.drawable.ic_select);

        // The placeholder drawable shows while the icon loads, which also covers an icon left in a
        // recycled view.
        Glide.with(mContext)
                .load(item.getIcon())
                .placeholder(R.drawable.ic_default)
                .into((ImageView) baseViewHolder.getView(R.id.item_pay_image));
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    public void setSelectedCode(String selectedCode) {
        // Concatenation stores null as the text null, which matches no code unless a code is that
        // text; notifyDataSetChanged then rebinds every row to move the mark.
        this.selectedCode = ""+selectedCode;
        notifyDataSetChanged();
    }
}
