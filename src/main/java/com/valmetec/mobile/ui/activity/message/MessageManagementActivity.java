/*
 * Message centre that lists message categories with an unread total, and lets the user open one
 * category, mark everything read, or open Kf53Activity. loadOutline fills the count label, the
 * mark-all button's visibility and the category list. It runs on start, after a successful
 * mark-all-read, and whenever event_message_read arrives, which MessageListActivity posts after
 * each list load, so the counts are current again after viewing a category. Tapping a category
 * starts MessageListActivity with that category's message type.
 */
package com.valmetec.mobile.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.MessageManagementEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.Kf53Activity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.MessageManagementAdapter;

import java.util.Map;

import network.HttpResult;
import event.EventBusHelper;
import manager.ActivityStack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageManagementActivity
        extends BaseActivity
        implements View.OnClickListener,
                    BaseQuickAdapter.OnItemClickListener
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_no_read_count)
    TextView tvNoReadCount;
    @BindView(R.id.tv_all_read)
    TextView tvAllRead;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Attached to the RecyclerView in initData; replaced wholesale by each outline load.
     */
    private MessageManagementAdapter adapter = new MessageManagementAdapter();

    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.open(context);
            return;
        }
        Intent intent = new Intent(context, MessageManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_management;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);

        toolbar.setNavigationOnClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadOutline();
    }

    /**
     * A null body or null data leaves the previous counts and list on screen.
     */
    private void loadOutline() {
        DouHttp.get(DouUrl.GET_MESSAGE_OUTLINE, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<MessageManagementEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<MessageManagementEntity>> result) {
                DouResponse<MessageManagementEntity> response = result.body();
                if (response == null) return;

                MessageManagementEntity data = response.data;
                if (data == null) return;

                tvNoReadCount.setText(data.getNoReadCount());
                // The count is a string compared with "0": only exactly "0" hides both the label
                // and the mark-all button. Example: "3" shows both, while "0" hides both.
                tvNoReadCount.setVisibility("0".equals(data.getNoReadCount()) ? View.GONE : View.VISIBLE);
                tvAllRead.setVisibility(!"0".equals(data.getNoReadCount()) ? View.VISIBLE : View.GONE);
                adapter.setNewData(data.getList());
            }
        });
    }

    /**
     * Sends only the signed base parameters; the outline reloads only on success, so after a
     * failure the old counts stay.
     */
    private void markAllRead() {
        Map<String, String> map = DouHttp.signMap();
        DouHttp.post(DouUrl.MESSAGE_READ_ALL, this, map, new DouJsonCallback<DouResponse<String>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> result) {
                loadOutline();
            }
        });
    }

    /**
     * Both views reach this method through Butter Knife's debounced listeners and are told apart
     * by id.
     */
    @OnClick({R.id.fl_cs, R.id.tv_all_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cs:
                Kf53Activity.start(context);
                break;

            case R.id.tv_all_read:
                markAllRead();
                break;
        }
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
     * MAIN thread mode keeps view updates from loadOutline on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String action) {
        if ("event_message_read".equals(action))
            loadOutline();
        else if ("event_back_home".equals(action))
            finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter; a null item is skipped.
        MessageManagementEntity.ListBean entity = this.adapter.getItem(position);
        if (entity != null) {
            MessageListActivity.start(context, entity.getMessageType());
        }
    }
}
