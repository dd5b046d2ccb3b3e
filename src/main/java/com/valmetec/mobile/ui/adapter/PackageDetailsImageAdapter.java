/*
 * Shows a list of image URLs, one per row, loaded through Glide.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;

public class PackageDetailsImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PackageDetailsImageAdapter() {
        super(R.layout.item_package_details_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String item) {
        // ic_default covers both loading and failure. DiskCacheStrategy.ALL caches both source and
        // transformed data. Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL, so the
        // image is decoded at full size instead of being fitted to the view.
        Glide.with(mContext).load(item)
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Integer.MIN_VALUE,Integer.MIN_VALUE)
                .into((ImageView) baseViewHolder.getView(R.id.item_image));
    }
}
