/*
 * Binds base info lines as title and value, and shows a select button only on the row whose
 * displayed title equals the hint_select_goods_package string, and only while mode is 0.
 */
package com.valmetec.mobile.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PackageSubmitOrderEntity;

public class PackageSubmitOrderInfo2Adapter extends BaseQuickAdapter<PackageSubmitOrderEntity.BaseInfosBean, BaseViewHolder> {

    public PackageSubmitOrderInfo2Adapter() {
        super(R.layout.item_package_submit_order_info2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PackageSubmitOrderEntity.BaseInfosBean item) {
        // The compared title uses the same name-or-label fallback as tv_title; any mode other than
        // 0 hides the button on every row.
        helper.setText(R.id.tv_title, "" + (TextUtils.isEmpty(item.getName()) ? item.getLabel() : item.getName()))

                .setText(R.id.tv_value, "" + item.getValue())
                .setGone(R.id.tv_select, (mode == 0 && mContext.getString(R.string.hint_select_goods_package).equals(TextUtils.isEmpty(item.getName()) ? "" + item.getLabel() : "" + item.getName())))
                .addOnClickListener(R.id.tv_select);
    }

    private int mode = 0;

    /**
     * Does not refresh rows; the new mode shows on the next bind.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
