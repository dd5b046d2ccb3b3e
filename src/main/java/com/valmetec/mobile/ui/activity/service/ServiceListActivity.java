/*
 * Shows a list of services grouped under titles, with an optional ad banner above it. initData
 * wires up the toolbar, the banner and the RecyclerView, then calls loadServiceList. On success,
 * that call fills the banner with ads and fills the adapter with a flattened item list. Item taps
 * open a screen chosen by the item's action type, banner taps go to ActionRouter, and toolbar
 * navigation or an "event_back_home" string on the event bus closes the screen. onDestroy undoes
 * the bus registration made in initData and removes the activity from ActivityStack.
 */
package com.valmetec.mobile.ui.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.ServiceEntity;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.adapter.ServiceListAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.common.ActionRouter;
import manager.ActivityStack;
import network.HttpResult;
import event.EventBusHelper;
import banner.AdBannerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnBannerListener, View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.banner_ad)
    Banner bannerAd;
    @BindView(R.id.rv)
    RecyclerView rv;


    /**
     * Created with the activity and never replaced; loadServiceList only swaps its data, so the
     * child-click listener set in initData stays attached.
     */
    private ServiceListAdapter adapter = new ServiceListAdapter();

    /**
     * 开始页面
     */
    public static void start(@NonNull Context context) {
        // No extras are added, so the screen takes no input and always loads the full list itself.
        Intent starter = new Intent(context, ServiceListActivity.class);
        context.startActivity(starter);
    }


    private void loadServiceList() {
        // Only onSuccess is overridden, so when the request does not succeed this method leaves
        // the banner and the list as they were.
        DouHttp.get(DouUrl.GET_SERVICE_LIST, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<ServiceEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<ServiceEntity>> httpResult) {
                DouResponse<ServiceEntity> douResponse = httpResult.body();
                // A null body or null data returns with both the banner and the list unchanged.
                if (douResponse != null) {
                    ServiceEntity data = douResponse.data;
                    if (data != null) {
                        List<AdEntity> ads = data.getAds();
                        // The banner is visible only for a non-null, non-empty ad list; null and
                        // empty both set GONE, so it takes no space.
                        if (ads != null) {
                            if (ads.size() > 0) {
                                bannerAd.setVisibility(View.VISIBLE);
                                bannerAd.setDatas(ads).setIndicator(new RoundLinesIndicator(context));
                            } else {
                                bannerAd.setVisibility(View.GONE);
                            }
                        } else {
                            bannerAd.setVisibility(View.GONE);
                        }


                        // Flatten the groups; the first item of each group carries the group title
                        List<ServiceEntity.ListBean> tempList = new ArrayList<>();
                        // Example: groups A=[x, y], B=[], C=[z] give [x, y, z], with x marked as A
                        // and z marked as C; B is skipped, so its title never appears.
                        for (ServiceEntity.ItemBean itemBean : data.getList()) {
                            if (itemBean.getList() != null && itemBean.getList().size() > 0) {
                                ((ServiceEntity.ListBean) itemBean.getList().get(0)).setGroup(itemBean.getGroup());
                                tempList.addAll(itemBean.getList());
                            }
                        }
                        // Replaces the whole list, so a reload does not append to the old items.
                        adapter.setNewData(tempList);
                    }
                }
            }
        });

    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // Ads without params are ignored, as is any banner data that is not an AdEntity.
        if (data instanceof AdEntity) {
            AdEntity item = (AdEntity) data;
            AdEntity.ParamsBean params = item.getParams();
            if (params != null) {
                ActionRouter.handleAction(context, params.getAppActionType(), params, item.getAdId());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar navigation is given this listener, so any call here just closes the
        // screen.
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getInstance().register(this);
        toolbar.setNavigationOnClickListener(this);
        (bannerAd.addBannerLifecycleObserver(this))
                .setAdapter(new AdBannerAdapter())
                .setOnBannerListener(this);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // Runs last, so the banner adapter and the list adapter are in place before a response can
        // arrive.
        loadServiceList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String data) {
        // Any other string posted on the bus is ignored here.
        if ("event_back_home".equals(data)) {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return 2131492952;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the activity's own adapter field rather than the parameter; a null item does
        // nothing.
        ServiceEntity.ListBean item = (ServiceEntity.ListBean) this.adapter.getItem(position);
        if (item != null) {
            // Checked in order: salary, quotation, then "web"; anything else, including a null
            // action type, opens the details screen by item id.
            if (OrderType.SALARY.getName().equals(item.getActionType())) {
                SalaryInputActivity.launch(context);
            } else if (OrderType.QUOTATION.getName().equals(item.getActionType())) {
                QuotationInputActivity.start(context);
            } else if ("web".equals(item.getActionType())) {
                WebViewActivity.start(context, "", item.getUrl());
            } else {
                ServiceDetailsActivity.start(context, item.getId());
            }
        }
    }
}
