/*
 * Binds each package input item into one shared row layout that holds several sections, and the
 * item's id, compared against IdKey constants, picks which section is shown. Rows for id8 and id9
 * get an editable field. Its TextWatcher is kept in the view's tag so a later bind of the recycled
 * row can detach it, and user edits reach editListener or secondEditListener. Rows for id4 host a
 * nested PackageInputItemAdapter whose clicks are forwarded to itemClickListener. Taps on the
 * commit section and the select button go through the library's child-click callbacks.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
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

import java.util.List;

public class PackageInput2Adapter extends BaseQuickAdapter<PackageInputEntity.ItemsListBean, BaseViewHolder> {

    public PackageInput2Adapter() {
        super(R.layout.item_package_input);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PackageInputEntity.ItemsListBean item) {
        // BaseViewHolder.setGone shows a view when its flag is true and collapses it otherwise, so
        // each section appears only for its ids: commit for id1, id2, id3, id5, id6 and id10,
        // no-commit for id8 and id9, the list for id4, the text row for id11. An id in none of
        // these, such as id7, leaves every section collapsed. The divider uses setVisible, which
        // keeps its space, and is hidden for id11 and on the last row; with 5 items, the row at
        // position 4 has none.
        helper.setGone(R.id.layout_commit, IdKey.id1.getId().equals(item.getId()) || IdKey.id2.getId().equals(item.getId()) || IdKey.id3.getId().equals(item.getId()) || IdKey.id5.getId().equals(item.getId()) || IdKey.id6.getId().equals(item.getId()) || IdKey.id10.getId().equals(item.getId()))
                .setText(R.id.tv_c_title, "" + item.getTitle())
                .setText(R.id.edt_c_content, "" + getDisplayContent(item))

                .setGone(R.id.layout_no_commit, IdKey.id8.getId().equals(item.getId()) || IdKey.id9.getId().equals(item.getId()))
                .setText(R.id.tv_nc_title, "" + item.getTitle())
                .setText(R.id.tv_nc_content, "" + item.getContent())
                .setGone(R.id.edt_nc_content, !item.isFocusable())
                .setGone(R.id.tv_nc_content, item.isFocusable())
                .setBackgroundRes(R.id.tv_nc_select, isSelectedItemMatch(item) ? R.drawable.bottom_select_bg_empty : R.drawable.bottom_select_bg_blue)
                .setTextColor(R.id.tv_nc_select, Color.parseColor(isSelectedItemMatch(item) ? "#999999" : "#00ADF0"))

                .setGone(R.id.layout_recycler_view, IdKey.id4.getId().equals(item.getId()))
                .setText(R.id.tv_r_title, "" + item.getTitle())
                .setText(R.id.tv_r_msg, "" + item.getOtherHint())
                .setGone(R.id.tv_r_msg, IdKey.id4.getId().equals(item.getId()) && !TextUtils.isEmpty(item.getOtherHint()))

                .setGone(R.id.layout_t_edt, IdKey.id11.getId().equals(item.getId()))
                .setText(R.id.tv_t_title, "" + item.getTitle())
                .setText(R.id.tv_t_content, getDisplayContent(item))

                .setVisible(R.id.view_line, !IdKey.id11.getId().equals(item.getId()) && (helper.getLayoutPosition() != mData.size() - 1))
                .addOnClickListener(R.id.layout_commit, R.id.tv_nc_select);

        // setFlags replaces every paint flag, so the else branch clears a strike-through left by
        // an earlier elided item bound to this recycled view.
        TextView feeTipsUp = helper.getView(R.id.tv_t_content);
        feeTipsUp.getPaint().setAntiAlias(true);
        if (item.isElideFlag()) {
            feeTipsUp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            feeTipsUp.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        TextView edt_c_content = helper.getView(R.id.edt_c_content);
        edt_c_content.setHint("" + item.getDefaultContent());
        if (IdKey.id8.getId().equals(item.getId()) || IdKey.id9.getId().equals(item.getId())) {
            EditText editText = helper.getView(R.id.edt_nc_content);
            // The watcher from an earlier bind captured that earlier item; left attached, it would
            // report edits in this row under the old item's id.
            Object oldWatcher = editText.getTag(R.id.edt_nc_content);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            editText.setHint("" + item.getDefaultContent());
            // The previous watcher is removed above; the adapter-wide flag stays false during this
            // programmatic setText, so only user typing reaches the listeners.
            ignoreTextChange = false;
            editText.setText(item.getContent());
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
                    // ignoreTextChange is one field shared by all rows and is true after any id8
                    // or id9 bind, so each user edit calls the listener for this row's id, always
                    // with true.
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
            editText.addTextChangedListener(watcher);
            // The field's own id is used as the tag key, and the next bind of this view reads that
            // tag back to remove the watcher.
            editText.setTag(R.id.edt_nc_content, watcher);
        }

        // A fresh child adapter is built on every bind of an id4 row. The selected id is set
        // before setNewData so that the child rows are first drawn with the right highlight.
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
     * Returns the content, or "" when it is null or empty. For id5 the content is cut at the first
     * "(", so "Basic (12 months)" becomes "Basic " with the trailing space kept.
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
     * 可编辑时返回 true；id8、id9 项返回内容是否与第一个子项名称相同；其余返回 true
     */
    private boolean isSelectedItemMatch(PackageInputEntity.ItemsListBean item) {
        // For a non-focusable id8 or id9 row with a non-null item list, get(0) is read without a
        // size check, so the list needs at least one element. TextUtils.equals counts two nulls as
        // a match, which gives the gray select style.
        if (item.isFocusable()) {
            return true;
        } else {
            if (IdKey.id8.getId().equals(item.getId()) || IdKey.id9.getId().equals(item.getId())) {
                List<PackageInputEntity.ItemsListBean.ItemsBeanX> bs = item.getItems();
                if (null != bs) {
                    PackageInputEntity.ItemsListBean.ItemsBeanX itemsBeanX = bs.get(0);
                    if (null != itemsBeanX) {
                        return TextUtils.equals(item.getContent(), itemsBeanX.getName());
                    }
                }
            }
        }
        return true;
    }

    /**
     * Passes the nested list's adapter, clicked view and position through unchanged; clicks are
     * dropped while no listener is set.
     */
    private void dispatchItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(adapter, view, i);
        }
    }

    /**
     * Read by every watcher; it is false only around the programmatic setText inside convert.
     */
    private boolean ignoreTextChange = false;

    private OnEditListener editListener;
    private OnSecondEditListener secondEditListener;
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
     * Both edit callbacks are only called with true: onEdit after edits in an id8 row,
     * onSecondEdit after edits in an id9 row.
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
