/*
 * Shows a list of settings entries fetched from the server, and sends a tapped entry to
 * ActionRouter. initData attaches the toolbar listener, the adapter and the item listener, then
 * calls loadSettings, whose success callback replaces the adapter's items. The logout view asks
 * for confirmation, then clears the session, posts event_logout_success, opens LoginActivity and
 * closes this screen.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.ActionRouter;
import app.common.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.SettingEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.adapter.SettingAdapter;

import java.util.List;

import event.EventBusHelper;

import helper.DialogHelper;

import manager.ActivityStack;

import network.HttpResult;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(2131296925)
    RecyclerView rv;
    /**
     * Created along with the activity so initData can attach it before any data arrives;
     * loadSettings fills it later.
     */
    private SettingAdapter adapter = new SettingAdapter();

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * On success a null body leaves the current list unchanged. Otherwise setNewData replaces all
     * items with response.data.
     */
    private void loadSettings() {
        DouHttp.get(DouUrl.GET_SETTING, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<List<SettingEntity>>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<SettingEntity>>> httpResult) {
                DouResponse<List<SettingEntity>> response = httpResult.body();
                if (response == null) return;
                adapter.setNewData(response.data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        ActivityStack.getInstance().cancel(this);
    }

    /**
     * The entry is looked up in this.adapter, not in the parameter of the same name. A position
     * with no item returns early. The entry's action type and key are passed to ActionRouter with
     * an empty last argument.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SettingEntity entity = this.adapter.getItem(position);
        if (entity == null) return;
        ActionRouter.handle(context, entity.getActionType(), entity.getUmengKey(), "");
    }

    /**
     * The binding calls this without the view when the logout view is clicked; nothing changes
     * until the user confirms.
     */
    @OnClick(2131297252)
    public void onViewClicked() {
        DialogHelper.showConfirmDialog(context, getString(2131820785), new DialogHelper.DialogClickListener() {
            @Override
            public void onConfirm(View v) {
                try {
                    // Session state is cleared before the logout event is posted and the login
                    // screen is started. An exception in any step is printed and skips the
                    // remaining steps, including finish(), so this screen stays open.
                    UserSession.clearUser();
                    ActivityStack.getInstance().getHeaders().remove("Authorization");
                    UserSession.isNewMember();
                    EventBusHelper.getDefault().post("event_logout_success");
                    LoginActivity.start(context);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(View v) {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadSettings();
    }

    @Override
    public int getLayoutId() {
        return 2131492953;
    }
}
