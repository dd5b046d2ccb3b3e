/*
 * Shows the list of handling-status records for one action id and opens the detail screen for a
 * record the user taps. start checks the login state before launching, and initData stores the id,
 * wires the toolbar, adapter, empty view and footer, then calls autoRefresh, which reaches
 * loadData through onRefresh. loadData fetches the whole list for that id, replaces the adapter
 * data, and stops the refresh indicator in onFinish. The screen also listens for EventBus string
 * events, and three of them re-run the refresh so the list shows changes made on other screens,
 * such as a subtract on the detail screen.
 */
package com.valmetec.mobile.ui.activity.status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.HandleStateEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.HandleStateAdapter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import manager.ActivityStack;

import network.HttpResult;

/**
 * 办理状态
 */
public class HandleStateActivity extends BaseActivity implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshLoadMoreListener {
    /**
     * These bound views are package-private because HandleStateActivity_ViewBinding assigns them
     * directly from the layout.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Stays "" until initData reads the "action_id" extra, and is sent as the "id" parameter on
     * every list request.
     */
    private String actionId = "";
    /**
     * Created with the field so it already exists when initData binds it to the RecyclerView.
     */
    private HandleStateAdapter adapter = new HandleStateAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_state;
    }

    /**
     * When the user is not logged in, the login screen opens instead and this screen is not
     * launched. The value goes into the "action_id" extra, the key that initData reads back.
     */
    public static void start(@NonNull Context context, String data) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, HandleStateActivity.class);
        intent.putExtra("action_id", data);
        context.startActivity(intent);
    }

    private void loadData() {
        // The signed base map from DouHttp gets the record id added to it.
        Map<String, String> map = DouHttp.signMap();
        map.put("id", actionId);

        DouHttp.get(DouUrl.GET_HANDLE_STATE, this, map, new DouJsonCallback<DouResponse<List<HandleStateEntity>>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<HandleStateEntity>>> data) {
                DouResponse<List<HandleStateEntity>> response = data.getData();
                // A null response leaves the current rows in place. setNewData replaces the rows
                // rather than appending them, so repeated refreshes do not duplicate records.
                if (response != null) adapter.setNewData(response.data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped here rather than in onSuccess, so the spinner also
                // ends when no data was applied.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Called both for a pull-to-refresh and for autoRefresh from initData or the event handler.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Only the toolbar navigation button is given this listener, so any call closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the shared ActivityStack so the stack does not keep a destroyed
        // screen.
        ActivityStack.getInstance().remove(this);
        // Pairs with the EventBus call on this in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so autoRefresh can touch views even when the event is posted
     * elsewhere. The detail screen posts "event_order_subtract_success" after a successful
     * subtract.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String action) {
        if ("event_pay_success_order".equals(action)
                || "event_order_subtract_success".equals(action)
                || "event_edit_insured_success".equals(action)) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_details: {
                // The adapter used here is the method parameter, which shadows the field of the
                // same name. The null check skips the tap when no item is returned for the
                // position.
                HandleStateEntity item = (HandleStateEntity) adapter.getItem(position);
                // The detail screen sends these two values back to the server as "id" and
                // "dataType".
                if (item != null)
                    HandleStateDetailActivity.start(context, item.getId(), item.getDataType());
                break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        actionId = getIntentString("action_id");

        toolbar.setNavigationOnClickListener(this);

        // The list is fetched whole, so only pull-to-refresh is enabled.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.bindToRecyclerView(recyclerView);
        // Inflating with the RecyclerView as parent but not attaching gives the view correct
        // layout params without adding it as a child.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view_shape_white_16, recyclerView, false);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText(R.string.text_filing_no_data);
        adapter.setEmptyView(emptyView);
        adapter.setFooterView(LayoutInflater.from(context).inflate(R.layout.layout_footer_handle_state_view_white_16, recyclerView, false));
        adapter.setOnItemChildClickListener(this);

        // Called last, after the refresh listener is set, so the first load reaches onRefresh and
        // loadData.
        smartRefreshLayout.autoRefresh();
    }
}
