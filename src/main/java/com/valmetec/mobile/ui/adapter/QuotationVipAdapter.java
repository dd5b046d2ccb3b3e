/*
 * Binds VIP quotation items into list rows: name, tag and fee as text, a hint built from styled
 * spans, and a selected or unselected look for rows whose type matches the value last passed to
 * setSelectedType. The selection lives in one field, and every change rebinds all rows. Taps on
 * one child view go to the host's child-click listener.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.QuotationMonthEntity;

import java.util.List;

/**
 * 估价 VIP列表 adapter
 */
public class QuotationVipAdapter extends BaseQuickAdapter<QuotationMonthEntity.VipItemBean, BaseViewHolder> {
    /**
     * Starts empty, so before setSelectedType runs only items whose type is the empty string
     * match.
     */
    private String type = "";

    public QuotationVipAdapter() {
        super(2131493065);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuotationMonthEntity.VipItemBean item) {
        // The "" + prefix turns a null field into the text "null". The tag view is made invisible
        // but keeps its space when the tag is null or empty.
        helper.setText(2131297276, "" + item.getName())
                .setText(2131297374, "" + item.getTag())
                .setText(2131297216, "" + item.getFee())
                .setVisible(2131297374, !StringUtils.isEmpty(item.getTag()))
                .setImageResource(2131296637, type.equals(item.getType()) ? 2131230912 : 2131230920)
                .setBackgroundRes(2131296761, type.equals(item.getType()) ? 2131230999 : 2131231018)
                .addOnClickListener(2131297010);

        TextView tvHint = helper.getView(2131297230);
        List<QuotationMonthEntity.TextBean> hintList = item.getHint();
        // Each hint bean becomes one span with its own size (true means dp) and color, and
        // Color.parseColor throws on a malformed color. The else branch clears text left by a
        // recycled row.
        if (!CollectionUtils.isEmpty(hintList)) {
            SpanUtils spanUtil = SpanUtils.with(tvHint);
            for (QuotationMonthEntity.TextBean textBean : hintList) {
                spanUtil
                        .append(textBean.getText())
                        .setFontSize(textBean.getSize(), true)
                        .setForegroundColor(Color.parseColor(textBean.getColor()));
            }
            spanUtil.create();
        } else {
            tvHint.setText("");
        }
    }

    public void setSelectedType(String key) {
        // Concatenation stores a null key as "null". notifyDataSetChanged rebinds every row, so
        // both the old and new selection redraw.
        this.type = "" + key;
        notifyDataSetChanged();
    }
}
