/*
 * Binds package input items into a row layout whose sections are switched on by comparing the
 * item's id with IdKey constants: a tappable commit row, an editable or selectable row for id8 and
 * id9, and a nested option list for id4. Edits in the id8 and id9 fields are reported through
 * editListener or secondEditListener. Option clicks in the nested list go through
 * itemClickListener, and taps on the commit row or the select button go through the library's
 * child-click callbacks.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PackageInputEntity;
import com.valmetec.mobile.enums.IdKey;

public class PackageInputAdapter extends BaseQuickAdapter<PackageInputEntity.ItemsListBean, BaseViewHolder> {

    public PackageInputAdapter() {
        super(R.layout.item_package_input);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PackageInputEntity.ItemsListBean item) {
        // setGone shows a section when its flag is true: commit for id1, id2, id3, id5, id6, id7
        // and id10, no-commit for id8 and id9, the list for id4; any other id leaves every section
        // collapsed. The arrow uses setVisible, so for id7 it keeps its space but is invisible.
        // The select button is gray on an empty background when the item is focusable and blue
        // otherwise. The divider is hidden only on the last row.
        helper.setGone(R.id.layout_commit, IdKey.id1.getId().equals(item.getId()) || IdKey.id2.getId().equals(item.getId()) || IdKey.id3.getId().equals(item.getId()) || IdKey.id5.getId().equals(item.getId()) || IdKey.id6.getId().equals(item.getId()) || IdKey.id7.getId().equals(item.getId()) || IdKey.id10.getId().equals(item.getId()))
                .setText(R.id.tv_c_title, "" + item.getTitle())
                .setText(R.id.edt_c_content, "" + getDisplayContent(item))
                .setVisible(R.id.view_c_arrow, !IdKey.id7.getId().equals(item.getId()))

                .setGone(R.id.layout_no_commit, IdKey.id8.getId().equals(item.getId()) || IdKey.id9.getId().equals(item.getId()))
                .setText(R.id.tv_nc_title, "" + item.getTitle())
                .setText(R.id.tv_nc_content, "" + item.getContent())
                .setGone(R.id.edt_nc_content, !item.isFocusable())
                .setGone(R.id.tv_nc_content, item.isFocusable())
                .setBackgroundRes(R.id.tv_nc_select, item.isFocusable() ? R.drawable.bottom_select_bg_empty : R.drawable.bottom_select_bg_blue)
                .setTextColor(R.id.tv_nc_select, Color.parseColor(item.isFocusable() ? "#999999" : "#00ADF0"))

                .setGone(R.id.layout_recycler_view, IdKey.id4.getId().equals(item.getId()))
                .setText(R.id.tv_r_title, "" + item.getTitle())
                .setText(R.id.tv_r_msg, "" + item.getOtherHint())
                .setGone(R.id.tv_r_msg, IdKey.id4.getId().equals(item.getId()) && !TextUtils.isEmpty(item.getOtherHint()))
                .setVisible(R.id.view_line, (helper.getLayoutPosition() != mData.size() - 1))
                .addOnClickListener(R.id.layout_commit, R.id.tv_nc_select);

        TextView edt_c_content = helper.getView(R.id.edt_c_content);
        edt_c_content.setHint("" + item.getDefaultContent());
        if (IdKey.id8.getId().equals(item.getId()) || IdKey.id9.getId().equals(item.getId())) {
            EditText editText = helper.getView(R.id.edt_nc_content);
            // Removing the watcher from an earlier bind stops it, with the item it captured, from
            // reporting this row's edits.
            Object oldWatcher = editText.getTag(R.id.edt_nc_content);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            editText.setHint("" + item.getDefaultContent());
            // The watcher from an earlier bind of this recycled view is removed above. The shared
            // flag is false during this setText, so only user edits notify the listeners.
            ignoreTextChange = false;
            // Prefixing "" means a null content is shown as the text "null".
            editText.setText("" + item.getContent());
            ignoreTextChange = true;
            editText.setSelection(editText.getText().length());

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The flag is shared by every row and is true after any id8 or id9 bind, so
                    // each user edit calls the listener for this row's id with true.
                    if (ignoreTextChange) {
                        if (IdKey.id8.getId().equals(item.getId())) {
                            if (null != editListener) {
                                editListener.onEdit(true);
                            }
                        } else if (IdKey.id9.getId().equals(item.getId())) {
                            if (null != secondEditListener) {
                                secondEditListener.onSecondEdit(true);
                            }
                        }
                    }
                }
            };
            // The tag lets the next bind of this recycled view find and remove this watcher.
            editText.setTag(R.id.edt_nc_content, watcher);
            editText.addTextChangedListener(watcher);
        }

        // A new child adapter is built on each bind. setSelectedId comes before setNewData so the
        // first draw of the options already shows the highlight.
        if (IdKey.id4.getId().equals(item.getId())) {
            final RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            PackageInputItemAdapter packageInputItemAdapter = new PackageInputItemAdapter();
            recyclerView.setAdapter(packageInputItemAdapter);
            packageInputItemAdapter.setOnItemClickListener(this::dispatchItemClick);
            packageInputItemAdapter.setSelectedId(item.getChildId());
            packageInputItemAdapter.setNewData(item.getItems());
        }
    }

    /**
     * Yields "" for null or empty content and otherwise the content; for id5 the content is cut at
     * the first "(", so "Plan (A)" becomes "Plan ".
     */
    private String getDisplayContent(PackageInputEntity.ItemsListBean item) {
        String displayContent = "";
        if (!TextUtils.isEmpty(item.getContent())) {
            displayContent = displayContent + item.getContent();
        }

        if (IdKey.id5.getId().equals(item.getId())) {
            if (!TextUtils.isEmpty(item.getContent()) && item.getContent().contains("(")) {
                displayContent = item.getContent().substring(0, item.getContent().indexOf("("));
            }
        }

        return displayContent;
    }

    /**
     * Forwards nested list clicks unchanged; nothing happens while itemClickListener is null.
     */
    private void dispatchItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(adapter, view, i);
        }
    }

    private boolean ignoreTextChange = false;

    private OnEditListener editListener = null;
    private OnSecondEditListener secondEditListener = null;
    private OnItemClickListener itemClickListener = null;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    public void setSecondEditListener(OnSecondEditListener secondEditListener) {
        this.secondEditListener = secondEditListener;
    }

    /**
     * Both edit callbacks are only called with true.
     */
    public interface OnEditListener {
        void onEdit(boolean b);
    }

    public interface OnSecondEditListener {
        void onSecondEdit(boolean b);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int i);
    }
}
