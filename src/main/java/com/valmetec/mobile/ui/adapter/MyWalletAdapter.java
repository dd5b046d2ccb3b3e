/*
 * Lists wallet entries as rows of name and value with a divider between them.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.CurrentUserEntity;

public class MyWalletAdapter extends BaseQuickAdapter<CurrentUserEntity.FunBean, BaseViewHolder> {

    public MyWalletAdapter() {
        super(R.layout.item_my_wallet);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CurrentUserEntity.FunBean item) {
        // setVisible makes the divider invisible rather than gone, so its space is kept; with four
        // entries, rows 0 to 2 show it and row 3 does not.
        baseViewHolder
                .setText(R.id.item_content,""+item.getValue())
                .setText(R.id.item_title,""+item.getName())
                .setVisible(R.id.item_line,baseViewHolder.getLayoutPosition()!=mData.size()-1)
        ;
    }

}
