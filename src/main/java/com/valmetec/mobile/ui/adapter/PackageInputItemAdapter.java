/*
 * Shows each child option's name, trimmed at its first "(", and highlights with a bold background
 * the option whose id equals selectedId.
 */
package com.valmetec.mobile.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PackageInputEntity;

public class PackageInputItemAdapter extends BaseQuickAdapter<PackageInputEntity.ItemsListBean.ItemsBeanX, BaseViewHolder> {

    public PackageInputItemAdapter() {
        super(R.layout.item_package_input_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PackageInputEntity.ItemsListBean.ItemsBeanX item) {
        // An option with a null id is never highlighted, since equals on the non-null selectedId
        // returns false for null.
        helper.setText(R.id.tv_title, getDisplayName(item.getName()))
                .setBackgroundRes(R.id.tv_title, selectedId.equals(item.getId()) ? R.drawable.line_d_to_right_bold_bg : R.drawable.bottom_select_bg);
    }

    private String getDisplayName(String name) {
        if (TextUtils.isEmpty(name)) name = "";

        if (name.contains("(")) {
            name = name.substring(0, name.indexOf("("));
        }

        return name;
    }

    private String selectedId = "";

    public void setSelectedId(String selectedId) {
        // Prefixing "" keeps selectedId non-null; a null argument becomes the text "null". No
        // refresh is triggered, so call it before setNewData.
        this.selectedId = "" + selectedId;
    }
}
