/*
 * Shows the title and value info rows of an insured-down record in item_insured_down, turning null
 * values into the text null.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.InsuredDownEntity;

public class InsuredDownAdapter extends BaseQuickAdapter<InsuredDownEntity.InfosBean, BaseViewHolder> {

    public InsuredDownAdapter() {
        super(R.layout.item_insured_down);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InsuredDownEntity.InfosBean item) {
        helper.setText(R.id.tv_info_title, "" + item.getTitle())
                .setText(R.id.tv_value, "" + item.getValue());
    }
}
