/*
 * Binds query sites into item_tool_query rows showing name and site text. It registers both the
 * call icon and the whole row as child-click targets, so the adapter's listener has to tell them
 * apart by view id.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.ToolQueryEntity;

public class ToolQueryAdapter extends BaseQuickAdapter<ToolQueryEntity.SitesBean, BaseViewHolder> {

    public ToolQueryAdapter() {
        super(R.layout.item_tool_query);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ToolQueryEntity.SitesBean data) {
        holder.setText(R.id.tv_title, data.getName() + "")
                .setText(R.id.tv_site, data.getSite() + "")
                .addOnClickListener(R.id.iv_call, R.id.ll_item);
    }
}
