/*
 * Nested adapter that HandleStateAdapter uses to show each payment info label and value in
 * item_handle_state_info.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.HandleStateEntity;

public class HandleStateInfoAdapter extends BaseQuickAdapter<HandleStateEntity.PayInfosBean, BaseViewHolder> {

    public HandleStateInfoAdapter() {
        super(R.layout.item_handle_state_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HandleStateEntity.PayInfosBean item) {
        // A null label or value becomes the text null through concatenation.
        helper.setText(R.id.tv_name, "" + item.getLabel())
                .setText(R.id.tv_value, "" + item.getValue());
    }
}
