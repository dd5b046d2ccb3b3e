/*
 * Binds setting rows with a name and a Glide-loaded image with a placeholder. One view is hidden
 * on the final row only.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.SettingEntity;

/**
 * 设置列表 adapter
 */
public class SettingAdapter extends BaseQuickAdapter<SettingEntity, BaseViewHolder> {
    public SettingAdapter() {
        super(2131493072);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SettingEntity item) {
        // setVisible hides the view on the last row without collapsing it, so that row keeps the
        // same layout space as the others.
        helper.setText(2131297276, "" + item.getName())
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
        Glide.with(mContext)
                .load(item.getImg())
                .placeholder(2131230929)
                .into((ImageView) helper.getView(2131296619));
    }
}
