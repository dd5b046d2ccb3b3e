/*
 * Binds calculator input items into item_tax_input_formulate rows, where the item id decides which
 * input parts appear: a tappable money selector and a date block. The edit field's text and hint
 * are set for every item.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PackageInputEntity;
import com.valmetec.mobile.enums.IdKey;

public class ToolCalculatorAdapter extends BaseQuickAdapter<PackageInputEntity.ItemsListBean, BaseViewHolder> {

    public ToolCalculatorAdapter() {
        super(R.layout.item_tax_input_formulate);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PackageInputEntity.ItemsListBean data) {
        // setGone(true) shows the view: the money selector appears only for ids id2, id3 and id10,
        // and the date block only for id8 and id9. With the constant on the left, a null id hides
        // both. The divider hides on the last row.
        holder.setGone(R.id.ll_money, IdKey.id2.getId().equals(data.getId())
                || IdKey.id3.getId().equals(data.getId())
                || IdKey.id10.getId().equals(data.getId()))
                .setText(R.id.tv_input_title, data.getTitle() + "")
                .setText(R.id.tv_select_value, data.getContent() + "")
                .setGone(R.id.ll_date, IdKey.id8.getId().equals(data.getId())
                        || IdKey.id9.getId().equals(data.getId()))
                .setText(R.id.tv_date, data.getTitle() + "")
                .setVisible(R.id.view_line, holder.getLayoutPosition() != mData.size() - 1)
                .addOnClickListener(R.id.ll_money);
        // The selector text and the edit field share the subtitle as hint. Appending "" turns a
        // null subtitle or content into the text "null".
        TextView valueTv = holder.getView(R.id.tv_select_value);
        valueTv.setHint(data.getSubTitle() + "");
        EditText editText = holder.getView(R.id.et_value);
        editText.setText(data.getContent() + "");
        editText.setHint(data.getSubTitle() + "");
    }
}
