package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.FunEntity;

/**
 * Grid of feature entries with an optional label badge.
 */
public class FunAdapter extends BaseQuickAdapter<FunEntity.FunBean, BaseViewHolder> {

    public FunAdapter() {
        super(R.layout.item_fun);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FunEntity.FunBean item) {
        // Name and label are passed without the "" + conversion. The label view is hidden or shown
        // according to StringUtils.isEmpty on the label.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_label, item.getLabel())
                .setGone(R.id.tv_label, !StringUtils.isEmpty(item.getLabel()));
        // No placeholder is set, so a recycled row can show the old image until the new one loads.
        Glide.with(mContext)
                .load(item.getImg())
                .into((ImageView) helper.getView(R.id.iv));
    }
}
