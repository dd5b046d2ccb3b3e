/*
 * Binds service choices, showing each value and marking the entry whose key equals selectedKey.
 * The constructor is protected, so instances come from subclasses or this package.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.TaxEntity;

/**
 * 选择服务类型 adapter
 */
public class SelectTaxServiceAdapter extends BaseQuickAdapter<TaxEntity.ServiceBean, BaseViewHolder> {
    private String selectedKey;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaxEntity.ServiceBean item) {
        // The null check lets rows bind while selectedKey is null, and in that state no row is
        // marked.
        helper.setText(2131297379, "" + item.getValue())
                .setVisible(2131296637, selectedKey != null && selectedKey.equals(item.getKey()))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
    }

    protected SelectTaxServiceAdapter() {
        super(0);
    }
}
