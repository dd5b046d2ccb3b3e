/*
 * Binds function entries into the item_my_sub_fun layout, setting only the name and an image
 * loaded through Glide.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.CurrentUserEntity;

public class MyFunAdapter extends BaseQuickAdapter<CurrentUserEntity.FunBean, BaseViewHolder> {

    public MyFunAdapter() {
        super(R.layout.item_my_sub_fun);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CurrentUserEntity.FunBean item) {
        // MineSubFunAdapter uses the same layout, but this adapter sets no text or visibility for
        // item_red_dot, so that view keeps what the layout declares.
        baseViewHolder.setText(R.id.item_title,item.getName())
        ;

        Glide.with(mContext).load(item.getImg()).into((ImageView) baseViewHolder.getView(R.id.item_image));
    }

}
