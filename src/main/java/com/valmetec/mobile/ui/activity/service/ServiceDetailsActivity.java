/*
 * Shows one service's details, fetched by id, and routes the user onward from them. start passes
 * the id as an Intent extra, and initData reads it back, registers for EventBus messages and calls
 * loadDetails. The loadDetails callback stores the response in details and fills in the banner,
 * fees, VIP state, text lists and call styling. onViewClicked then uses that stored details to
 * open VIP signup, confirm a phone call, or pick the next input screen by action type. onDestroy
 * undoes the EventBus registration made in initData and removes the activity from ActivityStack.
 */
package com.valmetec.mobile.ui.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import event.EventBusHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.ServiceDetailsEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.vip.VipActivity;

import helper.DialogHelper;

import java.util.List;
import java.util.Map;

import network.HttpResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import manager.ActivityStack;

/**
 * @Description: 服务详情页
 */
public class ServiceDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ServiceDetailsActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(2131296595)
    ImageView ivBanner;
    @BindView(2131296654)
    ImageView ivStep;
    @BindView(2131297216)
    TextView tvFee;
    @BindView(2131297217)
    TextView tvFee2;
    @BindView(2131297218)
    TextView tvFee3;
    @BindView(2131297401)
    TextView tvVipFee;
    @BindView(2131297302)
    TextView tvOpenVip;
    @BindView(2131297245)
    TextView tvIntroduction;
    @BindView(2131297246)
    TextView tvIntroductionList;
    @BindView(2131297278)
    TextView tvNeedKnow;
    @BindView(2131297279)
    TextView tvNeedKnowList;
    @BindView(2131296712)
    LinearLayout llCall;
    @BindView(2131296597)
    ImageView ivCall;
    @BindView(2131297165)
    TextView tvCall;
    @BindView(2131297282)
    TextView tvNext;
    /**
     * Service id taken from the launching Intent and sent as the id parameter of the detail
     * request.
     */
    private String actionId;
    /**
     * Starts as an empty entity rather than null, so onViewClicked can call details.getParams()
     * before the response arrives; it is replaced only by a non-null response body.
     */
    private ServiceDetailsEntity details = new ServiceDetailsEntity();

    /**
     * The id is stored under the action_id key, which initData reads back, so both places must use
     * the same key.
     */
    public static void start(@NonNull Context context, String actionId) {
        Intent intent = new Intent(context, ServiceDetailsActivity.class);
        intent.putExtra("action_id", actionId);
        context.startActivity(intent);
    }

    /**
     * 加载详情数据
     */
    private void loadDetails() {
        Map<String, String> signMap = DouHttp.signMap();
        signMap.put("id", actionId);
        DouHttp.get(DouUrl.GET_SERVICE_DETAIL, this, signMap, new DouJsonCallback<DouResponse<ServiceDetailsEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<ServiceDetailsEntity>> result) {
                DouResponse<ServiceDetailsEntity> data = result.getData();
                if (data != null && data.data != null) {
                    // data.data replaces details only when present; otherwise details and the
                    // page stay as they were.
                    details = data.data;
                    if (details != null) {
                        // Glide shows the placeholder drawable until each image loads, and the
                        // banner and step images load independently of each other.
                        com.bumptech.glide.Glide.with(context).load(details.getBannerImg()).placeholder(2131230929).into(ivBanner);
                        com.bumptech.glide.Glide.with(context).load(details.getStepImg()).placeholder(2131230929).into(ivStep);
                        toolbar.setTitle(details.getTitle());
                        // The same fee string fills three separate text views.
                        tvFee.setText(details.getFee());
                        tvFee2.setText(details.getFee());
                        tvFee3.setText(details.getFee());
                        tvVipFee.setText(details.getVipFee());
                        // The open-VIP link is hidden for members and shown for everyone else.
                        tvOpenVip.setVisibility(details.isVip() ? View.GONE : View.VISIBLE);
                        ServiceDetailsEntity.NoticeBean introduction = details.getIntroduction();
                        if (introduction != null) {
                            tvIntroduction.setText(introduction.getTitle());
                            List<String> list = introduction.getList();
                            if (list != null && list.size() > 0) {
                                // The first item replaces any earlier text and later items are
                                // appended after a newline, so the list a, b, c shows as three
                                // lines and a second load does not duplicate the entries.
                                for (int j = 0; j < list.size(); j++) {
                                    if (j == 0) {
                                        tvIntroductionList.setText(list.get(j));
                                    } else {
                                        tvIntroductionList.append("\n" + list.get(j));
                                    }
                                }
                                tvIntroduction.setVisibility(View.VISIBLE);
                                tvIntroductionList.setVisibility(View.VISIBLE);
                            } else {
                                tvIntroduction.setVisibility(View.GONE);
                                tvIntroductionList.setVisibility(View.GONE);
                            }
                        }
                        // Built the same way as the introduction block, but for the need-to-know
                        // section.
                        ServiceDetailsEntity.NoticeBean needKnow = details.getNeedKnow();
                        if (needKnow != null) {
                            tvNeedKnow.setText(needKnow.getTitle());
                            List<String> list = needKnow.getList();
                            if (list != null && list.size() > 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (j == 0) {
                                        tvNeedKnowList.setText(list.get(j));
                                    } else {
                                        tvNeedKnowList.append("\n" + list.get(j));
                                    }
                                }
                                tvNeedKnow.setVisibility(View.VISIBLE);
                                tvNeedKnowList.setVisibility(View.VISIBLE);
                            } else {
                                tvNeedKnow.setVisibility(View.GONE);
                                tvNeedKnowList.setVisibility(View.GONE);
                            }
                        }
                        // When isCall is true the next button is hidden and the call row switches
                        // to its alternate icon and background with white text; otherwise the
                        // other drawables are used with grey text.
                        tvNext.setVisibility(details.isCall() ? View.GONE : View.VISIBLE);
                        ivCall.setImageResource(details.isCall() ? 2131230877 : 2131230876);
                        llCall.setBackgroundResource(details.isCall() ? 2131230946 : 2131230951);
                        tvCall.setTextColor(details.isCall() ? 0xffffffff : 0xff666666);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register call in initData, so EventBus no longer delivers to
        // the destroyed activity.
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    /**
     * Delivered on the main thread. Only the event_back_home string finishes the page; any other
     * String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String event) {
        if ("event_back_home".equals(event)) {
            finish();
        }
    }

    @OnClick({2131297302, 2131296712, 2131297282})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131297302:
                // 去开通会员
                VipActivity.startActivity(context);
                break;
            case 2131296712:
                // 呼叫咨询
                DialogHelper.showConfirm(context, String.format(getString(2131820706), "400–0000–000"), new DialogHelper.DialogClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        try {
                            PhoneUtils.dial("400–0000–000");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(View v) {
                    }
                });
                break;
            case 2131297282:
                // 下一步
                ServiceDetailsEntity.ParamsBean params = details.getParams();
                // A click does nothing when params is null.
                if (params != null) {
                    // Action type picks the flow: 1 opens the quotation input with fc and pc, 2
                    // opens a value-added input, and 3 opens the salary input; any other value
                    // does nothing.
                    switch (details.getActionType()) {
                        case "1":
                            QuotationInputActivity.startWithParams(context, params.getFc(), params.getPc());
                            break;
                        case "2":
                            // The sn lnbj goes straight to BeforeYearInputActivity and skips the
                            // asset check below.
                            if ("lnbj".equals(params.getSn())) {
                                BeforeYearInputActivity.start(context);
                                break;
                            }
                            // Any other sn is enabled only if service_config.json in the assets
                            // holds an object with a matching sn. For example, with entries for x
                            // and y, sn y opens VasInputActivity and sn z shows the toast. An
                            // exception raised before a match leaves this false.
                            boolean actionEnabled = false;
                            try {
                                JSONArray array = JSON.parseArray(ConvertUtils.inputStream2String(getAssets().open("service_config.json"), "UTF-8"));
                                for (int i = 0; i < array.size(); i++) {
                                    if (array.getJSONObject(i).getString("sn").equals(params.getSn())) {
                                        actionEnabled = true;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (actionEnabled) {
                                VasInputActivity.start(context, params.getSn());
                            } else {
                                ToastUtils.showShort(2131821095);
                            }
                            break;
                        case "3":
                            SalaryInputActivity.launch(context);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the page only reacts to event_back_home
        // messages posted after this call.
        EventBusHelper.getDefault().register(this);
        // Makes the status bar transparent and turns off system-window fitting, so the banner
        // draws under the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                .statusBarDarkFont(false)
                .init();
        // actionId must be set before loadDetails runs, because that method puts it into the
        // request.
        actionId = getIntentString("action_id");
        toolbar.setNavigationOnClickListener(this);
        loadDetails();
    }

    @Override
    public int getLayoutId() {
        // Layout id handed to BaseActivity; the binding requires every bound id above to exist in
        // this layout.
        return 2131492951;
    }
}
