/*
 * Home service cards with a title, content text and a Glide image, using the same placeholder as
 * the other home lists.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.HomeEntity;

public class HomeServiceAdapter extends BaseQuickAdapter<HomeEntity.HomeArrBean, BaseViewHolder> {

    public HomeServiceAdapter() {
        super(R.layout.item_home_service);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeEntity.HomeArrBean item) {
        helper.setText(R.id.tv_title, "" + item.getTitle())
                .setText(R.id.tv_content, "" + item.getContent());
        // The image is loaded into the holder's iv view each time the row binds, so a recycled row
        // is given this item's image.
        Glide.with(mContext)
                .load(item.getImg())
                .placeholder(R.mipmap.default_bg_22_3)
                .into((ImageView) helper.getView(R.id.iv));
    }
}
