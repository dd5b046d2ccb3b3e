/*
 * Endless carousel of home advantage cards: getItemCount reports 32767 and getItem wraps each
 * position onto the real data with modulo. setNewData then scrolls to a middle index aligned to
 * the first item.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.HomeEntity;

import java.util.List;

public class HomeAdvantageAdapter extends BaseQuickAdapter<HomeEntity.HomeArrBean, BaseViewHolder> {

    public HomeAdvantageAdapter() {
        super(R.layout.item_home_advantage);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeEntity.HomeArrBean item) {
        // getItem returns null while the data is empty even though the count stays 32767, so those
        // rows are left unbound.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_title, "" + item.getTitle())
                .setText(R.id.tv_content, "" + item.getContent());
        Glide.with(mContext)
                .load(item.getImg())
                .placeholder(R.mipmap.default_bg_22_3)
                .into((ImageView) helper.getView(R.id.iv));
    }

    @Override
    public HomeEntity.HomeArrBean getItem(int position) {
        if (CollectionUtils.isEmpty(getData())) {
            return null;
        }
        else {
            // wrap the endless position around the real data
            int realPosition = position % getData().size();
            return getData().get(realPosition);
        }
    }

    @Override
    public void setNewData(@Nullable List<HomeEntity.HomeArrBean> data) {
        super.setNewData(data);
        if (data != null && !data.isEmpty() && getRecyclerView() != null) {
            // start near the middle, aligned to the first item, so it can scroll both ways
            getRecyclerView().scrollToPosition(16383 / data.size() * data.size());
        }
    }

    @Override
    public int getItemCount() {
        // fixed large count makes the list appear endless
        return 32767;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type for every position, so each position is bound through convert.
        return 0;
    }
}
