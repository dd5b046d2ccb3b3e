/*
 * Shows one order's details screen. initData wires both lists, the ad banner and a TimerHelper,
 * then requests the order details and the ad list. The details callback fills the header, shows or
 * hides the pay, reorder, cost and order-amount sections, and caches orderSn, questionId and
 * orderType for later clicks. While the order is flagged as expiring, onTick2 renders an mm:ss
 * countdown and onFinish2 reloads the details and posts an EventBus string. A new intent, or any
 * EventBus string other than "event_back_home", triggers another load; "event_back_home" closes
 * the screen.
 */
package com.valmetec.mobile.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import banner.AdBannerAdapter;

import app.common.ActionRouter;
import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.OrderAgainEntity;
import com.valmetec.mobile.entity.OrderDetailsEntity;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.helper.TimerHelper;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderQuotationActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderSalaryActivity;
import com.valmetec.mobile.ui.adapter.OrderDetailAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;
import java.util.Map;

import event.EventBusHelper;

import network.HttpResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ImageLoader;

import manager.ActivityStack;

/**
 * The activity implements all four callback interfaces itself, so toolbar navigation, banner taps,
 * list child taps and timer events all land in the methods below.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, OnBannerListener,
        BaseQuickAdapter.OnItemChildClickListener, TimerHelper.TimerCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.ll_expire)
    LinearLayout llExpire;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.rv_base_info)
    RecyclerView rvBaseInfo;
    @BindView(R.id.tv_cost_amount_title)
    TextView tvCostAmountTitle;
    @BindView(R.id.tv_cost_amount_value)
    TextView tvCostAmountValue;
    @BindView(R.id.tv_cost_amount_click)
    TextView tvCostAmountClick;
    @BindView(R.id.ll_cost_amount)
    LinearLayout llCostAmount;
    @BindView(R.id.rv_fee_info)
    RecyclerView rvFeeInfo;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_order_amount_title)
    TextView tvOrderAmountTitle;
    @BindView(R.id.tv_order_amount_value)
    TextView tvOrderAmountValue;
    @BindView(R.id.ll_order_amount)
    LinearLayout llOrderAmount;
    @BindView(R.id.banner_ad)
    Banner bannerAd;

    /**
     * Order id read from the "action_id" extra; sent as "id" when loading details and passed on to
     * payment and reorder.
     */
    private String actionId = "";
    /**
     * These three are filled only by a successful details response that has non-null order info;
     * until then the clicks that use them pass empty strings.
     */
    private String orderSn = "";
    private String orderType = "";
    private String questionId = "";

    /**
     * Two separate instances, so onItemChildClick can tell which list fired by comparing the
     * adapter it receives.
     */
    OrderDetailAdapter baseInfoAdapter = new OrderDetailAdapter();
    OrderDetailAdapter feeInfoAdapter = new OrderDetailAdapter();
    /**
     * Created in initData rather than here, and before the first loadOrderDetails, because the
     * details callback may start it.
     */
    TimerHelper timerHelper;

    /**
     * 打开订单详情，未登录时跳转登录页
     *
     * @param actionId 订单 id
     */
    public static void start(@NonNull Context context, String actionId) {
        // When not logged in, only the login screen opens; this method does not reopen the details
        // screen afterwards.
        if (UserSession.isLogin()) {
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            intent.putExtra("action_id", actionId);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context);
        }
    }

    /**
     * 再来一单
     */
    private void reorder(String oid) {
        // Posts the order id as "oid". The response decides which submit screen opens, by order
        // type; any other type, or a null body or data, does nothing.
        JSONObject params = new JSONObject();
        params.put("oid", oid);
        DouHttp.post(DouUrl.ORDER_AGAIN, this, params, new DouJsonCallback<DouResponse<OrderAgainEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<OrderAgainEntity>> result) {
                DouResponse<OrderAgainEntity> body = result.body();
                if (body != null) {
                    OrderAgainEntity data = body.data;
                    if (data != null) {
                        // Constant-first equals, so a null oType falls through both branches
                        // without throwing.
                        if (OrderType.QUOTATION.getName().equals(data.getOType())) {
                            SubmitOrderQuotationActivity.start(context, data.getId());
                        } else if (OrderType.SALARY.getName().equals(data.getOType())) {
                            SubmitOrderSalaryActivity.start(context, data.getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * 广告
     */
    private void loadAds() {
        // Starts from DouHttp.signMap() and adds the ad slot type. The banner is hidden for a null
        // or empty list; a null body leaves its visibility as it was.
        Map<String, String> maps = DouHttp.signMap();
        maps.put("type", "appOrderDetailAd");
        DouHttp.post(DouUrl.GET_ADS, this, maps, new DouJsonCallback<DouResponse<List<AdEntity>>>(true) {
            @Override
            public void onSuccess(HttpResult<DouResponse<List<AdEntity>>> result) {
                DouResponse<List<AdEntity>> body = result.body();
                if (body != null) {
                    List<AdEntity> data = body.data;
                    if (data != null) {
                        if (data.size() > 0) {
                            bannerAd.setVisibility(View.VISIBLE);
                            // setDatas returns the banner, so the indicator is set in the same
                            // chain.
                            bannerAd.setDatas(data).setIndicator(new RoundLinesIndicator(context));
                        } else {
                            bannerAd.setVisibility(View.GONE);
                        }
                    } else {
                        bannerAd.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadOrderDetails() {
        // GET request keyed by actionId. Header views are updated only when orderInfo is non-null,
        // but both lists are refreshed whenever data itself is non-null.
        Map<String, String> maps = DouHttp.signMap();
        maps.put("id", actionId);
        DouHttp.get(DouUrl.GET_ORDER_DETAILS, this, maps, new DouJsonCallback<DouResponse<OrderDetailsEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<OrderDetailsEntity>> result) {
                DouResponse<OrderDetailsEntity> body = result.body();
                if (body != null) {
                    OrderDetailsEntity data = body.data;
                    if (data != null) {
                        OrderDetailsEntity.OrderInfoBean orderInfo = data.getOrderInfo();
                        if (orderInfo != null) {
                            // Cached for onViewClicked: orderSn goes to payment, questionId and
                            // orderType go to the cost-detail screen.
                            orderSn = orderInfo.getSn();
                            questionId = orderInfo.getQId();
                            orderType = orderInfo.getType();
                            ImageLoader.load(context, orderInfo.getImgUrl(), ivImg);
                            tvStatusDesc.setText(orderInfo.getStatusDesc());
                            // The expire row's visibility and the timer start are both driven by
                            // isExpire.
                            llExpire.setVisibility(orderInfo.isExpire() ? View.VISIBLE : View.GONE);
                            if (orderInfo.isExpire()) {
                                // This runs on every reload while the order is expiring. The span
                                // passed is the expire timestamp minus TimeUtils.getNowMills().
                                timerHelper.startTimer(orderInfo.getExpireTimestamp() - TimeUtils.getNowMills());
                            }
                            tvPay.setVisibility(orderInfo.isPay() ? View.VISIBLE : View.GONE);
                            tvAgain.setVisibility(orderInfo.isAgain() ? View.VISIBLE : View.GONE);
                            llCostAmount.setVisibility(orderInfo.isCostAmount() ? View.VISIBLE : View.GONE);
                            tvCostAmountTitle.setText(orderInfo.getCostAmountTitle());
                            tvCostAmountValue.setText(orderInfo.getCostAmountValue());
                            // The color is set only when the string is non-empty; otherwise the
                            // view keeps whatever color it had before. Color.parseColor reads
                            // strings such as "#FF5500".
                            if (!StringUtils.isEmpty(orderInfo.getCostAmountValueColor())) {
                                tvCostAmountValue.setTextColor(Color.parseColor(orderInfo.getCostAmountValueColor()));
                            }
                            // The hint is shown only when the action type is exactly "1", and
                            // onViewClicked checks this same visibility before opening the
                            // cost-detail screen.
                            tvCostAmountClick.setVisibility("1".equals(orderInfo.getCostAmountActionType()) ? View.VISIBLE : View.GONE);
                            // The divider and the order-amount row share one flag, so they appear
                            // and disappear together.
                            viewLine.setVisibility(orderInfo.isOrderAmount() ? View.VISIBLE : View.GONE);
                            llOrderAmount.setVisibility(orderInfo.isOrderAmount() ? View.VISIBLE : View.GONE);
                            tvOrderAmountTitle.setText(orderInfo.getOrderAmountTitle());
                            tvOrderAmountValue.setText(orderInfo.getOrderAmountValue());
                            if (!StringUtils.isEmpty(orderInfo.getOrderAmountValueColor())) {
                                tvOrderAmountValue.setTextColor(Color.parseColor(orderInfo.getOrderAmountValueColor()));
                            }
                        }
                        baseInfoAdapter.setNewData(data.getBaseInfos());
                        feeInfoAdapter.setNewData(data.getFeeInfos());
                    }
                }
            }
        });
    }

    /**
     * Routes only AdEntity items with non-null params, passing the action type, the params and the
     * ad id to ActionRouter.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        if (data instanceof AdEntity) {
            AdEntity adEntity = (AdEntity) data;
            AdEntity.ParamsBean params = adEntity.getParams();
            if (params != null) {
                ActionRouter.route(context, params.getAppActionType(), params, adEntity.getAdId());
            }
        }
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Any exception from formatting or setText is printed, and that tick leaves the text
        // unchanged.
        try {
            long mm = millisUntilFinished / 1000 / 60 % 60;
            String minute = mm < 10 ? "0" + mm : String.valueOf(mm);
            long ss = millisUntilFinished / 1000 % 60;
            String second = ss < 10 ? "0" + ss : String.valueOf(ss);
            tvExpire.setText(String.format(getString(2131820709), minute, second));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish2() {
        // Reloads first, so the screen reflects the post-expiry state, then broadcasts the tag.
        // Because onEventBusMessage reloads on any tag other than "event_back_home", a delivery of
        // this tag back to this activity causes one more load.
        loadOrderDetails();
        EventBusHelper.getInstance().post("event_order_time_down");
    }

    @Override
    public int getLayoutId() {
        return 2131492941;
    }

    @Override
    public void initData(Bundle bundle) {
        // Registered before any request starts; onDestroy unregisters.
        EventBusHelper.getInstance().register(this);
        actionId = getIntentString("action_id");
        toolbar.setNavigationOnClickListener(this);
        rvBaseInfo.setAdapter(baseInfoAdapter);
        rvFeeInfo.setAdapter(feeInfoAdapter);
        baseInfoAdapter.setOnItemChildClickListener(this);
        feeInfoAdapter.setOnItemChildClickListener(this);
        bannerAd.addBannerLifecycleObserver(this).setAdapter(new AdBannerAdapter()).setOnBannerListener(this);
        // Built with the activity's lifecycle after the views are bound and before
        // loadOrderDetails, whose callback calls startTimer on it.
        timerHelper = new TimerHelper(this, activity, getLifecycle());
        loadOrderDetails();
        loadAds();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityStack and stops EventBus delivery, so no reload runs
        // after destruction.
        ActivityStack.getInstance().removeActivity(this);
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload and finish() can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String tag) {
        if ("event_back_home".equals(tag)) {
            finish();
        } else {
            loadOrderDetails();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the copy button inside a row is handled; other child clicks are ignored.
        if (view.getId() == R.id.item_order_detail_copy) {
            OrderDetailsEntity.Item item = null;
            // Reads the item from the adapter that fired; an adapter matching neither list leaves
            // item null, and nothing is copied.
            if (adapter.equals(baseInfoAdapter)) {
                item = baseInfoAdapter.getItem(position);
            } else if (adapter.equals(feeInfoAdapter)) {
                item = feeInfoAdapter.getItem(position);
            }
            if (item != null) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    // Copies the row's value with a null label, then shows a short toast.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, item.getValue()));
                    ToastUtils.showShort(2131820646);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            actionId = intent.getStringExtra("action_id");
            loadOrderDetails();
        }
    }

    @OnClick({R.id.tv_pay, R.id.tv_again, R.id.ll_cost_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                //支付
                PayOrderActivity.start(context, actionId, orderSn);
                break;
            case R.id.tv_again:
                //再来一单
                reorder(actionId);
                break;
            case R.id.ll_cost_amount:
                // Opens the cost-detail screen only when the details response showed the click
                // hint (action type "1").
                if (tvCostAmountClick.getVisibility() == View.VISIBLE) {
                    OrderDetailsInfoActivity.start(context, questionId, orderType);
                }
                break;
        }
    }
}
