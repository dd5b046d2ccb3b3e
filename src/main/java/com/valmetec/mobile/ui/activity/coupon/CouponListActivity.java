/*
 * Lists claimable coupons page by page, with pull-to-refresh and load-more, and lets the user
 * claim one through a child view in its row. initData registers for events, wires the
 * SmartRefreshLayout and the CouponAdapter, and calls autoRefresh, which leads to onRefresh.
 * onRefresh resets pageNumber to 0 before loadCoupons fetches the next page. A row child click
 * calls exchangeCoupon with that row's id and name. Success posts "event_coupon_code_success",
 * logs analytics and reloads from page 1, while an error with a body opens a dialog whose confirm
 * button opens QuotationInputActivity.
 */
package com.valmetec.mobile.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.CouponEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.ActivityStack;
import network.HttpResult;
import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import helper.DialogHelper;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 类说明：优惠券-优惠券列表
 */
public class CouponListActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_my_point)
    TextView tvMyPoint;

    /**
     * Created with the activity and attached in initData. Its data is replaced on page 1 and
     * appended to on later pages.
     */
    private CouponAdapter couponAdapter = new CouponAdapter();
    /**
     * Last loaded page. 0 means the next load fetches page 1.
     */
    private int pageNumber;

    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            context.startActivity(new Intent(context, CouponListActivity.class));
        }
    }

    /**
     * 领取优惠券
     *
     * @param couponId 优惠券id
     */
    private void exchangeCoupon(String couponId, String couponName) {
        JSONObject object = DouHttp.signJson();
        object.put("id", couponId);
        DouHttp.post(DouUrl.EXCHANGE_COUPON, this, object, new DouJsonCallback<DouResponse<String>>(true) {
            @Override
            public void onError(HttpResult<DouResponse<String>> response) {
                // The base handler runs first. Then, when the error response has a body, a dialog
                // shows that body's msg, confirm opens QuotationInputActivity and cancel does
                // nothing.
                super.onError(response);
                DouResponse<String> douResponse = response.body();
                if (douResponse != null)
                    DialogHelper.showDialog(mContext, getString(2131820961), douResponse.msg, getString(2131820626), getString(2131820812), new DialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            QuotationInputActivity.start(mContext);
                        }

                        @Override
                        public void onCancel(View view) {

                        }
                    });
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<String>> response) {
                if (response.body() != null) {
                    EventBusHelper.getDefault().post("event_coupon_code_success");
                    ToastUtils.showShort(2131820698);
                    Map<String, String> map = new HashMap<>(16);
                    // couponName comes from the clicked row. Concatenating with "" turns a null
                    // name into the text "null" instead of passing null.
                    map.put("amount", couponName + "");
                    MobclickAgent.onEvent(mContext, "__receive_coupon", map);
                    // Resetting to 0 before loadCoupons makes the reload ask for page 1 and
                    // replace the adapter data, so the list reflects the claim.
                    pageNumber = 0;
                    loadCoupons();
                }
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void loadCoupons() {
        // Asks for the page after the last one loaded. After a refresh 0 becomes 1, and each
        // load-more then asks for page 2, 3 and so on, 20 items per page.
        final int page = pageNumber + 1;
        Map<String, String> map = DouHttp.signMap();
        map.put("pageNumber", page + "");
        map.put("pageSize", "20");
        DouHttp.get(DouUrl.GET_COUPONS_LIST, this, map, new DouJsonCallback<DouResponse<CouponEntity>>() {
            @Override
            public void onFinish() {
                // Both indicators are finished whenever onFinish fires, whichever gesture started
                // the request, so neither is left spinning.
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<CouponEntity>> result) {
                DouResponse<CouponEntity> response = result.body();
                if (response != null) {
                    CouponEntity couponEntity = response.data;
                    if (couponEntity != null) {
                        // pageNumber advances only when data arrives. A response with a null body
                        // or null data leaves it unchanged, so the next load-more asks for the
                        // same page again.
                        pageNumber = page;
                        // A null or empty list turns off further loading. A page of 0 items stops
                        // load-more, while a short page of, for example, 5 items still allows one
                        // more request.
                        smartRefreshLayout.setNoMoreData(CollectionUtils.isEmpty(couponEntity.getList()));
                        List<CouponEntity.ListBean> listBeans = couponEntity.getList() == null ? new ArrayList<>() : couponEntity.getList();
                        // Page 1 replaces the adapter contents; later pages append, using an empty
                        // list when the response list is null.
                        if (pageNumber == 1) couponAdapter.setNewData(couponEntity.getList());
                        else couponAdapter.addData(listBeans);

                        // The label is reset from a resource before the point value is appended,
                        // so each load rewrites it instead of adding to it.
                        tvMyPoint.setText(2131820805);
                        tvMyPoint.append(couponEntity.getPoint());
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492922;
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);
        toolbar.setNavigationOnClickListener(this);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener(this);
        // This runs after the listener and the adapter are set, so the first load goes through
        // onRefresh with everything already wired.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        EventBusHelper.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        QuotationInputActivity.start(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String message) {
        if ("event_back_home".equals(message)) {
            finish();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more leaves pageNumber unchanged, so loadCoupons asks for the page after the last
        // one loaded.
        loadCoupons();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 0;
        loadCoupons();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child view with a click registered in the adapter starts a claim. The row is taken
        // from the adapter's current data at that position.
        CouponEntity.ListBean listBean = (CouponEntity.ListBean) adapter.getData().get(position);
        exchangeCoupon(listBean.getId(), listBean.getName());
    }
}
