/*
 * Binds result info pairs into the item_tax_info layout, filling only the name and value texts.
 * Tag, explain icon, color and strike-through are left as the layout or a recycled row set them.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.ToolResultEntity;

public class ToolResultInfoAdapter extends BaseQuickAdapter<ToolResultEntity.InfoListBean, BaseViewHolder> {

    public ToolResultInfoAdapter() {
        super(R.layout.item_tax_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ToolResultEntity.InfoListBean data) {
        holder.setText(R.id.tv_name, data.getLabel() + "")
                .setText(R.id.tv_value, data.getValue() + "");
    }
}
