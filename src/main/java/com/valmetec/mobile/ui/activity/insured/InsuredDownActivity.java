/*
 * Screen that loads the cities where the record passed in as action id can be stopped, shows that
 * record's stop details for the chosen city and fc tab in three lists, and lets the user pick a
 * cause and submit the stop. Data flows from loadDownCities, which picks the first city, into
 * loadStopInfo, which fills the lists and tabs and caches woIds and causes. The cause dialog and
 * submitDownsizing later read those cached values. Changing city clears fcCode and reloads,
 * choosing a tab sets fcCode and reloads, and a successful submit posts a string event and
 * reloads. The screen registers with the event bus in initData, unregisters in onDestroy, and
 * closes itself on the back-home event.
 */
package com.valmetec.mobile.ui.activity.insured;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.InsuredDownEntity;
import com.valmetec.mobile.entity.StopCityEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.Kf53Activity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.status.HandleStateActivity;
import com.valmetec.mobile.ui.adapter.InsuredDownAdapter;
import com.valmetec.mobile.ui.adapter.InsuredDownCauseAdapter;
import com.valmetec.mobile.ui.adapter.InsuredDownFcAdapter;
import com.valmetec.mobile.ui.adapter.SelectDownListAdapter;

import helper.DialogHelper;

import event.EventBusHelper;

import java.util.List;
import java.util.Map;

import manager.ActivityStack;

import network.HttpResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own toolbar navigation listener through onClick and as the fc tab item listener
 * through onItemClick.
 */
public class InsuredDownActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar; // 工具栏
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData; // 空数据
    @BindView(R.id.ll_data)
    LinearLayout llData; // 数据
    @BindView(R.id.tv_city)
    TextView tvCity; // 城市
    @BindView(R.id.rv_tab)
    RecyclerView rvTab; // 选项卡
    @BindView(R.id.rv_shb)
    RecyclerView rvShb; // 社保
    @BindView(R.id.rv_gjj)
    RecyclerView rvGjj; // 公积金
    @BindView(R.id.rv_xc)
    RecyclerView rvXc; // 薪酬
    @BindView(R.id.tv_next)
    TextView tvNext; // 下一步

    /**
     * Read from the action_id extra in initData, sent as id by both load requests, and passed on
     * to the handle state screen.
     */
    private String actionId = ""; // 投保记录id
    /**
     * Key of the selected city. It is set to the first city after loadDownCities, replaced by
     * onCitySelected, and sent as cityId by loadStopInfo.
     */
    private String cityId = ""; // 当前城市
    /**
     * Empty means no tab has been tapped. loadStopInfo sends it as fc even when empty, and while
     * it is empty it highlights the first returned tab in the adapter without storing that code
     * here.
     */
    private String fcCode = "";
    /**
     * Null until the city request succeeds; showCityDialog does nothing while it is null or empty.
     */
    List<StopCityEntity.CityBean> cityList = null; // 城市列表
    /**
     * Replaced on each successful loadStopInfo and put into the submit body as is.
     */
    private List<InsuredDownEntity.WoIdsBean> woIds = null; // 停保订单
    /**
     * Cause list from the latest loadStopInfo. The cause dialog shows it, and its last entry
     * decides when submitCause demands a longer text.
     */
    private List<InsuredDownEntity.CauseBean> causes = null; // 停保原因

    /**
     * These adapters are created with the activity, attached in initData, and have their data
     * replaced on each successful loadStopInfo.
     */
    private InsuredDownAdapter shbAdapter = new InsuredDownAdapter(); // 社保
    private InsuredDownAdapter gjjAdapter = new InsuredDownAdapter(); // 公积金
    private InsuredDownAdapter xcAdapter = new InsuredDownAdapter(); // 薪酬
    private InsuredDownFcAdapter fcAdapter = new InsuredDownFcAdapter(); // 选项卡

    /**
     * 进入我要减保界面
     *
     * @param context 上下文
     */
    public static void start(@NonNull Context context, String actionId) {
        // A user who is not logged in gets the login screen instead, and this screen is not
        // started.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        Intent intent = new Intent(context, InsuredDownActivity.class);
        // Read back in initData under the same key.
        intent.putExtra("action_id", actionId);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must stay paired with unregister in onDestroy; without it onEventBusMessage never
        // receives the back-home event.
        EventBusHelper.getDefault().register(this);

        actionId = getIntentString("action_id");

        // The activity's onClick finishes the screen, so the toolbar navigation icon acts as back.
        toolbar.setNavigationOnClickListener(this);
        rvShb.setAdapter(shbAdapter);
        rvGjj.setAdapter(gjjAdapter);
        rvXc.setAdapter(xcAdapter);
        rvTab.setAdapter(fcAdapter);
        // Tab clicks go to onItemClick, which stores the code and reloads.
        fcAdapter.setOnItemClickListener(this);

        // Starts the load chain: the city list first, then the stop info for the first city.
        loadDownCities();
    }

    @Override
    public int getLayoutId() {
        return 2131492932;
    }

    @OnClick({R.id.ll_city, R.id.tv_quotation, R.id.tv_handle_state, R.id.tv_next}) // 视图点击
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city: // 城市选择
                showCityDialog();
                break;
            case R.id.tv_next: // 提交停保
                // Asks for confirmation first. Only confirming opens the cause dialog; cancel does
                // nothing.
                DialogHelper.showMessage(context, getString(2131820972), new DialogHelper.DialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        showCauseDialog();
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                break;
            case R.id.tv_quotation: // 报价单
                QuotationInputActivity.start(context);
                break;
            case R.id.tv_handle_state: // 办理状态
                // Passes this screen's actionId, not the city or tab.
                HandleStateActivity.start(context, actionId);
                break;
        }
    }

    @Override
    public void onClick(View view) { // 页面点击
        // Toolbar navigation click, which closes the screen.
        finish();
    }

    // *****************************************| 加载数据 |*****************************************

    /**
     * 加载停保下拉城市数据
     */
    private void loadDownCities() {

        // Starts from the signed parameter map given by DouHttp.signMap and adds the record id.
        Map<String, String> sortedParamsMap = DouHttp.signMap();
        sortedParamsMap.put("id", actionId);

        DouHttp.get(DouUrl.GET_DOWN_CITY, this, sortedParamsMap, new DouJsonCallback<DouResponse<StopCityEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<StopCityEntity>> response) {
                DouResponse<StopCityEntity> result = response.body();
                // A null body or null data leaves both views as they were. Only an empty list or a
                // null first entry switches to the no-data view.
                if (result != null) {
                    StopCityEntity douResponse = result.data;
                    if (douResponse != null) {
                        cityList = douResponse.getCityDatas();
                        if (!CollectionUtils.isEmpty(cityList)) {
                            // Only the first city becomes the default; the rest are offered
                            // through the city dialog.
                            StopCityEntity.CityBean stopCity = cityList.get(0);
                            if (stopCity != null) { // 有数据展示
                                llNoData.setVisibility(View.GONE);
                                llData.setVisibility(View.VISIBLE);
                                cityId = stopCity.getKey();
                                tvCity.setText(stopCity.getValue()); // 展示
                                // Stop info is requested only after cityId is set here, so the
                                // first request carries a real city key.
                                loadStopInfo(); // 加载停保信息
                            } else { // 加载数据为空
                                llNoData.setVisibility(View.VISIBLE);
                                llData.setVisibility(View.GONE);
                            }
                        } else { // 加载数据为空
                            llNoData.setVisibility(View.VISIBLE);
                            llData.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载停保信息
     */
    private void loadStopInfo() {
        Map<String, String> sortedParamsMap = DouHttp.signMap();
        sortedParamsMap.put("id", actionId);
        sortedParamsMap.put("cityId", cityId);
        // Sent even when empty, which is the case on the first load and after a city change.
        sortedParamsMap.put("fc", fcCode);

        DouHttp.get(DouUrl.GET_STOP_INFO, this, sortedParamsMap, new DouJsonCallback<DouResponse<InsuredDownEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<InsuredDownEntity>> response) {
                DouResponse<InsuredDownEntity> result = response.body();
                if (result != null) {
                    InsuredDownEntity downEntity = result.data;
                    if (downEntity != null) {
                        // The next button, and with it the whole submit flow, is shown only when
                        // the response allows stopping.
                        tvNext.setVisibility(downEntity.isCanStopFlag() ? View.VISIBLE : View.GONE);
                        woIds = downEntity.getWoIds();

                        // Each list is hidden when its data is null or empty, so only sections
                        // with items stay visible.
                        shbAdapter.setNewData(downEntity.getInfoShb());
                        rvShb.setVisibility(CollectionUtils.isEmpty(downEntity.getInfoShb()) ? View.GONE : View.VISIBLE);
                        gjjAdapter.setNewData(downEntity.getInfoGjj());
                        rvGjj.setVisibility(CollectionUtils.isEmpty(downEntity.getInfoGjj()) ? View.GONE : View.VISIBLE);
                        xcAdapter.setNewData(downEntity.getInfoXc());
                        rvXc.setVisibility(CollectionUtils.isEmpty(downEntity.getInfoXc()) ? View.GONE : View.VISIBLE);

                        // The grid gets one column per tab, so three tabs form a single row of
                        // three. With no tabs, the previous layout manager is kept.
                        if (downEntity.getFcList() != null && downEntity.getFcList().size() != 0) {
                            rvTab.setLayoutManager(new GridLayoutManager(context, downEntity.getFcList().size()));
                        }
                        fcAdapter.setNewData(downEntity.getFcList());

                        // 第一次自动选中
                        if (StringUtils.isEmpty(fcCode) && !fcAdapter.getData().isEmpty()) {
                            // Highlights the first tab only while fcCode is empty. fcCode itself
                            // is not set, so later reloads still send an empty fc until the user
                            // taps a tab.
                            InsuredDownEntity.FcBean fcBean = fcAdapter.getData().get(0);
                            if (fcBean != null) {
                                fcAdapter.setSelectedCode(fcBean.getCode());
                            }
                        }

                        // Cached for showCauseDialog, which is reached only through the next
                        // button shown above.
                        causes = downEntity.getCauses();
                    } else {
                        // Null data hides the content and shows the no-data view, while a null
                        // body changes nothing.
                        llNoData.setVisibility(View.VISIBLE);
                        llData.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // *****************************************| 提交停保 |*****************************************

    /**
     * 提交减员
     *
     * @param causeId 原因id
     * @param cause   原因
     */
    private void submitDownsizing(String causeId, String cause) {
        // Signed JSON body carrying the woIds list cached by the last loadStopInfo, plus the
        // chosen cause id and text.
        JSONObject object = DouHttp.signJson();
        object.put("woIds", woIds);
        object.put("causeId", causeId);
        object.put("cause", cause);

        DouHttp.post(DouUrl.REQUEST_DOWNSIZING, this, object, new DouJsonCallback<DouResponse<String>>(true) {
            @Override
            public void onError(HttpResult<DouResponse<String>> result) {
                // Base error handling runs first. Then any non-empty exception message is shown in
                // a dialog with no click listener.
                super.onError(result);
                Throwable error = result.getException();
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    DialogHelper.showMessage(context, error.getMessage(), null);
                }
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<String>> result) { // 已上传
                DouResponse<String> body = result.body();
                if (body != null) {
                    ToastUtils.showShort(2131820973);
                    // InsuredManagementActivity reloads its list on this string; this screen
                    // reloads its own details right after.
                    EventBusHelper.getDefault().post("event_insured_down_success");
                    // 重新加载
                    loadStopInfo();
                }
            }
        });
    }

    // *****************************************| 弹窗 |*****************************************

    /**
     * 显示停保弹窗
     */
    private void showCauseDialog() {
        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492979);
        // The dialog can be closed by tapping outside or by pressing back. Its adapter is rebuilt
        // on every open, so no selection carries over.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        // 展开收缩
        LinearLayout llExpand = dialog.findViewById(R.id.ll_expand);
        // Toggles the expandable section; choosing a cause also collapses it.
        dialog.findViewById(R.id.iv_expand).setOnClickListener(v -> toggleLayoutVisibility(llExpand, v));

        TextView tvInfo = dialog.findViewById(R.id.tv_city_info);

        // 减保原因
        RecyclerView rvCause = dialog.findViewById(R.id.rv_cause);
        InsuredDownCauseAdapter causeAdapter = new InsuredDownCauseAdapter();
        // The selection is kept only in this dialog's own adapter, so it is lost when the dialog
        // closes.
        causeAdapter.setOnItemClickListener((adapter, view, position) -> onCauseSelected(causeAdapter, tvInfo, llExpand, adapter, view, position));

        rvCause.setAdapter(causeAdapter);
        causeAdapter.setNewData(causes);

        EditText editText = dialog.findViewById(R.id.edit);
        // submitCause validates the input and dismisses the dialog only when the request is
        // actually sent.
        dialog.findViewById(R.id.tv_submit).setOnClickListener(v -> submitCause(causeAdapter, editText, dialog, v));
        dialog.findViewById(2131297423).setOnClickListener(v -> openQuotationHelp(dialog, v));
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * Requires a selected cause, and for the last cause in the list also at least 8 characters
     * after trimming. For example, "  abc  " trims to 3 characters and is refused with a toast,
     * and the dialog stays open.
     */
    private void submitCause(InsuredDownCauseAdapter causeAdapter, EditText editText, Dialog dialog, View v) {
        if (TextUtils.isEmpty(causeAdapter.getSelectedId())) {
            ToastUtils.showShort(2131820924);
            return;
        }

        // 选中最后一项原因时需填写不少于8个字
        if (causes.get(causes.size() - 1).getId().equals(causeAdapter.getSelectedId())) {
            if (editText.getText().toString().trim().length() < 8) {
                ToastUtils.showShort(2131820764);
                return;
            }
        }

        // The trimmed text is sent as cause for every selection, not only the last one, and it may
        // be empty.
        submitDownsizing(causeAdapter.getSelectedId(), editText.getText().toString().trim());
        dialog.dismiss();
    }

    private void openQuotationHelp(Dialog dialog, View v) {
        Kf53Activity.start(context);
        // Closing the dialog before returning leaves this screen without it.
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * A null item clears the selection and the info text. In either case, the expanded section
     * collapses.
     */
    private static void onCauseSelected(InsuredDownCauseAdapter causeAdapter,
                                        TextView tvInfo,
                                        LinearLayout llExpand,
                                        BaseQuickAdapter adapter,
                                        View view,
                                        int position) {
        InsuredDownEntity.CauseBean causeBean = causeAdapter.getItem(position);
        causeAdapter.setSelectedId(causeBean != null ? causeBean.getId() : null);
        tvInfo.setText(causeBean != null ? causeBean.getValue() : "");
        llExpand.setVisibility(View.GONE);
    }

    private static void toggleLayoutVisibility(LinearLayout llExpand, View v) {
        // Any state other than VISIBLE, such as GONE or INVISIBLE, becomes VISIBLE.
        llExpand.setVisibility(llExpand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示城市弹窗
     */
    private void showCityDialog() {
        // There is nothing to choose before the city list loads, or when it is empty.
        if (CollectionUtils.isEmpty(cityList)) return;

        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492987);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // Full width, content height, anchored to the bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(2131820916);
        SelectDownListAdapter adapter = new SelectDownListAdapter(cityList);
        RecyclerView rvData = dialog.findViewById(R.id.rv_data);
        rvData.setAdapter(adapter);
        // Marks the current city so the list shows which one is active.
        adapter.setSelectedKey(cityId);
        adapter.setOnItemClickListener((adapter1, view, position) -> onCitySelected(dialog, adapter1, view, position));
    }

    // *****************************************| 其他 |*****************************************

    private void onCitySelected(Dialog dialog, BaseQuickAdapter adapter1, View view, int position) {
        // The cast holds because the adapter was built from cityList.
        StopCityEntity.CityBean cityBean = (StopCityEntity.CityBean) adapter1.getData().get(position);
        tvCity.setText(cityBean.getValue());
        cityId = cityBean.getKey();
        // Cleared so that loadStopInfo sends an empty fc and highlights the first tab of the new
        // city's result.
        fcCode = "";
        loadStopInfo();
        dialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String eventBusMessage) { // 事件发送
        // Closes on the back-home event; other strings are ignored here.
        if ("event_back_home".equals(eventBusMessage)) { // 返回主页
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored. Otherwise its code becomes fcCode, so this reload and later ones
        // keep this tab.
        InsuredDownEntity.FcBean fcBean = fcAdapter.getItem(position);
        if (fcBean != null) {
            fcCode = fcBean.getCode();
            fcAdapter.setSelectedCode(fcCode);
            loadStopInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the bus stops delivering events to a destroyed screen, then drops it from
        // the activity stack.
        super.onDestroy();
        // 移除事件总线
        EventBusHelper.getDefault().unregister(this);
        // 移除活动栈
        ActivityStack.getInstance().remove(this);
    }
}
