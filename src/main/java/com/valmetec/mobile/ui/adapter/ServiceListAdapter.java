/*
 * Binds service rows: group, title, price, VIP price and button text, with each optional text view
 * removed from the layout when its value is empty. An icon is loaded through Glide with a
 * placeholder. Button taps reach the host through the child-click listener.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.ServiceEntity;

/**
 * 服务列表 adapter
 */
public class ServiceListAdapter extends BaseQuickAdapter<ServiceEntity.ListBean, BaseViewHolder> {
    public ServiceListAdapter() {
        super(2131493071);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ServiceEntity.ListBean item) {
        // StringUtils.isEmpty treats null as empty, so a null price or group removes its view
        // instead of showing the "null" text that the "" + prefix would produce.
        helper.setText(2131297225, "" + item.getGroup())
                .setText(2131297379, "" + item.getTitle())
                .setGone(2131297330, !StringUtils.isEmpty(item.getPrice()))
                .setText(2131297330, "" + item.getPrice())
                .setGone(2131297406, !StringUtils.isEmpty(item.getVipPrice()))
                .setText(2131297406, "" + item.getVipPrice())
                .setText(2131297164, "" + item.getBtn())
                .setGone(2131297225, !StringUtils.isEmpty(item.getGroup()))
                .addOnClickListener(2131297164);

        // Each bind starts a new Glide request on the same ImageView, and the placeholder shows
        // until the image arrives.
        Glide.with(mContext)
                .load(item.getIcon())
                .placeholder(2131230929)
                .into((ImageView) helper.getView(2131296615));
    }
}
