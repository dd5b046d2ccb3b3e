/*
 * Binds one order-info row from its fields. It sets label, tips, value and left and right tags as
 * text, and parses colors from strings with #333333 as the fallback. Each optional view is removed
 * from the layout when its field is empty. The value tips get a strike-through when flagged, and a
 * right-side icon is loaded through Glide. Two child views report taps to the host.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.SubmitOrderEntity;

/**
 * 提交订单 订单信息 adapter
 */
public class SubmitOrderInfoAdapter extends BaseQuickAdapter<SubmitOrderEntity.ItemListBean, BaseViewHolder> {
    public SubmitOrderInfoAdapter() {
        super(2131493075);
    }

    /**
     * The fallback applies only to null or empty colors. Any other string goes straight to
     * Color.parseColor, which throws IllegalArgumentException on a malformed value. The last
     * setGone shows its view only for action types "1", "2" or "3"; any other value, including
     * null, removes it.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubmitOrderEntity.ItemListBean item) {
        // 设置值
        helper.setText(2131297249, "" + item.getLabel())
                .setText(2131297250, "" + item.getLabelTips())
                .setText(2131297392, "" + item.getValueTips())
                .setText(2131297251, "" + item.getLeftTag())
                .setText(2131297342, "" + item.getRightTag())
                .setText(2131297391, "" + item.getValue())

                // 设置颜色
                .setTextColor(2131297249,
                        Color.parseColor(StringUtils.isEmpty(item.getColor()) ? "#333333" : item.getColor()))
                .setTextColor(2131297392,
                        Color.parseColor(StringUtils.isEmpty(item.getValueTipsColor()) ? "#333333" : item.getValueTipsColor()))
                .setTextColor(2131297391,
                        Color.parseColor(StringUtils.isEmpty(item.getValueColor()) ? "#333333" : item.getValueColor()))

                // 设置是否隐藏
                .setGone(2131297250, !TextUtils.isEmpty(item.getLabelTips()))
                .setGone(2131296656, !TextUtils.isEmpty(item.getTips()))
                .setGone(2131297392, !TextUtils.isEmpty(item.getValueTips()))
                .setGone(2131297391, !TextUtils.isEmpty(item.getValue()))
                .setGone(2131296635, !TextUtils.isEmpty(item.getRightIcon()))
                .setGone(2131297392, !TextUtils.isEmpty(item.getValueTips()))
                .setGone(2131297251, !TextUtils.isEmpty(item.getLeftTag()))
                .setGone(2131297342, !TextUtils.isEmpty(item.getRightTag()))
                .setGone(2131296589, "1".equals(item.getActionType())
                        || "2".equals(item.getActionType()) || "3".equals(item.getActionType()))

                .addOnClickListener(2131296754)
                .addOnClickListener(2131296656);

        // Paint flags are set on every bind, in both branches, because rows are recycled: a row
        // bound after a struck-through one would otherwise keep the line.
        TextView tvValueTips = helper.getView(2131297392);
        tvValueTips.getPaint().setAntiAlias(true);
        if (item.isValueTipsElideFlag()) {
            // setFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is ORed back in next to the
            // strike-through.
            tvValueTips.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            tvValueTips.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        // 设置右图标
        if (item.getRightIcon() != null) {
            // Only non-null icon values reach Glide. The icon view's visibility was already set
            // from the same field above.
            Glide.with(mContext)
                    .load(item.getRightIcon())
                    .into((ImageView) helper.getView(2131296635));
        }
    }
}
