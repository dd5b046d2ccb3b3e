/*
 * Lists bank cards by binding each card's bank name and number into item_my_bank_card.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.BankCardInfoEntity;

public class BankCardAdapter extends BaseQuickAdapter<BankCardInfoEntity, BaseViewHolder> {

    public BankCardAdapter() {
        super(R.layout.item_my_bank_card);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BankCardInfoEntity item) {
        // String concatenation turns a null name or number into the text null instead of throwing.
        helper.setText(R.id.tv_bank, "" + item.getBankName())
                .setText(R.id.tv_bank_number, "" + item.getBankNo());
    }
}
