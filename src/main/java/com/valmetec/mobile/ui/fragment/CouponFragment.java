/*
 * Lists the user's coupons for one CouponState, chosen in newInstance, in pages of 20 with
 * pull-to-refresh and load-more. initViews reads the state string back, wires the refresh layout
 * and adapter, and tells the adapter which state it shows. loadData starts a refresh that resets
 * the page counter, and loadCoupons posts the request. Its callback replaces the rows on page 1
 * and appends them otherwise. This list posts no event and handles no clicks.
 */
package com.valmetec.mobile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseFragment;
import com.valmetec.mobile.entity.CouponEntity;
import com.valmetec.mobile.enums.CouponState;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.adapter.CouponHistoryAdapter;

import java.util.ArrayList;
import java.util.Map;

import manager.ActivityStack;

import network.HttpResult;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CouponFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CouponHistoryAdapter adapter = new CouponHistoryAdapter();
    private int pageNumber;
    /**
     * Raw string from CouponState.getState, so it goes straight into the request's type field.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    public static CouponFragment newInstance(CouponState type) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action_type_coupon", type.getState());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        type = getArgumentString("action_type_coupon");
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.bindToRecyclerView(recyclerView);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, recyclerView, false);
        TextView textView = view.findViewById(R.id.tv_empty);
        textView.setText(R.string.str_no_data);
        adapter.setEmptyView(view);
        // findByState turns the stored string back into a CouponState for the adapter.
        adapter.setState(CouponState.findByState(type));
    }

    @Override
    protected void loadData() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to 0 so the next request is page 1 and replaces the list.
        pageNumber = 0;
        loadCoupons();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadCoupons();
    }

    private void loadCoupons() {
        // Pages are 1-based and 20 items long. The counter advances when the request succeeds, not
        // when it is sent.
        final int page = pageNumber + 1;
        Map<String, String> map = DouHttp.signMap();
        map.put("pageNumber", page + "");
        map.put("pageSize", "20");
        map.put("type", type);

        DouHttp.post(DouUrl.GET_MY_COUPONS, this, map, new DouJsonCallback<DouResponse<CouponEntity>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped because one callback serves refresh and load-more
                // alike.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<CouponEntity>> result) {
                DouResponse<CouponEntity> response = result.getData();
                if (response == null) {
                    return;
                }
                CouponEntity couponBean = response.data;
                if (couponBean == null) {
                    return;
                }
                // Only a non-null body advances the counter, so after an empty response the next
                // load-more asks for the same page again.
                pageNumber = page;
                // A null or empty list turns load-more off.
                smartRefreshLayout.setNoMoreData(CollectionUtils.isEmpty(couponBean.getList()));
                // Page 1 replaces earlier rows. Other pages append, with a null list replaced by
                // an empty one so addData always gets a list.
                if (page == 1) {
                    adapter.setNewData(couponBean.getList());
                } else {
                    adapter.addData(couponBean.getList() == null ? new ArrayList<CouponEntity.ListBean>() : couponBean.getList());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
