/*
 * Binds account type choices, showing each name and marking the entry whose id equals the id
 * passed to setSelectedId. Each change redraws every row.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.TaxEntity;

import java.util.List;

/**
 * 选择账户类型 adapter
 */
public class SelectTaxAccountTypeAdapter extends BaseQuickAdapter<TaxEntity.AccountTypeBean, BaseViewHolder> {
    /**
     * Null until setSelectedId runs, and convert calls equals on it, so the selection must be set
     * before the first bind.
     */
    private String selectedId;

    public SelectTaxAccountTypeAdapter(List<TaxEntity.AccountTypeBean> accountTypeList) {
        super(2131493069, accountTypeList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaxEntity.AccountTypeBean item) {
        helper.setText(2131297379, "" + item.getName())
                .setVisible(2131296637, selectedId.equals(item.getId()))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
    }

    public void setSelectedId(String id) {
        // A null id is stored as "null", which matches no entry unless an id is literally that
        // text.
        selectedId = "" + id;
        notifyDataSetChanged();
    }
}
