/*
 * Binds plain strings as selectable rows, marking every row whose text equals the value given to
 * setSelectedValue. Each change rebinds all rows.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择列表 adapter
 */
public class SelectStringListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Null until setSelectedValue runs, so it must be set before the list binds. Duplicate strings
     * in the list are all marked together.
     */
    private String selectedValue;

    public SelectStringListAdapter(List<String> strings) {
        super(2131493069, strings);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // A null item shows as "null" but never matches, because equals(null) is false.
        helper.setText(2131297379, "" + item)
                .setVisible(2131296637, selectedValue.equals(item))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
    }

    public void setSelectedValue(String item) {
        selectedValue = "" + item;
        notifyDataSetChanged();
    }
}
