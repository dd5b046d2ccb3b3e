/*
 * Binds VIP header items into item_vip_header rows with a title, a subtitle and an icon loaded
 * from the item's image source.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.VipEntity;

public class VipHeaderAdapter extends BaseQuickAdapter<VipEntity.VipItemBean, BaseViewHolder> {

    public VipHeaderAdapter() {
        super(R.layout.item_vip_header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipEntity.VipItemBean data) {
        holder.setText(R.id.tv_title, data.getTitle() + "")
                .setText(R.id.tv_subtitle, data.getSubtitle() + "");

        // Loading into the row's icon view cancels a load left over from a recycled row. The same
        // placeholder covers both the loading state and the failed state.
        Glide.with(mContext).load(data.getImg()).
                placeholder(R.drawable.img_placeholder).
                error(R.drawable.img_placeholder)
                .into((ImageView) holder.getView(R.id.iv_icon));
    }
}
