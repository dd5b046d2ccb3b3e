/*
 * Shows the logged-in user's share records as a paged list with pull-to-refresh and load-more.
 * initData adds a header row and loads the first page. loadRecords asks for page pageNumber + 1
 * and advances pageNumber only when the response carries data, so a failed or empty response makes
 * the next request ask for the same page again. onRefresh resets the counter to 0, so the next
 * load replaces the list instead of appending to it. The list and the no-data view swap visibility
 * depending on whether the adapter holds any items.
 */
package com.valmetec.mobile.ui.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.UserSession;

import com.blankj.utilcode.util.CollectionUtils;
import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.ShareRecordEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.ShareRecordAdapter;

import manager.ActivityStack;

import java.util.ArrayList;
import java.util.Map;

import network.HttpResult;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ShareRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * The last page loaded, counting from 1. Zero means nothing has been loaded since the
     * screen opened or was refreshed.
     */
    private int pageNumber;
    private ShareRecordAdapter adapter = new ShareRecordAdapter();

    public static void launch(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, ShareRecordActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_record;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        rvRecord.setAdapter(adapter);
        View head = LayoutInflater.from(context).inflate(R.layout.title_share_record, rvRecord, false);
        // The header is inflated against rvRecord for correct layout params but not attached; the
        // adapter owns it.
        adapter.setHeaderView(head);
        loadRecords();
    }

    private void loadRecords() {
        // Asks for the page after the last one loaded. After a refresh sets it to 0 the request asks
        // for page 1; the next load-more then asks for page 2.
        final int requested = pageNumber + 1;
        Map<String, String> map = DouHttp.signMap();
        map.put("pageNumber", requested + "");
        // The page size is fixed at 20; the server's totalPages decides when paging stops.
        map.put("pageSize", "20");
        DouHttp.post(DouUrl.GET_SHARE_RECORD, this, map, new DouJsonCallback<DouResponse<ShareRecordEntity>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<ShareRecordEntity>> response) {
                DouResponse<ShareRecordEntity> body = response.getBody();
                if (body == null) return;
                ShareRecordEntity entity = body.data;
                if (entity == null) return;
                // requested was captured when the request was built, so the page that is committed
                // is the one that was asked for even if a refresh reset pageNumber meanwhile.
                pageNumber = requested;
                // Page 1 replaces the list, including with a null list; later pages append, and a
                // null list is treated as empty.
                if (pageNumber == 1) {
                    adapter.setNewData(entity.getList());
                } else {
                    adapter.addData(entity.getList() == null ? new ArrayList() : entity.getList());
                }
                // With totalPages 3, load-more is disabled after page 3 because 3 >= 3; with
                // totalPages 0 it is disabled after page 1.
                smartRefreshLayout.setNoMoreData(pageNumber >= entity.getTotalPages());
                // An empty adapter hides the list and shows the no-data view; otherwise the
                // reverse.
                rvRecord.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
                llNoData.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes the next request ask for page 1, which replaces the data.
        pageNumber = 0;
        loadRecords();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Leaves the counter unchanged, so the request asks for the page after the last one
        // loaded.
        loadRecords();
    }

    @Override
    public void onClick(View v) {
        // The toolbar navigation closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the shared ActivityStack once it is destroyed.
        ActivityStack.getInstance().remove(this);
    }
}
