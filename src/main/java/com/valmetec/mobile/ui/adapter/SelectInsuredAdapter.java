/*
 * Binds insured-person rows showing name, mobile and identification, marks the row whose id equals
 * the selected id, and reports taps on the row root and on one other child view. The selection
 * starts empty and each change rebinds all rows.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.InsuredEntity;

/**
 * 选择被保人 adapter
 */
public class SelectInsuredAdapter extends BaseQuickAdapter<InsuredEntity, BaseViewHolder> {
    /**
     * Starts empty rather than null, so convert can compare before setSelectedId is ever called.
     */
    private String selectedId = "";

    public SelectInsuredAdapter() {
        super(2131493068);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InsuredEntity item) {
        // setGone shows the marker only on the selected row and removes it from the layout on all
        // others. Both click targets reach the host through the child-click listener.
        helper.setText(2131297276, "" + item.getName())
                .setText(2131297266, "" + item.getMobile())
                .setText(2131297237, "" + item.getIdentification())
                .setGone(2131296637, selectedId.equals(item.getId()))
                .addOnClickListener(R.id.root)
                .addOnClickListener(2131296603);
    }

    public void setSelectedId(String id) {
        selectedId = "" + id;
        notifyDataSetChanged();
    }
}
