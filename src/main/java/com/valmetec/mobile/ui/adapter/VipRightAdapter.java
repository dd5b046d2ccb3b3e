/*
 * Binds VIP right items into item_vip_right rows showing the title and an icon that Glide loads
 * from the item's image. img_placeholder is shown both while loading and when loading fails.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.VipEntity;

public class VipRightAdapter extends BaseQuickAdapter<VipEntity.VipItemBean, BaseViewHolder> {

    public VipRightAdapter() {
        super(R.layout.item_vip_right);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipEntity.VipItemBean data) {
        holder.setText(R.id.tv_title, data.getTitle() + "");

        // Glide.with(mContext) scopes this request to that context's lifecycle.
        Glide.with(mContext).load(data.getImg()).
                placeholder(R.drawable.img_placeholder).
                error(R.drawable.img_placeholder)
                .into((ImageView) holder.getView(R.id.iv_icon));
    }
}
