/*
 * Lists submitted feedback by type description and creation date, with a divider under each row
 * except the last.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.FeedbackEntity;

public class FeedbackAdapter extends BaseQuickAdapter<FeedbackEntity, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedbackEntity item) {
        // The date is shown as the raw getCreateDate value, with no formatting applied here.
        helper.setText(R.id.tv_type, "" + item.getTypeDesc())
                .setText(R.id.tv_time, "" + item.getCreateDate())
                .setVisible(R.id.view_line, helper.getLayoutPosition() != mData.size() - 1);
    }
}
