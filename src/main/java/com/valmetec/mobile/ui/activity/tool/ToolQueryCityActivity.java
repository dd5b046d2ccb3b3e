/*
 * Lists the cities for one service type and keeps a separate list of recently opened cities for
 * each service type. The service type arrives as an intent extra, goes out as the "fc" request
 * parameter and is appended to the MMKV key, so each service type has its own recent list. At
 * start the recent list is restored from MMKV as JSON. A click in either list opens the city URL,
 * reorders or extends recentItems, writes the list back and refreshes recentAdapter. A separate
 * row leads to the quotation input screen.
 */
package com.valmetec.mobile.ui.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.ToolQueryCityEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.adapter.ToolQueryCityAdapter;

import manager.ActivityStack;
import network.HttpResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.EventTracker;

public class ToolQueryCityActivity extends BaseActivity
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_recently)
    LinearLayout llRecently;
    @BindView(R.id.rv_recently)
    RecyclerView rvRecently;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    /**
     * Read from the intent in initData; it is part of both the request and the cache key, so it
     * must be set before loadCities runs and before the cache is read.
     */
    private String serviceType;

    private ToolQueryCityAdapter recentAdapter = new ToolQueryCityAdapter();
    private ToolQueryCityAdapter dataAdapter = new ToolQueryCityAdapter();
    /**
     * Working copy of the recent list; after each click it is serialised back to MMKV and pushed
     * into recentAdapter.
     */
    private List<ToolQueryCityEntity> recentItems = new ArrayList<>();

    public static void start(@NonNull Context context, String serviceType) {
        Intent intent = new Intent(context, ToolQueryCityActivity.class);
        intent.putExtra("action_type_service", serviceType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492963;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        serviceType = getIntentString("action_type_service");

        toolbar.setNavigationOnClickListener(this);

        recentAdapter.setOnItemClickListener(this);
        rvRecently.setAdapter(recentAdapter);

        dataAdapter.setOnItemClickListener(this);
        rvData.setAdapter(dataAdapter);

        // The request goes out before the cache is read, so the recent section can appear while
        // the full list is still loading.
        loadCities();

        // An empty default means no list was saved for this service type, and the method then
        // returns without touching the recent views.
        String lastCache = MMKV.defaultMMKV().getString("sp_key_tool_query_city_" + serviceType, "");
        if (TextUtils.isEmpty(lastCache)) {
            return;
        }

        // A malformed cached string is caught and logged, which leaves the recent section as it
        // was instead of crashing the screen.
        try {
            List<ToolQueryCityEntity> items = JSON.parseArray(lastCache, ToolQueryCityEntity.class);
            if (items == null || items.isEmpty()) {
                return;
            }

            llRecently.setVisibility(View.VISIBLE);
            rvRecently.setVisibility(View.VISIBLE);
            recentAdapter.setNewData(items);
            // The parsed list is also copied into recentItems, so later clicks reorder the saved
            // entries rather than start from an empty list.
            recentItems.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCities() {
        Map<String, String> params = DouHttp.signMap();
        params.put("fc", serviceType);
        DouHttp.get(DouUrl.GET_TOOL_QUERY_CITY_DATA, this, params, new DouJsonCallback<DouResponse<List<ToolQueryCityEntity>>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<ToolQueryCityEntity>>> result) {
                DouResponse<List<ToolQueryCityEntity>> response = result.body();
                if (response == null) {
                    return;
                }

                // Replaces the full city list with the server's data.
                dataAdapter.setNewData(response.data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Both adapters share this listener, so the item is read from whichever adapter raised
            // the click, and the branch below tells the adapters apart by identity.
            ToolQueryCityEntity entity = (ToolQueryCityEntity) adapter.getItem(position);
            if (entity == null) {
                return;
            }

            WebViewActivity.start(context, "", entity.getUrl());

            // Move the clicked city to the front of the recent list, keeping at most 4 entries
            if (adapter == recentAdapter) {
                // A tap in the recent list uses the tapped position as the index into recentItems,
                // which relies on recentAdapter showing recentItems in the same order; position 0
                // is already at the front.
                if (position != 0) {
                    recentItems.remove(position);
                    recentItems.add(0, entity);
                }
            } else if (adapter == dataAdapter) {
                // contains and indexOf use ToolQueryCityEntity's equals; an entry picked from the
                // full list that is already in the recent list moves to the front instead of being
                // added twice.
                if (recentItems.contains(entity)) {
                    int oldIndex = recentItems.indexOf(entity);
                    if (oldIndex != 0) {
                        recentItems.remove(oldIndex);
                        recentItems.add(0, entity);
                    }
                } else {
                    // Worked case: with recent [A, B, C, D], tapping E in the full list gives [E,
                    // A, B, C, D]; size 5 exceeds 4, so D is dropped, leaving [E, A, B, C].
                    recentItems.add(0, entity);
                    if (recentItems.size() > 4) {
                        recentItems.remove(recentItems.size() - 1);
                    }
                }
            }

            // Saved under the same per-service key that initData reads, so the next visit restores
            // this order.
            String cacheData = JSON.toJSONString(recentItems);
            MMKV.defaultMMKV().encode("sp_key_tool_query_city_" + serviceType, cacheData);
            recentAdapter.replaceData(recentItems);

            // When no saved list existed, the recent section may still be hidden; this reveals it
            // once it has an entry.
            if (llRecently.getVisibility() != View.VISIBLE) {
                llRecently.setVisibility(View.VISIBLE);
                rvRecently.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_compute)
    public void onViewClicked() {
        // Logs the "city_cal_fee" event, then opens the quotation input screen without passing
        // serviceType.
        EventTracker.onEvent(context, "city_cal_fee");
        QuotationInputActivity.start(context);
    }
}
