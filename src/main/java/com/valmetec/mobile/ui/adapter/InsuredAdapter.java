/*
 * Lists insured persons by name and mobile; view_down, view_now and iv_delete all route taps to
 * the child-click listener, which tells them apart by view id.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.InsuredEntity;

public class InsuredAdapter extends BaseQuickAdapter<InsuredEntity, BaseViewHolder> {

    public InsuredAdapter() {
        super(R.layout.item_insured);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InsuredEntity item) {
        helper.setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_number, "" + item.getMobile())
                .addOnClickListener(R.id.view_down, R.id.view_now, R.id.iv_delete);
    }
}
