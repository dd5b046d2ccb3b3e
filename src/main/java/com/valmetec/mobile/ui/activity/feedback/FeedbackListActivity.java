/*
 * Shows the logged-in user's feedback in a pull-to-refresh list with an empty view, and opens the
 * submit screen from a toolbar menu item. Each refresh fetches the list and replaces the adapter
 * data. A refresh comes from the initial autoRefresh, a pull, or the success event posted by
 * FeedbackActivity. Load more is switched off, so only refreshes fetch data. The activity
 * registers with the event bus in initData and unregisters in onDestroy.
 */
package com.valmetec.mobile.ui.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.UserSession;

import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.FeedbackEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.FeedbackAdapter;

import java.util.List;

import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import manager.ActivityStack;

import network.HttpResult;

/**
 * 反馈列表
 *
 */
public class FeedbackListActivity extends BaseActivity implements View.OnClickListener,
        Toolbar.OnMenuItemClickListener, OnRefreshLoadMoreListener {

    /**
     * 反馈
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * recycler_view
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_Layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Receives the fetched list through setNewData on each successful load.
     */
    private FeedbackAdapter adapter = new FeedbackAdapter();

    /**
     * start
     */
    public static void start(@NonNull Context context) {
        // When not logged in, the login screen opens instead.
        if (UserSession.isLoggedIn()) {
            context.startActivity(new Intent(context, FeedbackListActivity.class));
        } else {
            LoginActivity.open(context);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492926;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; this is needed to receive the refresh
        // event from FeedbackActivity.
        EventBusHelper.getDefault().register(this);
        toolbar.setNavigationOnClickListener(this);
        toolbar.setOnMenuItemClickListener(this);

        // Only pull-to-refresh triggers loads; onLoadMore does nothing.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(recyclerView);
        View emptyView = LayoutInflater.from(context).inflate(2131493012, recyclerView, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(2131820704);
        adapter.setEmptyView(emptyView);

        // Starts a refresh at once, which calls onRefresh and so loads the list for the first
        // time.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 加载反馈列表
     */
    private void loadFeedbackList() {
        DouHttp.get(DouUrl.GET_FEEDBACK_LIST, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<List<FeedbackEntity>>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<List<FeedbackEntity>>> response) {
                DouResponse<List<FeedbackEntity>> dr = response.body();
                if (dr != null) {
                    // Replaces the adapter data with the fetched list rather than appending to it.
                    adapter.setNewData(dr.data);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFeedbackList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        // Only the toolbar navigation uses this listener, so a click closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().cancelTag(this);
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String event) {
        // Any other string event is ignored.
        if ("event_add_feedback_success".equals(event)) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_feedback:
                FeedbackActivity.start(context);
                break;
            default:
        }
        // Returns true for every item, so each menu click counts as handled.
        return true;
    }
}
