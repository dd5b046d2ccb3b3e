/*
 * Binds city choices for a drop-down list, showing each value and marking the entry whose key
 * equals the key given to setSelectedKey. Setting a key redraws all rows.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.StopCityEntity;

import java.util.List;

/**
 * 选择下拉列表 adapter
 */
public class SelectDownListAdapter extends BaseQuickAdapter<StopCityEntity.CityBean, BaseViewHolder> {
    /**
     * Null until setSelectedKey runs, so that call must come before the first bind because convert
     * calls equals on this field.
     */
    private String selectedKey;

    public SelectDownListAdapter(List<StopCityEntity.CityBean> cityArr) {
        super(2131493069, cityArr);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StopCityEntity.CityBean item) {
        helper.setText(2131297379, "" + item.getValue())
                .setVisible(2131296637, selectedKey.equals(item.getKey()))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
    }

    public void setSelectedKey(String key) {
        // A null key is stored as "null", which matches no entry unless an entry's key is
        // literally "null".
        selectedKey = "" + key;
        notifyDataSetChanged();
    }
}
