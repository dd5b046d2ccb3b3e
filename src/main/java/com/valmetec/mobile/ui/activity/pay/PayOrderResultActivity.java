/*
 * Shows the outcome of paying for an order, identified by the id and sn extras passed through
 * start. initData wires the toolbar, the step list and the ad banner, requests the banner ads at
 * once, and queries the order's payment result 300 ms later on the main thread. The result
 * callback sets the success or failure header and fires analytics events only on success. It
 * reveals the points hint, text ad, step card and next-step edit row according to payment status,
 * order type, pc key and a salary-bank flag, and it stores adEntity and employeeId for the click
 * handlers to read later. Leaving through the toolbar, the close button or back posts
 * "event_back_home" on the event bus.
 */
package com.valmetec.mobile.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.ActionRouter;
import app.common.UserSession;

import com.blankj.utilcode.util.StringUtils;
import com.lihang.ShadowLayout;
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.OrderPayResultEntity;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.enums.PayState;
import com.valmetec.mobile.enums.PcKey;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.insured.InsuredAddEditActivity;
import com.valmetec.mobile.ui.adapter.PayResultStepAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.ActivityStack;
import network.HttpResult;
import event.EventBusHelper;
import banner.AdBannerAdapter;
import util.EventTracker;
import util.ImageLoader;

/**
 * 支付结果页面
 */
public class PayOrderResultActivity extends BaseActivity implements View.OnClickListener, OnBannerListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivPayResult)
    ImageView ivPayResult;
    @BindView(R.id.tvPayResult)
    TextView tvPayResult;
    @BindView(R.id.llPoint)
    LinearLayout llPoint;
    @BindView(R.id.tvPointHint)
    TextView tvPointHint;
    @BindView(R.id.tvAd)
    TextView tvAd;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.rvStep)
    RecyclerView rvStep;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvEditArr)
    TextView tvEditArr;
    @BindView(R.id.viewEdit)
    View viewEdit;
    @BindView(R.id.tvEditHint)
    TextView tvEditHint;
    @BindView(R.id.bannerAd)
    Banner bannerAd;
    @BindView(R.id.slAd)
    ShadowLayout slAd;
    @BindView(R.id.slStep)
    ShadowLayout slStep;
    @BindView(R.id.ivStep)
    ImageView ivStep;


    /**
     * Filled from the intent extras in initData; both are sent as the id and sn parameters in
     * loadOrderResult, and the prefix of orderSn also picks the success analytics event.
     */
    private String orderId = "";
    private String orderSn = "";
    /**
     * Stays empty until the payment result arrives, so tapping the edit row before then passes an
     * empty employee id to InsuredAddEditActivity.
     */
    private String employeeId = "";
    //广告实体
    private AdEntity adEntity;

    /**
     * Created with the activity and attached to rvStep in initData; loadOrderResult replaces its
     * items with the result's step list.
     */
    private PayResultStepAdapter stepAdapter = new PayResultStepAdapter();

    /**
     * A user who is not logged in is sent to the login screen instead and this page is not opened;
     * otherwise id and sn travel under the action_id and action_sn keys that initData reads back.
     */
    public static void start(@NonNull Context context, String id, String sn) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, PayOrderResultActivity.class);
        intent.putExtra("action_id", id);
        intent.putExtra("action_sn", sn);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntentString("action_id");
        orderSn = getIntentString("action_sn");

        // The activity itself is the navigation listener, so the toolbar's back arrow runs
        // onClick, which acts like the close button.
        toolbar.setNavigationOnClickListener(this);
        rvStep.setAdapter(stepAdapter);
        //广告
        bannerAd.addBannerLifecycleObserver(this)
                .setAdapter(new AdBannerAdapter())
                .setOnBannerListener(this);
        // The ad request and the order result request are independent: the ad callback only
        // touches slAd and bannerAd, which loadOrderResult never changes, so either may finish
        // first.
        loadAds();
        //订单支付结果
        new Handler(Looper.getMainLooper()).postDelayed(this::loadOrderResult, 300);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order_result;
    }

    /**
     * Fetches the banner ads for the slot type appPayResultDownAd and shows the ad card only when
     * the list holds at least one entry.
     */
    private void loadAds() {
        Map<String, String> params = DouHttp.signMap();
        params.put("type", "appPayResultDownAd");
        DouHttp.post(DouUrl.GET_ADS, this, params, new DouJsonCallback<DouResponse<List<AdEntity>>>(true) {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<AdEntity>>> result) {
                DouResponse<List<AdEntity>> body = result.body();
                // With a null body the card keeps the visibility the layout gave it; a null or
                // empty list hides it.
                if (body != null) {
                    List<AdEntity> data = body.data;
                    if (data != null) {
                        if (data.size() > 0) {
                            slAd.setVisibility(View.VISIBLE);
                            //广告
                            bannerAd.setDatas(data)
                                    .setIndicator(new RoundLinesIndicator(context));
                        } else {
                            slAd.setVisibility(View.GONE);
                        }
                    } else {
                        slAd.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取订单支付结果
     */
    private void loadOrderResult() {
        // Builds the signed parameter map plus id and sn, then lays out the page from the
        // response; a null body or null data leaves every view as it was initialised.
        Map<String, String> params = DouHttp.signMap();
        params.put("id", orderId);
        params.put("sn", orderSn);
        DouHttp.get(DouUrl.GET_ORDER_PAY_RESULT, this, params, new DouJsonCallback<DouResponse<OrderPayResultEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<OrderPayResultEntity>> result) {
                DouResponse<OrderPayResultEntity> body = result.body();
                if (body != null) {
                    OrderPayResultEntity data = body.data;
                    if (data != null) {
                        //支付结果
                        if (PayState.SUCCESS.getState().equals(data.getPaymentStatus())) {
                            //支付成功，按订单号前缀打点
                            if (orderSn.startsWith("VAS")) {
                                // Success events are split by order number prefix: for example an
                                // sn of "XC123" fails the VAS test and matches XC, logging
                                // order_pay_yes_b; a prefix outside the five listed logs none of
                                // them, though the payment event below is still sent.
                                EventTracker.onEvent(context, "order_pay_yes_a");
                            } else if (orderSn.startsWith("XC")) {
                                EventTracker.onEvent(context, "order_pay_yes_b");
                            } else if (orderSn.startsWith("SG")) {
                                EventTracker.onEvent(context, "order_pay_yes_c");
                            } else if (orderSn.startsWith("GJ")) {
                                EventTracker.onEvent(context, "order_pay_yes_d");
                            } else if (orderSn.startsWith("SS")) {
                                EventTracker.onEvent(context, "order_pay_yes_e");
                            }
                            // Each value is concatenated with an empty string, so a null id, item
                            // or amount becomes the text "null" rather than a null map value.
                            Map<String, String> evenTrackParams = new HashMap<>(16);
                            evenTrackParams.put("userid", UserSession.getUserId() + "");
                            evenTrackParams.put("orderid", orderId + "");
                            evenTrackParams.put("item", data.getAppTrackItem() + "");
                            evenTrackParams.put("amount", data.getAppTrackAmount() + "");
                            MobclickAgent.onEvent(context, "__finish_payment", evenTrackParams);
                            ivPayResult.setImageResource(R.mipmap.icon_po_payed);
                            tvPayResult.setText(R.string.pay_success);
                            // The amount is written only on success; on failure tvAmount keeps
                            // whatever the layout gives it.
                            tvAmount.setText(data.getPrice());

                        } else {
                            //支付失败
                            ivPayResult.setImageResource(R.mipmap.icon_po_pay_failure);
                            tvPayResult.setText(R.string.pay_failure);
                        }

                        // The hint text is set even when it is empty, but llPoint is only ever
                        // made visible here and never hidden, so with no hint its visibility is
                        // the layout's.
                        tvPointHint.setText(data.getPointHint());
                        if (!StringUtils.isEmpty(data.getPointHint())) {
                            llPoint.setVisibility(View.VISIBLE);
                        }
                        // Kept in a field because the tvAd click handler routes with it later; the
                        // ad text is parsed as HTML, and an ad with empty text leaves tvAd
                        // unrevealed.
                        adEntity = data.getUpAd();
                        if (adEntity != null) {
                            if (!StringUtils.isEmpty(adEntity.getText())) {
                                tvAd.setText(Html.fromHtml(adEntity.getText()));
                                tvAd.setVisibility(View.VISIBLE);
                            }
                        }

                        //订单实体类型
                        String orderType = data.getOrderType();

                        //订单实体类型是报价
                        if (OrderType.QUOTATION.getName().equals(orderType)) {
                            //pc0、pc1 且支付成功,才显示流程图
                            if ((PcKey.pc0.name().equals(data.getPc())
                                    || PcKey.pc1.name().equals(data.getPc()))
                                    && PayState.SUCCESS.getState().equals(data.getPaymentStatus())) {
                                // For quotation orders the step card appears only when pc is pc0
                                // or pc1 and the payment succeeded, so pc2 with a successful
                                // payment keeps it hidden; the edit row is shown whatever the
                                // payment status.
                                slStep.setVisibility(View.VISIBLE);
                            }
                            //展示下一步填写信息
                            llEdit.setVisibility(View.VISIBLE);
                        } else if (OrderType.SALARY.getName().equals(orderType)) {
                            //如果是薪酬
                            if (PayState.SUCCESS.getState().equals(data.getPaymentStatus())) {
                                //支付成功,才显示流程图
                                slStep.setVisibility(View.VISIBLE);
                            }
                            //展示下一步填写信息
                            llEdit.setVisibility(View.VISIBLE);
                            // Any value other than "1", null included, counts as no salary bank
                            // account yet: the prompt views are revealed and the arrow text is
                            // recoloured with an opaque ARGB colour.
                            if (!"1".equals(data.getHasSalaryBank())) {
                                //添加开户信息
                                tvEdit.setVisibility(View.VISIBLE);
                                tvEditArr.setTextColor(0xFFED462F);
                                viewEdit.setVisibility(View.VISIBLE);
                                tvEditHint.setVisibility(View.VISIBLE);
                            }
                        }
                        // 支付流程
                        if (!StringUtils.isEmpty(data.getStepImg())) {
                            // Loaded whenever an image URL is present, independent of the
                            // order-type checks above.
                            ivStep.setVisibility(View.VISIBLE);
                            ImageLoader.load(context, data.getStepImg(), ivStep);
                        }

                        // Replaces the adapter's items in one call, whatever the order type.
                        stepAdapter.setNewData(data.getStepList());

                        //员工ID
                        employeeId = data.getEmployeeId();
                    }
                }
            }
        });
    }


    @Override
    public void OnBannerClick(Object data, int position) {
        // A banner item is routed only when it is an AdEntity with non-null params; its ad id goes
        // to ActionRouter along with the action type and params.
        if (data instanceof AdEntity) {
            AdEntity entity = (AdEntity) data;
            AdEntity.ParamsBean paramsBean = entity.getParams();
            if (paramsBean != null) {
                ActionRouter.navigate(context, paramsBean.getAppActionType(), paramsBean, entity.getAdId());
            }
        }
    }

    @OnClick({R.id.tvClose, R.id.tvAd, R.id.llEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose: {
                // onClick and onBackPressed post the same string event, so each of the three ways
                // out of the page sends it.
                EventBusHelper.getDefault().post("event_back_home");
                finish();
                break;
            }
            case R.id.tvAd: {
                //广告
                if (adEntity != null) {
                    // Uses the upper ad saved by loadOrderResult; a tap before the result arrives,
                    // or on an ad without params, does nothing.
                    AdEntity.ParamsBean paramsBean = adEntity.getParams();
                    if (paramsBean != null) {
                        ActionRouter.navigate(context, paramsBean.getAppActionType(), paramsBean, adEntity.getAdId());
                    }
                }
                break;
            }
            case R.id.llEdit: {
                // Passes the employee id from the latest result, still empty if none has arrived,
                // together with this order's id.
                InsuredAddEditActivity.start(context, employeeId, orderId);
                break;
            }
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Here the event is posted after the default back handling, while the close paths post it
        // before calling finish.
        super.onBackPressed();
        EventBusHelper.getDefault().post("event_back_home");
    }

    @Override
    public void onClick(View v) {
        // Runs for the toolbar navigation click registered in initData and behaves like the close
        // button.
        EventBusHelper.getDefault().post("event_back_home");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the shared ActivityStack once the base class's own teardown
        // has run.
        ActivityStack.getInstance().removeActivity(this);
    }
}
