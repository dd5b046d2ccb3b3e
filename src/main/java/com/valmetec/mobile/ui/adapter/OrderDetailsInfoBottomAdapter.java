/*
 * Binds amount lines with name, person and company columns, all drawn in the item's own colour.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PackageOrderDetailsEntity;

public class OrderDetailsInfoBottomAdapter extends BaseQuickAdapter<PackageOrderDetailsEntity.AmountListBean.ItemsBean, BaseViewHolder> {

    public OrderDetailsInfoBottomAdapter() {
        super(R.layout.item_order_details_info_bottom);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PackageOrderDetailsEntity.AmountListBean.ItemsBean item) {
        // An empty colour falls back to #333333. Any other colour must be a string
        // Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, because an unparseable one
        // throws IllegalArgumentException during binding. The same parsed colour goes to all three
        // columns.
        baseViewHolder
                .setText(R.id.item_title,""+item.getName())
                .setText(R.id.item_person,""+item.getPerson())
                .setText(R.id.item_company,""+item.getCompany())
                .setTextColor(R.id.item_title, Color.parseColor(StringUtils.isEmpty(item.getColor())?"#333333":item.getColor()))
                .setTextColor(R.id.item_person, Color.parseColor(StringUtils.isEmpty(item.getColor())?"#333333":item.getColor()))
                .setTextColor(R.id.item_company, Color.parseColor(StringUtils.isEmpty(item.getColor())?"#333333":item.getColor()))
        ;
    }

}
