/*
 * Binds city entries into item_tool_query_city rows showing only the city name. A null name
 * appears as the text "null" because of the string concatenation.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.ToolQueryCityEntity;

public class ToolQueryCityAdapter extends BaseQuickAdapter<ToolQueryCityEntity, BaseViewHolder> {
    public ToolQueryCityAdapter() {
        super(R.layout.item_tool_query_city);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ToolQueryCityEntity data) {

        holder.setText(R.id.tv_city, data.getCityName() + "");
    }
}
