/*
 * Binds monthly quotation options with fee, original fee, hint and tag, and outlines the option
 * whose id equals selectedId. Tag style "1" shows the red tag, "2" shows the bottom tag, and any
 * other value shows neither. The original fee block and the hint appear only when non-empty, and
 * taps on fl_month arrive as child clicks.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.QuotationMonthEntity;

public class QuotationMonthAdapter extends BaseQuickAdapter<QuotationMonthEntity.MonthBean, BaseViewHolder> {

    public QuotationMonthAdapter() {
        super(R.layout.item_quotation_month);
    }

    /**
     * Starts as "", so no option is highlighted until setSelectedId is called.
     */
    private String selectedId = "";

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuotationMonthEntity.MonthBean item) {

        // feeColor goes through Color.parseColor, so it must be a valid color string or binding
        // throws. The same noFee text fills both original fee views.
        helper.setText(R.id.tv_month, "" + item.getMonth())
                .setText(R.id.tv_fee, "" + item.getFee())
                .setText(R.id.tv_origin_fee, "" + item.getNoFee())
                .setText(R.id.tv_smaller_origin_fee, "" + item.getNoFee())
                .setText(R.id.tv_tips, "" + item.getHint())
                .setText(R.id.tv_red_tag, "" + item.getTag())
                .setText(R.id.tv_bottom_tag, "" + item.getTag())
                .setVisible(R.id.tv_red_tag, "1".equals(item.getTagStyle()))
                .setVisible(R.id.tv_bottom_tag, "2".equals(item.getTagStyle()))
                .setVisible(R.id.tv_tips, !StringUtils.isEmpty(item.getHint()))
                .setGone(R.id.layout_origin_fee, !StringUtils.isEmpty(item.getNoFee()))
                .setTextColor(R.id.tv_fee_prefix, Color.parseColor(item.getFeeColor()))
                .setTextColor(R.id.tv_fee, Color.parseColor(item.getFeeColor()))
                .setBackgroundRes(R.id.layout_bg, selectedId.equals(item.getId()) ? R.drawable.quotation_month_item_select_bg : R.drawable.quotation_month_item_bg)
                .addOnClickListener(R.id.fl_month);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        // Appending "" stores a null argument as "null"; notifyDataSetChanged then redraws all
        // rows so the old highlight clears.
        this.selectedId = selectedId + "";
        notifyDataSetChanged();
    }
}
