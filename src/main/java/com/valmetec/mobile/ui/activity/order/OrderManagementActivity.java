/*
 * Lists the user's orders by state tab, with an ad banner above, and pages through them with
 * pull-to-refresh and load-more. initData wires the tab strip, the order list with its empty view,
 * the banner and the refresh layout, loads the ads, and triggers autoRefresh. Each refresh resets
 * currentPage, and loadOrders then requests page currentPage + 1 for the selected tab. Tab taps,
 * refresh gestures and every EventBus string except the back-home one all go through autoRefresh.
 * Child buttons in the list open the editing, payment, reorder or details flows.
 */
package com.valmetec.mobile.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.ActionRouter;
import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.OrderAgainEntity;
import com.valmetec.mobile.entity.OrderEntity;
import com.valmetec.mobile.enums.FcKey;
import com.valmetec.mobile.enums.OrderState;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.insured.InsuredAddEditActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderQuotationActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderSalaryActivity;
import com.valmetec.mobile.ui.adapter.OrderAdapter;
import com.valmetec.mobile.ui.adapter.OrderTabAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import manager.ActivityStack;
import network.HttpResult;
import banner.AdBannerAdapter;
import event.EventBusHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import util.EventTracker;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderManagementActivity extends BaseActivity implements
        OnBannerListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshLoadMoreListener,
        View.OnClickListener, OrderAdapter.OnOrderIdListener {

    /**
     * Users who are not logged in are sent to LoginActivity instead of this screen.
     */
    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            context.startActivity(new Intent(context, OrderManagementActivity.class));
        }
    }

    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvTab)
    RecyclerView rvTab;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.bannerAd)
    Banner bannerAd;
    @BindView(R.id.rvItem)
    RecyclerView rvItem;

    /**
     * The tab adapter's selected state is the only source of the state filter that loadOrders
     * sends. The item adapter owns the order list and its empty view.
     */
    private OrderTabAdapter tabAdapter = new OrderTabAdapter();
    private OrderAdapter itemAdapter = new OrderAdapter();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered so that onEventBusMessage receives posts while this screen exists. The
        // matching unregister is in onDestroy.
        EventBusHelper.getInstance().register(this);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                .statusBarDarkFont(false)
                .init();
        // The status bar is made transparent and not fitted, so ImmersionBar sizes vStatusBar to
        // stand in for its height above the toolbar.
        ImmersionBar.setStatusBarView(activity, vStatusBar);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        //绑定刷新
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        //广告栏
        bannerAd.addBannerLifecycleObserver(this)
                .setAdapter(new AdBannerAdapter())
                .setOnBannerListener(this);

        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(this);

        itemAdapter.bindToRecyclerView(rvItem);
        itemAdapter.setOnItemChildClickListener(this);
        // The empty view carries two buttons that both route into onClick by id. The adapter shows
        // this view when the order list has no rows.
        View v = LayoutInflater.from(context).inflate(2131493014, rvItem, false);
        v.findViewById(2131297359).setOnClickListener(this);
        v.findViewById(2131297336).setOnClickListener(this);
        itemAdapter.setEmptyView(v);
        itemAdapter.setListener(this);

        //获取广告数据
        loadAds();

        // autoRefresh fires onRefresh, so the first page is requested through the same path as a
        // pull gesture.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return 2131492943;
    }

    /**
     * Only AdEntity items that have params open a route, and the ad id is passed along to
     * ActionRouter.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        if (data instanceof AdEntity) {
            AdEntity entity = ((AdEntity) data);
            AdEntity.ParamsBean params = entity.getParams();
            if (params != null) {
                ActionRouter.open(context, params.getAppActionType(), params, entity.getAdId());
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to 0 so that loadOrders requests page 1.
        currentPage = 0;
        loadOrders();
    }

    /**
     * Tapping the tab that is already selected does nothing. Any other tab becomes selected, and
     * the list reloads from page 1 through autoRefresh and onRefresh.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderState item = tabAdapter.getItem(position);
        if (item != null) {
            if (item.equals(tabAdapter.getSelectedState())) {
                return;
            }

            tabAdapter.setSelectedState(item);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from itemAdapter's data by position. The view id picks the action, and
        // any other child id falls through to the details screen.
        OrderEntity.ListBean item = ((OrderEntity.ListBean) itemAdapter.getData().get(position));

        switch (view.getId()) {
            case 2131297207:
                InsuredAddEditActivity.start(context, item.getEmployeeId(), item.getId());
                break;
            case R.id.item_order_again:
                // The reorder tap is tracked before the request is sent.
                EventTracker.track(context, "order_again");
                reorder(item.getId());
                break;
            case R.id.item_order_pay:
                PayOrderActivity.start(context, item.getId(), item.getSn());
                break;
            default:
                OrderDetailsActivity.start(context, item.getId());
        }
    }

    /**
     * Leaves currentPage unchanged, so the request is for the page after the last one that loaded.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadOrders();
    }

    @Override
    public void onIdSelected(String id) {
        OrderDetailsActivity.start(context, id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297359:
                QuotationInputActivity.start(context);
                break;
            case 2131297336:
                QuotationInputActivity.startWithParams(context, FcKey.fc1.name(), "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String event) {
        if ("event_back_home".equals(event)) {
            //返回首页
            finish();
        } else {
            //否则刷新
            smartRefreshLayout.autoRefresh();
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * 获取订单广告列表
     */
    private void loadAds() {
        Map<String, String> params = DouHttp.signMap();
        params.put("type", "appOrderAd");

        // The banner is shown only when the ad list has entries and is hidden when the list is
        // empty or null. A null body leaves the banner as it was.
        DouHttp.post(DouUrl.GET_ADS, this, params, new DouJsonCallback<DouResponse<List<AdEntity>>>(true) {

            @Override
            public void onSuccess(HttpResult<DouResponse<List<AdEntity>>> response) {
                DouResponse<List<AdEntity>> body = response.getBody();
                if (body != null) {
                    List<AdEntity> data = body.data;
                    if (data != null) {
                        if (data.size() > 0) {
                            bannerAd.setVisibility(View.VISIBLE);
                            bannerAd
                                    .setDatas(data)
                                    .setIndicator(new RoundLinesIndicator(context));
                        } else {
                            bannerAd.setVisibility(View.GONE);
                        }
                    } else {
                        bannerAd.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 1-based number of the last loaded page; 0 means nothing has been loaded since the reset.
     * Example: a reset and then two loads request page 1, then page 2, at 20 orders each.
     */
    private int currentPage;

    /**
     * 获取订单列表
     */
    private void loadOrders() {
        // Captured when the request starts, so the response and the tab re-selection in onFinish
        // refer to the tab the request was made for.
        OrderState state = tabAdapter.getSelectedState();

        // currentPage advances only in onSuccess, after data arrives. If no data comes back, the
        // next call asks for the same page again.
        final int page = currentPage + 1;
        Map<String, String> params = DouHttp.signMap();
        params.put("type", state.getState());
        params.put("pageNumber", page + "");
        params.put("pageSize", "20");

        DouHttp.get(DouUrl.GET_ORDER_LIST, this, params, new DouJsonCallback<DouResponse<OrderEntity>>() {

            // Stops both the refresh and the load-more indicators, whichever one started this
            // request, and re-selects the tab captured at the start.
            @Override
            public void onFinish() {
                super.onFinish();
                //结束刷新
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                //切换Tab
                tabAdapter.setSelectedState(state);
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<OrderEntity>> response) {
                DouResponse<OrderEntity> body = response.getBody();
                if (body != null) {
                    OrderEntity data = body.data;
                    if (data != null) {
                        // Page 1 replaces the list and scrolls the outer NestedScrollView to the
                        // top. Later pages append, and a null list is treated as empty.
                        currentPage = page;
                        if (currentPage == 1) {
                            // Posted to the main looper, so the scroll runs after setNewData has
                            // returned and the current message has finished.
                            new Handler().post(this::scrollToTop);
                            itemAdapter.setNewData(data.getList());
                        } else {
                            itemAdapter.addData(data.getList() == null ? new ArrayList<>() : data.getList());
                        }

                        // A page with no orders ends load-more. A non-empty page keeps it open,
                        // even when the page holds fewer than 20 orders.
                        smartRefreshLayout.setNoMoreData(CollectionUtils.isEmpty(data.getList()));
                    }
                }
            }

            private void scrollToTop() {
                nsv.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Posts the original order id as JSON under oid. The response's order type picks the submit
     * screen by matching the QUOTATION or SALARY name. Any other type, a null body or null data
     * opens nothing.
     */
    private void reorder(String orderId) {
        JSONObject json = new JSONObject();
        json.put("oid", orderId);

        DouHttp.post(DouUrl.ORDER_AGAIN, this, json, new DouJsonCallback<DouResponse<OrderAgainEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<OrderAgainEntity>> response) {
                DouResponse<OrderAgainEntity> body = response.getBody();
                if (body != null) {
                    OrderAgainEntity data = body.data;
                    if (data != null) {
                        if (OrderType.QUOTATION.getName().equals(data.getOType())) {
                            SubmitOrderQuotationActivity.start(context, data.getId());
                        } else if (OrderType.SALARY.getName().equals(data.getOType())) {
                            SubmitOrderSalaryActivity.start(context, data.getId());
                        }
                    }
                }
            }
        });
    }

}
