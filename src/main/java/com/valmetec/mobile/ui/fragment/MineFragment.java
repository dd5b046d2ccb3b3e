/*
 * Shows the signed-in user's profile screen: avatar, name, phone, company card and two grids of
 * function entries, all filled from one user-info request. A pull-to-refresh, the first automatic
 * refresh and several EventBus string messages all lead to loadUserInfo, which either shows the
 * logged-out layout at once or fetches the data and copies it into the bound views and both
 * adapters. Taps in either grid go to onItemClick, which opens a support-staff QR dialog or hands
 * off to ActionRouter. The fragment registers with EventBus in initViews and unregisters in
 * onDestroy, where it also calls cancelTag with itself.
 */
package com.valmetec.mobile.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.ActionRouter;
import app.common.UserSession;

import util.EventTracker;
import util.ImageLoader;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseFragment;
import com.valmetec.mobile.entity.CurrentNewUserEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.SettingActivity;
import com.valmetec.mobile.ui.activity.dou.UserInfoActivity;
import com.valmetec.mobile.ui.activity.enterprise.EnterpriseInformationActivity;
import com.valmetec.mobile.ui.activity.message.MessageManagementActivity;
import com.valmetec.mobile.ui.activity.vip.VipActivity;
import com.valmetec.mobile.ui.adapter.MineFunAdapter;
import com.valmetec.mobile.ui.adapter.MineSubFunAdapter;

import java.io.File;

import manager.ActivityStack;

import network.HttpResult;

import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Listens for pull-to-refresh gestures and for item taps in both function grids; the fields bound
 * below are filled by MineFragment_ViewBinding before initViews uses them.
 */
public class MineFragment extends BaseFragment
        implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.sl)
    SmartRefreshLayout srl1;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar1;
    @BindView(R.id.iv_logo)
    ImageView ivLogo1;
    @BindView(R.id.tv_name)
    TextView tvName1;
    @BindView(R.id.tv_mobile)
    TextView tvMobile1;
    @BindView(R.id.tv_vip_slogan)
    TextView tvVipSlogan1;
    @BindView(R.id.tv_vip_btn)
    TextView tvVipBtn1;
    @BindView(R.id.rv_fun)
    RecyclerView rvFun1;
    @BindView(R.id.sl_ad)
    View slAd1;
    @BindView(R.id.rv_sub_fun)
    RecyclerView rvSubFun1;
    @BindView(R.id.fl_root)
    View flRoot1;
    @BindView(R.id.ll_bg)
    View llBg1;
    @BindView(R.id.view_no_read_count)
    View viewNoReadCount1;
    @BindView(R.id.ll_enterprise)
    LinearLayout llEnterprise;

    private MineFunAdapter funAdapter = new MineFunAdapter();
    private MineSubFunAdapter subFunAdapter = new MineSubFunAdapter();
    /**
     * Stays null until a successful user-info response sets it; onItemClick depends on it to
     * decide whether the QR dialog can be shown.
     */
    private CurrentNewUserEntity.SupportStaffQrBean supportStaffQr = null;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_2;
    }

    @Override
    protected void initViews() {
        // Registration is paired with the unregister call in onDestroy, so onEventBusMessage
        // receives messages for the whole life of the fragment.
        EventBusHelper.getDefault().register(this);
        srl1.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // Starts the first refresh, whose onRefresh callback runs loadUserInfo.
        srl1.autoRefresh();
        // One listener serves both grids, so onItemClick must handle items from either adapter; it
        // casts every item to FunBean.
        funAdapter.setOnItemClickListener(this);
        subFunAdapter.setOnItemClickListener(this);
        rvFun1.setAdapter(funAdapter);
        rvSubFun1.setAdapter(subFunAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshContainer) {
        loadUserInfo();
    }

    /**
     * Reloads all user-dependent views, or only ends the refresh when there is no session.
     */
    private void loadUserInfo() {
        // With no local session, no request is sent: the refresh spinner is stopped and the root
        // and background views are shown so the screen is not left blank.
        if (!UserSession.isLoggedIn()) {
            srl1.finishRefresh();
            flRoot1.setVisibility(View.VISIBLE);
            llBg1.setVisibility(View.VISIBLE);
            return;
        }

        // Sends this fragment as the second argument, the same object later passed to cancelTag in
        // onDestroy.
        DouHttp.get(DouUrl.GET_USER_INFO, this, DouHttp.signMap(),
                new DouJsonCallback<DouResponse<CurrentNewUserEntity>>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Repeats the logged-out branch's steps, so the refresh always ends and
                        // the layout becomes visible once the request finishes.
                        srl1.finishRefresh();
                        flRoot1.setVisibility(View.VISIBLE);
                        llBg1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(HttpResult<DouResponse<CurrentNewUserEntity>> result) {
                        // The body is read as a raw DouResponse, so data is cast back to
                        // CurrentNewUserEntity, and a null body or null data leaves every view
                        // unchanged.
                        DouResponse response = result.body();
                        if (response != null) {
                            CurrentNewUserEntity data = (CurrentNewUserEntity) response.data;
                            if (data != null) {
                                // If the server reports no login, the local user and the
                                // Authorization header are cleared; the code below still runs and
                                // may overwrite the placeholder texts when userInfo is present.
                                if (!data.isLogin()) {
                                    tvName1.setText(R.string.text_not_login);
                                    tvMobile1.setText(R.string.text_please_login_tip);
                                    UserSession.clearUser();
                                    ActivityStack.getInstance().getHeaders().remove("Authorization");
                                }
                                // 用户信息
                                CurrentNewUserEntity.UserInfoBean userInfo = data.getUserInfo();
                                if (userInfo != null) {
                                    Glide.with(context).load(userInfo.getHeadImage())
                                            .placeholder(R.drawable.icon_user).error(R.drawable.icon_user)
                                            .apply(RequestOptions.circleCropTransform()).into(ivAvatar1);
                                    tvName1.setText(userInfo.getNickName());
                                    // The label shows getMobile2, while getMobile is the value
                                    // stored in UserSession.
                                    tvMobile1.setText(userInfo.getMobile2());
                                    UserSession.saveUserInfo(userInfo.getHeadImage(), userInfo.getNickName(), userInfo.getMobile());
                                }
                                // 功能区列表
                                funAdapter.setNewData(data.getWalletList());
                                // 子功能区列表
                                subFunAdapter.setNewData(data.getSubFunList());
                                // Replaced on each successful load, so a response without a QR
                                // entry sets it back to null and turns off the QR dialog.
                                supportStaffQr = data.getSupportStaffQr();

                                CurrentNewUserEntity.CompanyInfo companyInfo = data.getCompanyInfo();
                                if (companyInfo != null) {
                                    Glide.with(context).load(companyInfo.getLogo())
                                            .placeholder(R.drawable.icon_user).error(R.drawable.icon_user)
                                            .apply(RequestOptions.circleCropTransform()).into(ivLogo1);
                                    tvVipSlogan1.setText(companyInfo.getName());
                                    // Only the exact string "0" shows 未认证; "1", an empty string or
                                    // null all show 已认证.
                                    tvVipBtn1.setText("0".equals(companyInfo.getState()) ? "未认证" : "已认证");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so the views can be touched directly; any of the listed
     * messages causes a full reload of user info, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String msg) {
        if ("event_update_user_info_success".equals(msg)
                || "event_login_success".equals(msg)
                || "event_pay_success_vip".equals(msg)
                || "event_withdraw_request_success".equals(msg)
                || "event_logout_success".equals(msg)
                || "event_cancel_order_success".equals(msg)
                || "event_message_read".equals(msg)
        ) {
            loadUserInfo();
        }
    }

    /**
     * 点击功能区
     **/
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters pass through here, so their items must be FunBean instances for this cast
        // to succeed.
        CurrentNewUserEntity.FunBean item = (CurrentNewUserEntity.FunBean) adapter.getItem(position);
        if (item != null) {
            // 判断是否为客服二维码
            if ("19".equals(item.getActionType()) && supportStaffQr != null) {
                showQrDialog(context, supportStaffQr.getTitle(), supportStaffQr.getContent(), supportStaffQr.getImg());
                EventTracker.onEvent(context, item.getUmengKey());
                return;
            }
            // Items without params are routed with an empty URL instead of null.
            if (item.getParams() != null)
                ActionRouter.route(context, item.getActionType(), item.getUmengKey(), item.getParams().getUrl());
            else ActionRouter.route(context, item.getActionType(), item.getUmengKey(), "");
        }
    }

    /**
     * Static, so the dialog holds only the Context passed in and not the fragment.
     */
    private static void showQrDialog(@NonNull Context context, String title, String content, String image) {
        // An empty or null image URL means no dialog is built or shown.
        if (TextUtils.isEmpty(image)) return;
        android.app.Dialog dialog = new android.app.Dialog(context, R.style.AppTheme);// 创建自定义样式dialog
        dialog.setContentView(R.layout.dialog_support_staff);
        dialog.setCanceledOnTouchOutside(true); // 设置点击外面关闭dialog
        dialog.setCancelable(true);
        // A failure in show is only logged; the view lookups and listeners below still run on the
        // dialog.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        ImageView ivBark = dialog.findViewById(R.id.iv_qr);
        ImageLoader.load(context, image, ivBark);
        // A long press saves the QR picture, and a short tap closes the dialog.
        ivBark.setOnLongClickListener(v -> {
            return saveQrImage(ivBark, v);
        });
        ivBark.setOnClickListener(v -> {
            closeDialog(dialog, v);
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            cancelDialog(dialog, v);
        });
    }

    /**
     * view2Bitmap captures whatever the ImageView is drawing at that moment, so the saved JPEG is
     * the picture as it is currently displayed.
     */
    private static boolean saveQrImage(ImageView ivQr, View v) {
        try {
            Bitmap bitmap = ImageUtils.view2Bitmap(ivQr);
            //保存图片
            File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            // A null file from save2Album shows the failure toast, the same message used when an
            // exception is thrown.
            ToastUtils.showShort((file != null) ? R.string.tip_save_image_success : R.string.tip_save_image_failed);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.tip_save_image_failed);
        }
        // Returning true consumes the long press, so no click is delivered on release and the
        // dialog stays open.
        return true;
    }

    private static void closeDialog(android.app.Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void cancelDialog(android.app.Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Handles the five views wired in MineFragment_ViewBinding; each case only opens the matching
     * activity using the fragment's context.
     */
    @OnClick({R.id.ll_user_info, R.id.ll_setting, R.id.tv_vip_btn, R.id.iv_message, R.id.ll_enterprise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                UserInfoActivity.start(context);
                break;
            case R.id.iv_message:
                MessageManagementActivity.start(context);
                break;
            case R.id.ll_setting:
                SettingActivity.start(context);
                break;
            case R.id.tv_vip_btn:
                VipActivity.start(context);
                break;
            case R.id.ll_enterprise:
                EnterpriseInformationActivity.start(context);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The EventBus unregister here balances the register in initViews, so messages stop
        // reaching this fragment once it is destroyed.
        super.onDestroy();
        //销毁的时候解绑
        EventBusHelper.getDefault().unregister(this);
        // Given the same object that loadUserInfo passed to DouHttp.get.
        ActivityStack.getInstance().cancelTag(this);
    }
}
