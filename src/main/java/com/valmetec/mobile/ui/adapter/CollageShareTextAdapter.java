/*
 * Lists share texts with a copy button per row; taps on iv_copy go to the adapter's child-click
 * listener, and the last row hides its divider.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;

public class CollageShareTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CollageShareTextAdapter() {
        super(R.layout.item_collage_share_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, "" + item)
                .setVisible(R.id.view_line, helper.getLayoutPosition() != mData.size() - 1)
                .addOnClickListener(R.id.iv_copy);
    }
}
