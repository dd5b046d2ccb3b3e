/*
 * Smaller home service tiles that bind only a title and a Glide-loaded icon with the shared
 * placeholder.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.HomeEntity;

public class HomeSubServiceAdapter extends BaseQuickAdapter<HomeEntity.HomeArrBean, BaseViewHolder> {

    public HomeSubServiceAdapter() {
        super(R.layout.item_home_sub_service);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeEntity.HomeArrBean item) {
        helper.setText(R.id.tv_title, "" + item.getTitle());
        Glide.with(mContext)
                .load(item.getImg())
                .placeholder(R.mipmap.default_bg_22_3)
                .into((ImageView) helper.getView(R.id.iv));
    }
}
