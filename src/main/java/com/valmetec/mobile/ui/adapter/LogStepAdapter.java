/*
 * Binds log entries into a vertical step list in which row 0 is drawn as the current step, with
 * accent colours, 14sp text, the item_log_step_suc icon shown and the dot hidden. Every other row
 * uses grey text at 12sp, and the item_log_step_but view is hidden only on the last row.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.HandleStateEntity;

public class LogStepAdapter extends BaseQuickAdapter<HandleStateEntity.LogsBean, BaseViewHolder> {

    public LogStepAdapter() {
        super(R.layout.item_log_step);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HandleStateEntity.LogsBean item) {
        // Colour and visibility are set for both outcomes on every bind because holders are
        // recycled, and a row reused from position 0 would otherwise keep its accent; with three
        // entries, row 0 gets the icon, rows 1 and 2 get the dot, and row 2 loses
        // item_log_step_but.
        baseViewHolder
                .setText(R.id.item_message_data,""+item.getDate())
                .setText(R.id.item_message_content,""+item.getContent())
                .setTextColor(R.id.item_message_data,
                        baseViewHolder.getLayoutPosition()==0?0xFFE39C55:0xFF333333
                        )
                .setTextColor(R.id.item_message_content,
                        baseViewHolder.getLayoutPosition()==0?0xFFE39C55:0xFF666666
                )
                .setVisible(R.id.item_log_step_suc,baseViewHolder.getLayoutPosition()==0)
                .setGone(R.id.item_log_step_dot,baseViewHolder.getLayoutPosition()!=0)
                .setGone(R.id.item_log_step_but,baseViewHolder.getLayoutPosition()!=mData.size()-1)
        ;

        TextView textView = baseViewHolder.getView(R.id.item_message_data);
        TextView textView1 = baseViewHolder.getView(R.id.item_message_content);

        // Both sizes are set in each branch for the same recycling reason;
        // TextView.setTextSize(float) reads the value as sp.
        if (baseViewHolder.getLayoutPosition()==0) {
            textView.setTextSize(14);
            textView1.setTextSize(14);
        }else {
            textView.setTextSize(12);
            textView1.setTextSize(12);
        }
    }

}
