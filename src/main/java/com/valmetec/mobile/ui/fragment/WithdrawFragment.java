/*
 * Lists withdrawal records for one status in a pull-to-refresh list. The status comes from the
 * arguments that newInstance writes. A refresh resets the page counter, and loadWithdrawList
 * fetches records, replacing the list on page 1 and appending on later pages. An empty view offers
 * a button that opens the withdraw request screen, and a row child tap opens that record's
 * details. The fragment registers with EventBus in initViews and unregisters in onDestroy, and a
 * success message from a withdraw request starts a new refresh in between.
 */
package com.valmetec.mobile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseFragment;
import com.valmetec.mobile.entity.WithdrawEntity;
import com.valmetec.mobile.enums.CcKey;
import com.valmetec.mobile.enums.WithdrawState;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.withdraw.WithdrawDetailsActivity;
import com.valmetec.mobile.ui.activity.withdraw.WithdrawRequestActivity;
import com.valmetec.mobile.ui.adapter.WithdrawAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.HttpResult;

import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import manager.ActivityStack;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class WithdrawFragment extends BaseFragment implements OnRefreshLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Sent as the "status" request parameter; read once from the arguments in initViews.
     */
    private String status;
    /**
     * Counts requests since the last refresh: onRefresh sets it to 0, and the first request then
     * raises it to 1.
     */
    private int pageIndex;

    private WithdrawAdapter adapter = new WithdrawAdapter();

    /**
     * The state is stored under the same argument key that initViews reads back, so the two key
     * strings must stay equal.
     */
    public static WithdrawFragment newInstance(WithdrawState state){
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle args = new Bundle();
        args.putString("action_type_withdraw", state.getState());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected void initViews() {
        EventBusHelper.getInstance().register(this);
        status = getArgumentString("action_type_withdraw");
        // With load more turned off, loads start from pull-to-refresh and autoRefresh; onLoadMore
        // is still wired through the combined listener.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.bindToRecyclerView(recyclerView);
        // Inflated against the RecyclerView without attaching, so its layout params come from that
        // parent; the adapter shows it while it has no data.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.common_empty_view, recyclerView, false);
        ((TextView)emptyView.findViewById(R.id.tv_title)).setText(R.string.no_data);
        TextView tvAction = emptyView.findViewById(R.id.tv_action);
        tvAction.setText(R.string.withdraw_request);
        tvAction.setOnClickListener(this);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void loadData() {
        // autoRefresh starts the refresh animation and leads to onRefresh, which makes the actual
        // request.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshView) {
        pageIndex = 0;
        loadWithdrawList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshView) {
        loadWithdrawList();
    }

    private void loadWithdrawList(){
        // Incremented before the request: after a refresh the first call gives 1 and takes the
        // setNewData branch, and a following call gives 2 and appends.
        pageIndex++;
        Map<String, String> paramsMap = DouHttp.signMap();
        paramsMap.put("status", status);
        DouHttp.get(DouUrl.GET_WITHDRAW_LIST, this, paramsMap, new DouJsonCallback<DouResponse<List<WithdrawEntity>>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<List<WithdrawEntity>>> result) {
                DouResponse<List<WithdrawEntity>> response = result.body();
                if (null != response){
                    // Page 1 passes response.data as is, so a null or empty result leaves the list
                    // empty and the empty view shows; later pages swap null for an empty list
                    // before appending.
                    if (pageIndex == 1){
                        adapter.setNewData(response.data);
                    }else{
                        adapter.addData(response.data == null
                                ? new ArrayList<>()
                                : response.data);
                    }
                    // A null or empty page marks that no more data is available.
                    smartRefreshLayout.setNoMoreData(CollectionUtils.isEmpty(response.data));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's action button has this listener, so every click opens the withdraw
        // request screen with 0 and CcKey.cc0.
        WithdrawRequestActivity.openWithdrawRequest(context, 0, CcKey.cc0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this fragment from ActivityStack and then drops the EventBus subscription, so
        // no more messages reach a destroyed fragment.
        ActivityStack.getInstance().release(this);
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Delivered on the main thread, where the refresh layout can be touched; any other string
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String message) {
        if ("event_withdraw_request_success".equals(message)){
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter passed in and casts its row at position to WithdrawEntity to get the id
        // for the details screen.
        WithdrawEntity entity = (WithdrawEntity) adapter.getData().get(position);
        WithdrawDetailsActivity.openWithdrawDetails(context, entity.getId());
    }
}
