/*
 * Runs the order payment screen: it loads the order's payable amount, service name, expiry
 * countdown and payment methods, then starts Alipay (through the SDK or a QR link) or a WeChat
 * mini program, depending on the selected method code. Payment outcomes are turned into EventBus
 * string keys. They come from the Alipay SDK result handed back through PayMessenger, or from a
 * server check after returning from Alipay or the mini program. onEventBusMessage consumes those
 * keys and leaves for the result page or for order details. orderId and orderSn are shared by
 * every request and navigation. initData creates timerHelper before calling loadPayInfo, whose
 * callback starts it.
 */
package com.valmetec.mobile.ui.activity.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.OrderPayEntity;
import com.valmetec.mobile.entity.PayOrderResultEntity;
import com.valmetec.mobile.entity.ThirdPaySignEntity;
import com.valmetec.mobile.enums.PayCode;
import com.valmetec.mobile.enums.PayState;
import com.valmetec.mobile.helper.TimerHelper;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.order.OrderDetailsActivity;
import com.valmetec.mobile.ui.adapter.OrderPayAdapter;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.EventTracker;
import manager.ActivityStack;
import network.HttpResult;
import event.EventBusHelper;

/**
 * 订单支付
 */
public class PayOrderActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, PayMessenger.MessageCallback, TimerHelper.TimerCallback {

    /**
     * Filled from the start intent in initData. requestThirdPaySign later replaces orderId and
     * orderSn with the server's values. payAmount is set by loadPayInfo and sent as the Alipay
     * amount, so it stays empty until the order info arrives.
     */
    private String orderId = "", orderSn = "", payAmount = "";

    /**
     * 意图启动
     *
     * @param context 上下文参数
     * @param id      订单id
     */
    public static void start(@NonNull Context context, String id, String sn) {
        // When the user is not logged in, only the login screen opens and the ids are dropped; no
        // pay screen is started.
        if (!UserSession.isLoggedIn()) {
            //跳转到登录页面
            LoginActivity.open(context);
        } else {
            Intent of = new Intent(context, PayOrderActivity.class);
            // These extra keys must match the getIntentString calls in initData.
            of.putExtra("action_id", id);
            of.putExtra("action_sn", sn);
            context.startActivity(of);
        }
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Holds the payment method list and the selected method code; that code decides the branch in
     * onViewClicked and is sent with both payment requests.
     */
    private OrderPayAdapter payAdapter = new OrderPayAdapter();

    /**
     * Created in initData before loadPayInfo runs, because the order info callback starts it; it
     * drives onTick2 and onFinish2 on this activity.
     */
    TimerHelper timerHelper;
    /**
     * 支付宝支付的what
     */
    private final int payResultWhat = 1001;
    /**
     * Request code for the Alipay QR intent; onActivityResult checks the payment on return only
     * when this code comes back.
     */
    private final int alipayRequestCode = 10001;
    /**
     * Bridges the Alipay worker thread to the main thread: runAliPayTask posts to its handler, and
     * handleMessage receives the message once initData has registered this activity.
     */
    private PayMessenger messageHandler = PayMessenger.create(this);

    /**
     * 微信返回应用时 继续弹出提示框
     */
    private boolean awaitingMiniProgramReturn = false;

    /**
     * 接口请求--订单信息
     */
    private void loadPayInfo() {
        Map<String, String> params = DouHttp.signMap();
        params.put("oId", orderId);
        // Only onSuccess is handled. Each nested null check leaves the screen unchanged when the
        // body, data or order info is missing.
        DouHttp.get(com.valmetec.mobile.http.DouUrl.GET_ORDER_PAY_INFO, this, params, new DouJsonCallback<DouResponse<OrderPayEntity>>() {

            @Override
            public void onSuccess(HttpResult<DouResponse<OrderPayEntity>> httpResult) {
                DouResponse<OrderPayEntity> body = httpResult.getBody();
                if (body != null) {
                    OrderPayEntity data = body.data;
                    if (data != null) {
                        OrderPayEntity.OrderInfoBean orderInfo = data.getOrderInfo();
                        if (orderInfo != null) {
                            payAmount = orderInfo.getAmountPayable();
                            // setText with the label, followed by append, builds label plus value
                            // in one view; for example, the payAmount label is followed by the
                            // amount string from the server.
                            tvPayAmount.setText(R.string.payAmount);
                            tvPayAmount.append(payAmount);
                            tvServiceName.setText(R.string.service_name);
                            tvServiceName.append(orderInfo.getServiceName());
                            //开启订单支付时间
                            if (orderInfo.getExpireTimestamp() == 0) {
                                // An expiry of zero means no countdown: the time text is cleared
                                // and the timer never starts, so onFinish2 never leaves the page.
                                tvTime.setText("");
                            } else {
                                // The timer is given expireTimestamp minus TimeUtils.getNowMills(); onTick2
                                // renders each tick and onFinish2 leaves the page.
                                timerHelper.startTimer(orderInfo.getExpireTimestamp() - TimeUtils.getNowMills());
                            }
                        }
                        // The method list is applied even when orderInfo was null.
                        payAdapter.setNewData(data.getPaymentMethodList());

                        if (data.getPaymentMethodList() != null && data.getPaymentMethodList().size() > 0) {
                            // Preselects the first method so Next works without a tap. With a null
                            // or empty list nothing is preselected here, and onViewClicked shows
                            // the no-method toast if the selection is empty.
                            payAdapter.setSelectedCode(data.getPaymentMethodList().get(0).getCode());
                        }
                    }
                }

            }

        });
    }

    /**
     * 接口请求--验证支付结果
     */
    private void checkPayResult() {
        // Asks the server for the order's payment status and turns it into an event key. Only a
        // status equal to PayState.SUCCESS posts the success key; any other value posts the
        // failure key. A null body or data posts nothing, and the page stays open.
        Map<String, String> params = DouHttp.signMap();
        params.put("id", orderId);
        DouHttp.get(com.valmetec.mobile.http.DouUrl.PAY_ORDER_RESULT,
                this, params, new DouJsonCallback<DouResponse<PayOrderResultEntity>>() {
                    @Override
                    public void onSuccess(HttpResult<DouResponse<PayOrderResultEntity>> httpResult) {
                        DouResponse<PayOrderResultEntity> body = httpResult.getBody();
                        if (body != null) {
                            PayOrderResultEntity data = body.data;
                            if (data != null) {
                                if (PayState.SUCCESS.getState().equals(data.getPaymentStatus())) {
                                    //支付成功
                                    EventBusHelper.getInstance().post("event_pay_success_order");
                                } else {
                                    EventBusHelper.getInstance().post("event_pay_failure_order");
                                }
                            }
                        }
                    }

                });
    }

    /**
     * 接口请求--第三方支付（支付宝）的签名参数
     * 用来支付
     */
    private void requestThirdPaySign() {
        // Sends the selected method code, order id, amount, and whether Alipay is installed as the
        // text true or false.
        Map<String, String> params = DouHttp.signMap();
        params.put("type", "payment");//付款
        params.put("code", payAdapter.getSelectedCode());
        params.put("oId", orderId);
        params.put("amount", payAmount);
        params.put("isInstallAliPay", AlipayUtils.isAliPayInstalled(context) + "");
        DouHttp.get(com.valmetec.mobile.http.DouUrl.GET_THIRD_PAY_SIGN, this, params,
                new DouJsonCallback<DouResponse<ThirdPaySignEntity>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Next was disabled in onViewClicked before this request; onFinish
                        // re-enables it whatever the call's outcome.
                        tvNext.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(HttpResult<DouResponse<ThirdPaySignEntity>> httpResult) {
                        DouResponse<ThirdPaySignEntity> body = httpResult.getBody();
                        if (body != null) {
                            ThirdPaySignEntity data = body.data;
                            if (data != null) {
                                // The server's order id and sn replace the ones from the intent,
                                // so later result checks and navigation use these.
                                orderId = data.getOrderId();
                                orderSn = data.getOrderSn();
                                if (TextUtils.isEmpty(data.getOrderString())) {
                                    // 无订单签名串：通过二维码链接唤起支付宝
                                    openAliPayQr(data.getYbAliQrUrl());
                                } else {
                                    // 有订单签名串：通过支付宝SDK支付
                                    startAliPay(data.getOrderString());
                                }
                            }
                        }
                    }

                });
    }

    /**
     * 接口请求--第三方支付（微信）小程序跳转参数
     * 用来支付
     */
    private void requestWxMiniScheme() {
        // Unlike the Alipay request, this one sends no amount. The response's user name and path
        // are what launchWxMiniProgram passes to WeChat.
        Map<String, String> params = DouHttp.signMap();
        params.put("oId", orderId);
        params.put("type", "payment");//付款
        params.put("code", payAdapter.getSelectedCode());
        DouHttp.get(DouUrl.WX_MINI_SCHEME, this, params,
                new DouJsonCallback<DouResponse<ThirdPaySignEntity>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        tvNext.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(HttpResult<DouResponse<ThirdPaySignEntity>> httpResult) {
                        DouResponse<ThirdPaySignEntity> body = httpResult.getBody();
                        if (body != null) {
                            ThirdPaySignEntity data = body.data;
                            if (data != null) {
                                launchWxMiniProgram(data);
                            }
                        }
                    }

                });
    }

    /**
     * 开启子线程调起支付宝支付
     *
     * @param orderString app支付订单签名信息
     */
    private void startAliPay(String orderString) {
        // payV2 blocks until the user is done in Alipay, so it runs on a new plain thread instead
        // of the main thread.
        new Thread(() -> runAliPayTask(orderString)).start();
    }

    /**
     * 在子线程中调用支付宝SDK支付
     *
     * @param orderString app支付订单签名信息
     */
    private void runAliPayTask(String orderString) {
        PayTask alipay = new PayTask(activity);
        // Blocks this worker thread; the returned map carries the resultStatus entry that
        // handleMessage reads.
        Map<String, String> result = alipay.payV2(orderString, true);

        // Views cannot be touched from this thread, so the result travels as a message tagged
        // payResultWhat to the main-thread handler.
        Message msg = new Message();
        msg.what = payResultWhat;
        msg.obj = result;
        //交由主线程处理支付结果
        messageHandler.getHandler().sendMessage(msg);
    }

    /**
     * dialog点击确定
     */
    private void onPayResultDialogConfirm(Dialog dialog, View v) {
        // Both dialog buttons do the same thing, dismiss and ask the server, so the outcome comes
        // from checkPayResult rather than from which button was tapped.
        dialog.dismiss();

        //请求接口确认支付结果
        checkPayResult();
    }

    /**
     * dialog点击返回
     */
    private void onPayResultDialogDismiss(Dialog dialog, View v) {
        dialog.dismiss();
        //请求接口确认支付结果
        checkPayResult();
    }

    /**
     * 调起微信小程序
     */
    private void launchWxMiniProgram(ThirdPaySignEntity data) {
        // The flag is set before the SDK call so onResume shows the confirm dialog when the user
        // comes back. It is also set when a later step throws.
        try {
            // 设置标志，表示正在等待从小程序返回
            awaitingMiniProgramReturn = true;
            // 调用小程序
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = data.getUserName();
            req.path = data.getPath();
            // Type 0 is the WeChat SDK's release mini program type.
            req.miniprogramType = 0;
            api.sendReq(req);
        } catch (Exception e) {
            // Any SDK failure shows only a generic error toast; Next becomes usable again through
            // onFinish and onResume.
            e.printStackTrace();
            ToastUtils.showShort(R.string.error);
        }

    }

    /**
     * 通过二维码链接调起支付宝支付
     */
    private void openAliPayQr(String yyHealthQrUrl) {
        try {
            // 通过二维码链接唤起支付宝
            if (AlipayUtils.isAliPayInstalled(context)) {
                // The QR link is URL-encoded into the Alipay scheme URI so its own query
                // characters stay inside the qrcode parameter; the payment check happens in
                // onActivityResult.
                Intent aliIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(yyHealthQrUrl)));
                startActivityForResult(aliIntent, alipayRequestCode);
            } else {
                // Without Alipay installed, nothing is launched and no result check runs.
                ToastUtils.showShort(R.string.pay_no_ali);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.error);
        }

    }

    /**
     * 倒计时回调
     */
    @Override
    public void onTick2(long millisUntilFinished) {
        // Formats the remaining time as mm:ss. For 125000 ms, minute is 125000/1000/60 % 60 = 2
        // and second is 125 % 60 = 5, which gives 02:05. Minutes wrap at 60, so 61 minutes shows
        // as 01.
        try {
            //取得分钟
            final long minute = millisUntilFinished / 1000 / 60 % 60;
            String minuteText = "";
            if (minute < 10) {
                minuteText = "0" + minute;
            } else {
                minuteText = String.valueOf(minute);
            }
            //取得分钟内的秒数
            final long second = millisUntilFinished / 1000 % 60;
            String secondText = "";
            if (second < 10) {
                secondText = "0" + second;
            } else {
                secondText = String.valueOf(second);
            }
            // setText replaces the previous tick's text; then minutes, colon and seconds are
            // appended after the label.
            tvTime.setText(R.string.time);
            tvTime.append(minuteText);
            tvTime.append(":");
            tvTime.append(secondText);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only the Alipay result message is handled. resultStatus 6001 posts the cancel key, 9000
        // the success key, and any other value the failure key; a missing resultStatus posts
        // nothing.
        if (msg.what == payResultWhat) {
            // runAliPayTask sends this what with the payV2 result map as obj.
            Map<String, String> result = (Map<String, String>) msg.obj;
            //支付校验结果
            String resultStatus = result.get("resultStatus");
            if (resultStatus != null) {
                switch (resultStatus) {
                    case "6001":
                        //取消支付
                        EventBusHelper.getInstance().post("event_pay_cancel_order");
                        break;
                    case "9000":
                        //支付成功
                        EventBusHelper.getInstance().post("event_pay_success_order");
                        break;
                    default:
                        //支付失败
                        EventBusHelper.getInstance().post("event_pay_failure_order");
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the QR-link launch uses this request code. The result code and data are ignored, so
        // the server decides the outcome.
        if (requestCode == alipayRequestCode) {
            //从支付宝返回后校验支付结果
            checkPayResult();
        }
    }

    /**
     * Back, toolbar navigation (onClick) and countdown end (onFinish2) all post the back-home key,
     * open order details and finish this screen.
     */
    @Override
    public void onBackPressed() {
        EventBusHelper.getInstance().post("event_back_home");
        OrderDetailsActivity.start(context, orderId);
        finish();
    }


    @Override
    public void onClick(View v) {
        // Set only as the toolbar navigation listener in initData, so a click here means leaving
        // for order details.
        EventBusHelper.getInstance().post("event_back_home");
        OrderDetailsActivity.start(context, orderId);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears pending handler messages so an Alipay result that arrives after the screen is
        // destroyed is not handled.
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBusHelper.getInstance().unregister(this);
        messageHandler.getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * EventBus 消息传递
     *
     * @param key 消息key
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String key) {
        // Consumes the keys posted by handleMessage and checkPayResult. The back-home key falls
        // through to default and is ignored here.
        switch (key) {
            case "event_pay_success_order":
                //支付成功
                PayOrderResultActivity.start(context, orderId, orderSn);
                finish();
                break;
            case "event_pay_failure_order":
            case "event_pay_cancel_order":
                //支付失败/取消
                OrderDetailsActivity.start(context, orderId);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before any request so this screen receives its own result events.
        EventBusHelper.getInstance().register(this);

        orderId = getIntentString("action_id");
        orderSn = getIntentString("action_sn");

        toolbar.setNavigationOnClickListener(this);

        rvPay.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(this);

        // Makes this activity the handler's callback target before any payment can start.
        messageHandler.register(this);

        // 订单支付倒计时
        timerHelper = new TimerHelper(this, activity, getLifecycle());
        //订单支付信息
        loadPayInfo();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item's code becomes the selection that onViewClicked and the payment requests
        // use.
        OrderPayEntity.PaymentMethodListBean itemData = (OrderPayEntity.PaymentMethodListBean) adapter.getData().get(position);
        payAdapter.setSelectedCode(itemData.getCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables Next on every return to the screen, including after leaving for Alipay or
        // WeChat.
        tvNext.setEnabled(true);
        // The flag is cleared first, so the dialog appears only once per mini program launch.
        if (awaitingMiniProgramReturn) {
            awaitingMiniProgramReturn = false;
            // 显示一个一次性的弹窗（不可点击外部或返回键关闭）
            Dialog dialog = new Dialog(context, R.style.NiceDialog);
            dialog.setContentView(R.layout.dialog_pay_result);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            TextView hint = dialog.findViewById(R.id.tv_hint);
            hint.setText(R.string.pay_title);
            TextView context = dialog.findViewById(R.id.tv_context);
            context.setText(R.string.pay_right_away);
            TextView ok = dialog.findViewById(R.id.tv_ok);
            ok.setText(R.string.pay_access_immediately);

            TextView cancel = dialog.findViewById(R.id.tv_cancel);
            cancel.setText(R.string.pay_go_back);
            // The dialog cannot be cancelled, so one of these buttons is the only way out, and
            // both lead to checkPayResult.
            ok.setOnClickListener(v -> onPayResultDialogConfirm(dialog, v));
            cancel.setOnClickListener(v -> onPayResultDialogDismiss(dialog, v));
        }
    }

    @Override
    public void onFinish2() {
        // Runs when the countdown started in loadPayInfo reaches zero.
        EventBusHelper.getInstance().post("event_back_home");
        OrderDetailsActivity.start(context, orderId);
        finish();
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        EventTracker.track(context,"order_pay");
        // The tap is tracked before the check. With no selected code a toast is shown; otherwise
        // Next stays disabled until the request's onFinish or the next onResume.
        if (StringUtils.isEmpty(payAdapter.getSelectedCode())) {
            ToastUtils.showShort(R.string.pay_no_way);
        } else {
            tvNext.setEnabled(false);
            // The selected code picks the channel: WeChat goes through the mini program scheme
            // request, Alipay through the sign request.
            if (PayCode.WE_CHAT_PAY.getCode().equals(payAdapter.getSelectedCode())) {
                requestWxMiniScheme();
            } else if (PayCode.ALI_PAY.getCode().equals(payAdapter.getSelectedCode())) {
                requestThirdPaySign();
            }
        }
    }
}
