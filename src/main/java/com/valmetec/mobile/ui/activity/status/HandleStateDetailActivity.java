/*
 * Shows the detail of one handling-status record, picked by an id and a data type from the start
 * intent, and lets the user run the subtract request on it. initData stores both extras, attaches
 * the receipt, info and log adapters, and calls autoRefresh, which reaches loadData through
 * onRefresh. loadData fills the header texts, the status image, the progress steps and the three
 * lists, and it shows or hides sections based on the response. It also keeps orderId for the
 * order-details link. onViewClicked opens the order, toggles the receipt list or sends the
 * subtract. A successful subtract posts an EventBus event so the list screen refreshes, then
 * closes this screen.
 */
package com.valmetec.mobile.ui.activity.status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.HandleStateEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.order.OrderDetailsActivity;
import com.valmetec.mobile.ui.adapter.HandleStateInfoAdapter;
import com.valmetec.mobile.ui.adapter.LogStepAdapter;
import com.valmetec.mobile.ui.adapter.PackageDetailsImageAdapter;
import com.valmetec.mobile.widget.CustomStepView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import helper.PictureImageEngine;
import util.ImageLoader;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import manager.ActivityStack;

import network.HttpResult;

/**
 * 办理状态详情
 */
public class HandleStateDetailActivity extends BaseActivity
        implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Package-private so HandleStateDetailActivity_ViewBinding can assign these fields directly.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.stepView)
    CustomStepView stepView;
    @BindView(R.id.slTop)
    ShadowLayout slTop;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivHandleState)
    ImageView ivHandleState;
    @BindView(R.id.rvOrderInfo)
    RecyclerView rvOrderInfo;
    @BindView(R.id.ivOrderReceipt)
    ImageView ivOrderReceipt;
    @BindView(R.id.rvOrderReceipt)
    RecyclerView rvOrderReceipt;
    @BindView(R.id.llOrderReceipt)
    LinearLayout llOrderReceipt;
    @BindView(R.id.rvLogStep)
    RecyclerView rvLogStep;
    @BindView(R.id.slBottom)
    ShadowLayout slBottom;
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * actionId and actionTypeOrder come from the start extras and are sent as "id" and "dataType"
     * by both loadData and subtractOrder.
     */
    private String actionId = "";
    private String actionTypeOrder = "";
    /**
     * Holds the receipt image paths as strings, which onItemClick turns into preview items.
     */
    private PackageDetailsImageAdapter imageAdapter = new PackageDetailsImageAdapter();
    private HandleStateInfoAdapter infoAdapter = new HandleStateInfoAdapter();
    private LogStepAdapter logStepAdapter = new LogStepAdapter();
    /**
     * Stays empty until a load succeeds, and tvOrderDetailView does nothing while it is empty.
     */
    private String orderId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_state_detail;
    }

    /**
     * data is stored as "action_id" and action as "action_type_order", the keys initData reads
     * back.
     */
    public static void start(@NonNull Context context, String data, String action) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, HandleStateDetailActivity.class);
        intent.putExtra("action_id", data);
        intent.putExtra("action_type_order", action);
        context.startActivity(intent);
    }

    private void loadData() {
        Map<String, String> map = DouHttp.signMap();
        map.put("id", actionId);
        map.put("dataType", actionTypeOrder);

        DouHttp.get(DouUrl.GET_HANDLE_STATE_DETAIL, this, map, new DouJsonCallback<DouResponse<HandleStateEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<HandleStateEntity>> data) {
                DouResponse<HandleStateEntity> response = data.getData();
                if (response != null) {
                    HandleStateEntity handleStateEntity = response.data;
                    if (handleStateEntity != null) {
                        // setText resets the view before the order number is appended, so a
                        // repeated refresh does not stack old text.
                        tvOrderNumber.setText(R.string.text_order_no);
                        tvOrderNumber.append(handleStateEntity.getOrderSn());

                        // The receipt section is shown only when isReceiptVisible holds, but the
                        // adapter below still gets the data either way.
                        llOrderReceipt.setVisibility(isReceiptVisible(handleStateEntity) ? View.VISIBLE : View.GONE);
                        imageAdapter.setNewData(handleStateEntity.getReceipts());

                        // TextUtils.isEmpty treats null as empty, so a missing order id also hides
                        // the more icon.
                        ivMore.setVisibility(TextUtils.isEmpty(handleStateEntity.getOrderId()) ? View.GONE : View.VISIBLE);
                        // 设置月份及费用类别
                        tvMonth.setText(handleStateEntity.getMonth());
                        tvMonth.append(getString(R.string.text_month));
                        tvMonth.append(handleStateEntity.getFeeCategoryDesc());
                        tvMoney.setText(handleStateEntity.getAmount());

                        ImageLoader.load(context, handleStateEntity.getStatusImage(), ivHandleState);
                        infoAdapter.setNewData(handleStateEntity.getPayInfos());

                        orderId = handleStateEntity.getOrderId();
                        // The subtract button shows only for an isSubtract value of exactly "1". A
                        // null or any other value hides it.
                        tvNext.setVisibility("1".equals(handleStateEntity.getIsSubtract()) ? View.VISIBLE : View.GONE);

                        List<HandleStateEntity.ProgressBean> progress = handleStateEntity.getProgress();
                        // A null progress list hides the top panel. An empty non-null list still
                        // shows it, with zero steps.
                        if (progress != null) {
                            slTop.setVisibility(View.VISIBLE);
                            // Builds two parallel arrays whose index i matches progress item i.
                            // For example, two progress items give text and scale arrays of length
                            // 2, which setSteps receives together.
                            String[] text = new String[progress.size()];
                            int[] scale = new int[progress.size()];
                            for (int i = 0; i < progress.size(); i++) {
                                text[i] = progress.get(i).getStatusDesc();
                                scale[i] = progress.get(i).getScale();
                            }
                            stepView.setSteps(text, scale);
                        } else {
                            slTop.setVisibility(View.GONE);
                        }

                        logStepAdapter.setNewData(handleStateEntity.getLogs());
                        // The bottom log panel is shown only when the adapter reports at least one
                        // item after the new logs are set.
                        slBottom.setVisibility(logStepAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping both indicators here ends the refresh even when onSuccess applied
                // nothing.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 是否显示回执文件
     */
    private boolean isReceiptVisible(HandleStateEntity handleStateEntity) {
        // The status must equal "s1" and the receipt list must be non-null and non-empty. The null
        // check comes before size() so a missing list cannot throw.
        return "s1".equals(handleStateEntity.getStatus())
                && handleStateEntity.getReceipts() != null
                && handleStateEntity.getReceipts().size() != 0;
    }

    /**
     * Sends the same id and dataType as loadData. A null response does nothing, so the screen
     * stays open with no message.
     */
    private void subtractOrder() {
        Map<String, String> map = DouHttp.signMap();
        map.put("id", actionId);
        map.put("dataType", actionTypeOrder);

        DouHttp.post(DouUrl.HANDLE_STATE_SUBTRACT, this, map, new DouJsonCallback<DouResponse<String>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> data) {
                DouResponse<String> response = data.getData();
                if (response != null) {
                    ToastUtils.showShort(R.string.text_process_complete);
                    // Posted before finish. HandleStateActivity reacts to this string by
                    // re-running its refresh.
                    EventBus.getDefault().post("event_order_subtract_success");
                    finish();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because both branches touch the activity or its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String action) {
        if ("event_back_home".equals(action)) {
            finish();
        } else if ("event_edit_insured_success".equals(action)) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Converts every receipt path, in adapter order, into a LocalMedia, so the tapped position
        // points at the same image in the preview list.
        List<LocalMedia> images = new ArrayList<>();
        for (String path : imageAdapter.getData()) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            images.add(media);
        }
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(PictureImageEngine.getInstance())
                .isPageStrategy(false)
                .openExternalPreview(position, images);
    }

    @OnClick({R.id.tvOrderDetailView, R.id.clOrderReceipt, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOrderDetailView:
                // Guards the case where no load has succeeded yet or the record has no order id.
                if (!TextUtils.isEmpty(orderId))
                    OrderDetailsActivity.start(context, orderId);
                break;
            case R.id.clOrderReceipt:
                // The arrow rotation is chosen from the visibility before the toggle, so these two
                // lines must stay in this order. A visible list gives 90 and is then hidden; a
                // hidden list gives 270 and is then shown.
                ivOrderReceipt.setRotation(rvOrderReceipt.getVisibility() == View.VISIBLE ? 90 : 270);
                rvOrderReceipt.setVisibility(rvOrderReceipt.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tvNext: {
                // tvNext is visible only when loadData found isSubtract equal to "1".
                subtractOrder();
                break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        actionId = getIntentString("action_id");
        actionTypeOrder = getIntentString("action_type_order");

        toolbar.setNavigationOnClickListener(this);

        // The detail is loaded whole, so only pull-to-refresh is enabled.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Tapping a receipt thumbnail opens the full-screen preview in onItemClick.
        imageAdapter.setOnItemClickListener(this);

        rvOrderReceipt.setAdapter(imageAdapter);
        rvOrderInfo.setAdapter(infoAdapter);
        rvLogStep.setAdapter(logStepAdapter);

        // Called last, after the listener is set, so the first load reaches onRefresh and
        // loadData.
        smartRefreshLayout.autoRefresh();
    }
}
