/*
 * Single-choice list of causes: the row whose id equals selectedId shows iv_select, and every row
 * except the last shows a divider.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.InsuredDownEntity;

public class InsuredDownCauseAdapter extends BaseQuickAdapter<InsuredDownEntity.CauseBean, BaseViewHolder> {

    /**
     * Never null, so the equals call in convert cannot throw even when an item's id is null.
     */
    private String selectedId = "";

    public InsuredDownCauseAdapter() {
        super(R.layout.item_insured_down_cause);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InsuredDownEntity.CauseBean item) {
        helper.setText(R.id.tv_title, "" + item.getValue())
                .setVisible(R.id.iv_select, selectedId.equals(item.getId()))
                .setVisible(R.id.view_line, helper.getLayoutPosition() != mData.size() - 1);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        // Prepending an empty string turns null into the text null, which keeps the field
        // non-null; the rebind then moves the mark.
        this.selectedId = "" + selectedId;
        notifyDataSetChanged();
    }
}
