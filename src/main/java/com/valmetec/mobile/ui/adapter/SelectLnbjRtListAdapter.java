/*
 * Binds rt choices, showing each name and marking the entry whose rt id equals the value given to
 * setSelectedRtId. A new selection redraws the whole list.
 */
package com.valmetec.mobile.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.LnbjEntity;

import java.util.List;

/**
 * 选择 rt 列表 adapter
 */
public class SelectLnbjRtListAdapter extends BaseQuickAdapter<LnbjEntity.RtListBean, BaseViewHolder> {
    /**
     * Null until setSelectedRtId is called, and convert dereferences it, so the setter has to run
     * before the first bind.
     */
    private String selectedRtId;

    public SelectLnbjRtListAdapter(List<LnbjEntity.RtListBean> data) {
        super(2131493069, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LnbjEntity.RtListBean item) {
        // The marker uses setVisible, so unselected rows keep its space. The last view is hidden
        // on the final row only.
        helper.setText(2131297379, "" + item.getRtName())
                .setVisible(2131296637, selectedRtId.equals(item.getRtId()))
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
    }

    public void setSelectedRtId(String rtId) {
        selectedRtId = "" + rtId;
        notifyDataSetChanged();
    }
}
