/*
 * Shows each notice's content in item_alone_tax_bottom, coloured by the notice's own colour
 * string.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.AloneTaxEntity;

public class AloneTaxBottomAdapter extends BaseQuickAdapter<AloneTaxEntity.NoticeBean, BaseViewHolder> {

    public AloneTaxBottomAdapter() {
        super(R.layout.item_alone_tax_bottom);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AloneTaxEntity.NoticeBean item) {
        // getColor must hold a format Color.parseColor accepts, such as #RRGGBB, or binding throws
        // IllegalArgumentException; a null content shows as the text null.
        helper.setText(R.id.tv_value, "" + item.getContent())
                .setTextColor(R.id.tv_value, Color.parseColor(item.getColor()));
    }
}
