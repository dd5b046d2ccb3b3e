/*
 * Binds order info lines as a title and a value whose colour comes from the item.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PackageOrderDetailsEntity;

public class OrderDetailsInfoTopAdapter extends BaseQuickAdapter<PackageOrderDetailsEntity.InfoListBean, BaseViewHolder> {

    public OrderDetailsInfoTopAdapter() {
        super(R.layout.item_order_details_info_top);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PackageOrderDetailsEntity.InfoListBean item) {
        // Only the value is coloured. An empty colour falls back to #333333, and any other must
        // parse with Color.parseColor, or binding throws IllegalArgumentException.
        baseViewHolder
                .setText(R.id.item_title,""+item.getName())
                .setText(R.id.item_content,""+item.getValue())
                .setTextColor(R.id.item_content, Color.parseColor(StringUtils.isEmpty(item.getColor())?"#333333":item.getColor()))
        ;
    }

}
