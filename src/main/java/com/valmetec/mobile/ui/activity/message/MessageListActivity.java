/*
 * Shows one type of message as a paged list with pull-to-refresh and load-more, and opens a
 * message's target after marking it read on the server. The message type comes from the launch
 * extra and is sent with each list and mark-read request. autoRefresh in initData triggers
 * onRefresh, which resets page and loads page 1, while load-more asks for the page after the last
 * one that arrived. Each time a list request finishes, both refresh indicators stop and
 * event_message_read is posted; MessageManagementActivity reloads its counts when it receives that
 * event.
 */
package com.valmetec.mobile.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.ActionRouter;
import app.common.UserSession;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.MessageListEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.Map;

import network.HttpResult;
import event.EventBusHelper;
import manager.ActivityStack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MessageListActivity
        extends BaseActivity
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshLoadMoreListener
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created with the activity and bound to the RecyclerView in initData.
     */
    private MessageListAdapter adapter = new MessageListAdapter();
    /**
     * Set once from the launch extra and reused by every request.
     */
    private String messageType;
    /**
     * The last page number loaded, where 0 means none yet. loadMessages requests the next page
     * and advances this only when that page arrives.
     */
    private int page;

    public static void start(@NonNull Context context, String messageType) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.open(context);
            return;
        }
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("action_message_type", messageType);
        context.startActivity(intent);
    }

    private void loadMessages() {
        // Captured so the callback records the page this request asked for. Example: with page 2
        // loaded, load-more asks for 3; if that fails, page stays 2 and the next load-more asks
        // for 3 again.
        final int requestPage = page + 1;
        Map<String, String> map = DouHttp.signMap();
        map.put("messageType", messageType);
        map.put("pageNumber", requestPage + "");
        // Fixed page size of 20 items.
        map.put("pageSize", "20");

        DouHttp.get(DouUrl.GET_MESSAGE_LIST, this, map, new DouJsonCallback<DouResponse<MessageListEntity>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Posted after every finished request, whether or not data arrived.
                EventBusHelper.getDefault().post("event_message_read");
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<MessageListEntity>> result) {
                DouResponse<MessageListEntity> response = result.body();
                // A null body or null data returns before page changes, so a failed page is
                // requested again next time.
                if (response == null) return;

                MessageListEntity data = response.data;
                if (data == null) return;
                page = requestPage;

                collapsingToolbar.setTitle(data.getTitle());
                // Page 1 replaces the list, which is how a refresh discards old items; later pages
                // append, and a null list is replaced with an empty one for addData.
                if (page == 1)
                    adapter.setNewData(data.getList());
                else {
                    adapter.addData(data.getList() == null ? new ArrayList<>() : data.getList());
                }
                // Only an empty or null page ends loading, so a full page of 20 always allows one
                // more request. Example: with 40 messages, pages 1 and 2 fill, and the empty page
                // 3 sets no-more-data.
                smartRefreshLayout.setNoMoreData(CollectionUtils.isEmpty(data.getList()));
            }
        });
    }

    /**
     * Routing happens only in the success callback, so if the read request fails the message is
     * not opened.
     */
    private void markReadAndOpen(MessageListEntity.ListBean entity) {
        if (entity == null) return;
        Map<String, String> map = DouHttp.signMap();
        map.put("messageType", messageType);
        map.put("id", entity.getId());
        DouHttp.post(DouUrl.MESSAGE_READ, this, map, new DouJsonCallback<DouResponse<String>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> result) {
                ActionRouter.route(context, entity.getActionType(), entity.getParams());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);
        messageType = getIntentString("action_message_type");

        toolbar.setNavigationOnClickListener(this);

        // The listener is set before autoRefresh, so the automatic refresh reaches onRefresh and
        // loads page 1.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.bindToRecyclerView(recyclerView);
        // Inflated with recyclerView as parent so layout params apply, but not attached; the
        // adapter shows it when the list is empty.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, recyclerView, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this);
        smartRefreshLayout.autoRefresh();
    }

    // Pull to refresh: start again from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to 0 so loadMessages requests page 1, which replaces the list
        // instead of appending to it.
        page = 0;
        loadMessages();
    }

    // Load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMessages();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * Closes this screen when event_back_home is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String action) {
        if ("event_back_home".equals(action))
            finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter; a null item is skipped.
        MessageListEntity.ListBean entity = this.adapter.getItem(position);
        if (entity != null)
            markReadAndOpen(entity);
    }
}
