/*
 * Shows a membership screen that fetches one VipEntity from the server and spreads its sections
 * over the bound views and four list adapters. initData registers for bus messages, makes the
 * status bar transparent, attaches each adapter to its RecyclerView, then calls loadVipInfo and
 * loads the avatar. loadVipInfo stores the reply in vipEntity, which the click handlers and the
 * two bottom dialogs read later. A payment-success bus message shows a toast and calls loadVipInfo
 * again. onDestroy undoes the registration and the status-bar setup. The view fields are assigned
 * and cleared by VipActivity_ViewBinding.
 */
package com.valmetec.mobile.ui.activity.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.VipEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.activity.pay.PayVipActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.adapter.VipActAdapter;
import com.valmetec.mobile.ui.adapter.VipAllVipRightAdapter;
import com.valmetec.mobile.ui.adapter.VipExclusiveAdapter;
import com.valmetec.mobile.ui.adapter.VipExplainAdapter;
import com.valmetec.mobile.ui.adapter.VipHeaderAdapter;
import com.valmetec.mobile.ui.adapter.VipRightAdapter;

import manager.ActivityStack;

import network.HttpResult;

import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the toolbar navigation listener, where onClick closes the page, and as the row-click
 * listener of the activity list adapter.
 */
public class VipActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvVipInfoSubtitle)
    TextView tvVipInfoSubtitle;
    @BindView(R.id.tvMemberInfoNickName)
    TextView tvMemberInfoNickName;
    @BindView(R.id.tvMemberInfoVipExpireDate)
    TextView tvMemberInfoVipExpireDate;
    @BindView(R.id.tvMemberInfoOrderFeeInfo)
    TextView tvMemberInfoOrderFeeInfo;
    @BindView(R.id.rvHeader)
    RecyclerView rvHeader;
    @BindView(R.id.flYesVip)
    FrameLayout flYesVip;
    @BindView(R.id.flNoVip)
    FrameLayout flNoVip;
    @BindView(R.id.llYesVipInfoRoot)
    LinearLayout llYesVipInfoRoot;
    @BindView(R.id.flNoVipInfoRoot)
    FrameLayout flNoVipInfoRoot;
    @BindView(R.id.tvOpenInfoVipTitle)
    TextView tvOpenInfoVipTitle;
    @BindView(R.id.tvOpenInfoVipSubtitle)
    TextView tvOpenInfoVipSubtitle;
    @BindView(R.id.tvOpenInfoVipPrice)
    TextView tvOpenInfoVipPrice;
    @BindView(R.id.tvOpenInfoLongVipTitle)
    TextView tvOpenInfoLongVipTitle;
    @BindView(R.id.tvOpenInfoLongVipSubtitle)
    TextView tvOpenInfoLongVipSubtitle;
    @BindView(R.id.tvOpenInfoLongVipPrice)
    TextView tvOpenInfoLongVipPrice;
    @BindView(R.id.llActInfo)
    LinearLayout llActInfo;
    @BindView(R.id.tvActInfoActivityTime)
    TextView tvActInfoActivityTime;
    @BindView(R.id.rvAct)
    RecyclerView rvAct;
    @BindView(R.id.tvActHint)
    TextView tvActHint;
    @BindView(R.id.rvExclusive)
    RecyclerView rvExclusive;
    @BindView(R.id.rvVipRight)
    RecyclerView rvVipRight;
    @BindView(R.id.tvVipInfoDiffPrice)
    TextView tvVipInfoDiffPrice;
    @BindView(R.id.tvVipActivityStartDate)
    TextView tvVipActivityStartDate;
    @BindView(R.id.llActDownTime)
    LinearLayout llActDownTime;
    @BindView(R.id.tvOpenInfoIsDiscountPrice)
    TextView tvOpenInfoIsDiscountPrice;
    @BindView(R.id.tvOpenInfoVipPriceDiscount)
    TextView tvOpenInfoVipPriceDiscount;
    @BindView(R.id.tvLongVipPrice)
    TextView tvLongVipPrice;
    @BindView(R.id.tvOpenInfoUpHint)
    TextView tvOpenInfoUpHint;
    @BindView(R.id.tvExclusiveTitle)
    TextView tvExclusiveTitle;
    @BindView(R.id.tvVipRightTitle)
    TextView tvVipRightTitle;
    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.tvOpenVip)
    TextView tvOpenVip;

    /**
     * 页面入口
     *
     * @param context
     */
    public static void startActivity(Context context) {
        // No extras or flags are passed; the screen needs no arguments because all its content
        // comes from the GET_VIP_INFO request.
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Forwards to startActivity so this screen has the same start(Context) entry point used here
     * for PayVipActivity and QuotationInputActivity.
     */
    public static void start(Context context) {
        startActivity(context);
    }

    @Override
    public int getLayoutId() {
        // Returns the layout as a raw resource id; that layout must contain every id
        // VipActivity_ViewBinding looks up, or binding throws.
        return 2131492968;
    }

    /**
     * Last parsed reply, null until a request succeeds; a reply whose data is null resets it to
     * null, and every reader checks for null first.
     */
    private VipEntity vipEntity;

    /**
     * The adapters live as long as the activity: initData attaches each one once, and every reload
     * swaps its rows with setNewData instead of creating new adapters.
     */
    private VipHeaderAdapter headerAdapter = new VipHeaderAdapter();
    private VipExclusiveAdapter exclusiveAdapter = new VipExclusiveAdapter();
    private VipRightAdapter vipRightAdapter = new VipRightAdapter();
    private VipActAdapter actAdapter = new VipActAdapter();

    @Override
    public void initData(Bundle args) {

        // Needed for onEventBusMessage to receive string messages; onDestroy makes the matching
        // unregister call.
        EventBusHelper.getDefault().register(this);

        // Content extends beneath a transparent status bar, and vStatusBar takes up the space the
        // system bar covers.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                .statusBarDarkFont(false)
                .init();
        ImmersionBar.setStatusBarView(activity, vStatusBar);

        // The navigation icon is the only view wired to onClick, so it always finishes the
        // activity.
        toolbar.setNavigationOnClickListener(this);

        rvHeader.setAdapter(headerAdapter);

        rvExclusive.setAdapter(exclusiveAdapter);

        rvVipRight.setAdapter(vipRightAdapter);

        // Every row in the activity list opens the quotation input screen, whichever row is
        // tapped.
        actAdapter.setOnItemClickListener(this);
        rvAct.setAdapter(actAdapter);

        // Called after all four adapters are attached, so the callback always has adapters ready
        // for setNewData.
        loadVipInfo();

        // The same drawable is used as placeholder and error image, so a missing or failed head
        // image still shows a circle-cropped default.
        com.bumptech.glide.Glide.with(context).load(UserSession.getHeadImage()).placeholder(2131230884).error(2131230884).apply(RequestOptions.circleCropTransform()).into(ivAvatar);

    }

    /**
     * Posts only the signed parameter map. Each block of the callback checks its own bean and
     * leaves its views unchanged when that bean is null, so a partial reply updates only the
     * sections it contains. A null response or null data stops the update early, and the screen
     * keeps what it already shows.
     */
    private void loadVipInfo() {

        DouHttp.post(DouUrl.GET_VIP_INFO, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<VipEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<VipEntity>> result) {
                DouResponse<VipEntity> response = result.getData();
                if (response == null) return;
                vipEntity = response.data;
                if (vipEntity == null) return;

                {
                    VipEntity.MemberInfoBean memberInfoBean = vipEntity.getMemberInfo();
                    if (memberInfoBean != null) {
                        // Worked cases: isVip true and isLongVip false show flYesVip,
                        // flNoVipInfoRoot and llYesVipInfoRoot and hide flNoVip; isVip true and
                        // isLongVip true hide both info roots; isVip false shows flNoVip and
                        // flNoVipInfoRoot and hides flYesVip and llYesVipInfoRoot.
                        flYesVip.setVisibility(memberInfoBean.isVip() ? View.VISIBLE : View.GONE);
                        flNoVip.setVisibility(memberInfoBean.isVip() ? View.GONE : View.VISIBLE);
                        flNoVipInfoRoot.setVisibility(memberInfoBean.isLongVip() ? View.GONE : View.VISIBLE);
                        llYesVipInfoRoot.setVisibility(memberInfoBean.isVip() && !memberInfoBean.isLongVip() ? View.VISIBLE : View.GONE);
                        tvMemberInfoNickName.setText(memberInfoBean.getNickName());
                        tvMemberInfoVipExpireDate.setText(memberInfoBean.getVipExpireDate());
                        // The fee text is HTML markup. When it is null, this call is skipped and
                        // the view keeps its earlier text.
                        if (memberInfoBean.getOrderFeeInfo() != null) {
                            tvMemberInfoOrderFeeInfo.setText(Html.fromHtml(memberInfoBean.getOrderFeeInfo()));
                        }
                        // Chooses one of three string resources: long member, member but not long,
                        // or not a member. onViewClicked applies the same long-member test to
                        // decide where a tap goes.
                        tvOpenVip.setText(memberInfoBean.isVip() ? (memberInfoBean.isLongVip() ? 2131820596 : 2131820831) : 2131820830);
                    }
                }

                VipEntity.VipInfoBean vipInfoBean = vipEntity.getVipInfo();
                if (vipInfoBean != null) {

                    {
                        VipEntity.VipInfo vipInfo = vipInfoBean.getVipInfo();
                        if (vipInfo != null) {
                            tvVipInfoSubtitle.setText(vipInfo.getAppSubtitle());
                            tvVipInfoDiffPrice.setText(vipInfo.getDiffPrice());
                        }
                    }

                    headerAdapter.setNewData(vipInfoBean.getHeaderList());

                    {
                        VipEntity.OpenInfoBean openInfoBean = vipInfoBean.getOpenInfo();
                        if (openInfoBean != null) {
                            tvOpenInfoVipTitle.setText(openInfoBean.getVipTitle());
                            tvOpenInfoVipSubtitle.setText(openInfoBean.getVipSubtitle());
                            tvOpenInfoVipPrice.setText(openInfoBean.getVipPrice());

                            tvOpenInfoLongVipTitle.setText(openInfoBean.getLongVipTitle());
                            tvOpenInfoLongVipSubtitle.setText(openInfoBean.getLongVipSubtitle());
                            tvOpenInfoLongVipPrice.setText(openInfoBean.getLongVipPrice());
                            // The discount flag controls four things together: whether the
                            // discount label and discount price are shown, which of two fixed ARGB
                            // colours the normal price uses, and whether the discount price is
                            // struck through. The false branch resets the paint to anti-alias
                            // only, so a strike-through left from an earlier reload is removed.
                            tvOpenInfoIsDiscountPrice.setVisibility(openInfoBean.isVipDiscount() ? View.VISIBLE : View.GONE);
                            tvOpenInfoVipPriceDiscount.setText(openInfoBean.getVipPriceDiscount());
                            tvOpenInfoVipPriceDiscount.setVisibility(openInfoBean.isVipDiscount() ? View.VISIBLE : View.GONE);
                            tvOpenInfoVipPrice.setTextColor(openInfoBean.isVipDiscount() ? 0xffcf0402 : 0xff2f2d36);
                            tvOpenInfoVipPriceDiscount.getPaint().setAntiAlias(true);//抗锯齿
                            tvOpenInfoVipPriceDiscount.getPaint().setFlags(openInfoBean.isVipDiscount() ? (Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG) : Paint.ANTI_ALIAS_FLAG);//设置中划线并加清晰

                            // The long price goes into a formatted string resource and is always
                            // struck through, whatever the discount flag says.
                            tvLongVipPrice.setText(String.format(getString(2131820720), openInfoBean.getLongVipPrice()));
                            tvLongVipPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                            tvOpenInfoUpHint.setText(openInfoBean.getUpHint());
                        }
                    }
                    tvExclusiveTitle.setText(vipInfoBean.getExclusiveTitle());
                    exclusiveAdapter.setNewData(vipInfoBean.getExclusiveList());

                    tvVipRightTitle.setText(vipInfoBean.getVipRightsTitle());
                    vipRightAdapter.setNewData(vipInfoBean.getVipRightsList());

                    {
                        VipEntity.ActInfoBean actInfoBean = vipInfoBean.getActInfo();
                        if (actInfoBean != null) {
                            tvActHint.setText(actInfoBean.getActHint());
                        }
                    }

                }

                {
                    VipEntity.ActivityInfoBean activityInfoBean = vipEntity.getActivityInfo();

                    if (activityInfoBean != null) {
                        tvVipActivityStartDate.setText(activityInfoBean.getVipActivityStartDate());
                        tvActInfoActivityTime.setText(activityInfoBean.getActivityTime());
                        actAdapter.setNewData(activityInfoBean.getList());
                        // CollectionUtils.isEmpty treats null as empty, so these two views are
                        // always opposites. For example, a three-item list shows llActInfo and
                        // hides llActDownTime, while a null or empty list does the reverse.
                        llActInfo.setVisibility(CollectionUtils.isEmpty(activityInfoBean.getList()) ? View.GONE : View.VISIBLE);
                        llActDownTime.setVisibility(CollectionUtils.isEmpty(activityInfoBean.getList()) ? View.VISIBLE : View.GONE);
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
        // Removes this page from ActivityStack, stops bus delivery, and undoes the light
        // status-bar text that initData set.
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(VipActivity.this);
        EventBusHelper.getDefault().unregister(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Delivered on the main thread because both branches touch the UI. Any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String messageWrap) {
        if ("event_pay_success_vip".equals(messageWrap)) { // 支付完成事件
            ToastUtils.showShort(2131820866);
            // Fetching again makes the membership state, button label and sections show the
            // completed purchase.
            loadVipInfo();
        } else if ("event_back_home".equals(messageWrap)) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The position is ignored; every activity row leads to the same screen.
        QuotationInputActivity.start(context);

    }


    /**
     * VipActivity_ViewBinding routes all five ids here through debouncing listeners.
     */
    @OnClick({R.id.payVip, R.id.tvOpenVip, R.id.quotation, R.id.tvAllRights, R.id.tvExplain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payVip:
                PayVipActivity.start(context);
                break;
            case R.id.tvOpenVip:
                // Long members are sent to a web page behind a login check instead of payment.
                // Before the first reply arrives, vipEntity is null, so a tap goes to payment.
                if (vipEntity != null && vipEntity.getMemberInfo() != null && vipEntity.getMemberInfo().isLongVip()) {
                    WebViewActivity.startWithLoginCheck(context, getString(2131821059), "https://m.vipapp.example/m/act/index", true);
                } else {
                    PayVipActivity.start(context);
                }
                break;
            case R.id.quotation:
                QuotationInputActivity.start(context);
                break;
            case R.id.tvExplain:
                showExplainDialog();
                break;
            case R.id.tvAllRights:
                showAllRightsDialog();
                break;
        }
    }

    /**
     * Does nothing until data has loaded with a non-empty explain list. Otherwise it shows a
     * full-width sheet at the bottom that closes on the close icon, an outside touch or back.
     */
    private void showExplainDialog() {
        if (vipEntity == null) return;
        if (vipEntity.getVipInfo() == null) return;
        if (CollectionUtils.isEmpty(vipEntity.getVipInfo().getExplainList())) return;
        Dialog dialog = new Dialog(context, 2131886308);
        dialog.setContentView(2131492996);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消dialog
        dialog.setCancelable(true);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // Width fills the screen, height wraps the list, and gravity anchors the window to the
            // bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        View ivClose = dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dialog.dismiss());

        RecyclerView rvExplain = dialog.findViewById(R.id.rvExplain);
        // The adapter receives the explain list held in vipEntity at the moment the dialog opens;
        // a later reload does not update an open dialog.
        rvExplain.setAdapter(new VipExplainAdapter(vipEntity.getVipInfo().getExplainList()));

    }

    /**
     * Same shape as showExplainDialog but uses the all-rights list, a different layout and the
     * rvRight list.
     */
    private void showAllRightsDialog() {
        if (vipEntity == null) return;
        if (vipEntity.getVipInfo() == null) return;
        if (CollectionUtils.isEmpty(vipEntity.getVipInfo().getAllVipRightsList())) return;
        Dialog dialog = new Dialog(context, 2131886308);
        dialog.setContentView(2131492995);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消dialog
        dialog.setCancelable(true);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        View ivClose = dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dialog.dismiss());

        RecyclerView rvRight = dialog.findViewById(R.id.rvRight);
        rvRight.setAdapter(new VipAllVipRightAdapter(vipEntity.getVipInfo().getAllVipRightsList()));

    }

}
