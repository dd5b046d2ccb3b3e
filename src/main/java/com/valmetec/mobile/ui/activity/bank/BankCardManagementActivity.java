/*
 * Shows the logged-in user's bank cards in a pull-to-refresh list and opens
 * BankCardAddEditActivity to add or edit one. initData wires up the list, an empty view and a
 * footer, then starts an automatic refresh. That refresh's onRefresh callback fetches the list
 * through loadBankCards. The empty-view and footer links open the form in add mode, and tapping a
 * card opens it with that card's id. The screen registers on the event bus in initData,
 * unregisters in onDestroy, and reloads whenever the form reports a successful add or edit.
 */
package com.valmetec.mobile.ui.activity.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.BankCardInfoEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.BankCardAdapter;

import java.util.List;

import network.HttpResult;
import event.EventBusHelper;
import manager.ActivityStack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行卡管理界面
 */
public class BankCardManagementActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(2131297379)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created with the activity and bound to the RecyclerView in initData; its data list backs
     * both the display and onItemClick.
     */
    private BankCardAdapter adapter = new BankCardAdapter();

    /**
     * Redirects to the login screen instead of opening the list when no user is logged in.
     */
    public static void launch(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, BankCardManagementActivity.class);
        context.startActivity(intent);
    }

    /**
     * 加载银行卡列表
     */
    private void loadBankCards() {
        DouHttp.get(DouUrl.GET_BANK_CARD_LIST, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<List<BankCardInfoEntity>>>() {
            @Override
            public void onFinish() {
                // The indicators are stopped here rather than in onSuccess, so a response without
                // a usable body does not leave the spinner running.
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<List<BankCardInfoEntity>>> httpResult) {
                DouResponse<List<BankCardInfoEntity>> response = httpResult.body();
                if (response != null) {
                    // The whole list is replaced on every load; there is no paging.
                    adapter.setNewData(response.data);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492935;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);
        tvTitle.setText(2131821040);
        toolbar.setNavigationOnClickListener(this);

        // The card list comes in a single request, so only pull-to-refresh is offered.
        smartRefreshLayout.setEnableLoadMore(false);
        // The activity is passed as the OnRefreshLoadMoreListener; its onRefresh method reloads the list.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(recyclerView);

        // 初始化空视图
        View emptyView = LayoutInflater.from(context).inflate(2131493016, recyclerView, false);
        ImageView ivEnpty = emptyView.findViewById(R.id.iv_empty);
        ivEnpty.setImageResource(2131230866);
        TextView tvEmptyDesc = emptyView.findViewById(R.id.tv_empty_Desc);
        tvEmptyDesc.setText(2131820817);
        TextView tvEmptyNavigationDesc = emptyView.findViewById(R.id.tv_empty_navigation_desc);
        tvEmptyNavigationDesc.setText(2131820598);
        // The empty-view and footer links share this activity's onClick with the toolbar, and
        // onClick tells them apart by view id.
        tvEmptyNavigationDesc.setOnClickListener(this);
        adapter.setEmptyView(emptyView);

        // 初始化底部视图
        View footerView = LayoutInflater.from(context).inflate(2131493009, recyclerView, false);
        View tvFooterNavigationDesc = footerView.findViewById(R.id.tv_footer_navigation_desc);
        tvFooterNavigationDesc.setOnClickListener(this);
        // The footer sits below the cards, so the add link can still be reached when the list is
        // not empty.
        adapter.addFooterView(footerView);

        adapter.setOnItemClickListener(this);

        // Shows the refresh indicator and triggers onRefresh, which performs the first load.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // Matches the register call in initData, so the bus stops delivering events to the
        // destroyed screen.
        EventBusHelper.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String event) {
        // These strings must match the ones BankCardAddEditActivity posts after a successful save;
        // any other string is ignored.
        if ("event_add_bank_card_success".equals(event) || "event_edit_bank_card_success".equals(event)) {
            loadBankCards();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_empty_navigation_desc:
            case R.id.tv_footer_navigation_desc:
                // A null id opens the form in add mode.
                BankCardAddEditActivity.launch(context, null);
                break;
            // The toolbar navigation button lands here and closes the screen.
            default:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadBankCards();
    }

    /**
     * Left empty because load-more is turned off in initData.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No header is added, so position indexes the adapter data directly.
        BankCardInfoEntity entity = (BankCardInfoEntity) adapter.getData().get(position);
        BankCardAddEditActivity.launch(context, entity.getId());
    }
}
