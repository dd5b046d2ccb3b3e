/*
 * Fills message cards with a date, tag, title and content, an optional picture and a coloured tag
 * badge. Text fields go through string concatenation, so a null value shows as the text null.
 * Clicks on item_message_but go to the adapter's child-click listener.
 */
package com.valmetec.mobile.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.MessageListEntity;

public class MessageListAdapter extends BaseQuickAdapter<MessageListEntity.ListBean, BaseViewHolder> {

    public MessageListAdapter() {
        super(R.layout.item_message_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MessageListEntity.ListBean item) {

        // item_image is shown only when StringUtils.isEmpty returns false for the URL, which is the same test
        // that guards the load below.
        baseViewHolder
                .setText(R.id.item_message_data,""+item.getCreateDate())
                .setText(R.id.item_tag,""+item.getTag())
                .setText(R.id.item_message_title,""+item.getTitle())
                .setText(R.id.item_message_content,""+item.getContent())
                .setGone(R.id.item_image,!StringUtils.isEmpty(item.getUrl()))
                .addOnClickListener(R.id.item_message_but);

        // Glide loads only when a URL exists; with none, the image view is gone, so an image left
        // in a recycled view stays hidden.
        if (!StringUtils.isEmpty(item.getUrl())) {
            Glide.with(mContext).load(item.getUrl()).into((ImageView) baseViewHolder.getView(R.id.item_image));
        }

        try {
            // mutate gives this view its own drawable state, so setting the colour does not spread
            // to other tag views sharing the same background. An empty tag colour falls back to
            // #D71318. A string Color.parseColor rejects, a missing background or one that is not
            // a GradientDrawable throws and is caught, leaving the tag colour unchanged.
            GradientDrawable gradientDrawable = (GradientDrawable) ((TextView) baseViewHolder.getView(R.id.item_tag)).getBackground().mutate();
            String string = StringUtils.isEmpty(item.getTagColor()) ? "#D71318" : item.getTagColor();
            gradientDrawable.setColor(Color.parseColor(string));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
