/*
 * Runs the screen for buying a VIP membership. For the chosen VIP type and coupon, it loads
 * prices, coupon details and payment methods from the server, creates an order when pay is tapped,
 * and then hands payment to a WeChat mini program or to Alipay (through the SDK or a QR link in
 * the Alipay app). Every outcome becomes an EventBus string message, which this activity also
 * subscribes to, so it can open the result page or close itself. Alipay SDK results come back from
 * a worker thread through the PayMessenger handler. A return from WeChat is caught in onResume
 * through the returningFromWx flag, which shows a dialog that asks the server for the order state.
 */
package com.valmetec.mobile.ui.activity.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.AlipayUtils;
import app.common.PayMessenger;
import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.valmetec.mobile.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.CouponEntity;
import com.valmetec.mobile.entity.CreateOrderEntity;
import com.valmetec.mobile.entity.PayOrderResultEntity;
import com.valmetec.mobile.entity.ThirdPaySignEntity;
import com.valmetec.mobile.entity.VipPayInfoEntity;
import com.valmetec.mobile.enums.OrderState;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.enums.PayCode;
import com.valmetec.mobile.enums.PayState;
import com.valmetec.mobile.enums.VipType;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.coupon.SelectCouponActivity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.VipPayAdapter;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.EventTracker;
import event.EventBusHelper;
import network.HttpResult;
import manager.ActivityStack;

/**
 * Implements three callbacks: View.OnClickListener is set only on the toolbar navigation icon,
 * OnItemClickListener handles the payment-method list, and PayMessenger.CookieCallback receives
 * the Alipay SDK result in handleMessage.
 */
public class PayVipActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, PayMessenger.CookieCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_t3)
    TextView tvT3;
    @BindView(R.id.fl_vip_1_select)
    FrameLayout flVip1Select;
    @BindView(R.id.sl_vip_1_bg)
    ShadowLayout slVip1Bg;
    @BindView(R.id.cl_vip_1_bg)
    ConstraintLayout clVip1Bg;
    @BindView(R.id.tv_b_1)
    TextView tvB1;
    @BindView(R.id.tv_b_2)
    TextView tvB2;
    @BindView(R.id.tv_b_3)
    TextView tvB3;
    @BindView(R.id.fl_vip_2_select)
    FrameLayout flVip2Select;
    @BindView(R.id.sl_vip_2_bg)
    ShadowLayout slVip2Bg;
    @BindView(R.id.cl_vip_2_bg)
    ConstraintLayout clVip2Bg;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.sl_coupon)
    ShadowLayout slCoupon;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Tags the Message that carries the Alipay SDK result map, so handleMessage only acts on that
     * message.
     */
    private final int payMessageWhat = 1002;
    /**
     * Request code for launching the Alipay app with a QR link; onActivityResult matches it and
     * then asks the server for the order state.
     */
    private final int aliPayRequestCode = 10001;
    /**
     * Empty means no order has been created yet. Once createVipOrder sets it, later taps on pay
     * reuse this order instead of creating another, until loadPayInfo clears it.
     */
    private String orderId = "";
    /**
     * Set together with orderId when an order is created and passed with it to the result page.
     * loadPayInfo does not reset it.
     */
    private String orderSn = "";
    /**
     * Holds the selected payment code. Order creation, the WeChat and Alipay requests and the
     * pay-button checks all read it from here.
     */
    private VipPayAdapter payAdapter = new VipPayAdapter();
    /**
     * Created with this activity as its callback. onDestroy removes its pending messages, so a
     * late Alipay result is not delivered after the screen is gone.
     */
    private PayMessenger handlerHolder = PayMessenger.create(this);
    /**
     * The last successful server response. It is null until the first load finishes; requestAliPay
     * and refreshPaymentMethods return early while it is null.
     */
    private VipPayInfoEntity payInfo;
    /**
     * Set just before the mini program is launched and cleared by the first onResume that sees it,
     * so the result dialog appears once per launch.
     */
    private boolean returningFromWx = false;

    /**
     * The long-term card is preselected. onViewClicked switches between VIP_YEAR and VIP_LONG.
     */
    private VipType selectedVipType = VipType.VIP_LONG;
    /**
     * An empty string means no coupon. The coupon events and each loadPayInfo response overwrite
     * it, and it is sent as is when loading info and creating orders.
     */
    private String couponCodeId = "";
    /**
     * Counts from the last loadPayInfo response. The coupon picker opens only when couponCount is
     * above zero.
     */
    private int couponCount;
    private int usableCouponCount;

    /**
     * A user who is not logged in is sent to the login screen instead, and this screen does not
     * open.
     */
    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, PayVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_vip_layout;
    }

    /**
     * The adapter and its listener are set up before loadPayInfo, so the payment methods returned
     * by the first load have somewhere to go. EventBus and the handler are registered here and
     * released in onDestroy.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getInstance().register(this);
        toolbar.setNavigationOnClickListener(this);
        rvPay.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(this);
        handlerHolder.register(this);
        loadPayInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pay may have disabled the button before leaving for WeChat or Alipay, so every return to
        // the screen enables it again.
        tvPay.setEnabled(true);
        // The dialog cannot be dismissed by a back press or an outside tap, so leaving it always
        // goes through one of its two buttons, and both ask the server for the order state.
        if (returningFromWx) {
            returningFromWx = false;
            Dialog dialog = new Dialog(context, R.style.XDDialog_Logout);
            dialog.setContentView(R.layout.xd_retry_dialog_layout);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            tv_title.setText(R.string.pay_result_dialog_title);
            TextView tv_desc = dialog.findViewById(R.id.tv_desc);
            tv_desc.setText(R.string.pay_result_dialog_desc);
            TextView tv_retry = dialog.findViewById(R.id.tv_retry);
            tv_retry.setText(R.string.pay_result_dialog_1);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            tv_cancel.setText(R.string.pay_result_dialog_2);
            tv_retry.setOnClickListener(v -> {
                onRetryDialogClicked(dialog, v);
            });
            tv_cancel.setOnClickListener(v -> {
                onCancelDialogClicked(dialog, v);
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBusHelper.getInstance().unregister(this);
        // Passing null removes every pending callback and message, including an Alipay result that
        // has not been handled yet.
        handlerHolder.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar navigation icon uses this listener, so any click here closes the
        // screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String msg) {
        // On success the result page gets the current orderId and orderSn. Failure and cancel only
        // close the screen, and other strings are ignored here.
        if ("event_pay_success_vip".equals(msg)) {
            PayOrderResultActivity.start(context, orderId, orderSn);
            finish();
        } else if ("event_pay_failure_vip".equals(msg) || "event_pay_cancel_vip".equals(msg)) {
            finish();
        } else if ("event_no_use_coupon".equals(msg)) {
            // Clearing the coupon and reloading also resets orderId, so the next pay tap creates a
            // new order without a coupon.
            couponCodeId = "";
            loadPayInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(CouponEntity.ListBean couponInfo) {
        this.couponCodeId = couponInfo.getId();
        loadPayInfo();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only records the tapped method's code in the adapter. The pay button reads it later.
        VipPayInfoEntity.PaymentMethodsBean item = (VipPayInfoEntity.PaymentMethodsBean) adapter.getData().get(position);
        payAdapter.setSelectedCode(item.getCode());
    }

    /**
     * Sends the VIP type code, the payment code and the coupon id as strings. When onSuccess
     * starts a WeChat or Alipay request, payRequested keeps onFinish from enabling the button
     * again; that request's own onFinish enables it instead.
     */
    private void createVipOrder() {
        JSONObject data = new JSONObject();
        data.put("vipType", selectedVipType.getCode() + "");
        data.put("paymentCode", payAdapter.getSelectedCode());
        data.put("couponCodeId", couponCodeId + "");
        DouHttp.post(DouUrl.CREATE_VIP_ORDER, this, data, new DouJsonCallback<DouResponse<CreateOrderEntity>>() {
            private boolean payRequested = false;

            @Override
            public void onFinish() {
                super.onFinish();
                if (!payRequested) tvPay.setEnabled(true);
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<CreateOrderEntity>> result) {
                DouResponse body = result.getBody();
                if (body == null) return;
                CreateOrderEntity entity = (CreateOrderEntity) body.data;
                if (entity == null) return;
                // Stored before any payment step, so a second pay tap reuses this order and goes
                // straight to payment.
                orderId = entity.getId();
                orderSn = entity.getSn();
                // If the server already marks the order as paid, no third-party step is taken.
                // User info is refreshed, and the stored member flag decides which success message
                // is posted. Of the two, this activity only acts on "event_pay_success_vip".
                if (OrderState.PAID.getState().equals(entity.getPaymentStatus())) {
                    UserSession.refreshUserInfo();
                    if (MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false)) {
                        EventBusHelper.getInstance().post("event_pay_success_vip");
                    } else {
                        EventBusHelper.getInstance().post("event_pay_success_vip_new");
                    }
                } else if (PayCode.WE_CHAT_PAY.getCode().equals(payAdapter.getSelectedCode())) {
                    payRequested = true;
                    requestWxMiniPay();
                } else if (PayCode.ALI_PAY.getCode().equals(payAdapter.getSelectedCode())) {
                    payRequested = true;
                    requestAliPay();
                }
            }
        });
    }

    /**
     * Resets orderId first, so an order created for an earlier VIP type or coupon is not reused.
     * The response fills both price cards, the coupon row, the order amount and the payment list.
     */
    private void loadPayInfo() {
        orderId = "";
        Map<String, String> data = DouHttp.signMap();
        data.put("vipType", selectedVipType.getCode() + "");
        data.put("couponCodeId", couponCodeId + "");
        DouHttp.get(DouUrl.GET_VIP_RECHARGE, this, data, new DouJsonCallback<DouResponse<VipPayInfoEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<VipPayInfoEntity>> result) {
                DouResponse body = result.getBody();
                if (body == null) return;
                payInfo = (VipPayInfoEntity) body.data;
                if (payInfo == null) return;
                if (payInfo.getVipInfo() != null) {
                    VipPayInfoEntity.VipInfoBean vipInfo = payInfo.getVipInfo();
                    tvSubtitle.setText(vipInfo.getAppSubtitle());
                    // The currency string is set first and the price appended after it. For
                    // example, a price of "199" shows as the currency symbol followed by 199.
                    tvT3.setText(R.string.dou_rmb);
                    tvT3.append(vipInfo.getPrice());

                    tvB3.setText(R.string.dou_rmb);
                    tvB3.append(vipInfo.getLongPrice());
                    // For a user who is already a VIP, the long-term card swaps its labels and
                    // shows the difference price instead of the full long price.
                    if (payInfo.isVip()) {
                        tvB1.setText(R.string.vip_can_continue);
                        tvB2.setText(R.string.price_difference);
                        tvB3.setText(R.string.dou_rmb);
                        tvB3.append(vipInfo.getDiffPrice());
                    }
                }
                slCoupon.setVisibility(payInfo.isCanUseCoupon() ? View.VISIBLE : View.GONE);
                couponCount = payInfo.getCouponCount();
                usableCouponCount = payInfo.getCouponCountCan();
                // The server's chosen coupon replaces the local one, so the next order is created
                // with whatever coupon the server applied.
                couponCodeId = payInfo.getCouponCodeId();
                VipPayInfoEntity.CouponInfoBean couponInfo = payInfo.getCouponInfo();
                if (couponInfo != null) {
                    tvLabel.setText(couponInfo.getLabel());
                    tvCoupon.setText(couponInfo.getValue());
                    tvCoupon.setTextColor(Color.parseColor(couponInfo.getValueColor()));
                }
                tvOrderAmount.setText(payInfo.getOrderAmount());
                // Runs after payInfo is updated, so whether the balance method is offered matches
                // the new prices.
                refreshPaymentMethods();
            }
        });
    }

    /**
     * Asks the server for the state of orderId. A success refreshes user info and posts a success
     * message; any other state posts "event_pay_failure_vip", which closes this screen.
     */
    private void queryPayResult() {
        Map<String, String> data = DouHttp.signMap();
        data.put("id", orderId);
        DouHttp.get(DouUrl.PAY_ORDER_RESULT, this, data, new DouJsonCallback<DouResponse<PayOrderResultEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<PayOrderResultEntity>> result) {
                DouResponse body = result.getBody();
                if (body == null) return;
                PayOrderResultEntity entity = (PayOrderResultEntity) body.data;
                if (entity == null) return;
                if (PayState.SUCCESS.getState().equals(entity.getPaymentStatus())) {
                    EventTracker.track(context, "order_pay_yes_vip");
                    UserSession.refreshUserInfo();
                    if (MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false)) {
                        EventBusHelper.getInstance().post("event_pay_success_vip");
                    } else {
                        EventBusHelper.getInstance().post("event_pay_success_vip_new");
                    }
                } else {
                    EventBusHelper.getInstance().post("event_pay_failure_vip");
                }
            }
        });
    }

    /**
     * Picks the amount by type: VIP_YEAR sends the year price, VIP_LONG sends the difference price
     * for a VIP user and the full long price otherwise. Any other type keeps "0". isInstallAliPay
     * is sent as "true" or "false".
     */
    private void requestAliPay() {
        if (payInfo == null) return;
        Map<String, String> params = DouHttp.signMap();
        params.put("type", "recharge");
        params.put("code", payAdapter.getSelectedCode());
        params.put("oId", orderId);
        String amount = "0";
        if (VipType.VIP_YEAR == selectedVipType) {
            amount = payInfo.getVipInfo().getPrice();
        }
        if (VipType.VIP_LONG == selectedVipType && payInfo.isVip()) {
            amount = payInfo.getVipInfo().getDiffPrice();
        }
        if (VipType.VIP_LONG == selectedVipType && !payInfo.isVip()) {
            amount = payInfo.getVipInfo().getLongPrice();
        }
        params.put("amount", amount);
        params.put("vipType", selectedVipType.getCode() + "");
        params.put("isInstallAliPay", AlipayUtils.isAlipayInstalled(context) + "");
        DouHttp.get(DouUrl.GET_THIRD_PAY_SIGN, this, params, new DouJsonCallback<DouResponse<ThirdPaySignEntity>>() {
            // Runs whatever the outcome, so the pay button becomes usable again after the sign
            // request ends.
            @Override
            public void onFinish() {
                super.onFinish();
                tvPay.setEnabled(true);
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<ThirdPaySignEntity>> result) {
                DouResponse body = result.getBody();
                if (body != null) {
                    ThirdPaySignEntity entity = (ThirdPaySignEntity) body.data;
                    if (entity == null) return;
                    // With no SDK order string in the response, the QR link is opened in the
                    // Alipay app instead of paying through the SDK.
                    if (TextUtils.isEmpty(entity.getOrderString())) {
                        openAliPayQr(entity.getYbAliQrUrl());
                    } else {
                        payInThread(entity.getOrderString());
                    }
                }
            }
        });
    }

    /**
     * Fetches the mini program's user name and path for this order from the server, then launches
     * it. onFinish enables the pay button again whatever the outcome.
     */
    private void requestWxMiniPay() {
        Map<String, String> params = DouHttp.signMap();
        params.put("oId", orderId);
        params.put("type", "recharge");
        params.put("code", payAdapter.getSelectedCode());
        DouHttp.get(DouUrl.WX_MINI_SCHEME, this, params, new DouJsonCallback<DouResponse<ThirdPaySignEntity>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                tvPay.setEnabled(true);
            }

            @Override
            public void onSuccess(HttpResult<DouResponse<ThirdPaySignEntity>> result) {
                DouResponse body = result.getBody();
                if (body != null) {
                    ThirdPaySignEntity entity = (ThirdPaySignEntity) body.data;
                    if (entity == null) return;
                    launchWxMiniProgram(entity);
                }
            }
        });
    }

    /**
     * 叫起支付
     *
     * @param body 支付数据
     */
    private void payInThread(String body) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result is
        // passed back through the handler.
        new Thread(() -> payWithAliSdk(body)).start();
    }


    private void payWithAliSdk(String body) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(body, true);
        Message msg = new Message();
        msg.what = payMessageWhat;
        msg.obj = result;
        // The result map travels in msg.obj, and handleMessage reads "resultStatus" from it.
        handlerHolder.getHandler().sendMessage(msg);
    }

    /**
     * 支付结果对话框-按钮点击事件，查询支付结果
     */
    private void onRetryDialogClicked(Dialog dialog, View v) {
        dialog.dismiss();
        // orderId still holds the order created before WeChat opened, so the query checks that
        // order.
        queryPayResult();
    }

    /**
     * 支付结果对话框-按钮点击事件，查询支付结果
     */
    private void onCancelDialogClicked(Dialog dialog, View v) {
        dialog.dismiss();
        queryPayResult();
    }

    /**
     * 手机支付到微信小程序
     */
    private void launchWxMiniProgram(ThirdPaySignEntity entity) {
        try {
            // Set before the launch, so the next onResume shows the result dialog.
            returningFromWx = true;
            IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
            WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
            request.userName = entity.getUserName();
            request.path = entity.getPath();
            // In the WeChat SDK, type 0 selects the release build of the mini program.
            request.miniprogramType = 0;
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.what_error);
        }
    }

    /**
     * 打开支付宝扫码支付
     */
    private void openAliPayQr(String codeUrl) {
        try {
            if (AlipayUtils.isAlipayInstalled(context)) {
                // The QR link is appended to the Alipay scheme URI and launched for a result, so
                // onActivityResult can ask the server for the order state.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + codeUrl));
                startActivityForResult(intent, aliPayRequestCode);
            } else {
                // Without the Alipay app installed, only a toast is shown and no order query
                // follows.
                ToastUtils.showShort(R.string.please_install_ali_pay);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.what_error);
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            // Only the Alipay SDK message is handled. A map without "resultStatus" is ignored and
            // posts nothing.
            case payMessageWhat:
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                if (resultStatus == null) {
                    break;
                }
                switch (resultStatus) {
                    // "9000" posts a success message, "6001" posts the cancel message, and any
                    // other status posts the failure message. This activity closes itself on its
                    // cancel and failure messages.
                    case "9000":
                        UserSession.refreshUserInfo();
                        if (MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false)) {
                            EventBusHelper.getInstance().post("event_pay_success_vip");
                        } else {
                            EventBusHelper.getInstance().post("event_pay_success_vip_new");
                        }
                        break;
                    case "6001":
                        EventBusHelper.getInstance().post("event_pay_cancel_vip");
                        break;
                    default:
                        EventBusHelper.getInstance().post("event_pay_failure_vip");
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any return from the Alipay app with this request code asks
        // the server for the order state.
        if (requestCode == aliPayRequestCode) {
            queryPayResult();
        }
    }

    /**
     * Decides whether the balance method is shown. hasMoney becomes true when the parsed balance
     * is at least the price of the selected type. For example, a balance of "50" against a long
     * price of "99" for a non-VIP user leaves it false, so the balance row is removed. A value
     * that fails to parse stops the checks, and hasMoney keeps what earlier checks set.
     */
    private void refreshPaymentMethods() {
        if (payInfo == null) return;
        if (payInfo.getVipInfo() == null) return;
        boolean hasMoney = false;
        try {
            if (VipType.VIP_YEAR == selectedVipType && Double.parseDouble(payInfo.getBalance()) >= Double.parseDouble(payInfo.getVipInfo().getPrice())) {
                hasMoney = true;
            }
            if (VipType.VIP_LONG == selectedVipType && payInfo.isVip() && Double.parseDouble(payInfo.getBalance()) >= Double.parseDouble(payInfo.getVipInfo().getDiffPrice())) {
                hasMoney = true;
            }
            if (VipType.VIP_LONG == selectedVipType && Double.parseDouble(payInfo.getBalance()) >= Double.parseDouble(payInfo.getVipInfo().getLongPrice())) {
                hasMoney = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hasMoney) {
            // Only the balance entry carries the balance string; every other entry is set to an
            // empty string.
            for (VipPayInfoEntity.PaymentMethodsBean methodsBean : payInfo.getPaymentMethods()) {
                if (PayCode.BALANCE.getCode().equals(methodsBean.getCode())) {
                    methodsBean.setBalance(payInfo.getBalance());
                } else {
                    methodsBean.setBalance("");
                }
            }
            payAdapter.setNewData(payInfo.getPaymentMethods());
        } else {
            // A copy is filtered, so payInfo keeps its balance entry for later refreshes.
            // Iterating the original while removing from the copy avoids changing the list being
            // looped over.
            ArrayList<VipPayInfoEntity.PaymentMethodsBean> methodsData = new ArrayList<>(payInfo.getPaymentMethods());
            for (VipPayInfoEntity.PaymentMethodsBean methodsBean : payInfo.getPaymentMethods()) {
                if (PayCode.BALANCE.getCode().equals(methodsBean.getCode())) {
                    methodsData.remove(methodsBean);
                }
            }
            payAdapter.setNewData(methodsData);
        }
        // Keeps the user's selection if the shown list still offers it; otherwise selects the
        // first shown entry.
        boolean hasChecked = false;
        for (VipPayInfoEntity.PaymentMethodsBean methodsBean : payAdapter.getData()) {
            if (methodsBean.getCode().equals(payAdapter.getSelectedCode())) {
                hasChecked = true;
                break;
            }
        }
        if (!hasChecked && payInfo.getPaymentMethods() != null && payInfo.getPaymentMethods().size() > 0) {
            payAdapter.setSelectedCode(payAdapter.getData().get(0).getCode());
        }
    }

    /**
     * Pay checks that a type and a payment code are chosen, then disables the button. With no
     * orderId it creates an order; otherwise it reuses the existing order and goes straight to the
     * WeChat or Alipay request.
     */
    @OnClick({R.id.tv_pay, R.id.sl_vip_1, R.id.sl_vip_2, R.id.ll_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                if (selectedVipType == null) {
                    ToastUtils.showShort(R.string.order_title_tips_5);
                    return;
                }
                if (StringUtils.isEmpty(payAdapter.getSelectedCode())) {
                    ToastUtils.showShort(R.string.pay_tips_1);
                    return;
                }
                tvPay.setEnabled(false);
                if (StringUtils.isEmpty(orderId)) {
                    EventTracker.track(context, "order_create_vip");
                    createVipOrder();
                } else {
                    EventTracker.track(context, "order_submit_vip");
                    if (PayCode.WE_CHAT_PAY.getCode().equals(payAdapter.getSelectedCode())) {
                        requestWxMiniPay();
                    } else if (PayCode.ALI_PAY.getCode().equals(payAdapter.getSelectedCode())) {
                        requestAliPay();
                    }
                }
                break;
            case R.id.cl_coupon:
                // The picker gets the counts, the current coupon id and the VIP type. Its choice
                // comes back as a CouponEntity.ListBean event or as "event_no_use_coupon".
                if (couponCount <= 0) return;
                SelectCouponActivity.start(context, couponCount, usableCouponCount, couponCodeId, OrderType.VIP, null, null, selectedVipType);
                break;
            case R.id.sl_vip1:
                // Highlights the chosen card and dims the other. refreshPaymentMethods runs first
                // against the current payInfo and the new type's prices, then loadPayInfo fetches
                // fresh data and clears orderId.
                selectedVipType = VipType.VIP_YEAR;
                flVip1Select.setVisibility(View.VISIBLE);
                slVip1Bg.setLayoutBackground(0xFFF7B53D);
                clVip1Bg.setBackgroundColor(0xFFFEF9EF);
                flVip2Select.setVisibility(View.GONE);
                slVip2Bg.setLayoutBackground(0xFFDADADA);
                clVip2Bg.setBackgroundColor(0xFFFFFFFF);
                refreshPaymentMethods();
                loadPayInfo();
                break;
            case R.id.sl_vip2:
                // The mirror of the year card: it selects VIP_LONG, highlights the long card, and
                // refreshes and reloads in the same order.
                selectedVipType = VipType.VIP_LONG;
                flVip2Select.setVisibility(View.VISIBLE);
                slVip2Bg.setLayoutBackground(0xFFF7B53D);
                clVip2Bg.setBackgroundColor(0xFFFEF9EF);
                flVip1Select.setVisibility(View.GONE);
                slVip1Bg.setLayoutBackground(0xFFDADADA);
                clVip1Bg.setBackgroundColor(0xFFFFFFFF);
                refreshPaymentMethods();
                loadPayInfo();
                break;
        }
    }


}
