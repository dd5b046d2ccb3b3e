/*
 * Renders label and value pairs from KeyValueEntity as a details list, hiding the divider on the
 * last row.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.KeyValueEntity;

public class DetailsResultAdapter extends BaseQuickAdapter<KeyValueEntity, BaseViewHolder> {

    public DetailsResultAdapter() {
        super(R.layout.item_details_result);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, KeyValueEntity item) {
        // mData.size() - 1 is the last index; an empty list binds no rows, so the check never runs
        // on it.
        helper.setText(R.id.tv_label, "" + item.getLabel())
                .setText(R.id.tv_value, "" + item.getValue())
                .setVisible(R.id.view_line, helper.getLayoutPosition() != mData.size() - 1);
    }
}
