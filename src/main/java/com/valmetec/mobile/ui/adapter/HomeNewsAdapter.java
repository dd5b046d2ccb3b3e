/*
 * Binds home news entries: title, creation time, view count from getLook, and a thumbnail loaded
 * by Glide with a placeholder.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.HomeEntity;

public class HomeNewsAdapter extends BaseQuickAdapter<HomeEntity.HomeArrBean, BaseViewHolder> {

    public HomeNewsAdapter() {
        super(R.layout.item_home_news);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeEntity.HomeArrBean item) {
        helper.setText(R.id.tv_title, "" + item.getTitle())
                .setText(R.id.tv_time, "" + item.getCreateDate())
                .setText(R.id.tv_count, "" + item.getLook());
        // The placeholder fills the image view while loading, so a recycled row does not keep
        // showing the previous thumbnail.
        Glide.with(mContext)
                .load(item.getImg())
                .placeholder(R.mipmap.default_bg_22_3)
                .into((ImageView) helper.getView(R.id.iv));
    }
}
