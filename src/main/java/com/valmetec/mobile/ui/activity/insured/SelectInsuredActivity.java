/*
 * Shows the user's insured people and hands the chosen one back to whoever opened the screen.
 * start sends users who are not logged in to LoginActivity; otherwise it passes a preselected id
 * and an origin tag as extras, which initData reads before loading the list. Tapping a row tags
 * the entity with that origin, posts it on the event bus and closes the screen, so the caller must
 * be subscribed to receive the selection. The add and edit buttons open InsuredAddEditActivity,
 * and the strings event_add_insured_success and event_edit_insured_success reload the list.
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

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.InsuredEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.SelectInsuredAdapter;

import java.util.List;

import network.HttpResult;
import event.EventBusHelper;
import manager.ActivityStack;
import util.EventTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择被保人
 */
public class SelectInsuredActivity
        extends BaseActivity
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_insured)
    RecyclerView rvInsured;

    /**
     * Created with the activity so it already exists when initData attaches it to the
     * RecyclerView.
     */
    private SelectInsuredAdapter adapter = new SelectInsuredAdapter();
    /**
     * Copied onto the selected entity before it is posted, so subscribers can tell which caller
     * the selection belongs to.
     */
    private String actionFrom;

    /**
     * action_id is handed to the adapter as the selected id, and from becomes actionFrom.
     */
    public static void start(@NonNull Context context, String action_id, String from) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.open(context);
            return;
        }
        Intent intent = new Intent(context, SelectInsuredActivity.class);
        intent.putExtra("action_id", action_id);
        intent.putExtra("action_from", from);
        context.startActivity(intent);
    }

    /**
     * Sends only the signed base parameters. A null body leaves the current list as it is. When
     * the new list has no items, the add screen opens at once, and this happens again on every
     * reload that comes back empty.
     */
    private void loadInsuredList() {
        DouHttp.get(DouUrl.GET_INSURED_LIST, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<List<InsuredEntity>>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<InsuredEntity>>> result) {
                DouResponse<List<InsuredEntity>> response = result.body();
                if (response != null) {
                    adapter.setNewData(response.data);
                    // Tests the adapter's data after replacement, and CollectionUtils.isEmpty
                    // treats both null and zero items as empty.
                    if (CollectionUtils.isEmpty(adapter.getData()))
                        InsuredAddEditActivity.start(context, "", "");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_insured;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the first load so reload events are not missed. onDestroy unregisters
        // it.
        EventBusHelper.getDefault().register(this);
        String actionId = getIntentString("action_id");
        actionFrom = getIntentString("action_from");

        toolbar.setNavigationOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rvInsured.setAdapter(adapter);
        adapter.setSelectedId(actionId);
        loadInsuredList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    /**
     * MAIN thread mode keeps the reload and the adapter update on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String action) {
        if ("event_add_insured_success".equals(action) || "event_edit_insured_success".equals(action)) {
            loadInsuredList();
        }
    }

    @OnClick({R.id.tv_add})
    public void onViewClicked(View view) {
        EventTracker.onEvent(context, "insured_add");
        // An empty id opens the add form; onItemChildClick passes the entity's id to edit it
        // instead.
        InsuredAddEditActivity.start(context, "", "");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data. Child ids other than the two cases below
        // are ignored.
        InsuredEntity entity = (InsuredEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_edit:
                InsuredAddEditActivity.start(context, entity.getId(), "");
                break;
            case R.id.root:
                // Sets the tag on the entity object held in the adapter's list, then posts that
                // same object.
                entity.setFrom(actionFrom);
                EventBusHelper.getDefault().post(entity);
                finish();
                break;
        }
    }

    /**
     * Only the toolbar's navigation icon uses this listener, so any click here means back.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
