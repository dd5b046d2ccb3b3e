/*
 * Binds city rows, showing the city name and marking the row whose city id equals the id given to
 * setSelectedCityId. Each change rebinds every row.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.LnbjEntity;

import java.util.List;

/**
 * 选择城市列表 adapter
 */
public class SelectLnbjCityListAdapter extends BaseQuickAdapter<LnbjEntity, BaseViewHolder> {
    /**
     * Null until setSelectedCityId runs, so that call must come before rows are bound because
     * convert calls equals on it.
     */
    private String selectedCityId;

    public SelectLnbjCityListAdapter(List<LnbjEntity> data) {
        super(2131493069, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LnbjEntity item) {
        helper.setText(2131297379, "" + item.getCityName())
                .setVisible(2131296637, selectedCityId.equals(item.getCityId()))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
    }

    public void setSelectedCityId(String cityId) {
        // Concatenation turns a null id into "null", so passing null clears the mark from every
        // row with a real id.
        selectedCityId = "" + cityId;
        notifyDataSetChanged();
    }
}
