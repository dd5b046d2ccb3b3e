/*
 * Binds tax info rows: a label, label tips and a tips view removed when their fields are empty,
 * and a value colored from a string with #333333 as the fallback. The value gets a strike-through
 * when the item's elide flag is set. Taps on the tips view go to the host's child-click listener.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.TaxInfoEntity;

/**
 * 税务信息 adapter 1
 */
public class TaxInfo1Adapter extends BaseQuickAdapter<TaxInfoEntity.ItemBean, BaseViewHolder> {
    public TaxInfo1Adapter() {
        super(2131493057);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaxInfoEntity.ItemBean item) {
        // Only a null or empty color uses the fallback. Any other string is passed to
        // Color.parseColor, which throws on a malformed value.
        helper.setText(2131297276, "" + item.getLabel())
                .setGone(2131296656, !TextUtils.isEmpty(item.getTips()))
                .setText(2131297250, "" + item.getLabelTips())
                .setGone(2131297250, !TextUtils.isEmpty(item.getLabelTips()))
                .setText(2131297391, "" + item.getValue())
                .setTextColor(2131297391,
                        Color.parseColor(TextUtils.isEmpty(item.getColor()) ? "#333333" : item.getColor()))
                .addOnClickListener(2131296656);
        // Flags are set in both branches on every bind because recycled rows would otherwise keep
        // the previous strike-through. setFlags replaces all flags, so ANTI_ALIAS_FLAG is ORed in
        // each time.
        TextView tvValue = helper.getView(2131297391);
        tvValue.getPaint().setAntiAlias(true);
        if (item.isElideFlag()) {
            tvValue.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            tvValue.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }
}
