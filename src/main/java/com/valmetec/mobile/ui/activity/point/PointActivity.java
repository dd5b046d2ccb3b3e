/*
 * Shows the user's points page: a point count, a soon-to-expire count, a coupon strip, an ad
 * banner, and tabbed point items whose list follows the chosen tab. initData registers for
 * EventBus messages and wires the adapters and banner to their views and listeners. It then starts
 * loadPoints and loadAds, whose callbacks fill the views when the responses arrive. Payment and
 * coupon-code success messages reload the points, and the back-home message closes the screen.
 * onDestroy unregisters from EventBus, pairing with the register call in initData.
 */
package com.valmetec.mobile.ui.activity.point;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.ActionRouter;
import app.common.UserSession;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.PointEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.coupon.CouponDetailsActivity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.service.SalaryInputActivity;
import com.valmetec.mobile.ui.activity.service.ServiceListActivity;
import com.valmetec.mobile.ui.adapter.PointCouponAdapter;
import com.valmetec.mobile.ui.adapter.PointItemsAdapter;
import com.valmetec.mobile.ui.adapter.PointTabAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import manager.ActivityStack;
import network.HttpResult;
import event.EventBusHelper;
import banner.AdBannerAdapter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for coupon child clicks, banner clicks and tab clicks. Each callback reads from its own
 * adapter, so the listener registrations made in initData must stay paired with those adapters.
 */
public class PointActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnBannerListener,
        BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.view_status_bar)
    View vStatusBar;
    @BindView(R.id.tv_point_count)
    TextView tvPointCount;
    @BindView(R.id.tv_point_expire_soon_count)
    TextView tvPointExpireSoonCount;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.sl_coupon)
    ShadowLayout slCoupon;
    @BindView(R.id.banner_ad)
    Banner bannerAd;
    @BindView(R.id.sl_ad)
    ShadowLayout slAd;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    /**
     * Overwritten on each successful points response, so a rule tap before the first response
     * sends the initial value to the web screen.
     */
    private String ruleUrl = "";
    /**
     * The adapters live as long as the activity, and every reload replaces their data rather than
     * the adapters themselves.
     */
    private PointCouponAdapter couponAdapter = new PointCouponAdapter();
    private PointTabAdapter tabAdapter = new PointTabAdapter();
    private PointItemsAdapter itemsAdapter = new PointItemsAdapter();

    /**
     * A logged-out user is sent to the login screen instead, and the points screen is not opened.
     */
    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, PointActivity.class);
        context.startActivity(intent);
    }

    /**
     * Removes this screen from ActivityStack and balances the EventBus register call made in
     * initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it may touch views. Any string other than the four listed is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String message) {
        if ("event_pay_success_order".equals(message)
                || "event_pay_success_vip".equals(message)
                || "event_coupon_code_success".equals(message)) {
            loadPoints();
        } else if ("event_back_home".equals(message)) {
            this.finish();
        }
    }

    /**
     * A tap on any child view of a coupon row opens that coupon's details. A position with no item
     * gives null and is skipped.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PointEntity.CouponBean couponBean = couponAdapter.getItem(position);
        if (couponBean != null) {
            CouponDetailsActivity.start(context, couponBean.getId());
        }
    }

    /**
     * Marks the tapped tab as selected and swaps the items list to that tab's items, the same two
     * steps loadPoints applies to the first tab.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PointEntity.PointBean pointBean = tabAdapter.getItem(position);
        if (pointBean != null) {
            tabAdapter.setSelectedTitle(pointBean.getTitle());
            itemsAdapter.setNewData(pointBean.getItems());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_rule, R.id.ll_quotation, R.id.ll_salary, R.id.ll_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                WebViewActivity.start(context, "", ruleUrl);
                break;
            case R.id.ll_quotation:
                QuotationInputActivity.start(context);
                break;
            case R.id.ll_salary:
                SalaryInputActivity.launch(context);
                break;
            // Besides opening the service list, this posts event_back_home, which reaches every
            // subscribed screen, this one included through onEventBusMessage, before this screen
            // finishes.
            case R.id.ll_service:
                ServiceListActivity.start(context);
                EventBusHelper.getDefault().post("event_back_home");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Refetches the whole points page. A null body or null data leaves the screen unchanged. When
     * the point list passes the CollectionUtils.isNotEmpty check, the first tab is selected again, so each refresh
     * resets whichever tab was chosen.
     */
    private void loadPoints() {
        // Unlike loadAds, the points request sends only the map returned by signMap and adds no
        // keys of its own.
        Map<String, String> map = DouHttp.signMap();
        DouHttp.get(DouUrl.GET_POINT, this, map, new DouJsonCallback<DouResponse<PointEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<PointEntity>> response) {
                DouResponse<PointEntity> body = response.body();
                if (body != null) {
                    PointEntity pointEntity = body.data;
                    if (pointEntity != null) {
                        ruleUrl = pointEntity.getRuleUrl();
                        tvPointCount.setText(pointEntity.getPointCount());
                        tvPointExpireSoonCount.setText(pointEntity.getPointExpireSoonCount());
                        couponAdapter.setNewData(pointEntity.getCouponList());
                        // The coupon card is hidden when the list is null or empty, but the
                        // adapter still receives that list first.
                        slCoupon.setVisibility(CollectionUtils.isEmpty(pointEntity.getCouponList()) ? View.GONE : View.VISIBLE);
                        tabAdapter.setNewData(pointEntity.getPointList());
                        if (CollectionUtils.isNotEmpty(pointEntity.getPointList())) {
                            PointEntity.PointBean pointBean = pointEntity.getPointList().get(0);
                            tabAdapter.setSelectedTitle(pointBean.getTitle());
                            itemsAdapter.setNewData(pointBean.getItems());
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the point-page ads into the banner. A null body changes nothing, a null or empty list
     * hides the ad card, and a non-empty list shows the card, replaces the banner data and sets a
     * new indicator.
     */
    private void loadAds() {
        Map<String, String> map = DouHttp.signMap();
        map.put("type", "appPointAd");
        DouHttp.post(DouUrl.GET_ADS, this, map, new DouJsonCallback<DouResponse<List<AdEntity>>>(true) {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<AdEntity>>> response) {
                DouResponse<List<AdEntity>> bodyBean = response.body();
                if (bodyBean == null) {
                    return;
                }
                List<AdEntity> adEntities = bodyBean.data;
                if (adEntities == null) {
                    slAd.setVisibility(View.GONE);
                } else {
                    if (adEntities.size() > 0) { //有广告
                        slAd.setVisibility(View.VISIBLE);
                        bannerAd.setDatas(adEntities).setIndicator(new RoundLinesIndicator(context));
                    } else {
                        slAd.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Order matters: the adapters and listeners are attached before the two loads start, so a
     * response always lands in adapters that are already shown in their RecyclerViews.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(Build.VERSION.SDK_INT >= 23)
                .statusBarDarkFont(false)
                .init();
        // The spacer view takes the status bar's height, because the bar is transparent and the
        // layout does not fit system windows.
        ImmersionBar.setStatusBarView(activity, vStatusBar);

        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener(this);

        bannerAd.addBannerLifecycleObserver(this)
                .setAdapter(new AdBannerAdapter())
                .setOnBannerListener(this);

        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(this);

        // The items adapter is bound to its RecyclerView so the empty layout can be shown whenever
        // the selected tab has no items.
        itemsAdapter.bindToRecyclerView(rvItem);
        itemsAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_empty, rvItem, false));

        loadPoints();
        loadAds();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_point;
    }

    /**
     * Only AdEntity data with non-null params is routed; the action type, the params and the ad id
     * go to ActionRouter, and any other data is ignored.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        if (data instanceof AdEntity) {
            AdEntity adEntity = (AdEntity) data;
            AdEntity.ParamsBean paramsBean = adEntity.getParams();
            if (paramsBean != null) {
                ActionRouter.dispatch(context, paramsBean.getAppActionType(), paramsBean, adEntity.getAdId());
            }
        }
    }
}
