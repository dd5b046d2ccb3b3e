/*
 * Runs the checkout screen for a quotation. It asks the server to price the order with the current
 * options (balance, points mode, coupon and an optional year or long VIP add-on), shows the
 * returned breakdown, then creates the order and hands payment to a WeChat mini program or to
 * Alipay. Most option changes lead to loadOrderCalculation, which also rewrites shared state such
 * as memberBalance, notPaidAmount, couponCodeId, usePoint and the risk and back dialog flags that
 * later clicks read. createOrder stores orderId, orderSn and amountPayable, which the signing and
 * result-query requests need afterwards. Payment outcomes become EventBus string events, and
 * onEventBusMessage opens the result or order-details page and finishes this screen.
 */
package com.valmetec.mobile.ui.activity.submit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.AlipayUtils;
import app.common.PayMessenger;
import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.CouponEntity;
import com.valmetec.mobile.entity.CreateOrderEntity;
import com.valmetec.mobile.entity.PayOrderResultEntity;
import com.valmetec.mobile.entity.SubmitOrderEntity;
import com.valmetec.mobile.entity.ThirdPaySignEntity;
import com.valmetec.mobile.enums.OrderState;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.enums.PayCode;
import com.valmetec.mobile.enums.PayState;
import com.valmetec.mobile.enums.VipType;
import com.valmetec.mobile.helper.TimerHelper;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouJsonDialogCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.coupon.SelectCouponActivity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.order.OrderDetailsActivity;
import com.valmetec.mobile.ui.activity.order.OrderDetailsInfoActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderResultActivity;
import com.valmetec.mobile.ui.activity.vip.VipActivity;
import com.valmetec.mobile.ui.adapter.SubmitOrderInfoAdapter;
import com.valmetec.mobile.ui.adapter.SubmitOrderPaymentMethodAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import manager.ActivityStack;
import network.HttpResult;
import event.EventBusHelper;
import helper.DialogHelper;
import util.EventTracker;
import util.ImageLoader;

/**
 * The activity is its own listener for toolbar navigation, adapter item and child clicks,
 * PayMessenger messages and TimerHelper ticks. All of these callbacks therefore run on this one
 * instance and share its fields.
 */
public class SubmitOrderQuotationActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, PayMessenger.MessageCallback, TimerHelper.TimerCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.rv_amount)
    RecyclerView rvAmount;
    @BindView(R.id.tv_discount_title)
    TextView tvDiscountTitle;
    @BindView(R.id.tv_discount_value)
    TextView tvDiscountValue;
    @BindView(R.id.tv_subtotal_title)
    TextView tvSubtotalTitle;
    @BindView(R.id.tv_subtotal_value)
    TextView tvSubtotalValue;
    @BindView(R.id.sl_vip)
    ShadowLayout slVip;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_vip_subtitle)
    TextView tvVipSubtitle;
    @BindView(R.id.tv_year_vip_title)
    TextView tvYearVipTitle;
    @BindView(R.id.tv_year_vip_fee_format)
    TextView tvYearVipFeeFormat;
    @BindView(R.id.tv_year_vip_time)
    TextView tvYearVipTime;
    @BindView(R.id.tv_year_vip_introduction)
    TextView tvYearVipIntroduction;
    @BindView(R.id.iv_year_vip)
    ImageView ivYearVip;
    @BindView(R.id.tv_long_vip_title)
    TextView tvLongVipTitle;
    @BindView(R.id.tv_long_vip_fee_format)
    TextView tvLongVipFeeFormat;
    @BindView(R.id.tv_long_vip_time)
    TextView tvLongVipTime;
    @BindView(R.id.tv_long_vip_introduction)
    TextView tvLongVipIntroduction;
    @BindView(R.id.iv_long_vip)
    ImageView ivLongVip;
    @BindView(R.id.iv_market_bg)
    ImageView ivMarketBg;
    @BindView(R.id.tv_market_content_1)
    TextView tvMarketContent1;
    @BindView(R.id.tv_market_content_2)
    TextView tvMarketContent2;
    @BindView(R.id.sl_market)
    ShadowLayout slMarket;
    @BindView(R.id.iv_balance_icon)
    ImageView ivBalanceIcon;
    @BindView(R.id.iv_select_balance)
    ImageView ivSelectBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.rv_pay_method)
    RecyclerView rvPayMethod;
    @BindView(R.id.tv_amount_label)
    TextView tvAmountLabel;
    @BindView(R.id.tv_amount_format)
    TextView tvAmountFormat;
    @BindView(R.id.tv_amount_desc)
    TextView tvAmountDesc;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.v_status_bar)
    View vStatusBar;
    //  数据适配器
    private SubmitOrderInfoAdapter infoAdapter = new SubmitOrderInfoAdapter();
    /**
     * Same adapter class as infoAdapter but bound to rvAmount. loadOrderCalculation feeds it the
     * pay list, while infoAdapter gets the user info list. Both send child clicks to
     * onItemChildClick.
     */
    private SubmitOrderInfoAdapter amountAdapter = new SubmitOrderInfoAdapter();
    /**
     * Holds the selected payment code as a string. An empty code means no third-party method is
     * chosen, and the pay button rejects that only while notPaidAmount is above zero.
     */
    private SubmitOrderPaymentMethodAdapter payMethodAdapter = new SubmitOrderPaymentMethodAdapter();
    // 报价单ID
    private String qId = "";
    /**
     * Null when no VIP add-on is chosen, otherwise VIP_YEAR or VIP_LONG. It is sent as the two
     * flags hasVip and hasLongVip, so at most one of them is true in any request.
     */
    private VipType vipType;
    // 是否使用余额
    private boolean useBalance = true;
    // 积分使用方式
    private String usePoint = "";
    // 优惠券ID
    private String couponCodeId = "";
    // 我的余额
    private double memberBalance;
    // 提交订单金额
    private double orderAmount;
    // 待支付金额
    private double notPaidAmount;
    // 交易ID
    private String orderId;
    // 订单编号
    private String orderSn;
    // 支付宝支付金额
    private String amountPayable;
    /**
     * Used as the Message.what tag when the Alipay SDK result is posted from the worker thread.
     * handleMessage matches it through its literal case 1001, so the two values must stay equal.
     */
    private final int wxRequestCode = 1001;
    /**
     * Request code for the Alipay QR-code intent. onActivityResult queries the payment result only
     * when this code comes back, whatever the resultCode is.
     */
    private final int alipayRequestCode = 10001;
    /**
     * Connects the background Alipay thread to this activity. runAlipayPayTask posts to its
     * handler, and the message reaches handleMessage, the MessageCallback registered in initData.
     */
    private PayMessenger payHandler = PayMessenger.create(this);
    // 是否从微信小程序返回
    private boolean wxPayReturning = false;
    // 是否需要弹出风险提示弹框
    private boolean showRiskDialog;
    // 风险提示内容
    private String riskContent;
    // 优惠券数量
    private int couponCount;
    // 可用券数量
    private int couponCountCan;
    /* 返回弹框 */
    // 是否显示
    private boolean showBackDialog;
    // 内容
    private String backDialogContent;
    /* 风险提示弹框 */
    // 倒计时
    TimerHelper timerHelper;
    // 弹框内的确认按钮
    private TextView countdownButton;
    // 是否默认支付方式待定
    private boolean defaultMethodPending = true;
    // 积分信息
    private SubmitOrderEntity.PointInfo pointInfo;
    // 积分选择模式
    private String pointMode = "";

    /**
     * 跳转至提交订单页面
     */
    public static void start(@NonNull Context context, String quotationId) {
        // Passes a null VIP code, so the intent carries no action_vip_type extra and initData
        // leaves vipType null.
        start(context, quotationId, null);
    }

    /**
     * 跳转至提交订单页面，未登录时跳转至登录页面
     */
    public static void start(@NonNull Context context, String quotationId, String vipTypeCode) {
        // Login gate. Without a session the login page opens instead and this screen is not
        // launched, and the caller is not told which of the two happened.
        if (!UserSession.isLogin()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, SubmitOrderQuotationActivity.class);
        intent.putExtra("action_qId", quotationId);
        // The extra is added only for a non-null code. initData compares it with the text form of
        // each VipType code, so an unknown value also leaves vipType null.
        if (vipTypeCode != null) {
            intent.putExtra("action_vip_type", vipTypeCode);
        }
        context.startActivity(intent);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Sends the same option set as loadOrderCalculation. The created order matches the last
        // priced setup only as long as these fields have not changed since that reply.
        final JSONObject json = DouHttp.signJson();
        json.put("qId", qId);
        json.put("useBalance", useBalance);
        json.put("usePoint", usePoint);
        // The coupon id is left out of the request, not sent empty, when no coupon is chosen.
        if (!TextUtils.isEmpty(couponCodeId)) {
            json.put("couponCodeId", couponCodeId);
        }
        // Both flags come from the single vipType field. With vipType null both are false, and
        // they can never both be true.
        json.put("hasVip", VipType.VIP_YEAR.equals(vipType));
        json.put("hasLongVip", VipType.VIP_LONG.equals(vipType));
        // The dialog callback shows the loading text while the request runs. Adding it as a
        // lifecycle observer ties it to this activity's lifecycle.
        DouJsonDialogCallback<DouResponse<CreateOrderEntity>> callback = new DouJsonDialogCallback<DouResponse<CreateOrderEntity>>(context, getString(R.string.loading_data), true) {
            @Override
            public void onSuccess(HttpResult<DouResponse<CreateOrderEntity>> response) {
                DouResponse<CreateOrderEntity> body = response.getBody();
                if (body == null) {
                    return;
                }
                CreateOrderEntity entity = body.data;
                if (entity == null) {
                    return;
                }
                // Tracking values for the submit-payment analytics event. Concatenating with an
                // empty string turns a null getter result into the text null instead of failing.
                final Map<String, String> map = new HashMap<>(16);
                map.put("userid", "" + UserSession.getMemberId());
                map.put("orderid", "" + entity.getId());
                map.put("item", "" + entity.getAppTrackItem());
                map.put("amount", "" + entity.getAppTrackAmount());
                MobclickAgent.onEvent(context, "__submit_payment", map);
                // 保存订单详情及支付金额
                orderId = entity.getId();
                orderSn = entity.getSn();
                amountPayable = entity.getAmountPayable();
                // 订单已支付则直接通知支付成功
                if (OrderState.PAID.getState().equals(entity.getPaymentStatus())) {
                    EventBusHelper.getInstance().post("event_pay_success_order");
                } else {
                    // Only the WeChat and Alipay codes start a signing request. Any other selected
                    // code, or an empty one when balance covers the order, leads to nothing
                    // further in this method.
                    if (PayCode.WE_CHAT_PAY.getCode().equals(payMethodAdapter.getSelectedCode())) {
                        requestWeChatSign();
                    } else if (PayCode.ALI_PAY.getCode().equals(payMethodAdapter.getSelectedCode())) {
                        requestAlipaySign();
                    }
                }
            }

            @Override
            public void onError(HttpResult<DouResponse<CreateOrderEntity>> response) {
                super.onError(response);
                // Re-enables the pay button that the tv_pay click disabled, so the user can retry
                // after the error dialog.
                tvPay.setEnabled(true);
                Throwable error = response.getError();
                if (error != null) {
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        DialogHelper.showErrorDialog(context, error.getMessage(), null);
                    }
                }
            }
        };
        getLifecycle().addObserver(callback);
        DouHttp.post(DouUrl.CREATE_ORDER, this, json, callback);
    }

    /**
     * 确认/重新计算
     */
    private void loadOrderCalculation() {
        // Called on start and after each option change. It both renders the priced breakdown and
        // rewrites state (coupon, points mode, amounts, dialog flags) that createOrder and the
        // click handlers read later.
        final JSONObject json = DouHttp.signJson();
        json.put("qId", qId);
        json.put("useBalance", useBalance);
        json.put("usePoint", usePoint);
        if (!TextUtils.isEmpty(couponCodeId)) {
            json.put("couponCodeId", couponCodeId);
        }
        json.put("hasVip", VipType.VIP_YEAR.equals(vipType));
        json.put("hasLongVip", VipType.VIP_LONG.equals(vipType));
        DouJsonDialogCallback<DouResponse<SubmitOrderEntity>> callback = new DouJsonDialogCallback<DouResponse<SubmitOrderEntity>>(context, getString(R.string.loading_data), true) {
            @Override
            public void onSuccess(HttpResult<DouResponse<SubmitOrderEntity>> response) {
                DouResponse<SubmitOrderEntity> body = response.getBody();
                if (body == null) {
                    return;
                }
                SubmitOrderEntity entity = body.data;
                if (entity == null) {
                    return;
                }
                // setNewData replaces each list in full on every recalculation, so no rows carry
                // over from earlier replies.
                infoAdapter.setNewData(entity.getUserInfoList());
                amountAdapter.setNewData(entity.getPayList());
                SubmitOrderEntity.FeeInfo feeInfo = entity.getFeeInfo();
                if (feeInfo != null) {
                    tvDiscountTitle.setText(feeInfo.getDiscountTitle());
                    tvDiscountValue.setText(feeInfo.getDiscountValue());
                    // Colours arrive as strings such as #FF0000 and are turned into colour ints by
                    // Color.parseColor.
                    tvDiscountValue.setTextColor(Color.parseColor(feeInfo.getDiscountValueColor()));
                    tvSubtotalTitle.setText(feeInfo.getSubtotalTitle());
                    tvSubtotalValue.setText(feeInfo.getSubtotalValue());
                    tvSubtotalValue.setTextColor(Color.parseColor(feeInfo.getSubtotalValueColor()));
                }
                couponCount = entity.getCouponCount();
                couponCountCan = entity.getCouponCountCan();
                // The server's coupon choice overwrites the local one. A null or empty id becomes
                // empty, so the next request leaves couponCodeId out.
                couponCodeId = StringUtils.isEmpty(entity.getCouponCodeId()) ? "" : entity.getCouponCodeId();
                // The VIP upsell card is hidden when the server reports the member as already VIP.
                slVip.setVisibility(entity.isVip() ? View.GONE : View.VISIBLE);
                SubmitOrderEntity.VipInfoBean vipInfo = entity.getVipInfo();
                if (vipInfo != null) {
                    tvVipTitle.setText(vipInfo.getTitle());
                    tvVipSubtitle.setText(vipInfo.getSubTitle());
                    SubmitOrderEntity.VipBean yearVip = vipInfo.getYearVipInfo();
                    if (yearVip != null) {
                        tvYearVipTitle.setText(yearVip.getTitle());
                        tvYearVipFeeFormat.setText(yearVip.getFeeFormat());
                        tvYearVipTime.setText(yearVip.getTime());
                        tvYearVipIntroduction.setText(yearVip.getIntroduction());
                        tvYearVipTitle.setTextColor(Color.parseColor(yearVip.getTitleColor()));
                        tvYearVipFeeFormat.setTextColor(Color.parseColor(yearVip.getFeeColor()));
                        tvYearVipTime.setTextColor(Color.parseColor(yearVip.getTimeColor()));
                        tvYearVipIntroduction.setTextColor(Color.parseColor(yearVip.getIntroductionColor()));
                    }
                    SubmitOrderEntity.VipBean longVip = vipInfo.getLongVipInfo();
                    if (longVip != null) {
                        tvLongVipTitle.setText(longVip.getTitle());
                        tvLongVipFeeFormat.setText(longVip.getFeeFormat());
                        tvLongVipTime.setText(longVip.getTime());
                        tvLongVipIntroduction.setText(longVip.getIntroduction());
                        tvLongVipTitle.setTextColor(Color.parseColor(longVip.getTitleColor()));
                        tvLongVipFeeFormat.setTextColor(Color.parseColor(longVip.getFeeColor()));
                        tvLongVipTime.setTextColor(Color.parseColor(longVip.getTimeColor()));
                        tvLongVipIntroduction.setTextColor(Color.parseColor(longVip.getIntroductionColor()));
                    }
                }
                // The marketing card is shown only when marketShow is exactly the string 1. Its
                // two content strings are rendered as HTML, and the background image loads only
                // when a URL is given.
                slMarket.setVisibility("1".equals(entity.getMarketShow()) ? View.VISIBLE : View.GONE);
                if ("1".equals(entity.getMarketShow())) {
                    tvMarketContent1.setText(Html.fromHtml(entity.getMarketContent1()));
                    tvMarketContent2.setText(Html.fromHtml(entity.getMarketContent2()));
                    if (!StringUtils.isEmpty(entity.getMarketBgImg())) {
                        ImageLoader.load(context, entity.getMarketBgImg(), ivMarketBg);
                    }
                }
                // The icon loads only for a non-empty URL. Otherwise the view keeps whatever image
                // it already had.
                if (!StringUtils.isEmpty(entity.getBalancePayIcon())) {
                    ImageLoader.load(context, entity.getBalancePayIcon(), ivBalanceIcon);
                }
                // setText followed by append builds the label plus the server's balance text. The
                // empty-string prefix makes a null show as the word null.
                tvBalance.setText(R.string.text_balance);
                tvBalance.append("" + entity.getMemberBalanceText());
                // Amounts arrive as strings. If one parse fails, the fields before it are already
                // updated and the rest keep their old values, zero on first load. For example, if
                // the order amount fails to parse, memberBalance is new but orderAmount and
                // notPaidAmount are stale.
                try {
                    memberBalance = Double.parseDouble(entity.getMemberBalance());
                    orderAmount = Double.parseDouble(entity.getOrderAmount());
                    notPaidAmount = Double.parseDouble(entity.getNotPaidOrderAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A zero or negative balance hides the balance row and forces useBalance off.
                // Later requests then send false even though the user never toggled it.
                llBalance.setVisibility(memberBalance <= 0 ? View.GONE : View.VISIBLE);
                // 余额为0时取消使用余额
                if (memberBalance <= 0) {
                    useBalance = false;
                    ivSelectBalance.setImageResource(R.drawable.icon_unchecked2);
                }
                // 默认选择第一个支付方式
                if (notPaidAmount > 0 && StringUtils.isEmpty(payMethodAdapter.getSelectedCode())) {
                    if (CollectionUtils.isNotEmpty(entity.getPaymentMethodList())) {
                        if (defaultMethodPending) {
                            defaultMethodPending = false;
                            payMethodAdapter.setSelectedCode(entity.getPaymentMethodList().get(0).getCode());
                        }
                    }
                }
                // The method list is replaced after the default code is stored, so the new items
                // are bound while that code is already selected.
                payMethodAdapter.setNewData(entity.getPaymentMethodList());
                tvAmountLabel.setText(entity.getOrderAmountLabel());
                tvAmountFormat.setText(entity.getOrderAmountFormat());
                tvAmountDesc.setText(entity.getAmountTips());
                if (!StringUtils.isEmpty(entity.getOrderAmountLabelColor())) {
                    tvAmountLabel.setTextColor(Color.parseColor(entity.getOrderAmountLabelColor()));
                }
                if (!StringUtils.isEmpty(entity.getOrderAmountFormatColor())) {
                    tvAmountFormat.setTextColor(Color.parseColor(entity.getOrderAmountFormatColor()));
                }
                if (!StringUtils.isEmpty(entity.getAmountTipsColor())) {
                    tvAmountDesc.setTextColor(Color.parseColor(entity.getAmountTipsColor()));
                }
                // Only the string 1 turns each dialog on. Any other value, including null, turns
                // it off.
                showRiskDialog = "1".equals(entity.getIsShowRiskDialog());
                riskContent = entity.getRiskContent();
                showBackDialog = "1".equals(entity.getIsShowBackDialog());
                backDialogContent = entity.getBackDialogContent();
                pointInfo = entity.getPointInfo();
                // The server's usePoint replaces the local choice, so showPointDialog starts from
                // the last priced mode.
                if (pointInfo != null) {
                    usePoint = pointInfo.getUsePoint();
                }
                // Re-applies the check icons for the selected VIP. With vipType null the icons
                // stay as the click handlers last set them.
                if (VipType.VIP_YEAR.equals(vipType)) {
                    ivYearVip.setImageResource(R.drawable.icon_vip_checked);
                    ivLongVip.setImageResource(R.drawable.icon_unchecked);
                } else if (VipType.VIP_LONG.equals(vipType)) {
                    ivYearVip.setImageResource(R.drawable.icon_unchecked);
                    ivLongVip.setImageResource(R.drawable.icon_vip_checked);
                }
            }

            @Override
            public void onError(HttpResult<DouResponse<SubmitOrderEntity>> response) {
                super.onError(response);
                Throwable error = response.getError();
                if (error != null) {
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        DialogHelper.showErrorDialog(context, error.getMessage(), null);
                    }
                }
            }
        };
        getLifecycle().addObserver(callback);
        DouHttp.post(DouUrl.ORDER_CONFIRM_CALCULATE4, this, json, callback);
    }

    /**
     * 查询支付结果
     */
    private void queryPayResult() {
        // Asks the server for the order's payment status by orderId. A success status posts the
        // success event and any other status posts the failure event. A null body or data posts
        // nothing and leaves the user on this screen.
        final Map<String, String> map = DouHttp.signMap();
        map.put("id", orderId);
        DouHttp.get(DouUrl.PAY_ORDER_RESULT, this, map, new DouJsonCallback<DouResponse<PayOrderResultEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<PayOrderResultEntity>> response) {
                DouResponse<PayOrderResultEntity> body = response.getBody();
                if (body == null) {
                    return;
                }
                PayOrderResultEntity entity = body.data;
                if (entity == null) {
                    return;
                }
                if (PayState.SUCCESS.getState().equals(entity.getPaymentStatus())) {
                    EventBusHelper.getInstance().post("event_pay_success_order");
                } else {
                    EventBusHelper.getInstance().post("event_pay_failure_order");
                }
            }
        });
    }

    /**
     * 请求微信签名
     */
    private void requestWeChatSign() {
        // Fetches mini-program launch parameters for the order already created. The code sent is
        // the currently selected payment code.
        final Map<String, String> map = DouHttp.signMap();
        map.put("oId", orderId);
        map.put("type", "payment");
        map.put("code", payMethodAdapter.getSelectedCode());
        DouHttp.get(DouUrl.WX_MINI_SCHEME, this, map, new DouJsonCallback<DouResponse<ThirdPaySignEntity>>() {
            @Override
            public void onFinish() {
                // Re-enables the pay button once the sign request finishes, so the user can tap
                // again.
                super.onFinish();
                tvPay.setEnabled(true);
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<ThirdPaySignEntity>> response) {
                DouResponse<ThirdPaySignEntity> body = response.getBody();
                if (body == null) {
                    return;
                }
                ThirdPaySignEntity entity = body.data;
                if (entity == null) {
                    return;
                }
                // Launching here raises wxPayReturning, and onResume then shows the confirmation
                // dialog when the user comes back.
                launchWeChatMiniProgram(entity);
            }
        });
    }

    /**
     * 跳转至微信支付（小程序）
     */
    private void launchWeChatMiniProgram(@NonNull ThirdPaySignEntity entity) {
        try {
            // The flag is raised before any SDK call, so it stays set even if a later call throws
            // and only the toast is shown.
            wxPayReturning = true;
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = entity.getUserName(); // 填小程序原始id
            // The mini program's user name and path both come from the server's sign response, so
            // the server decides which page opens.
            req.path = entity.getPath();
            req.miniprogramType = 0;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.hint_failure_open_weChat);
        }
    }

    /**
     * 请求支付宝签名
     */
    private void requestAlipaySign() {
        // Sends whether the Alipay app is installed. The response either carries an orderString
        // for the in-app SDK or, when that is empty, a QR URL that launchAlipayQrCode opens in the
        // Alipay app.
        final Map<String, String> map = DouHttp.signMap();
        map.put("type", "payment");
        map.put("code", payMethodAdapter.getSelectedCode());
        map.put("oId", orderId);
        map.put("amount", amountPayable);
        map.put("isInstallAliPay", "" + AlipayUtils.isInstalled(context));
        DouHttp.get(DouUrl.GET_THIRD_PAY_SIGN, this, map, new DouJsonCallback<DouResponse<ThirdPaySignEntity>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enables the pay button once the Alipay sign request finishes.
                tvPay.setEnabled(true);
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<ThirdPaySignEntity>> response) {
                DouResponse<ThirdPaySignEntity> body = response.getBody();
                if (body == null) {
                    return;
                }
                ThirdPaySignEntity entity = body.data;
                if (entity == null) {
                    return;
                }
                // An empty or null orderString selects the QR route. A non-empty one goes to the
                // SDK on a background thread.
                if (TextUtils.isEmpty(entity.getOrderString())) {
                    launchAlipayQrCode(entity.getYbAliQrUrl());
                } else {
                    payWithAlipayOrderString(entity.getOrderString());
                }
            }
        });
    }

    /**
     * 跳转至支付宝二维码支付页面
     */
    private void launchAlipayQrCode(String qrcode) {
        try {
            // The QR route needs the Alipay app. Without it only a toast is shown, and no payment
            // or result query follows.
            if (AlipayUtils.isInstalled(context)) {
                // Started for a result, so when the user returns, onActivityResult with
                // alipayRequestCode triggers queryPayResult.
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + qrcode)), alipayRequestCode);
            } else {
                ToastUtils.showShort(R.string.pay_failure_no_ali_pay);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.hint_failure_open_weChat);
        }
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipayOrderString(@NonNull String orderString) {
        // PayTask.payV2 blocks until the payment UI returns, so it runs on a new background
        // thread. The result comes back through payHandler.
        new Thread(() -> runAlipayPayTask(orderString)).start();
    }

    /**
     * 开线程执行支付宝支付任务
     */
    private void runAlipayPayTask(String orderString) {
        // The returned map carries resultStatus, which handleMessage reads to choose the event to
        // post.
        Map<String, String> result = new PayTask(activity).payV2(orderString, true);
        Message msg = new Message();
        // Tagged with the value 1001, so case 1001 in handleMessage picks it up.
        msg.what = wxRequestCode;
        msg.obj = result;
        payHandler.getHandler().sendMessage(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order_quotation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers for EventBus first, then reads the quotation id and optional VIP code, wires
        // adapters and listeners, and last loads the first calculation. payHandler and timerHelper
        // are set up here, before any payment or risk dialog can use them.
        EventBusHelper.getInstance().register(this);
        qId = getIntentString("action_qId");
        String action = getIntentString("action_vip_type");
        // The extra is compared with the text form of each VipType code. Anything else, including
        // a missing extra, leaves vipType null.
        if (String.valueOf(VipType.VIP_YEAR.getCode()).equals(action)) {
            vipType = VipType.VIP_YEAR;
        } else if (String.valueOf(VipType.VIP_LONG.getCode()).equals(action)) {
            vipType = VipType.VIP_LONG;
        }
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).statusBarDarkFont(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M).statusBarDarkFont(false).init();
        // The placeholder view takes the status bar's height, because the status bar is
        // transparent and the layout does not fit system windows.
        ImmersionBar.setStatusBarView(activity, vStatusBar);
        toolbar.setNavigationOnClickListener(this);
        rvInfo.setAdapter(infoAdapter);
        rvAmount.setAdapter(amountAdapter);
        rvPayMethod.setAdapter(payMethodAdapter);
        infoAdapter.setOnItemChildClickListener(this);
        amountAdapter.setOnItemChildClickListener(this);
        payMethodAdapter.setOnItemClickListener(this);
        payHandler.register(this);
        // The timer is bound to this activity's lifecycle and reports to onTick2 and onFinish2.
        timerHelper = new TimerHelper(this, this, getLifecycle());
        loadOrderCalculation();
    }

    @OnClick({R.id.ll_year_vip, R.id.ll_long_vip, R.id.tv_vip_subtitle, R.id.iv_select_balance, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the selected VIP option clears it, and tapping the other option switches to
            // it, so at most one is chosen. The icons change at once, before the recalculation
            // reply arrives.
            case R.id.ll_year_vip:
                if (VipType.VIP_YEAR.equals(vipType)) {
                    vipType = null;
                    ivYearVip.setImageResource(R.drawable.icon_unchecked);
                    ivLongVip.setImageResource(R.drawable.icon_unchecked);
                } else {
                    vipType = VipType.VIP_YEAR;
                    ivYearVip.setImageResource(R.drawable.icon_vip_checked);
                    ivLongVip.setImageResource(R.drawable.icon_unchecked);
                }
                loadOrderCalculation();
                break;
            case R.id.ll_long_vip:
                if (VipType.VIP_LONG.equals(vipType)) {
                    vipType = null;
                    ivYearVip.setImageResource(R.drawable.icon_unchecked);
                    ivLongVip.setImageResource(R.drawable.icon_unchecked);
                } else {
                    vipType = VipType.VIP_LONG;
                    ivYearVip.setImageResource(R.drawable.icon_unchecked);
                    ivLongVip.setImageResource(R.drawable.icon_vip_checked);
                }
                loadOrderCalculation();
                break;
            case R.id.tv_vip_subtitle:
                VipActivity.startActivity(context);
                break;
            // Turning balance on while it exceeds orderAmount clears the payment method. For
            // example, a balance of 120 against an order of 100 leaves nothing for a third-party
            // method. Turning balance off leaves the method as it is.
            case R.id.iv_select_balance:
                useBalance = !useBalance;
                ivSelectBalance.setImageResource(useBalance ? R.drawable.icon_checked : R.drawable.icon_unchecked2);
                if (useBalance) {
                    if (memberBalance > orderAmount) {
                        payMethodAdapter.setSelectedCode("");
                    }
                }
                loadOrderCalculation();
                break;
            case R.id.tv_pay:
                EventTracker.track(context, "order_submit");
                // The button is disabled at once to block repeated taps. It comes back on through
                // the missing-method toast, the createOrder error, the sign requests' onFinish,
                // closing the risk dialog, or onResume.
                tvPay.setEnabled(false);
                // A method is required only while an amount is unpaid. With notPaidAmount at 0,
                // for example when balance covers everything, the order is created without one.
                if (notPaidAmount > 0 && StringUtils.isEmpty(payMethodAdapter.getSelectedCode())) {
                    ToastUtils.showShort(R.string.pay_failure_no_meth);
                    tvPay.setEnabled(true);
                    return;
                }
                // When the server asks for a risk warning, the order is created only after the
                // user agrees in that dialog.
                if (showRiskDialog) {
                    showRiskDialog();
                } else {
                    createOrder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables pay each time the screen comes back to the front.
        tvPay.setEnabled(true);
        // After returning from the WeChat mini program, a dialog appears that cannot be cancelled.
        // Both of its buttons dismiss it and query the server, so the payment outcome always comes
        // from the server.
        if (wxPayReturning) {
            wxPayReturning = false;
            final Dialog dialog = new Dialog(context, R.style.DialogTheme);
            dialog.setContentView(R.layout.layout_dialog_vip_success);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.dialog_title_vip_success);
            ((TextView) dialog.findViewById(R.id.tv_message)).setText(R.string.dialog_message_vip_success);
            TextView confirmButton = dialog.findViewById(R.id.tv_dialog_confirm);
            confirmButton.setText(R.string.dialog_button_confirm_vip_success);
            TextView cancelButton = dialog.findViewById(R.id.tv_cancel);
            cancelButton.setText(R.string.dialog_button_cancel_vip_success);
            confirmButton.setOnClickListener(v -> {
                dialog.dismiss();
                queryPayResult();
            });
            cancelButton.setOnClickListener(v -> {
                dialog.dismiss();
                queryPayResult();
            });
        }
    }

    // 支付宝结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode from the Alipay QR activity, including a cancel, leads to a server query.
        if (requestCode == alipayRequestCode) {
            queryPayResult();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and drops PayMessenger messages still queued, so an Alipay
        // result already in the queue is not handled after destruction.
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBusHelper.getInstance().unregister(this);
        payHandler.getHandler().removeCallbacksAndMessages(null);
    }

    // 刷新优惠券信息并重新计算订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(CouponEntity.ListBean bean) {
        // A coupon picked on the coupon page arrives as an event. Its id becomes couponCodeId and
        // the order is priced again, and the server's reply may still replace it.
        couponCodeId = bean.getId();
        loadOrderCalculation();
    }

    // 购买VIP成功
    // 返回首页
    // 不选择优惠券
    // 支付结果成功
    // 支付结果失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String action) {
        // Single dispatcher for string events, including those this screen posts itself from
        // createOrder, queryPayResult and handleMessage. The success, failure and cancel branches
        // use orderId as set by createOrder.
        if ("event_pay_success_vip".equals(action)) {
            // After a separate VIP purchase, the add-on choice is cleared and prices are
            // recalculated without it.
            vipType = null;
            loadOrderCalculation();
        } else if ("event_back_home".equals(action)) {
            finish();
        } else if ("event_no_use_coupon".equals(action)) {
            couponCodeId = "";
            loadOrderCalculation();
        } else if ("event_pay_success_order".equals(action)) {
            // Success opens the result page with the stored order id and number, then closes this
            // screen.
            PayOrderResultActivity.start(context, orderId, orderSn);
            finish();
        } else if ("event_pay_failure_order".equals(action) || "event_pay_cancel_order".equals(action)) {
            OrderDetailsActivity.start(context, orderId);
            finish();
        }
    }

    /* 子项可点击UI控件 */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Shared by the info and amount adapters. Both must hold ItemListBean items for this cast
        // to work, and an empty position returns early.
        SubmitOrderEntity.ItemListBean item = (SubmitOrderEntity.ItemListBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tips:
                DialogHelper.showTipDialog(context, item.getTips(), null);
                break;
            case R.id.ll_info:
                // actionType is a string: 1 opens the quotation details, 2 opens the coupon picker
                // with the current counts, coupon and VIP choice, and 3 opens the points dialog.
                // Other values do nothing.
                if ("1".equals(item.getActionType())) {
                    OrderDetailsInfoActivity.start(context, qId, OrderType.QUOTATION.getName());
                } else if ("2".equals(item.getActionType())) {
                    SelectCouponActivity.start(context, couponCount, couponCountCan, couponCodeId, OrderType.QUOTATION, qId, null, vipType);
                } else if ("3".equals(item.getActionType())) {
                    showPointDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet for choosing points mode 1 or 2. The choice is kept in pointMode and copied to
     * usePoint only on confirm, so closing by the back icon, an outside tap or the back key
     * discards it.
     */
    private void showPointDialog() {
        if (pointInfo == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.layout_dialog_submit_order_point);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Starts from the current usePoint. Any value other than 1 marks option 2, so an empty
        // usePoint shows option 2 as checked.
        pointMode = usePoint;
        TextView tvPointCount = dialog.findViewById(R.id.tv_point_count);
        tvPointCount.setText(pointInfo.getPointCountStr());
        ImageView ivSelected1 = dialog.findViewById(R.id.iv_selected_1);
        ivSelected1.setImageResource("1".equals(pointMode) ? R.drawable.icon_checked2 : R.drawable.icon_unchecked2);
        ImageView ivSelected2 = dialog.findViewById(R.id.iv_selected_2);
        ivSelected2.setImageResource("1".equals(pointMode) ? R.drawable.icon_unchecked2 : R.drawable.icon_checked2);
        TextView tvPoint = dialog.findViewById(R.id.tv_point);
        tvPoint.setText(pointInfo.getDialogPointStr());
        TextView tvDesc = dialog.findViewById(R.id.tv_desc);
        tvDesc.setText(pointInfo.getMaxHint());
        dialog.findViewById(R.id.tv_rule).setOnClickListener(v -> showRuleDialog());
        dialog.findViewById(R.id.iv_back).setOnClickListener(v -> {
            EventTracker.track(context, "tax_dialog_close");
            dialog.dismiss();
        });
        dialog.findViewById(R.id.ll_2).setOnClickListener(v -> {
            pointMode = "2";
            ivSelected1.setImageResource(R.drawable.icon_unchecked2);
            ivSelected2.setImageResource(R.drawable.icon_checked2);
        });
        dialog.findViewById(R.id.ll_1).setOnClickListener(v -> {
            pointMode = "1";
            ivSelected1.setImageResource(R.drawable.icon_checked2);
            ivSelected2.setImageResource(R.drawable.icon_unchecked2);
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Confirm copies the draft mode, requests a new price, then closes the sheet.
            usePoint = pointMode;
            loadOrderCalculation();
            dialog.dismiss();
        });
    }

    /**
     * Dialog that cannot be cancelled and shows the points rule text. Only the cancel icon closes
     * it, and the points dialog opened before it is still showing underneath.
     */
    private void showRuleDialog() {
        if (pointInfo == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.layout_dialog_submit_order_rule);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_rule)).setText(pointInfo.getRule());
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /* 警告提示框 */
    private void showRiskDialog() {
        // An empty risk text skips the dialog and creates the order directly.
        if (TextUtils.isEmpty(riskContent)) {
            createOrder();
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.layout_dialog_risk);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ((WebView) dialog.findViewById(R.id.webView)).loadDataWithBaseURL(null, riskContent, "text/html", "utf-8", null);
        countdownButton = dialog.findViewById(R.id.tv_agree);
        countdownButton.setOnClickListener(v -> confirmRiskDialog(dialog, v));
        // Starts a 4000 ms countdown. onTick2 keeps the agree button disabled and shows the
        // seconds left, and onFinish2 enables it.
        timerHelper.startTimer(4000L);
        dialog.findViewById(R.id.iv_back).setOnClickListener(v -> onRiskDialogClosed(dialog, v));
        // 对话框消失监听
        dialog.setOnDismissListener(dialog1 -> onRiskDialogDismiss(dialog1));
    }

    // 风险提示框关闭
    private void onRiskDialogClosed(Dialog dialog, View v) {
        // Closing by the back icon dismisses the dialog, which runs onRiskDialogDismiss; no order
        // is created.
        EventTracker.track(context, "tax_dialog_close");
        dialog.dismiss();
    }

    // 确认风险
    private void confirmRiskDialog(Dialog dialog, View v) {
        // Dismissing first runs onRiskDialogDismiss, which cancels the timer and re-enables tvPay.
        // Then an order is created only if orderId is still empty; otherwise the existing order is
        // signed again with the selected method.
        dialog.dismiss();
        // 提交订单
        if (StringUtils.isEmpty(orderId)) {
            createOrder();
        } else {
            if (PayCode.WE_CHAT_PAY.getCode().equals(payMethodAdapter.getSelectedCode())) {
                requestWeChatSign();
            } else if (PayCode.ALI_PAY.getCode().equals(payMethodAdapter.getSelectedCode())) {
                requestAlipaySign();
            }
        }
    }

    // 风险提示框消失
    private void onRiskDialogDismiss(DialogInterface dialog) {
        // 终止倒计时
        if (timerHelper != null) {
            // Cancels the countdown whichever way the dialog closed, so onTick2 and onFinish2 stop
            // changing its button.
            if (timerHelper.getTimer() != null) {
                timerHelper.getTimer().cancel();
            }
        }
        // tvPay is re-enabled whichever button closed the dialog.
        tvPay.setEnabled(true);
    }

    // 倒计时中
    @Override
    public void onTick2(long millisUntilFinished) {
        // millisUntilFinished / 1000 is integer division, so 3500 ms left shows as 3. Any
        // exception is caught so a tick cannot crash the screen.
        try {
            if (countdownButton == null) {
                return;
            }
            countdownButton.setBackgroundResource(R.drawable.shape_app_theme);
            countdownButton.setEnabled(false);
            countdownButton.setText(String.format(getString(R.string.tip_time), millisUntilFinished / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 计时结束
    @Override
    public void onFinish2() {
        try {
            if (countdownButton == null) {
                return;
            }
            // When the countdown ends, the agree button switches background, becomes clickable and
            // gets its final label.
            countdownButton.setBackgroundResource(R.drawable.shape_gray4);
            countdownButton.setEnabled(true);
            countdownButton.setText(R.string.iconsPublic_originEffectiveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 子项点击事件 */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the selected method clears it, with no new price request. Tapping another one
        // selects it, and if the balance exceeds orderAmount, balance use is turned off and the
        // order is priced again. For example, with a balance of 150 and an order of 100, picking a
        // method turns balance off.
        SubmitOrderEntity.PaymentMethodBean item = payMethodAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.getCode().equals(payMethodAdapter.getSelectedCode())) {
            payMethodAdapter.setSelectedCode("");
        } else {
            payMethodAdapter.setSelectedCode(item.getCode());
            if (memberBalance > orderAmount) {
                useBalance = false;
                ivSelectBalance.setImageResource(R.drawable.icon_unchecked2);
                loadOrderCalculation();
            }
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only messages tagged 1001 are handled. A missing resultStatus posts no event, so the
        // user stays on this screen.
        switch (message.what) {
            case 1001:
                Map<String, String> result = (Map<String, String>) message.obj;
                String resultStatus = result.get("resultStatus");
                if (resultStatus == null) {
                    return;
                }
                // 9000 and 6001 lead to the success and cancel events as commented. Any other
                // status counts as failure.
                switch (resultStatus) {
                    // 支付成功
                    case "9000":
                        EventBusHelper.getInstance().post("event_pay_success_order");
                        break;
                    // 取消支付
                    case "6001":
                        EventBusHelper.getInstance().post("event_pay_cancel_order");
                        break;
                    default:
                        EventBusHelper.getInstance().post("event_pay_failure_order");
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and toolbar navigation follow the same rule: show the confirm dialog when
        // the server enabled it, otherwise finish.
        if (showBackDialog) {
            showBackConfirmDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Registered only on the toolbar's navigation icon in initData, so every call here is a
        // back action.
        if (showBackDialog) {
            showBackConfirmDialog();
        } else {
            finish();
        }
    }

    private void showBackConfirmDialog() {
        // Empty content means no dialog is shown and the screen simply finishes.
        if (TextUtils.isEmpty(backDialogContent)) {
            finish();
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.layout_dialog_back);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(Html.fromHtml(backDialogContent));
        // tv_back leaves the screen. tv_ok keeps the user here and asks the server to send a
        // coupon.
        dialog.findViewById(R.id.tv_back).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dialog.dismiss();
            sendBackCoupon();
        });
    }

    private void sendBackCoupon() {
        // Sends only the signed base parameters. On success the order is priced again, and the
        // reply's couponCodeId replaces the local one.
        final Map<String, String> map = DouHttp.signMap();
        DouHttp.post(DouUrl.ORDER_BACK_SEND_COUPON, this, map, new DouJsonCallback<DouResponse<String>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> response) {
                loadOrderCalculation();
            }
        });
    }
}
