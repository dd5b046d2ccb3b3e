/*
 * Shows a paged list of coupons the user can apply, lets the user pick one, and reports the choice
 * over the event bus. initViews reads the values passed to newInstance back from the arguments and
 * wires the refresh layout and adapter. loadData starts an automatic refresh, and onRefresh resets
 * the page counter before calling loadCoupons. Each successful page replaces or extends the
 * adapter rows and posts a CouponEventEntity with the server total for the CAN state. Tapping a
 * row selects it; confirm posts the matching row and finishes the host activity, while the
 * no-coupon button posts a string event instead.
 */
package com.valmetec.mobile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.valmetec.mobile.ui.adapter.CouponCanAdapter;

import java.util.ArrayList;
import java.util.Map;

import manager.ActivityStack;

import network.HttpResult;

import event.EventBusHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CouponCanFragment extends BaseFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the selection as well as the rows. initViews seeds it with the id passed as the first
     * newInstance argument, and row taps replace it. onViewClicked reads it back through
     * getSelectedId.
     */
    private CouponCanAdapter adapter = new CouponCanAdapter();
    /**
     * Last page that loaded successfully. 0 means nothing has loaded yet, so the next request asks
     * for page 1.
     */
    private int pageNumber;
    private String pcType;
    private String qid;
    private String productSn;
    private String vipType;

    @Override
    protected int getLayoutId() {
        return 2131492997;
    }

    /**
     * Stores the five values under fixed keys that initViews reads back, so a key renamed here
     * must be renamed there too.
     */
    public static CouponCanFragment newInstance(String id, String pcType, String qid, String productSn, String vipType) {
        CouponCanFragment fragment = new CouponCanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action_id", id);
        bundle.putString("action_pc_type", pcType);
        bundle.putString("action_qId", qid);
        bundle.putString("action_product_sn", productSn);
        bundle.putString("action_vip_type", vipType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        String id = getArgumentString("action_id");
        pcType = getArgumentString("action_pc_type");
        qid = getArgumentString("action_qId");
        productSn = getArgumentString("action_product_sn");
        vipType = getArgumentString("action_vip_type");
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setSelectedId(id);
        adapter.bindToRecyclerView(recyclerView);
        // The empty view is inflated against the RecyclerView with attachToRoot false. It takes
        // the list's layout params but is shown only by the adapter when the data is empty.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, recyclerView, false);
        TextView textView = view.findViewById(R.id.tv_empty);
        textView.setText(R.string.str_no_data);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        // autoRefresh fires onRefresh, so the first page loads through the same path as a user
        // pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes loadCoupons request page 1, which replaces the list instead of
        // appending to it.
        pageNumber = 0;
        loadCoupons();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more keeps the counter as it is, so it asks for the page after the last one that
        // succeeded.
        loadCoupons();
    }

    private void loadCoupons() {
        // Pages are 1-based: a refresh sends 1 and each load-more sends the next number, for
        // example 1, 2, 3 with 20 items each. The counter advances when the request succeeds, not
        // when it is sent.
        final int page = pageNumber + 1;
        Map<String, String> map = DouHttp.signMap();
        map.put("pageNumber", page + "");
        map.put("pageSize", "20");
        // Filters by the CAN state and forwards the four context values given to newInstance
        // unchanged.
        map.put("type", CouponState.CAN.getState());
        map.put("qid", qid);
        map.put("pcType", pcType);
        map.put("productSn", productSn);
        map.put("vipType", vipType);

        DouHttp.post(DouUrl.GET_MY_COUPONS, this, map, new DouJsonCallback<DouResponse<CouponEntity>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<CouponEntity>> result) {
                // Here the counter moves before the null checks, so a response without a body
                // still advances the page.
                pageNumber = page;
                DouResponse<CouponEntity> response = result.getData();
                if (response == null) {
                    return;
                }
                CouponEntity couponEntity = response.data;
                if (couponEntity == null) {
                    return;
                }
                // A null or empty list turns load-more off. Any non-empty page leaves it on, e.g.
                // a 7-row page 3 still allows a request for page 4.
                smartRefreshLayout.setNoMoreData(CollectionUtils.isEmpty(couponEntity.getList()));
                // Page 1 replaces the rows so a refresh drops the old ones. Later pages append,
                // with a null list swapped for an empty one.
                if (pageNumber == 1) {
                    adapter.setNewData(couponEntity.getList());
                } else {
                    adapter.addData(couponEntity.getList() == null ? new ArrayList<CouponEntity.ListBean>() : couponEntity.getList());
                }
                // Posted after every successful page with the server total, not the row count, so
                // listeners get the same total after each load-more.
                CouponEventEntity couponEventEntity = new CouponEventEntity();
                couponEventEntity.setCouponState(CouponState.CAN);
                couponEventEntity.setTotal(couponEntity.getTotal());
                EventBusHelper.getInstance().post(couponEventEntity);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment from ActivityStack once the base teardown has run.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes the row from this.adapter at the tapped position. Its id becomes the selection
        // that confirm later matches against.
        CouponEntity.ListBean listBean = this.adapter.getData().get(position);
        String id = listBean.getId();
        this.adapter.setSelectedId(id);
    }

    @OnClick({R.id.tv_no_use_coupon, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_use_coupon:
                // Posts a plain string event rather than a coupon, then closes the host activity
                // if the fragment is still attached.
                EventBusHelper.getInstance().post("event_no_use_coupon");
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.btn_confirm:
                // With no selection the user gets a toast, and nothing is posted or closed.
                if (StringUtils.isEmpty(adapter.getSelectedId())) {
                    ToastUtils.showShort(R.string.str_select_coupon);
                    return;
                }
                // Post the selected coupon and close the screen
                for (CouponEntity.ListBean bean : adapter.getData()) {
                    // Each row whose id equals the selection is posted as the event payload and
                    // finishes the host activity.
                    if (bean.getId().equals(adapter.getSelectedId())) {
                        EventBusHelper.getInstance().post(bean);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
