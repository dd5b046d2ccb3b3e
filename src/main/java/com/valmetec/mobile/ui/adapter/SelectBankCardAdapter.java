/*
 * Binds bank card choices for a picker, showing bank name and number and marking the card whose id
 * equals the one given to setSelectedId. Each selection change redraws every row.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.WithdrawDefaultEntity;

import java.util.List;

/**
 * 选择银行卡 adapter
 */
public class SelectBankCardAdapter extends BaseQuickAdapter<WithdrawDefaultEntity.BankInfosBean, BaseViewHolder> {
    /**
     * Null until setSelectedId runs, and convert calls equals on it, so the selection has to be
     * set before the list first binds.
     */
    private String selectedId;

    public SelectBankCardAdapter(List<WithdrawDefaultEntity.BankInfosBean> bankInfos) {
        super(2131493066, bankInfos);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithdrawDefaultEntity.BankInfosBean item) {
        // The last checked view is hidden, keeping its space, only on the final row: with three
        // cards, positions 0 and 1 show it and 2 does not.
        helper.setText(2131297379, "" + item.getBankName())
                .setText(2131297365, "" + item.getBankNo())
                .setVisible(2131296637, selectedId.equals(item.getId()))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
    }

    public void setSelectedId(String id) {
        selectedId = "" + id;
        notifyDataSetChanged();
    }
}
