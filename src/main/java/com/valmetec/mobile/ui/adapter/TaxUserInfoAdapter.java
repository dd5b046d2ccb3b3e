/*
 * Fills item_tax_info rows from tax info items with a label, a colored value, an optional tag, and
 * an explain icon that is registered for child clicks. The value text is struck through when the
 * item's elide flag is set.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.TaxInfoEntity;

public class TaxUserInfoAdapter extends BaseQuickAdapter<TaxInfoEntity.ItemBean, BaseViewHolder> {

    public TaxUserInfoAdapter() {
        super(R.layout.item_tax_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaxInfoEntity.ItemBean data) {
        // Because setGone(true) shows the view, the icon appears only with tips and the tag only
        // with labelTips. parseColor gets #333333 whenever the item's color is empty.
        holder.setText(R.id.tv_name, data.getLabel() + "")
                .setGone(R.id.iv_explain, !TextUtils.isEmpty(data.getTips()))
                .setText(R.id.tv_tag, data.getLabelTips() + "")
                .setGone(R.id.tv_tag, !TextUtils.isEmpty(data.getLabelTips()))
                .setText(R.id.tv_value, data.getValue() + "")
                .setTextColor(R.id.tv_value, Color.parseColor(TextUtils.isEmpty(data.getColor()) ? "#333333" : data.getColor()))
                .addOnClickListener(R.id.iv_explain);
        TextView valueTv = holder.getView(R.id.tv_value);
        valueTv.getPaint().setAntiAlias(true);
        if (data.isElideFlag()) {
            // Every flag is overwritten by setFlags, which is why ANTI_ALIAS_FLAG is repeated in
            // both branches. Resetting in the else branch keeps a reused holder from keeping an
            // old strike-through.
            valueTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            valueTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }
}
