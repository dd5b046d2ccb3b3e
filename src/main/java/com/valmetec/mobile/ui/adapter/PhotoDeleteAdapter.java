/*
 * Shows picked photos plus an add tile. The constructor inserts a placeholder whose path is the
 * marker "dou_add", and for that item convert draws the add_photo drawable and hides the delete
 * control.
 */
package com.valmetec.mobile.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.valmetec.mobile.R;

public class PhotoDeleteAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public PhotoDeleteAdapter() {
        super(R.layout.item_photo_delete_add);
        LocalMedia localMedia = new LocalMedia();
        localMedia.setAndroidQToPath("dou_add");
        localMedia.setPath("dou_add");
        addData(localMedia);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalMedia item) {
        // The Android Q path is used when non-empty, otherwise the plain path.
        String item_img_uri = TextUtils.isEmpty(item.getAndroidQToPath()) ? item.getPath() : item.getAndroidQToPath();
        // Both the image and the delete area report child clicks; the delete area is collapsed
        // only for the marker item.
        helper.setGone(R.id.layout_del, !"dou_add".equals(item_img_uri))
                .addOnClickListener(R.id.img_photo, R.id.layout_del);
        Glide.with(mContext)
                .load("dou_add".equals(item_img_uri) ? R.drawable.add_photo : item_img_uri)
                .into((ImageView) helper.getView(R.id.img_photo));
    }
}
