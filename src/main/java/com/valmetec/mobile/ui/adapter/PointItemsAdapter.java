/*
 * Binds point history rows with resource, time and point amount as text; a null field shows as
 * "null" because each is prefixed with "".
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PointEntity;

public class PointItemsAdapter extends BaseQuickAdapter<PointEntity.ItemBean, BaseViewHolder> {

    public PointItemsAdapter() {
        super(R.layout.item_point_items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PointEntity.ItemBean item) {
        helper.setText(R.id.tv_resource, "" + item.getResource())
                .setText(R.id.tv_time, "" + item.getTime())
                .setText(R.id.tv_point, "" + item.getPoint());
    }
}
