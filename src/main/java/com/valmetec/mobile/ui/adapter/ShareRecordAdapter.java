/*
 * Binds share record rows: mobile, page flag, title, date, and an amount shown without its minus
 * sign, with a label string chosen by that sign.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.ShareRecordEntity;

/**
 * 分销记录 adapter
 */
public class ShareRecordAdapter extends BaseQuickAdapter<ShareRecordEntity.ShareRecordBean, BaseViewHolder> {
    public ShareRecordAdapter() {
        super(2131493073);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShareRecordEntity.ShareRecordBean item) {
        // The sign is read from the string form: "-12.5" picks the first string resource and
        // displays "12.5", while "12.5" picks the second. One view is hidden only when the amount
        // equals the string "0".
        helper.setText(2131297266, "" + item.getMobile())
                .setText(2131297315, "" + item.getPageFlag())
                .setText(2131297379, "" + item.getTitle())
                .setText(2131297355, ("" + item.getShareMoney()).startsWith("-") ? 2131820993 : 2131820992)
                .setText(2131297354, ("" + item.getShareMoney()).replace("-", ""))
                .setText(2131297191, "" + item.getCreateDate())
                .setVisible(2131296742, !"0".equals(item.getShareMoney()))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size());
    }
}
