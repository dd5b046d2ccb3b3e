/*
 * Binds the label and value rows of an about screen into item_about. An arrow appears only on two
 * particular rows, and every row except the last gets a divider.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.AboutEntity;

public class AboutAdapter extends BaseQuickAdapter<AboutEntity.BaseInfosBean, BaseViewHolder> {

    public AboutAdapter() {
        super(R.layout.item_about);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AboutEntity.BaseInfosBean item) {
        // The arrow shows only when the name equals the contact_us or hotline_service string. With
        // 4 rows, the row at position 3 hides its divider.
        helper.setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_value, "" + item.getValue())
                .setGone(R.id.iv_jump, mContext.getString(R.string.contact_us).equals(item.getName())
                        || mContext.getString(R.string.hotline_service).equals(item.getName()))
                .setVisible(R.id.view_line, helper.getLayoutPosition() != mData.size() - 1);
    }
}
