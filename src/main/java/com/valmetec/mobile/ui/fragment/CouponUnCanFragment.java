/*
 * Shows the paged list of coupons in the UN_CAN state for the context passed to newInstance, with
 * no selection or click handling. The four context strings travel through the argument bundle into
 * fields in initViews and are sent with every page request. loadData starts a refresh that resets
 * the counter. Each successful page replaces or appends adapter rows and posts a CouponEventEntity
 * with the server total for listeners on the event bus.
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
import com.valmetec.mobile.entity.CouponEventEntity;
import com.valmetec.mobile.enums.CouponState;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.adapter.CouponUnCanAdapter;

import java.util.ArrayList;
import java.util.Map;

import manager.ActivityStack;

import network.HttpResult;

import event.EventBusHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CouponUnCanFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CouponUnCanAdapter adapter = new CouponUnCanAdapter();
    /**
     * Last page that returned a body. It is 0 before any load, so the first request is page 1.
     */
    private int pageNumber;
    private String pcType;
    private String qid;
    private String productSn;
    private String vipType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    /**
     * Takes no selected id, because this list has no selection.
     */
    public static CouponUnCanFragment newInstance(String pcType, String qid, String productSn, String vipType) {
        CouponUnCanFragment fragment = new CouponUnCanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action_pc_type", pcType);
        bundle.putString("action_qId", qid);
        bundle.putString("action_product_sn", productSn);
        bundle.putString("action_vip_type", vipType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        pcType = getArgumentString("action_pc_type");
        qid = getArgumentString("action_qId");
        productSn = getArgumentString("action_product_sn");
        vipType = getArgumentString("action_vip_type");
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.bindToRecyclerView(recyclerView);
        // Inflated without attaching, so the adapter alone decides when the no-data view shows.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, recyclerView, false);
        TextView textView = view.findViewById(R.id.tv_empty);
        textView.setText(R.string.str_no_data);
        adapter.setEmptyView(view);
    }

    @Override
    protected void loadData() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to 0 so the refresh asks for page 1 and replaces the rows.
        pageNumber = 0;
        loadCoupons();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadCoupons();
    }

    private void loadCoupons() {
        // Pages are 1-based and 20 items long, for example 1, 2, 3. The counter advances only
        // when the page's data arrives.
        final int page = pageNumber + 1;
        Map<String, String> map = DouHttp.signMap();
        map.put("pageNumber", page + "");
        map.put("pageSize", "20");
        // Same endpoint as the other coupon lists. Only the UN_CAN type and the four context
        // fields set this request apart.
        map.put("type", CouponState.UN_CAN.getState());
        map.put("qid", qid);
        map.put("pcType", pcType);
        map.put("productSn", productSn);
        map.put("vipType", vipType);

        DouHttp.post(DouUrl.GET_MY_COUPONS, this, map, new DouJsonCallback<DouResponse<CouponEntity>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Stops both indicators, since the same callback ends refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<CouponEntity>> result) {
                DouResponse<CouponEntity> response = result.getData();
                if (response == null) {
                    return;
                }
                CouponEntity couponEntity = response.data;
                if (couponEntity == null) {
                    return;
                }
                // Advances only after both null checks pass, so a missing body leaves the next
                // load-more on the same page.
                pageNumber = page;
                // e.g. a 20-row page 2 keeps load-more on, and an empty page 3 turns it off.
                smartRefreshLayout.setNoMoreData(CollectionUtils.isEmpty(couponEntity.getList()));
                if (pageNumber == 1) {
                    adapter.setNewData(couponEntity.getList());
                } else {
                    adapter.addData(couponEntity.getList() == null ? new ArrayList<CouponEntity.ListBean>() : couponEntity.getList());
                }
                // The total comes from the response rather than the row count, so e.g. 45 is
                // posted after page 1 and again after page 2.
                CouponEventEntity couponEventEntity = new CouponEventEntity();
                couponEventEntity.setCouponState(CouponState.UN_CAN);
                couponEventEntity.setTotal(couponEntity.getTotal());
                EventBusHelper.getInstance().post(couponEventEntity);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the destroyed fragment from ActivityStack after the base teardown.
        ActivityStack.getInstance().remove(this);
    }
}
