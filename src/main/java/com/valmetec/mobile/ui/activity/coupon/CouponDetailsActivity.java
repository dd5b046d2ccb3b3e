/*
 * Shows one coupon's details, fetched by id, and lets the user either exchange it or go to the
 * quotation input screen. start passes the id in the "action_id" extra, or opens login when there
 * is no session. initData reads that extra, registers for event bus messages and calls
 * loadCouponDetails, whose response fills the views and sets exchangeState. A tv_next click reads
 * exchangeState: 0 calls exchangeCoupon and any other value opens QuotationInputActivity. A
 * successful exchange posts "event_coupon_code_success", logs an analytics event and closes the
 * screen, and an "event_back_home" message also closes it.
 */
package com.valmetec.mobile.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.valmetec.mobile.R;
import com.umeng.analytics.MobclickAgent;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.CouponDetailsEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;

import manager.ActivityStack;
import network.HttpResult;
import event.EventBusHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明：优惠券-优惠券详情
 */
public class CouponDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_bean_count)
    TextView tvBeanCount;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_html)
    TextView tvHtml;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_available_bean)
    TextView tvAvailableBean;

    /**
     * Stays empty until initData reads the intent extra.
     */
    private String couponId = "";
    /**
     * Written only in the details response. Until that response arrives it holds the int default
     * 0, so a tv_next click at that point calls exchangeCoupon.
     */
    private int exchangeState;

    public static void start(@NonNull Context context, String couponId) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, CouponDetailsActivity.class);
            intent.putExtra("action_id", couponId);
            context.startActivity(intent);
        }
    }

    /**
     * 兑换优惠券
     */
    private void exchangeCoupon() {
        // Sends the coupon id under "id" in a signed JSON body to the exchange endpoint.
        JSONObject object = DouHttp.signJson();
        object.put("id", couponId);
        DouHttp.post(DouUrl.EXCHANGE_COUPON, this, object, new DouJsonCallback<DouResponse<String>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> response) {
                if (response.body() != null) {
                    EventBusHelper.getDefault().post("event_coupon_code_success");
                    ToastUtils.showShort(2131820698);
                    // The analytics map records the text currently shown in tvName under "amount",
                    // and that map is sent with the "__receive_coupon" event through
                    // MobclickAgent.
                    Map<String, String> map = new HashMap<>(16);
                    map.put("amount", tvName.getText() + "");
                    MobclickAgent.onEvent(mContext, "__receive_coupon", map);
                    // The screen closes only when the body is non-null; otherwise it stays open
                    // with no feedback from this callback.
                    finish();
                }
            }
        });
    }

    /**
     * 加载优惠券详情
     */
    private void loadCouponDetails() {
        // The parameters start from signMap and carry the coupon id under "id" for the GET
        // request.
        Map<String, String> map = DouHttp.signMap();
        map.put("id", couponId);
        DouHttp.get(DouUrl.GET_COUPON_DETAILS, this, map, new DouJsonCallback<DouResponse<CouponDetailsEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<CouponDetailsEntity>> response) {
                DouResponse<CouponDetailsEntity> douResponse = response.body();
                if (douResponse != null) {
                    CouponDetailsEntity detailsEntity = douResponse.data;
                    if (detailsEntity != null) {
                        tvName.setText(detailsEntity.getName());

                        // Glide loads the image URL into ivImg and uses the same drawable as
                        // placeholder and error image.
                        com.bumptech.glide.Glide.with(mContext)
                                .load(detailsEntity.getImage())
                                .placeholder(2131230929)
                                .error(2131230929)
                                .into(ivImg);

                        // getString supplies a format pattern, and the coupon's point value fills
                        // it.
                        tvBeanCount.setText(String.format(getString(2131820710), detailsEntity.getPoint()));
                        tvStartDate.setText(detailsEntity.getBeginDate());
                        tvEndDate.setText(detailsEntity.getEndDate());
                        List<String> introList = detailsEntity.getIntroduction();
                        // The text is cleared before appending, so only this response's lines are
                        // shown. Each introduction line gets a newline after it, so the text ends
                        // with one trailing newline, and a null list leaves the view empty.
                        tvHtml.setText("");
                        if (introList != null) {
                            for (String s : introList) {
                                tvHtml.append(s);
                                tvHtml.append("\n");
                            }
                        }

                        // The id "1" takes its own branch, driven by isNew rather than by points.
                        // New gives exchangeState 0 and an empty tvAvailableBean; otherwise the
                        // state is 1 and a fixed resource text is shown.
                        if ("1".equals(detailsEntity.getId())) {
                            if (detailsEntity.isNew()) {
                                tvNext.setText(2131820661);
                                tvAvailableBean.setText("");
                                exchangeState = 0;
                            } else {
                                tvNext.setText(2131820659);
                                tvAvailableBean.setText(2131820657);
                                exchangeState = 1;
                            }
                        } else {
                            // Other coupons compare the points held with the cost. For example,
                            // hasPoint 120 against point 100 gives state 0 (exchange), hasPoint 80
                            // gives state 1, and equal values also give 0.
                            if (detailsEntity.getHasPoint() >= detailsEntity.getPoint()) {
                                tvNext.setText(2131820651);
                                exchangeState = 0;
                            } else {
                                tvNext.setText(2131820659);
                                exchangeState = 1;
                            }
                            // In this branch the held points are shown through a format pattern
                            // whichever way the comparison went.
                            tvAvailableBean.setText(String.format(getString(2131820707), detailsEntity.getHasPoint()));
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492920;
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);
        couponId = getIntentString("action_id");
        toolbar.setNavigationOnClickListener(this);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on right after.
        tvAvailableBean.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAvailableBean.getPaint().setAntiAlias(true);
        loadCouponDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // Pairs with the register call in initData.
        EventBusHelper.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        if (exchangeState == 0) {
            exchangeCoupon();
        } else {
            QuotationInputActivity.start(mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String message) {
        // Any other string message is ignored.
        if ("event_back_home".equals(message)) {
            finish();
        }
    }
}
