/*
 * Screen listing the user's insured entries, refreshed by pull-to-refresh with loading more turned
 * off. Each refresh requests the full list, hands it to the adapter, and stops the refresh
 * indicators when the request ends. Clicks on a row's child views open the edit, handle state or
 * stop screen with the row's id. String events from the add, edit and stop flows reload the list.
 * It registers with the event bus in initData and unregisters in onDestroy.
 */
package com.valmetec.mobile.ui.activity.insured;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.InsuredEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.status.HandleStateActivity;
import com.valmetec.mobile.ui.adapter.InsuredAdapter;

import event.EventBusHelper;

import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import manager.ActivityStack;

import network.HttpResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Des：投保人管理
 */
public class InsuredManagementActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;                // 工具栏
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout; // 刷新
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;      // 列表

    /**
     * Filled only by loadInsuredList; its items are read back as InsuredEntity on child clicks.
     */
    private InsuredAdapter insuredAdapter = new InsuredAdapter();

    /**
     * 进入投保管理界面
     *
     * @param context 上下文
     */
    public static void start(@NonNull Context context) {
        // A user who is not logged in gets the login screen instead.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        context.startActivity(new Intent(context, InsuredManagementActivity.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);

        toolbar.setNavigationOnClickListener(this);
        // Only pull-to-refresh is offered, which is why onLoadMore stays empty.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setAdapter(insuredAdapter);
        insuredAdapter.setOnItemChildClickListener(this);
        // Triggers onRefresh, which makes the first load; there is no separate initial request.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return 2131492933;
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() { // 添加投保人
        // Passes two empty strings, unlike the row edit click, which passes the row id first.
        InsuredAddEditActivity.start(context, "", "");
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    // *****************************************| 加载数据 |*****************************************

    /**
     * 加载投保人列表
     */
    private void loadInsuredList() {
        // Uses the signed map with no extra parameters, since the list belongs to the logged-in
        // user's session.
        DouHttp.get(DouUrl.GET_INSURED_LIST, this, DouHttp.signMap(),
            new DouJsonCallback<DouResponse<List<InsuredEntity>>>() {
                @Override
                public void onFinish() {
                    // Stops both indicators once the request ends, so the spinner does not stay
                    // on.
                    super.onFinish();
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(HttpResult<DouResponse<List<InsuredEntity>>> response) {
                    DouResponse<List<InsuredEntity>> result = response.body();
                    if (result != null) {
                        // Replaces the whole list; a null body leaves the old list in place.
                        insuredAdapter.setNewData(result.data);
                    }
                }
            });
    }

    // *****************************************| 其他 |*****************************************

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadInsuredList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { // 列表视图点击
        // The row id is passed to whichever screen the tapped child opens.
        InsuredEntity insuredEntity = (InsuredEntity) adapter.getData().get(position);
        String insuredId = insuredEntity.getId();
        switch (view.getId()) {
            case R.id.iv_delete: // 编辑
                // Opens the add/edit screen with the row id as its first argument.
                InsuredAddEditActivity.start(context, insuredId, "");
                break;
            case 2131297332: // 办理状态
                HandleStateActivity.start(context, insuredId);
                break;
            case R.id.view_down: // 减保
                // The row id becomes the stop screen's actionId.
                InsuredDownActivity.start(context, insuredId);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String eventBusMessage) { // 事件发送
        if ("event_add_insured_success".equals(eventBusMessage) // 添加投保人成功
                || "event_edit_insured_success".equals(eventBusMessage) // 编辑投保人成功
                || "event_insured_down_success".equals(eventBusMessage)) { // 减员成功
            // Reloads directly, without showing the refresh animation.
            loadInsuredList();
        } else if ("event_back_home".equals(eventBusMessage)) { // 返回主页
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the screen from the activity stack and unregisters it from the bus.
        super.onDestroy();
        // 移除活动栈
        ActivityStack.getInstance().remove(this);
        // 移除事件总线
        EventBusHelper.getDefault().unregister(this);
    }

}
