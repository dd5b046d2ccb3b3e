/*
 * Shows a fixed list of four tools and opens the matching screen when one is tapped. The list is
 * built locally, and each entry is tagged with an action id that onItemClick dispatches on. The
 * screen registers with the event bus in initData, unregisters in onDestroy, and finishes when it
 * receives the back-home event.
 */
package com.valmetec.mobile.ui.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.ToolEntity;
import com.valmetec.mobile.enums.FcKey;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.adapter.ToolAdapter;

import manager.ActivityStack;
import event.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the toolbar's navigation click through onClick and list taps through onItemClick.
 */
public class ToolManagementActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ToolAdapter adapter = new ToolAdapter();

    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context, ToolManagementActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tool_management;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // Undoes the event-bus registration made in initData.
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Delivered on the main thread; any string other than "event_back_home" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String event) {
        if ("event_back_home".equals(event)) {
            finish();
        }
    }

    /**
     * Action ids "1" and "2" open the calculator in modes fc0 and fc1, "3" opens the query screen,
     * and "4" opens a web page titled with the tool_ydjj string. Any other id does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ToolEntity entity = (ToolEntity) adapter.getItem(position);
        if (entity != null) {
            switch (entity.getActionId()) {
                case "1": {
                    ToolCalculatorActivity.start(context, FcKey.fc0.name());
                    break;
                }
                case "2":{
                    ToolCalculatorActivity.start(context, FcKey.fc1.name());
                    break;
                }
                case "3": {
                    ToolQueryActivity.start(context);
                    break;
                }
                case "4": {
                    WebViewActivity.start(context, getString(R.string.tool_ydjj), "https://m.tools.example/m/calculator/yanglaojijin");
                    break;
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here, before the list is filled, to match the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);

        toolbar.setNavigationOnClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setNewData(buildTools());
    }

    /**
     * The action ids here must match the cases in onItemClick. Each entry also carries its icon
     * and title resource.
     */
    private List<ToolEntity> buildTools() {
        List<ToolEntity> list = new ArrayList<>();
        list.add(new ToolEntity("1", R.drawable.ic_tool_gjj, R.string.tool_gjj));
        list.add(new ToolEntity("2", R.drawable.ic_tool_fc, R.string.tool_fc));
        list.add(new ToolEntity("3", R.drawable.ic_tool_cx, R.string.tool_cx));
        list.add(new ToolEntity("4", R.drawable.ic_tool_ydjj, R.string.tool_ydjj));
        return list;
    }
}
