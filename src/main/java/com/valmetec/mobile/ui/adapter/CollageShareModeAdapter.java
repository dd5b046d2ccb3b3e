/*
 * Single-choice list of share mode strings: the row whose text equals selectedMode gets the data_r
 * icon and every other row gets data_un.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;

public class CollageShareModeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Null until set, which leaves every row unchecked; if two rows hold the same string, both are
     * checked.
     */
    private String selectedMode;

    public CollageShareModeAdapter() {
        super(R.layout.item_collage_share_mode);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_mode, "" + item)
                .setImageResource(R.id.iv_select, item.equals(selectedMode) ? R.mipmap.data_r : R.mipmap.data_un);
    }

    public String getSelectedMode() {
        return selectedMode;
    }

    public void setSelectedMode(String selectedMode) {
        this.selectedMode = selectedMode;
        // Rebinds every row so the old check mark clears and the new one appears.
        notifyDataSetChanged();
    }
}
