/*
 * Shows each string of the list in one text view, with null items shown as "null" because of the
 * "" + prefix.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 文本列表 adapter
 */
public class TaxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TaxAdapter() {
        super(2131493078);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(2131297414, "" + item);
    }
}
