/*
 * Single-choice list of fc options: the row whose code equals selectedCode shows tv_selected_desc
 * and tints tv_desc with the first of two fixed colours. Every other row uses the second colour.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.InsuredDownEntity;

public class InsuredDownFcAdapter extends BaseQuickAdapter<InsuredDownEntity.FcBean, BaseViewHolder> {

    /**
     * Null until the setter runs, so no row is highlighted at first.
     */
    private String selectedCode;

    public InsuredDownFcAdapter() {
        super(R.layout.item_insured_down_fc);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InsuredDownEntity.FcBean item) {
        helper.setText(R.id.tv_desc, "" + item.getDesc())
                .setText(R.id.tv_selected_desc, "" + item.getDesc())
                .setVisible(R.id.tv_selected_desc, selectedCode != null && selectedCode.equals(item.getCode()))
                .setTextColor(R.id.tv_desc, selectedCode != null && selectedCode.equals(item.getCode()) ? 0xffD71318 : 0xff333333);
    }

    public void setSelectedCode(String selectedCode) {
        // Concatenation turns null into the text null, so after any call the field is non-null;
        // the rebind then moves the highlight.
        this.selectedCode = "" + selectedCode;
        notifyDataSetChanged();
    }
}
