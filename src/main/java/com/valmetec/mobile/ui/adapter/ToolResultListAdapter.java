/*
 * Binds quotation rows into item_tool_result, showing a project name with cardinal, personal and
 * company figures. The last row is colored apart from the rest.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.ToolResultEntity;

public class ToolResultListAdapter extends BaseQuickAdapter<ToolResultEntity.QuotationItemBean, BaseViewHolder> {

    public ToolResultListAdapter() {
        super(R.layout.item_tool_result);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ToolResultEntity.QuotationItemBean data) {
        // The last layout position gets red 0xFFD71318, and every other row gets grey 0xFF999999.
        // The fourth test is written the other way round but gives the same result. With three
        // items, positions 0 and 1 are grey and 2 is red.
        holder.setText(R.id.tv_project, data.getProject() + "")
                .setText(R.id.tv_num1, data.getCardinalNum() + "")
                .setText(R.id.tv_num2, data.getPersonalNum() + "")
                .setText(R.id.tv_num3, data.getCompanyNum() + "")
                .setTextColor(R.id.tv_project, holder.getLayoutPosition() != mData.size() - 1 ? 0xFF999999 : 0xFFD71318)
                .setTextColor(R.id.tv_num1, holder.getLayoutPosition() != mData.size() - 1 ? 0xFF999999 : 0xFFD71318)
                .setTextColor(R.id.tv_num2, holder.getLayoutPosition() != mData.size() - 1 ? 0xFF999999 : 0xFFD71318)
                .setTextColor(R.id.tv_num3, holder.getLayoutPosition() == mData.size() - 1 ? 0xFFD71318 : 0xFF999999);
    }
}
