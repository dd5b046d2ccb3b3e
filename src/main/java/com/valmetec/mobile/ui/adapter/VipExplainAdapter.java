/*
 * Numbers explanation strings from 1 by layout position and shows each string from its third
 * character on.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;

import java.util.List;

public class VipExplainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VipExplainAdapter(List<String> list) {
        super(R.layout.item_vip_buy_explain, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String data) {
        // substring(2) needs at least two characters or it throws. For "abText" at position 0, the
        // row shows index 1 and content "Text".
        holder.setText(R.id.tv_index, (holder.getLayoutPosition() + 1) + "")
                .setText(R.id.tv_content, data.substring(2) + "");
    }
}
