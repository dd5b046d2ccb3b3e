/*
 * Shows the price breakdown for one salary order, identified by qId, and submits it. The balance
 * switch, the VIP choice and the coupon make up the current selection, and each change to them
 * posts that selection to the calculate endpoint. The response repaints every section and also
 * sets the coupon id, the coupon counts and the risk flag that later steps read. Submitting posts
 * the same selection to create the order, going through a risk dialog with a countdown-locked
 * confirm button when the last response asked for it. EventBus messages from the payment and
 * coupon screens update the selection or close the page.
 */
package com.valmetec.mobile.ui.activity.submit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.CouponEntity;
import com.valmetec.mobile.entity.CreateOrderEntity;
import com.valmetec.mobile.entity.TaxInfoEntity;
import com.valmetec.mobile.enums.OrderState;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.enums.VipType;
import com.valmetec.mobile.helper.TimerHelper;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.coupon.SelectCouponActivity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.order.OrderDetailsInfoActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderResultActivity;
import com.valmetec.mobile.ui.activity.vip.VipActivity;
import com.valmetec.mobile.ui.adapter.TaxInfo1Adapter;
import com.valmetec.mobile.ui.adapter.TaxPayInfoAdapter;
import com.valmetec.mobile.ui.adapter.TaxUserInfoAdapter;
import com.valmetec.mobile.widget.CustomSwitch;

import java.util.HashMap;

import event.EventBusHelper;

import manager.ActivityStack;

import network.HttpResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.DialogHelper;
import util.EventTracker;

/**
 * 工资订单提交页
 */
public class SubmitOrderSalaryActivity extends BaseActivity implements
        View.OnClickListener, CustomSwitch.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener, TimerHelper.TimerCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Its checked state is sent as hasBalance when pricing and as useBalance when creating the
     * order, and every change re-prices through onCheckedChanged.
     */
    @BindView(2131297075)
    CustomSwitch switchTotal;

    @BindView(2131297190)
    TextView tvCoupon;

    @BindView(2131296639)
    ImageView ivSelectCoupon;

    @BindView(2131297381)
    TextView tvTotalCount;

    @BindView(2131297382)
    TextView tvTotalUse;

    @BindView(2131296969)
    RecyclerView rvUserInfo;

    @BindView(2131296945)
    RecyclerView rvInfo1;

    @BindView(2131296946)
    RecyclerView rvInfo2;

    @BindView(2131296956)
    RecyclerView rvPayList;

    @BindView(2131297026)
    ShadowLayout slVipNew;

    @BindView(2131297399)
    TextView tvVipCount;

    @BindView(2131297413)
    TextView tvVipYearPrice;

    @BindView(2131297405)
    TextView tvVipLongPrice;

    @BindView(2131297210)
    TextView tvEstimate;

    @BindView(2131297404)
    TextView tvVipLongHint;

    @BindView(2131297304)
    TextView tvOrderAmount;

    @BindView(2131297163)
    TextView tvBeforeOrderAmountSymbol;

    @BindView(2131297162)
    TextView tvBeforeOrderAmount;

    @BindView(2131297305)
    TextView tvOrderAmountTips;

    @BindView(2131297242)
    TextView tvInfoTitle1;

    @BindView(2131297240)
    TextView tvInfoContent1;

    @BindView(2131297243)
    TextView tvInfoTitle2;

    @BindView(2131297241)
    TextView tvInfoContent2;

    @BindView(2131297022)
    ShadowLayout slVip1Bg;

    @BindView(2131296416)
    ConstraintLayout clVip1Bg;

    @BindView(2131296521)
    FrameLayout flVip1Select;

    @BindView(2131297024)
    ShadowLayout slVip2Bg;

    @BindView(2131296417)
    ConstraintLayout clVip2Bg;

    @BindView(2131296522)
    FrameLayout flVip2Select;

    @BindView(2131297016)
    ShadowLayout slCoupon;

    /**
     * Four adapters, each matched by identity in onItemChildClick to find which list a tapped item
     * came from, so each list needs its own instance.
     */
    private TaxUserInfoAdapter userInfoAdapter = new TaxUserInfoAdapter();
    private TaxInfo1Adapter info1Adapter = new TaxInfo1Adapter();
    private TaxInfo1Adapter info2Adapter = new TaxInfo1Adapter();
    private TaxPayInfoAdapter payListAdapter = new TaxPayInfoAdapter();

    /**
     * Order key from the launching intent, sent with every calculate and create request and passed
     * to the detail and coupon pages.
     */
    private String qId = "";
    /**
     * Copied from the last calculate response; couponCount gates the coupon picker and both counts
     * pick the coupon label's style.
     */
    private int couponCount;
    private int availableCouponCount;

    /**
     * True only when the last response's risk flag was the string "1"; read when the order is
     * submitted.
     */
    private boolean showRiskDialog;
    private String riskContent;
    /**
     * Points at the confirm button of the most recent risk dialog so the timer callbacks can
     * restyle it; it stays null until a dialog with content is first shown.
     */
    private TextView confirmButton;
    /**
     * Null means no VIP add-on is chosen; at most one of VIP_YEAR and VIP_LONG is chosen at a
     * time.
     */
    private VipType selectedVipType;

    /**
     * Logged-out users are sent to the login page and this page is not opened.
     */
    public static void start(@NonNull Context context, String qId) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, SubmitOrderSalaryActivity.class);
        intent.putExtra("action_qId", qId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492958;
    }

    /**
     * Hooks up the lists, the switch and the toolbar, then builds the timer before the first
     * pricing request so a later risk dialog can use it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);
        qId = getIntentString("action_qId");
        toolbar.setNavigationOnClickListener(this);

        rvUserInfo.setAdapter(userInfoAdapter);
        userInfoAdapter.setOnItemChildClickListener(this);
        rvInfo1.setAdapter(info1Adapter);
        info1Adapter.setOnItemChildClickListener(this);
        rvInfo2.setAdapter(info2Adapter);
        info2Adapter.setOnItemChildClickListener(this);
        switchTotal.setOnCheckedChangeListener(this);
        switchTotal.setChecked(true);
        rvPayList.setAdapter(payListAdapter);
        payListAdapter.setOnItemChildClickListener(this);

        //设置删除线
        tvBeforeOrderAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvBeforeOrderAmount.getPaint().setAntiAlias(true);//抗锯齿

        // Tied to the activity lifecycle and calling back into onTick2 and onFinish2 on this
        // activity.
        timerHelper = new TimerHelper(this, this, getLifecycle());

        // The first pricing request goes out with no VIP, no coupon and the switch's current
        // state; its response fills the page.
        refreshSalaryInfo();
    }

    /**
     * Empty means no coupon is sent; otherwise the id is sent in both requests. It is set from the
     * picker, cleared by the no-coupon event, and replaced by the id in each calculate response.
     */
    private String couponCodeId = "";

    /**
     * Sends the same selection that was last priced, so the order matches what the page showed
     * unless a refresh is still in flight.
     */
    private void createOrder() {
        JSONObject object = DouHttp.signJson();
        object.put("qId", qId);
        // Two booleans derived from one enum: VIP_YEAR gives hasVip=true and hasLongVip=false, and
        // null gives false for both.
        object.put("hasVip", VipType.VIP_YEAR.equals(selectedVipType));
        object.put("hasLongVip", VipType.VIP_LONG.equals(selectedVipType));
        object.put("useBalance", switchTotal.isChecked());
        if (!TextUtils.isEmpty(couponCodeId)) {
            object.put("couponCodeId", couponCodeId);
        }
        DouHttp.post(DouUrl.CREATE_SALARY, this,
                object,
                new DouJsonCallback<DouResponse<CreateOrderEntity>>() {
                    @Override
                    public void onSuccess(@NonNull HttpResult<DouResponse<CreateOrderEntity>> result) {
                        DouResponse<CreateOrderEntity> response = result.body();
                        if (response != null) {
                            CreateOrderEntity orderEntity = response.data;
                            if (orderEntity != null) {
                                // Initial capacity 1 << 4, that is 16, for the four tracking
                                // fields below.
                                HashMap<String, String> orderData = new HashMap<>(1 << 4);
                                // 友盟统计
                                orderData.put("userid", "" + UserSession.getMemberId());
                                orderData.put("orderid", "" + orderEntity.getId());
                                orderData.put("item", "" + orderEntity.getAppTrackItem());
                                orderData.put("amount", "" + orderEntity.getAppTrackAmount());
                                MobclickAgent.onEvent(context, "__submit_payment", orderData);

                                // An order the server already reports as paid goes straight to the
                                // result page; any other payment status opens the payment page,
                                // both with the order id and sn.
                                if (OrderState.PAID.getState().equals(orderEntity.getPaymentStatus())) {
                                    PayOrderResultActivity.start(context, orderEntity.getId(), orderEntity.getSn());
                                } else {
                                    PayOrderActivity.start(context, orderEntity.getId(), orderEntity.getSn());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts the current selection to the calculate endpoint and repaints from the reply. Nothing
     * changes when the body or its data is null.
     */
    private void refreshSalaryInfo() {
        JSONObject object = DouHttp.signJson();
        object.put("qId", qId);
        object.put("hasVip", VipType.VIP_YEAR.equals(selectedVipType));
        object.put("hasLongVip", VipType.VIP_LONG.equals(selectedVipType));
        object.put("hasBalance", switchTotal.isChecked());
        if (!TextUtils.isEmpty(couponCodeId)) {
            object.put("couponCodeId", couponCodeId);
        }
        DouHttp.post(DouUrl.GET_SERVICE_SALARY_CALCULATE, this, object, new DouJsonCallback<DouResponse<TaxInfoEntity>>() {
            @Override
            public void onSuccess(@NonNull HttpResult<DouResponse<TaxInfoEntity>> result) {
                DouResponse<TaxInfoEntity> response = result.body();
                if (response != null) {
                    TaxInfoEntity orderEntity = response.data;
                    if (orderEntity != null) {
                        userInfoAdapter.setNewData(orderEntity.getUserInfoList());
                        TaxInfoEntity.InfoBean info1 = orderEntity.getInfo1();
                        if (info1 != null) {
                            tvInfoTitle1.setText(info1.getLabel());
                            tvInfoContent1.setText(info1.getValue());
                            // An empty colour from the server falls back to #333333.
                            tvInfoContent1.setTextColor(Color.parseColor(TextUtils.isEmpty(info1.getColor()) ? "#333333" : info1.getColor()));
                            info1Adapter.setNewData(info1.getChildren());
                        }
                        TaxInfoEntity.InfoBean info2 = orderEntity.getInfo2();
                        if (info2 != null) {
                            tvInfoTitle2.setText(info2.getLabel());
                            tvInfoContent2.setText(info2.getValue());
                            tvInfoContent2.setTextColor(Color.parseColor(TextUtils.isEmpty(info2.getColor()) ? "#333333" : info2.getColor()));
                            info2Adapter.setNewData(info2.getChildren());
                        }
                        // The VIP offer block is hidden once the server reports the user as VIP.
                        slVipNew.setVisibility(orderEntity.isVip() ? View.GONE : View.VISIBLE);
                        TaxInfoEntity.VipInfoBean vipInfo = orderEntity.getVipInfo();
                        if (vipInfo != null) {
                            tvVipCount.setText(vipInfo.getAppOrderVipTitle());
                            tvVipYearPrice.setText(vipInfo.getPrice());
                            tvVipLongPrice.setText(vipInfo.getLongPrice());
                            tvEstimate.setText(vipInfo.getAppOrderEstimate());
                            tvVipLongHint.setText(vipInfo.getAppOrderVipLongHint());
                        }
                        // With a balance of zero or less the switch is unchecked and locked, so
                        // the user cannot turn balance use back on.
                        if (orderEntity.getMemberBalance() <= 0) {
                            switchTotal.setChecked(false);
                            switchTotal.setEnabled(false);
                        }
                        // Both figures are put into format strings from resources, one showing the
                        // member's balance and the other the amount of balance used.
                        tvTotalCount.setText(String.format(getString(2131820716), orderEntity.getMemberBalance()));
                        tvTotalUse.setText(String.format(getString(2131820717), orderEntity.getUseBalance()));

                        slCoupon.setVisibility(orderEntity.isCanUseCoupon() ? View.VISIBLE : View.GONE);
                        couponCount = orderEntity.getCouponCount();
                        availableCouponCount = orderEntity.getCouponCountCan();
                        // Takes the server's coupon id, or "" when none, so the next calculate or
                        // create request sends whatever coupon the server last applied.
                        couponCodeId = StringUtils.isEmpty(orderEntity.getCouponCodeId()) ? "" : orderEntity.getCouponCodeId();
                        // Three label states: couponCount 0 shows one fixed text, couponCount 3
                        // with 0 available shows another, and 3 with 2 available shows the chosen
                        // coupon's label, or a count text built from 2 when no coupon id came
                        // back.
                        if (couponCount == 0) {
                            tvCoupon.setBackgroundResource(2131231038);
                            tvCoupon.setTextColor(0xFF333333);
                            tvCoupon.setText(2131820851);
                        } else if (availableCouponCount == 0) {
                            tvCoupon.setBackgroundResource(2131231038);
                            tvCoupon.setTextColor(0xFF333333);
                            tvCoupon.setText(2131820852);
                        } else {
                            tvCoupon.setBackgroundResource(2131230987);
                            tvCoupon.setTextColor(0xFFFFFFFF);
                            if (StringUtils.isEmpty(orderEntity.getCouponCodeId())) {
                                tvCoupon.setText(StringUtils.format(getString(2131820708), availableCouponCount));
                            } else {
                                tvCoupon.setText(orderEntity.getCouponLabel());
                            }
                        }
                        // The arrow shows only when coupons exist, matching the couponCount <= 0
                        // guard on the coupon click.
                        ivSelectCoupon.setVisibility(couponCount > 0 ? View.VISIBLE : View.INVISIBLE);

                        payListAdapter.setNewData(orderEntity.getPayList());
                        tvOrderAmount.setText(orderEntity.getOrderAmount());
                        // The struck-through old price and its symbol are both hidden when the
                        // server sends no earlier amount.
                        tvBeforeOrderAmountSymbol.setVisibility(StringUtils.isEmpty(orderEntity.getBeforeOrderAmount()) ? View.GONE : View.VISIBLE);
                        tvBeforeOrderAmount.setVisibility(StringUtils.isEmpty(orderEntity.getBeforeOrderAmount()) ? View.GONE : View.VISIBLE);
                        tvBeforeOrderAmount.setText(orderEntity.getBeforeOrderAmount());
                        tvOrderAmountTips.setText(orderEntity.getAmountTips());
                        // Kept for the next submit; a later refresh can turn the risk step on or
                        // off.
                        showRiskDialog = "1".equals(orderEntity.getIsShowRiskDialog());
                        riskContent = orderEntity.getRiskContent();
                    }
                }
            }
        });
    }

    /**
     * Dismissing first fires onRiskDialogDismiss, which stops the countdown, and then the order is
     * created.
     */
    private void onRiskConfirmClick(Dialog dialog, View v) {
        dialog.dismiss();
        createOrder();
    }

    /**
     * Only records the close event and dismisses the dialog; no order is created.
     */
    private void onRiskCloseClick(Dialog dialog, View v) {
        EventTracker.track(context, "tax_dialog_close");
        dialog.dismiss();
    }

    /**
     * Runs on every dismissal, confirm or close, so the countdown stops and no more ticks reach
     * the button.
     */
    private void onRiskDialogDismiss(DialogInterface dialog) {
        if (timerHelper != null && timerHelper.getTimer() != null) {
            timerHelper.getTimer().cancel();
        }
    }

    /**
     * Opens only when the last price response set the risk flag. With empty risk content it
     * shows no dialog and creates the order directly.
     */
    private void showRiskDialog() {
        if (TextUtils.isEmpty(riskContent)) {
            createOrder();
            return;
        }
        // The dialog cannot be closed by back or an outside touch, so it ends only through the
        // confirm or close buttons.
        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492985);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        WebView webView = dialog.findViewById(R.id.webView);
        // The risk content is loaded as HTML with no base URL.
        webView.loadDataWithBaseURL(null, riskContent, "text/html", "utf-8", null);
        confirmButton = dialog.findViewById(2131297143);
        confirmButton.setOnClickListener(v -> onRiskConfirmClick(dialog, v));
        // Starts the 4000 ms countdown that keeps the confirm button disabled until onFinish2.
        // It runs after the button is looked up, so the ticks find a non-null confirmButton.
        timerHelper.startTimer(4000L);
        dialog.findViewById(2131296598).setOnClickListener(v -> onRiskCloseClick(dialog, v));
        // Set after show(), so the cancel runs on dismissals after this point, which covers both
        // button handlers.
        dialog.setOnDismissListener(this::onRiskDialogDismiss);
    }

    /**
     * Every switch change, from the user or from code, triggers a new pricing request.
     */
    @Override
    public void onCheckedChanged(CustomSwitch view, boolean isChecked) {
        refreshSalaryInfo();
    }

    TimerHelper timerHelper;

    /**
     * Disables the confirm button and shows the remaining whole seconds, rounded down: ms 3500
     * gives 3 and ms 999 gives 0.
     */
    @Override
    public void onTick2(long ms) {
        try {
            if (confirmButton == null) {
                return;
            }
            confirmButton.setBackgroundResource(2131230978);
            confirmButton.setEnabled(false);
            confirmButton.setText(String.format(getString(2131820977), ms / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the confirm button with its final background and text once the countdown ends.
     */
    @Override
    public void onFinish2() {
        try {
            if (confirmButton == null) {
                return;
            }
            confirmButton.setBackgroundResource(2131231030);
            confirmButton.setEnabled(true);
            confirmButton.setText(2131820976);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only registered on the toolbar's navigation icon, so a tap there closes the page.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Unregisters from EventBus to balance the register in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * A VIP purchase clears the local VIP choice and re-prices with the new status. Order payment
     * or going home closes the page. The no-coupon event clears the coupon and re-prices, and the
     * response then sets the label again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String message) {
        if ("event_pay_success_vip".equals(message)) {
            selectedVipType = null;
            refreshSalaryInfo();
        } else if ("event_pay_success_order".equals(message) || "event_back_home".equals(message)) {
            finish();
        } else if ("event_no_use_coupon".equals(message)) {
            couponCodeId = "";
            tvCoupon.setText("");
            refreshSalaryInfo();
        }
    }

    /**
     * Finds which of the four lists the tapped child belongs to and shows that item's tips; a null
     * item, or an adapter that is none of the four, shows nothing.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        TaxInfoEntity.ItemBean itemData = null;
        if (adapter.equals(userInfoAdapter)) {
            itemData = userInfoAdapter.getItem(position);
        } else if (adapter.equals(info1Adapter)) {
            itemData = info1Adapter.getItem(position);
        } else if (adapter.equals(info2Adapter)) {
            itemData = info2Adapter.getItem(position);
        } else if (adapter.equals(payListAdapter)) {
            itemData = payListAdapter.getItem(position);
        }
        if (itemData != null) {
            DialogHelper.showTipsDialog(context, itemData.getTips(), null);
        }
    }

    /**
     * The case that records order_submit_salary is the submit path; the others open order details,
     * open the VIP page from either of two views, toggle one VIP add-on each, or open the coupon
     * picker.
     */
    @OnClick({2131296737, 2131296626, 2131297272, 2131297023, 2131297025, 2131296721, 2131297282})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131297282:
                EventTracker.track(context, "order_submit_salary");
                // With the risk flag set, the order is created only from the dialog's confirm, or
                // at once when the risk content is empty.
                if (showRiskDialog) {
                    showRiskDialog();
                    return;
                }
                createOrder();
                break;
            case 2131296737:
                //订单详情
                OrderDetailsInfoActivity.start(context, qId, OrderType.SALARY.getName());
                break;
            case 2131296626:
            case 2131297272:
                VipActivity.startActivity(context);
                break;
            // Tapping the chosen year option clears it. Otherwise the year option is chosen and
            // the long option's highlight is cleared, keeping the two exclusive before re-pricing.
            case 2131297023:
                if (VipType.VIP_YEAR.equals(selectedVipType)) {
                    //取消选中
                    selectedVipType = null;
                    flVip1Select.setVisibility(View.GONE);
                    slVip1Bg.setLayoutBackground(0xFFDADADA);
                    clVip1Bg.setBackgroundColor(0xFFFFFFFF);
                } else {
                    selectedVipType = VipType.VIP_YEAR;
                    flVip1Select.setVisibility(View.VISIBLE);
                    slVip1Bg.setLayoutBackground(0xFFF7B53D);
                    clVip1Bg.setBackgroundColor(0xFFFEF9EF);
                    flVip2Select.setVisibility(View.GONE);
                    slVip2Bg.setLayoutBackground(0xFFDADADA);
                    clVip2Bg.setBackgroundColor(0xFFFFFFFF);
                }
                refreshSalaryInfo();
                break;
            // Mirror of the year case for the long option: toggles it, clears the year highlight
            // when choosing it, then re-prices.
            case 2131297025:
                if (VipType.VIP_LONG.equals(selectedVipType)) {
                    //取消选中
                    selectedVipType = null;
                    flVip2Select.setVisibility(View.GONE);
                    slVip2Bg.setLayoutBackground(0xFFDADADA);
                    clVip2Bg.setBackgroundColor(0xFFFFFFFF);
                } else {
                    selectedVipType = VipType.VIP_LONG;
                    flVip2Select.setVisibility(View.VISIBLE);
                    slVip2Bg.setLayoutBackground(0xFFF7B53D);
                    clVip2Bg.setBackgroundColor(0xFFFEF9EF);
                    flVip1Select.setVisibility(View.GONE);
                    slVip1Bg.setLayoutBackground(0xFFDADADA);
                    clVip1Bg.setBackgroundColor(0xFFFFFFFF);
                }
                refreshSalaryInfo();
                break;
            // Does nothing when no coupons exist; otherwise opens the picker with the counts, the
            // current coupon id and VIP choice, and the order key.
            case 2131296721:
                if (couponCount <= 0) {
                    return;
                }
                SelectCouponActivity.start(context, couponCount, availableCouponCount, couponCodeId, OrderType.SALARY, qId, null, selectedVipType);
                break;
            default:
                break;
        }
    }

    /**
     * A coupon chosen in the picker becomes the current coupon; its name shows at once, and the
     * re-price response then sets the final label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(CouponEntity.ListBean event) {
        couponCodeId = event.getId();
        tvCoupon.setText(event.getName());
        refreshSalaryInfo();
    }
}
