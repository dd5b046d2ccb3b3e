/*
 * Lists the months from the list given at construction, ticking the one that matches selectedMonth
 * and drawing a divider under every row but the last.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PackageOrderDetailsEntity;

import java.util.List;

public class OrderDetailsInfoMonthAdapter extends BaseQuickAdapter<PackageOrderDetailsEntity.AmountListBean, BaseViewHolder> {
    public OrderDetailsInfoMonthAdapter(List<PackageOrderDetailsEntity.AmountListBean> data) {
        super(R.layout.item_order_details_info_month, data);
    }

    /**
     * Starts empty, so no row is ticked until setSelectedMonth is called, unless a month equals
     * the empty string.
     */
    private String selectedMonth = "";

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PackageOrderDetailsEntity.AmountListBean item) {
        baseViewHolder.setText(R.id.item_message_title, "" + item.getMonth())
                .setVisible(R.id.item_selected_image, selectedMonth.equals(item.getMonth()))
                .setVisible(R.id.item_line, baseViewHolder.getLayoutPosition() != mData.size() - 1)
        ;
    }

    public void setSelectedMonth(String month) {
        // Concatenation turns a null month into the text null; notifyDataSetChanged then rebinds
        // every row, so the old tick clears and the new one shows.
        this.selectedMonth = "" + month;
        notifyDataSetChanged();
    }
}
