/*
 * Binds a generic selectable list of named items, showing the name and marking the item whose id
 * equals the id given to setSelectedId. Each selection change redraws all rows.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.PackageInputEntity;

import java.util.List;

/**
 * 选择列表 adapter
 */
public class SelectListAdapter extends BaseQuickAdapter<PackageInputEntity.ItemsListBean.ItemsBeanX, BaseViewHolder> {
    /**
     * Null until setSelectedId runs, and convert calls equals on it, so the selection must be set
     * before binding starts.
     */
    private String selectedId;

    public SelectListAdapter(List<PackageInputEntity.ItemsListBean.ItemsBeanX> data) {
        super(2131493069, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PackageInputEntity.ItemsListBean.ItemsBeanX item) {
        // The last view is hidden only on the row at index mData.size() - 1. Earlier rows show it.
        helper.setText(2131297379, "" + item.getName())
                .setVisible(2131296637, selectedId.equals(item.getId()))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
    }

    public void setSelectedId(String id) {
        selectedId = "" + id;
        notifyDataSetChanged();
    }
}
