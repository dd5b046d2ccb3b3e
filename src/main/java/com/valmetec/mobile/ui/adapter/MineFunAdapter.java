/*
 * Binds each function entry to an item_mine_fun row showing its name, its value and an image
 * loaded through Glide.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.CurrentNewUserEntity;

public class MineFunAdapter extends BaseQuickAdapter<CurrentNewUserEntity.FunBean, BaseViewHolder> {

    public MineFunAdapter() {
        super(R.layout.item_mine_fun);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CurrentNewUserEntity.FunBean item) {

        // Name and value go to setText as returned, without the string concatenation other
        // adapters here use, so a null is not turned into the text null.
        baseViewHolder.setText(R.id.item_title,item.getName())
                .setText(R.id.item_content,item.getValue());

        Glide.with(mContext).load(item.getImg()).into((ImageView) baseViewHolder.getView(R.id.item_image));

    }

}
