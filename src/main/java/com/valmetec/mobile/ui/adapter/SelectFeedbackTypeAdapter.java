/*
 * Binds feedback type choices, showing each entry's content and marking the one whose type equals
 * the value given to setSelectedType. Each change rebinds the whole list.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.FeedbackTypeEntity;

import java.util.List;

/**
 * 选择反馈类型 adapter
 */
public class SelectFeedbackTypeAdapter extends BaseQuickAdapter<FeedbackTypeEntity, BaseViewHolder> {
    /**
     * Null until setSelectedType is called, and convert dereferences it, so the setter has to run
     * before rows are bound.
     */
    private String selectedType;

    public SelectFeedbackTypeAdapter(List<FeedbackTypeEntity> typeList) {
        super(2131493069, typeList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedbackTypeEntity item) {
        // The selection view uses setVisible, so unselected rows keep its space. The last view is
        // hidden only on the final row.
        helper.setText(2131297379, "" + item.getContent())
                .setVisible(2131296637, selectedType.equals(item.getType()))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
    }

    public void setSelectedType(String type) {
        selectedType = "" + type;
        notifyDataSetChanged();
    }
}
