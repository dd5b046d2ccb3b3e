package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.CurrentNewUserEntity;

public class MineSubFunAdapter extends BaseQuickAdapter<CurrentNewUserEntity.FunBean, BaseViewHolder> {

    public MineSubFunAdapter() {
        super(R.layout.item_my_sub_fun);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CurrentNewUserEntity.FunBean item) {
        // The badge text and its visibility both come from getLabel. The badge is shown only when
        // StringUtils.isEmpty returns false for the label.
        baseViewHolder.setText(R.id.item_title,item.getName())
                .setText(R.id.item_red_dot,item.getLabel())
                .setGone(R.id.item_red_dot,!StringUtils.isEmpty(item.getLabel()))
        ;

        Glide.with(mContext).load(item.getImg()).into((ImageView) baseViewHolder.getView(R.id.item_image));

    }

}
