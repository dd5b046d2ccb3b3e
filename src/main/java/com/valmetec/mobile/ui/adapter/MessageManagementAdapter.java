/*
 * Binds conversation rows with a title, date, preview text, an image loaded through Glide and an
 * unread dot.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.MessageManagementEntity;

public class MessageManagementAdapter extends BaseQuickAdapter<MessageManagementEntity.ListBean, BaseViewHolder> {

    public MessageManagementAdapter() {
        super(R.layout.item_message_management);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MessageManagementEntity.ListBean item) {
        // The dot is shown unless getNoReadCount equals the string "0", so a count of "3" and a
        // null count both show it, because the comparison is made on the literal.
        baseViewHolder
                .setText(R.id.item_message_title,""+item.getTitle())
                .setText(R.id.item_message_data,""+item.getDate())
                .setText(R.id.item_message_content,""+item.getContent())
                .setGone(R.id.item_message_dot,!"0".equals(item.getNoReadCount()))
        ;
        Glide.with(mContext).load(item.getImg()).into((ImageView) baseViewHolder.getView(R.id.item_image));
    }

}
