/*
 * Shows an order confirmation screen for one quotation id and submits the order once the user has
 * set VIP purchase, balance use, coupon and remark. Any change to a switch, a VIP plan card or the
 * coupon calls refreshOrderInfo, which asks the server to recalculate and repaints the screen.
 * createOrder posts the same choices and then opens the payment screen or the result screen. The
 * `from` extra picks the endpoints and which VIP section is shown. When from is 0 and the server
 * flags a risk notice, a modal with a four-second countdown from TimerHelper must be confirmed
 * before createOrder runs.
 */
package com.valmetec.mobile.ui.activity.submit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.valmetec.mobile.R;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.CouponEntity;
import com.valmetec.mobile.entity.CreateOrderEntity;
import com.valmetec.mobile.entity.PackageSubmitOrderEntity;
import com.valmetec.mobile.enums.OrderState;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.enums.VipType;
import com.valmetec.mobile.helper.TimerHelper;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonDialogCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.coupon.SelectCouponActivity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.order.OrderDetailsInfoActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderResultActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.vip.VipActivity;
import com.valmetec.mobile.ui.adapter.PackageSubmitOrderFeeInfo2Adapter;
import com.valmetec.mobile.ui.adapter.PackageSubmitOrderInfo2Adapter;
import com.valmetec.mobile.widget.CustomSwitch;

import manager.ActivityStack;

import java.util.HashMap;
import java.util.Map;

import network.HttpResult;

import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.DialogHelper;
import util.ImageLoader;
import util.TextLengthWatcher;
import util.EventTracker;

/**
 * Listens to the toolbar navigation click, both CustomSwitch toggles, child clicks from both list
 * adapters and TimerHelper ticks, all with this one instance.
 */
public class SubmitOrderVasActivity extends BaseActivity implements View.OnClickListener, CustomSwitch.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener, TimerHelper.TimerCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;                    //头部栏
    @BindView(2131296944)
    RecyclerView rvInfo;
    @BindView(2131297026)
    ShadowLayout slVipNew;              //新会员
    @BindView(2131297076)
    CustomSwitch switchVip;             //Vip开关
    @BindView(2131297021)
    ShadowLayout slVip;                 //普通会员

    @BindView(2131297462)
    TextView tvVipFee;
    @BindView(2131297461)
    TextView tvVipDiscount;
    @BindView(2131297399)
    TextView tvVipCount;                //会员权益数量
    @BindView(2131297457)
    TextView tvTotal;
    @BindView(2131297075)
    CustomSwitch switchTotal;           //使用图豆开关
    @BindView(2131297459)
    TextView tvUseTotal;
    @BindView(2131297210)
    TextView tvEstimate;
    @BindView(2131297405)
    TextView tvVipLongPrice;
    @BindView(2131297404)
    TextView tvVipLongHint;
    @BindView(2131297413)
    TextView tvVipYearPrice;
    @BindView(2131297400)
    TextView tvVipCount2;
    @BindView(2131296521)
    FrameLayout flVip1Select;
    @BindView(2131296522)
    FrameLayout flVip2Select;
    @BindView(2131297022)
    ShadowLayout slVip1Bg;
    @BindView(2131297024)
    ShadowLayout slVip2Bg;
    @BindView(2131296416)
    ConstraintLayout clVip1Bg;
    @BindView(2131296417)
    ConstraintLayout clVip2Bg;
    @BindView(2131296634)
    ImageView ivRemark;
    @BindView(2131297190)
    TextView tvCoupon;
    @BindView(2131297308)
    TextView tvOrderCount;              //订单合计
    @BindView(2131296518)
    FrameLayout flRemark;
    @BindView(2131296478)
    EditText etRemark;
    @BindView(2131297339)
    TextView tvRemarkLength;
    @BindView(2131297282)
    TextView tvNext;
    @BindView(2131297015)
    ShadowLayout slCollage;
    @BindView(2131296600)
    ImageView ivCollage;
    @BindView(2131297309)
    TextView tvOrderCount2;
    @BindView(2131297313)
    TextView tvOrderServiceFee;
    @BindView(2131296939)
    RecyclerView rvFeeInfo;

    @BindView(2131296762)
    LinearLayout llVip;
    @BindView(2131296777)
    LinearLayout llOrderDetails;
    @BindView(2131297310)
    TextView tvOrderCount3;
    @BindView(2131297311)
    TextView tvOrderCount3Symbol;

    @BindView(2131296769)
    LinearLayout llCoupon;
    @BindView(2131297507)
    View viewLine;
    @BindView(2131296639)
    ImageView ivSelectCoupon;

    /**
     * Quotation id read from the intent in initData. createOrder sends it as "qId" and the
     * recalculation request sends it as "qid".
     */
    private String qId = "";
    private PackageSubmitOrderInfo2Adapter orderInfoAdapter = new PackageSubmitOrderInfo2Adapter();
    private PackageSubmitOrderFeeInfo2Adapter feeInfoAdapter = new PackageSubmitOrderFeeInfo2Adapter();
    /**
     * An empty string means no coupon, and the key is then left out of both requests. It is set by
     * the coupon-bean event, cleared by "event_no_use_coupon", and replaced on refresh when the
     * server returns a chosen coupon.
     */
    private String couponCodeId = "";
    /**
     * Product serial from the last refresh. It is passed to the coupon picker only when from is 1.
     */
    private String productSn;
    /**
     * Only 0 and 1 are tested. Any other value gets the default endpoints and no plan-card keys.
     */
    private int from;

    /**
     * A user who is not logged in is sent to login and this screen is not started. The extra keys
     * must match the ones initData reads.
     */
    public static void open(@NonNull Context context, String qid, int from) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.open(context);
            return;
        }
        Intent intent = new Intent(context, SubmitOrderVasActivity.class);
        intent.putExtra("action_qId", qid);
        intent.putExtra("action_from", from);
        context.startActivity(intent);
    }

    //创建订单
    private void createOrder() {
        JSONObject jsonObject = DouHttp.signJson();
        jsonObject.put("qId", qId);
        // These flags come from the switches. For from 0, the hasVip written here is replaced a
        // few lines below.
        jsonObject.put("hasVip", switchVip.isChecked());
        jsonObject.put("useBalance", switchTotal.isChecked());
        if (!TextUtils.isEmpty(couponCodeId)) {
            jsonObject.put("couponCodeId", couponCodeId);
        }
        jsonObject.put("memo", etRemark.getText().toString());
        jsonObject.put("purposeId", "");
        // For from 0 the plan cards decide VIP purchase, and put replaces the switch-based hasVip.
        // Because selectedVip holds one plan or null, at most one of hasVip and hasLongVip is
        // true.
        if (from == 0) {
            jsonObject.put("hasVip", VipType.VIP_YEAR.equals(selectedVip));
            jsonObject.put("hasLongVip", VipType.VIP_LONG.equals(selectedVip));
        }

        // from 1 posts to the service-creation endpoint; every other value uses the regular order
        // endpoint.
        String url = DouUrl.CREATE_ORDER;
        if (from == 1) {
            url = DouUrl.CREATE_SERVICE;
        }
        DouJsonDialogCallback<DouResponse<CreateOrderEntity>> createOrderCallback = new DouJsonDialogCallback<DouResponse<CreateOrderEntity>>(context, getString(2131820970), true) {
            @Override
            public void onSuccess(HttpResult<DouResponse<CreateOrderEntity>> httpResult) {
                DouResponse<CreateOrderEntity> data = httpResult.getBody();
                if (data != null) {
                    CreateOrderEntity entity = data.data;
                    if (entity != null) {
                        // Every value is concatenated onto "" so the map holds strings only; a
                        // null field becomes the text "null".
                        Map<String, String> map = new HashMap<>(16);
                        map.put("userid", "" + UserSession.getMemberId());
                        map.put("orderid", "" + entity.getId());
                        map.put("item", "" + entity.getAppTrackItem());
                        map.put("amount", "" + entity.getAppTrackAmount());
                        MobclickAgent.onEvent(context, "__submit_payment", map);

                        // An order the server already reports as paid goes straight to the result
                        // screen. Otherwise the payment screen opens with the same id and serial.
                        if (OrderState.PAID.getState().equals(entity.getPaymentStatus())) {
                            PayOrderResultActivity.start(context, entity.getId(), entity.getSn());
                        } else {
                            PayOrderActivity.start(context, entity.getId(), entity.getSn());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onStart disables tvNext and onFinish enables it again, so the submit button
                // cannot start a second create while one request is running.
                tvNext.setEnabled(true);
            }

            @Override
            public void onStart(Request<DouResponse<CreateOrderEntity>, ? extends Request> request) {
                super.onStart(request);
                tvNext.setEnabled(false);
            }

            @Override
            public void onError(HttpResult<DouResponse<CreateOrderEntity>> httpResult) {
                super.onError(httpResult);
                // The server's error text is shown in a dialog only when there is a non-empty
                // message; otherwise only the base callback's handling runs.
                Throwable exception = httpResult.getException();
                if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                    DialogHelper.showMessage(context, exception.getMessage(), null);
                }
            }
        };
        getLifecycle().addObserver(createOrderCallback);
        DouHttp.post(url, this, jsonObject, createOrderCallback);
    }

    //刷新订单信息
    private void refreshOrderInfo() {
        // Carries the same choices as createOrder but as query strings "true"/"false", with the
        // balance flag named "hasBalance" instead of "useBalance".
        Map<String, String> map = DouHttp.signMap();
        map.put("qid", qId);
        map.put("hasVip", switchVip.isChecked() ? "true" : "false");
        map.put("hasBalance", switchTotal.isChecked() ? "true" : "false");
        if (!TextUtils.isEmpty(couponCodeId)) {
            map.put("couponCodeId", couponCodeId);
        }
        map.put("purposeId", "");
        // Same rule as in createOrder: for from 0 the plan card choice replaces the switch-based
        // hasVip.
        if (from == 0) {
            map.put("hasVip", VipType.VIP_YEAR.equals(selectedVip) ? "true" : "false");
            map.put("hasLongVip", VipType.VIP_LONG.equals(selectedVip) ? "true" : "false");
        }
        // from 1 asks the value-added-service confirm endpoint; other values use the general
        // calculation endpoint.
        String url = DouUrl.ORDER_CONFIRM_CALCULATE;
        if (from == 1) {
            url = DouUrl.ORDER_CONFIRM_VAS;
        }
        DouJsonDialogCallback<DouResponse<PackageSubmitOrderEntity>> orderConfirmCallback = new DouJsonDialogCallback<DouResponse<PackageSubmitOrderEntity>>(context, getString(2131820970), true) {
            @Override
            public void onSuccess(HttpResult<DouResponse<PackageSubmitOrderEntity>> httpResult) {
                DouResponse<PackageSubmitOrderEntity> data = httpResult.getBody();
                if (data != null) {
                    PackageSubmitOrderEntity entity = data.data;
                    if (entity != null) {
                        orderInfoAdapter.setNewData(entity.getBaseInfos());

                        PackageSubmitOrderEntity.MemberBean memberBean = entity.getMember();
                        if (memberBean != null) {
                            boolean vip = memberBean.isVip();
                            // Members who are already VIP see neither upsell. Non-VIP members see
                            // slVipNew when from is 0 and slVip otherwise. If the member block is
                            // null, visibility stays as it was.
                            slVip.setVisibility(!vip && from != 0 ? View.VISIBLE : View.GONE);
                            slVipNew.setVisibility(!vip && from == 0 ? View.VISIBLE : View.GONE);
                        }
                        PackageSubmitOrderEntity.VipInfosBean vipInfosBean = entity.getVipInfos();
                        if (vipInfosBean != null) {
                            tvVipFee.setText(String.format(getString(2131820719), vipInfosBean.getVipPrice()));
                            tvVipDiscount.setText(vipInfosBean.getVipFee());
                            tvVipCount.setText(String.format(getString(2131820718), vipInfosBean.getVipCount()));
                        }
                        PackageSubmitOrderEntity.VipInfoBean vipInfoBean = entity.getVipInfo();
                        if (vipInfoBean != null) {
                            tvVipCount2.setText(vipInfoBean.getAppOrderVipTitle());
                            tvVipYearPrice.setText(vipInfoBean.getPrice());
                            tvVipLongPrice.setText(vipInfoBean.getLongPrice());
                            tvEstimate.setText(vipInfoBean.getAppOrderEstimate());
                            tvVipLongHint.setText(vipInfoBean.getAppOrderVipLongHint());
                        }
                        // A balance of zero or less forces balance use off and locks the switch.
                        // Nothing in this class enables it again.
                        if (entity.getMemberBalance() <= 0) {
                            switchTotal.setChecked(false);
                            switchTotal.setEnabled(false);
                        }
                        tvTotal.setText(String.format(getString(2131820716), entity.getMemberBalance()));
                        tvUseTotal.setText(String.format(getString(2131820717), entity.getUseBalance()));

                        llCoupon.setVisibility(entity.isCanUseCoupon() ? View.VISIBLE : View.GONE);
                        couponCount = entity.getCouponCount();
                        couponCountCanUse = entity.getCouponCountCan();
                        productSn = entity.getProductSn();

                        // Three coupon label states: no coupons at all, coupons but none usable,
                        // or usable ones. In the first two cases couponCodeId is left as it was.
                        // Example: couponCount 3, couponCountCanUse 2 and no server-chosen id
                        // clears couponCodeId and formats the label with 2.
                        if (couponCount == 0) {
                            tvCoupon.setBackgroundResource(2131231038);
                            tvCoupon.setTextColor(0xFF333333);
                            tvCoupon.setText(2131820851);
                        } else if (couponCountCanUse == 0) {
                            tvCoupon.setBackgroundResource(2131231038);
                            tvCoupon.setTextColor(0xFF333333);
                            tvCoupon.setText(2131820852);
                        } else {
                            tvCoupon.setBackgroundResource(2131230987);
                            tvCoupon.setTextColor(0xFFFFFFFF);
                            if (StringUtils.isEmpty(entity.getCouponCodeId())) {
                                couponCodeId = "";
                                tvCoupon.setText(StringUtils.format(getString(2131820708), couponCountCanUse));
                            } else {
                                // The server's chosen coupon is adopted here, so the next create
                                // or refresh sends it.
                                couponCodeId = entity.getCouponCodeId();
                                tvCoupon.setText(entity.getCouponLabel());
                            }
                        }
                        // INVISIBLE rather than GONE keeps the row's layout width when the arrow
                        // is hidden.
                        ivSelectCoupon.setVisibility(couponCount > 0 ? View.VISIBLE : View.INVISIBLE);

                        feeInfoAdapter.setNewData(entity.getFeeInfos());
                        tvOrderCount.setText(String.format(getString(2131820721), entity.getOrderAmount()));
                        tvOrderCount2.setText(entity.getOrderAmount());
                        tvOrderServiceFee.setText(entity.getServiceFee());

                        // Only the exact string "1" turns the risk dialog on. The content is kept
                        // for showRiskDialog.
                        showRiskDialog = "1".equals(entity.getIsShowRiskDialog());
                        riskContent = entity.getRiskContent();

                        // The banner and the struck-through pre-discount amount appear only for
                        // campaign orders with non-empty values. Once shown, nothing here hides
                        // them again.
                        if (entity.isActivity()) {
                            if (!StringUtils.isEmpty(entity.getBanner())) {
                                slCollage.setVisibility(View.VISIBLE);
                                ImageLoader.load(context, entity.getBanner(), ivCollage);
                            }
                            if (!StringUtils.isEmpty(entity.getBeforeOrderAmount())) {
                                tvOrderCount3Symbol.setVisibility(View.VISIBLE);
                                tvOrderCount3.setText(entity.getBeforeOrderAmount());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(HttpResult<DouResponse<PackageSubmitOrderEntity>> httpResult) {
                super.onError(httpResult);
                Throwable exception = httpResult.getException();
                if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                    DialogHelper.showMessage(context, exception.getMessage(), null);
                }
            }

        };
        getLifecycle().addObserver(orderConfirmCallback);
        DouHttp.get(url, this, map, orderConfirmCallback);
    }

    /**
     * Both counts stay 0 until the first refresh succeeds, so the coupon row does nothing before
     * that.
     */
    private int couponCount;                //优惠卷总数
    private int couponCountCanUse;          //可使用优惠卷数量
    /**
     * Read only on submit when from is 0.
     */
    private boolean showRiskDialog;
    private String riskContent;

    @Override
    public int getLayoutId() {
        return 2131492959;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so both event handlers receive events for
        // the whole life of the screen.
        EventBusHelper.getInstance().register(this);
        qId = getIntentString("action_qId");
        from = getIntentInt("action_from");

        // The divider, order-details row and plan-card section exist only for from 0.
        viewLine.setVisibility(from == 0 ? View.VISIBLE : View.GONE);
        llOrderDetails.setVisibility(from == 0 ? View.VISIBLE : View.GONE);
        llVip.setVisibility(from == 0 ? View.VISIBLE : View.GONE);

        toolbar.setNavigationOnClickListener(this);
        rvInfo.setAdapter(orderInfoAdapter);
        // The info adapter is given from so it can lay out its rows for that mode.
        orderInfoAdapter.setMode(from);
        orderInfoAdapter.setOnItemChildClickListener(this);

        switchVip.setOnCheckedChangeListener(this);
        switchTotal.setOnCheckedChangeListener(this);
        // Balance use starts on. The refresh at the end of initData turns it off and locks it if
        // the balance is zero.
        switchTotal.setChecked(true);
        // Placeholder figures shown until the first response arrives.
        tvTotal.setText(String.format(getString(2131820716), 0.00d));
        tvUseTotal.setText(String.format(getString(2131820717), "0"));

        feeInfoAdapter.setOnItemChildClickListener(this);
        rvFeeInfo.setAdapter(feeInfoAdapter);

        // 备注输入时实时显示字数，最多100字
        etRemark.addTextChangedListener(new TextLengthWatcher(tvRemarkLength, 100));
        tvRemarkLength.setText(String.format(getString(2131820715), 0, 100));
        // setFlags replaces every paint flag, so anti-aliasing is included together with the
        // strike-through for the pre-discount amount.
        tvOrderCount3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOrderCount3.getPaint().setAntiAlias(true);

        // Created before any dialog can open; showRiskDialog and the dismiss listener use this
        // instance.
        timer = new TimerHelper(this, this, getLifecycle());
        refreshOrderInfo();
    }

    /**
     * Registered only as the toolbar navigation listener, so any call closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the app's activity stack after the base teardown and stops
        // EventBus delivery to it.
        ActivityStack.getInstance().remove(this);
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String event) {
        // After a VIP purchase the switch and the plan choice are reset so the recalculation stops
        // adding a VIP fee.
        if ("event_pay_success_vip".equals(event)) {
            switchVip.setChecked(false);
            selectedVip = null;
            refreshOrderInfo();
            return;
        }
        // Order payment success or a back-home broadcast closes this screen.
        if ("event_pay_success_order".equals(event) || "event_back_home".equals(event)) {
            finish();
            return;
        }
        // Clears the coupon and recalculates. The response may still pick a coupon and set
        // couponCodeId again.
        if ("event_no_use_coupon".equals(event)) {
            couponCodeId = "";
            tvCoupon.setText("");
            refreshOrderInfo();
        }
    }

    /**
     * The coupon picker's choice is stored and its name shown. The recalculation then repaints the
     * label from the server's answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(CouponEntity.ListBean bean) {
        couponCodeId = bean.getId();
        tvCoupon.setText(bean.getName());
        refreshOrderInfo();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Broadcasts "event_back_home", which this screen also subscribes to and so finishes, then
        // opens quotation input.
        if (adapter.equals(orderInfoAdapter)) {
            EventBusHelper.getInstance().post("event_back_home");
            QuotationInputActivity.start(context);
        } else if (adapter.equals(feeInfoAdapter)) {
            // getItem can return null for a position outside the list, hence the check before
            // showing the row's tip.
            PackageSubmitOrderEntity.FeeInfosBean bean = feeInfoAdapter.getItem(position);
            if (bean != null) {
                DialogHelper.showTips(context, bean.getTips(), null);
            }
        }
    }

    @Override
    public void onCheckedChanged(CustomSwitch customSwitch, boolean isChecked) {
        // Both switches share this listener and any toggle simply recalculates; the request reads
        // the current state of both.
        refreshOrderInfo();
    }

    /**
     * Null or one of the two plans. It is changed only by the plan cards and by the VIP payment
     * event.
     */
    private VipType selectedVip;

    @OnClick({2131296787, 2131296626, 2131297272, 2131296769, 2131296777, 2131296778, 2131297282, 2131297023, 2131297025})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Three different views all open the VIP screen.
            case 2131297272:
            case 2131296787:
            case 2131296626:
                VipActivity.startActivity(context);
                break;
            case 2131296778:
                // Toggles the remark panel and turns the arrow to 90 degrees when closed or 270
                // degrees when open.
                if (flRemark.getVisibility() == View.VISIBLE) {
                    flRemark.setVisibility(View.GONE);
                    ivRemark.setRotation(90f);
                } else {
                    flRemark.setVisibility(View.VISIBLE);
                    ivRemark.setRotation(270f);
                }
                break;
            case 2131296769:
                // With no coupons at all the picker is not opened.
                if (couponCount <= 0) {
                    return;
                }
                // For from 1 the picker gets the VAS order type, productSn and the plan choice.
                // Otherwise it gets the quotation type and nulls.
                if (from == 1) {
                    SelectCouponActivity.start(context, couponCount, couponCountCanUse, couponCodeId, OrderType.VAS, qId, productSn, selectedVip);
                } else {
                    SelectCouponActivity.start(context, couponCount, couponCountCanUse, couponCodeId, OrderType.QUOTATION, qId, null, null);
                }
                break;
            case 2131297282:
                EventTracker.track(context, "order_submit_vas");

                // The risk dialog can stand between submit and createOrder only for from 0. Other
                // values create the order at once.
                if (from == 0) {
                    if (showRiskDialog) {
                        showRiskDialog();
                    } else {
                        createOrder();
                    }
                } else {
                    createOrder();
                }
                break;
            case 2131296777:
                OrderDetailsInfoActivity.start(context, qId, OrderType.QUOTATION.getName());
                break;
            case 2131297023:
                // Tapping the selected year card deselects it. Selecting it also clears the
                // long-plan card, so the highlight always matches the single selectedVip value
                // before recalculating.
                if (VipType.VIP_YEAR.equals(selectedVip)) {
                    selectedVip = null;
                    flVip1Select.setVisibility(View.GONE);
                    slVip1Bg.setLayoutBackground(0XFFDADADA);
                    clVip1Bg.setBackgroundColor(0XFFFFFFFF);
                } else {
                    selectedVip = VipType.VIP_YEAR;
                    flVip1Select.setVisibility(View.VISIBLE);
                    slVip1Bg.setLayoutBackground(0XFFF7B53D);
                    clVip1Bg.setBackgroundColor(0XFFFEF9EF);
                    flVip2Select.setVisibility(View.GONE);
                    slVip2Bg.setLayoutBackground(0XFFDADADA);
                    clVip2Bg.setBackgroundColor(0XFFFFFFFF);
                }
                refreshOrderInfo();
                break;
            case 2131297025:
                // Mirror of the year card: deselect on a second tap, otherwise select the long
                // plan and clear the year card.
                if (VipType.VIP_LONG.equals(selectedVip)) {
                    selectedVip = null;
                    flVip2Select.setVisibility(View.GONE);
                    slVip2Bg.setLayoutBackground(0XFFDADADA);
                    clVip2Bg.setBackgroundColor(0XFFFFFFFF);
                } else {
                    selectedVip = VipType.VIP_LONG;
                    flVip2Select.setVisibility(View.VISIBLE);
                    slVip2Bg.setLayoutBackground(0XFFF7B53D);
                    clVip2Bg.setBackgroundColor(0XFFFEF9EF);
                    flVip1Select.setVisibility(View.GONE);
                    slVip1Bg.setLayoutBackground(0XFFDADADA);
                    clVip1Bg.setBackgroundColor(0XFFFFFFFF);
                }
                refreshOrderInfo();
                break;
            default:
        }
    }

    // region 风控弹窗

    private TextView countdownView;
    TimerHelper timer;

    /**
     * Opens a modal that cannot be cancelled by back or outside touch. It renders riskContent as
     * HTML and keeps the confirm view disabled while a 4000 ms countdown runs. Confirming creates
     * the order; the close view only dismisses. Every dismissal cancels the timer.
     */
    private void showRiskDialog() {
        // With no risk content no dialog is shown and the order is created at once.
        if (TextUtils.isEmpty(riskContent)) {
            createOrder();
            return;
        }
        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492985);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        WebView webView = dialog.findViewById(R.id.webView);
        webView.loadDataWithBaseURL(null, riskContent, "text/html", "utf-8", null);

        countdownView = dialog.findViewById(2131297143);
        // countdownView now points at this dialog's view, and onTick2 and onFinish2 update it.
        countdownView.setOnClickListener(v -> onCountdownClick(dialog, v));
        // Ticks show millisUntilFinished / 1000 using integer division, so 3500 ms remaining shows
        // 3.
        timer.startTimer(4000L);

        dialog.findViewById(2131296598).setOnClickListener(v -> onTaxDialogClose(dialog, v));
        dialog.setOnDismissListener(dialog1 -> onRiskDialogDismiss(dialog1));
    }

    /**
     * Dismissing first fires the dismiss listener, which stops the timer before the order request
     * starts.
     */
    private void onCountdownClick(Dialog dialog, View v) {
        dialog.dismiss();
        createOrder();
    }

    /**
     * Records the close, then dismisses without creating an order; the user stays on this screen.
     */
    private void onTaxDialogClose(Dialog dialog, View v) {
        EventTracker.track(context, "tax_dialog_close");
        dialog.dismiss();
    }

    private void onRiskDialogDismiss(DialogInterface dialog) {
        // Stops further ticks from touching the dismissed dialog's view. The null checks allow a
        // timer that has no running countdown.
        if (timer != null && timer.getTimer() != null) {
            timer.getTimer().cancel();
        }
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        try {
            if (countdownView == null) {
                return;
            }
            countdownView.setBackgroundResource(2131230978);
            countdownView.setEnabled(false);
            countdownView.setText(String.format(getString(2131820977), millisUntilFinished / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish2() {
        try {
            if (countdownView == null) {
                return;
            }
            countdownView.setBackgroundResource(2131231030);
            countdownView.setEnabled(true);
            countdownView.setText(2131820976);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion
}
