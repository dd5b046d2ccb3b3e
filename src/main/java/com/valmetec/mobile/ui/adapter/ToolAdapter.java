/*
 * Binds tool entries into item_tool rows. The icon comes from a drawable resource, and the name
 * comes from a string resource id resolved through the adapter's context.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.ToolEntity;

public class ToolAdapter extends BaseQuickAdapter<ToolEntity, BaseViewHolder> {

    public ToolAdapter() {
        super(R.layout.item_tool);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ToolEntity data) {
        holder.setImageResource(R.id.iv_icon, data.getRes())
                .setText(R.id.tv_name, mContext.getString(data.getName()));
    }
}
