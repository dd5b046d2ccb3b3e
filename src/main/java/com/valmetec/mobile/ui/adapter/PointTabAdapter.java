/*
 * Renders point tabs in the order-tab layout and marks the tab whose title equals selectedTitle
 * with a visible tag and a red title.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PointEntity;

public class PointTabAdapter extends BaseQuickAdapter<PointEntity.PointBean, BaseViewHolder> {

    public PointTabAdapter() {
        super(R.layout.item_order_my_tab);
    }

    /**
     * Null until setSelectedTitle runs, and convert calls equals on it, so it must be set before
     * rows bind.
     */
    private String selectedTitle;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PointEntity.PointBean item) {
        helper.setText(R.id.tv_tab_title, "" + item.getTitle())
                .setText(R.id.tv_tag, "" + item.getTitle())
                .setVisible(R.id.tv_tag, selectedTitle.equals(item.getTitle()))
                .setTextColor(R.id.tv_tab_title, selectedTitle.equals(item.getTitle()) ? 0xFFD71318 : 0xFF333333);
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle + "";
        // Redraws every tab so the old selection loses its mark.
        notifyDataSetChanged();
    }
}
