/*
 * Renders the account tab in one of two layouts, chosen by a boolean stored in MMKV under
 * "sp_key_member_flag": a member layout filled from CurrentNewUserEntity, and a VIP layout filled
 * from CurrentUserEntity plus an ad banner. Each refresh, started by loadData, a pull gesture or
 * one of several EventBus strings, rereads that flag and calls loadNewUserInfo or loadUserInfo.
 * The callback then switches the layout again from the server's newFlag, fills the header and
 * adapters, and keeps the support-staff QR bean. Item clicks come back through onItemClick to a
 * handler matched to the adapter's entity type, and action type "19" opens a QR dialog whose image
 * can be saved with a long press.
 */
package com.valmetec.mobile.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseFragment;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.CurrentNewUserEntity;
import com.valmetec.mobile.entity.CurrentUserEntity;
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
import com.valmetec.mobile.ui.adapter.MyFunAdapter;
import com.valmetec.mobile.ui.adapter.MySubFunAdapter;
import com.valmetec.mobile.ui.adapter.MyWalletAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;
import java.util.Map;

import manager.ActivityStack;

import network.HttpResult;

import event.EventBusHelper;

import banner.AdBannerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import util.ImageLoader;
import util.EventTracker;

/**
 * Acts as the refresh listener for srl, as the item click listener for all five adapters (attached
 * in showMemberLayout and showVipLayout), and as the banner's click listener.
 */
public class MyFragment extends BaseFragment implements OnRefreshListener,
         BaseQuickAdapter.OnItemClickListener, OnBannerListener {


    @BindView(R.id.bannerAd)
    Banner bannerAd;
    @BindView(R.id.rv_wallet)
    RecyclerView rvWallet;
    @BindView(R.id.rv_fun1)
    RecyclerView rvFun1;
    @BindView(R.id.rv_fun)
    RecyclerView rvFun;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv_sub_fun)
    RecyclerView rvSubFun;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_setting1)
    ImageView ivSetting1;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_vip_btn)
    TextView tvVipBtn;
    @BindView(R.id.tv_vip_slogan)
    TextView tvVipSlogan;
    @BindView(R.id.tv_vip_str)
    TextView tvVipStr;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.sl_ad)
    View slAd;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_vip_btn1)
    TextView tvVipBtn1;
    @BindView(R.id.tv_vip_slogan1)
    TextView tvVipSlogan1;
    @BindView(R.id.ll_enterprise)
    LinearLayout llEnterprise;
    @BindView(R.id.fl_root)
    View flRoot;
    @BindView(R.id.ll_bg)
    View llBg;
    @BindView(R.id.view_bj)
    View viewBj;
    @BindView(R.id.view_noread_count)
    View viewNoReadCount;

    /**
     * The VIP layout uses walletAdapter, funAdapter and subFunAdapter, and the member layout uses
     * mineFunAdapter and mineSubFunAdapter. Both layouts share rvSubFun, so whichever show method
     * ran last decides which adapter it holds.
     */
    private MyWalletAdapter walletAdapter = new MyWalletAdapter();
    private MyFunAdapter funAdapter = new MyFunAdapter();
    private MineFunAdapter mineFunAdapter = new MineFunAdapter();
    private MySubFunAdapter subFunAdapter = new MySubFunAdapter();
    private MineSubFunAdapter mineSubFunAdapter = new MineSubFunAdapter();

    /**
     * One QR bean per layout, each set only by its own load callback. Until a response arrives it
     * stays null, and an action type "19" click then falls through to ActionRouter instead of
     * opening the dialog.
     */
    private CurrentUserEntity.SupportStaffQrBean supportStaffQr = null;
    private CurrentNewUserEntity.SupportStaffQrBean newSupportStaffQr = null;
    /**
     * Set from MMKV in initViews and onRefresh, then from the server's newFlag in each load
     * callback; this class never writes it back to MMKV, so the next onRefresh starts again from
     * the stored value.
     */
    private boolean isMember;

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Requests ads of type "appMemberAd". A null body leaves slAd as it is, a null or empty list
     * hides it, and a non-empty list shows it. Because showVipLayout calls this, every switch to
     * the VIP layout sends a new request.
     */
    private void loadAds() {
        Map<String, String> map = DouHttp.signMap();
        map.put("type", "appMemberAd");
        DouHttp.post(DouUrl.GET_ADS, this, map,
                new DouJsonCallback<DouResponse<List<AdEntity>>>(true) {
                    @Override
                    public void onSuccess(HttpResult<DouResponse<List<AdEntity>>> response) {

                        DouResponse<List<AdEntity>> body = response.body();
                        if (body == null) {
                            return;
                        }
                        List<AdEntity> data = body.data;
                        if (data == null) {
                            slAd.setVisibility(View.GONE);
                        } else if (data.size() > 0) {
                            slAd.setVisibility(View.VISIBLE);
                            // The list goes to the AdBannerAdapter installed in initViews, and
                            // taps on its pages reach OnBannerClick.
                            bannerAd.setDatas(data)
                                    .setIndicator(new RoundLinesIndicator(context));
                        } else {
                            slAd.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches data for the VIP layout. When no user is logged in, it only ends the refresh and
     * reveals the root and background, so whatever the views held before stays on screen.
     */
    private void loadUserInfo() {

        if (!UserSession.isLoggedIn()) {
            srl.finishRefresh();
             {
                flRoot.setVisibility(View.VISIBLE);
                llBg.setVisibility(View.VISIBLE);
            }
            return;
        }
        DouHttp.get(DouUrl.GET_USER_INFO, this, DouHttp.signMap(),
                new DouJsonCallback<DouResponse<CurrentUserEntity>>() {

                    // The refresh is ended here and not in onSuccess, so srl also leaves its
                    // refreshing state when onSuccess returns early on a null body.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        srl.finishRefresh();
                         {
                            flRoot.setVisibility(View.VISIBLE);
                            llBg.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(
                            HttpResult<DouResponse<CurrentUserEntity>> response) {
                        DouResponse<CurrentUserEntity> body = response.body();
                        if (body == null) {
                            return;
                        }
                        CurrentUserEntity data = body.data;
                        // The server's flag overrides the stored one. For example, a newFlag of
                        // true switches to the member layout even though this request parsed the
                        // VIP-shaped entity, and the member adapters keep whatever they held
                        // before.
                        isMember = data.isNewFlag();
                        if (isMember) {
                            showMemberLayout();
                        } else {
                            showVipLayout();
                        }
                        boolean login = data.isLogin();
                        // When the server reports the session as logged out, the header shows the
                        // login prompt, the local user is cleared, and "Authorization" is removed
                        // from the shared common headers.
                        if (!login) {
                            //未登录
                            tvName.setText(R.string.click_login);
                            tvMobile.setText(R.string.please_click_avatar_login);
                            UserSession.clearUser();
                            ActivityStack.getInstance().getCommonHeaders()
                                    .remove("Authorization");
                        }
                        // userInfo can be null even when login is true, and then the avatar and
                        // name stay unchanged. Glide shows ic_default_avatar while loading and on
                        // error, cropped to a circle. The header shows getMobile2, while getMobile
                        // is what gets saved to the session.
                        CurrentUserEntity.UserInfoBean userInfo = data.getUserInfo();
                        if (userInfo != null) {
                            Glide.with(context)
                                    .load(userInfo.getHeadImage())
                                    .placeholder(R.drawable.ic_default_avatar)
                                    .error(R.drawable.ic_default_avatar)
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(ivAvatar);
                            tvName.setText(userInfo.getNickName());
                            tvMobile.setText(userInfo.getMobile2());
                            UserSession.saveUserInfo(userInfo.getHeadImage(),
                                    userInfo.getNickName(), userInfo.getMobile());
                        }

                        CurrentUserEntity.VipInfoBean vipInfo = data.getVipInfo();
                        if (vipInfo != null) {
                            // The VIP text and its divider are shown or hidden together:
                            // StringUtils.isEmpty is true for null and for "", and both cases hide
                            // the two views.
                            tvVipStr.setText(vipInfo.getVipStr());
                            tvVipStr.setVisibility(
                                    StringUtils.isEmpty(vipInfo.getVipStr()) ?
                                            View.GONE
                                            : View.VISIBLE);
                            viewLine.setVisibility(
                                    StringUtils.isEmpty(vipInfo.getVipStr()) ?
                                            View.GONE
                                            : View.VISIBLE);
                            tvVipSlogan.setText(vipInfo.getVipSlogan());
                            tvVipBtn.setText(vipInfo.getVipBtn());
                        }
                        // BaseQuickAdapter.setNewData replaces each adapter's whole list, so items
                        // from an earlier response do not stay behind.
                        walletAdapter.setNewData(data.getWalletList());
                        funAdapter.setNewData(data.getFunList());
                        subFunAdapter.setNewData(data.getSubFunList());
                        // Overwritten on every successful response, even with null, which turns
                        // off the QR branch in handleFunClick until a later response brings a
                        // bean.
                        supportStaffQr = data.getSupportStaffQr();
                    }
                });
    }

    /**
     * Same flow as loadUserInfo, but for the member layout: it fills the member adapters and the
     * company block instead of the VIP text. It is also the method onRefresh calls for a
     * logged-out user, and in that case it returns right after ending the refresh.
     */
    private void loadNewUserInfo() {

        if (!UserSession.isLoggedIn()) {
            srl.finishRefresh();
             {
                flRoot.setVisibility(View.VISIBLE);
                llBg.setVisibility(View.VISIBLE);
            }
            return;
        }
        DouHttp.get(DouUrl.GET_USER_INFO, this, DouHttp.signMap(),
                new DouJsonCallback<DouResponse<CurrentNewUserEntity>>() {
                 // Stops the refresh and reveals the root and background however onSuccess ends,
                 // as in loadUserInfo.
                 @Override
                public void onFinish() {
                    super.onFinish();
                    srl.finishRefresh();
                    {
                        flRoot.setVisibility(View.VISIBLE);
                        llBg.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(
                        HttpResult<DouResponse<CurrentNewUserEntity>> response) {
                    DouResponse<CurrentNewUserEntity> body = response.body();
                    if (body == null) {
                        return;
                    }
                    CurrentNewUserEntity data = body.data;
                    // As in loadUserInfo, a newFlag of false here switches to the VIP layout,
                    // whose adapters this callback does not fill.
                    isMember = data.isNewFlag();
                    if (isMember) {
                        showMemberLayout();
                    } else {
                        showVipLayout();
                    }
                    boolean login = data.isLogin();
                    if (!login) {
                        //未登录
                        tvName.setText(R.string.click_login);
                        tvMobile.setText(R.string.please_click_avatar_login);
                        UserSession.clearUser();
                        ActivityStack.getInstance().getCommonHeaders()
                                .remove("Authorization");
                    }
                    CurrentNewUserEntity.UserInfoBean userInfo = data.getUserInfo();
                    if (userInfo != null) {
                        Glide.with(context)
                                .load(userInfo.getHeadImage())
                                .placeholder(R.drawable.ic_default_avatar)
                                .error(R.drawable.ic_default_avatar)
                                .apply(RequestOptions.circleCropTransform())
                                .into(ivAvatar);
                        tvName.setText(userInfo.getNickName());
                        tvMobile.setText(userInfo.getMobile2());
                        UserSession.saveUserInfo(userInfo.getHeadImage(),
                                userInfo.getNickName(), userInfo.getMobile());
                    }
                    // The member layout has no separate wallet row: the wallet list fills
                    // mineFunAdapter in rvFun1, and this callback reads no function list.
                    mineFunAdapter.setNewData(data.getWalletList());
                    mineSubFunAdapter.setNewData(data.getSubFunList());
                    newSupportStaffQr = data.getSupportStaffQr();
                    // A null companyInfo leaves the logo and labels unchanged. A state of "0" gets
                    // the first label, and any other state, including null, gets the second,
                    // because "0".equals(null) is false.
                    CurrentNewUserEntity.CompanyInfo companyInfo = data.getCompanyInfo();
                    if (companyInfo!=null){
                        Glide.with(context)
                                .load(companyInfo.getLogo())
                                .placeholder(R.drawable.ic_default_avatar)
                                .error(R.drawable.ic_default_avatar)
                                .apply(RequestOptions.circleCropTransform())
                                .into(ivLogo);
                        tvVipSlogan1.setText(companyInfo.getName());
                        tvVipBtn1.setText("0".equals(companyInfo.getState())?"未认证":"已认证");

                    }
                }
            });
    }

    /**
     * Items that are not AdEntity, and ads without params, are ignored. Otherwise ActionRouter
     * dispatches on the params' app action type and also receives the ad id.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        if (data instanceof AdEntity) {
            AdEntity adEntity = (AdEntity) data;
            AdEntity.ParamsBean params = adEntity.getParams();
            if (params == null) {
                return;
            }
            ActionRouter.handleAdAction(context, params.getAppActionType(), params, adEntity.getAdId());
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so events arrive only between the
     * two. A logged-out user always gets the member layout, and a logged-in user gets the layout
     * that matches the stored flag. Choosing the VIP layout here also starts the ad request
     * through loadAds.
     */
    @Override
    protected void initViews() {
        isMember = MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false);
        EventBusHelper.getDefault().register(this);
        srl.setOnRefreshListener(this);
        // The banner is tied to this fragment's lifecycle, and page taps come back to
        // OnBannerClick.
        bannerAd.addBannerLifecycleObserver(this)
                .setAdapter(new AdBannerAdapter())
                .setOnBannerListener(this);
        isMember = MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false);
        if (!UserSession.isLoggedIn()) {
            showMemberLayout();
        }else {
            if (isMember){
                showMemberLayout();
            }else {
                showVipLayout();
            }
        }
    }

    @Override
    protected void loadData() {
        // autoRefresh makes srl call onRefresh, so the first load and a pull-to-refresh take the
        // same path.
        srl.autoRefresh();
    }

    /**
     * Chooses the request from the login state and the stored flag. A logged-out user gets
     * loadNewUserInfo, which returns early; a logged-in user with the flag true also gets
     * loadNewUserInfo; anyone else gets loadUserInfo. For example, a logged-in user with no stored
     * flag reads the default false and gets loadUserInfo.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isMember = MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false);
        Log.e(logTag, "onRefresh: ---->1"+isMember);
        if (!UserSession.isLoggedIn()) {
            loadNewUserInfo();
        }else {
            if (isMember){
                loadNewUserInfo();
            }else {
                loadUserInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        // cancelTag receives the same object that each DouHttp call in this class was given, so it
        // is aimed at this fragment's outstanding requests.
        ActivityStack.getInstance().cancelTag(this);
    }

    /**
     * Runs on the main thread because onRefresh goes on to update views. Each listed string
     * triggers a full refresh through the same path as a pull gesture, and any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String message) {
        if ("event_update_user_info_success".equals(message)
                || "event_login_success".equals(message)
                || "event_pay_success_vip".equals(message)
                || "event_withdraw_request_success".equals(message)
                || "event_logout_success".equals(message)
                || "event_cancel_order_success".equals(message)
                || "event_message_read".equals(message)) {
            //更新用户信息
            onRefresh(srl);
        }
    }

    /**
     * This branch picks the handler from the adapter that was clicked. handleNewFunClick casts
     * items to CurrentNewUserEntity.FunBean and handleFunClick to CurrentUserEntity.FunBean.
     * Routing a click from the other layout's adapters would throw ClassCastException.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter,
                            View view, int position) {
        // The check compares object identity, so only these two instances take the new branch, and
        // the three VIP-layout adapters all go to handleFunClick.
        if (adapter == mineFunAdapter || adapter == mineSubFunAdapter) {
            handleNewFunClick(adapter, position);
        }else {
            handleFunClick(adapter, position);
        }

    }

    /**
     * BaseQuickAdapter.getItem returns null for a position outside the list, and the null check
     * then ignores the click. Action type "19" opens the QR dialog only when a QR bean is held;
     * otherwise, as for every other type, ActionRouter handles the click with an empty string as
     * its last argument.
     */
    private void handleFunClick(BaseQuickAdapter adapter, int position) {
        CurrentUserEntity.FunBean item = (CurrentUserEntity.FunBean) adapter.getItem(
                position);
        if (item != null) {
            if ("19".equals(item.getActionType()) && supportStaffQr != null) {
                showQrDialog(context, supportStaffQr.getTitle(), supportStaffQr.getContent(),
                        supportStaffQr.getImg());
                // Tracking is done here because the return skips ActionRouter.handleAction, which
                // receives the same key on the other path.
                EventTracker.track(context, item.getUmengKey());
                return;
            }
            ActionRouter.handleAction(context, item.getActionType(), item.getUmengKey(), "");
        }
    }
    /**
     * Like handleFunClick, but uses the member bean, and passes the params URL to ActionRouter
     * when the item has params or an empty string when it has none.
     */
    private void handleNewFunClick(BaseQuickAdapter adapter, int position) {
        CurrentNewUserEntity.FunBean item = (CurrentNewUserEntity.FunBean) adapter.getItem(
                position);
        if (item != null) {
            if ("19".equals(item.getActionType()) && newSupportStaffQr != null) {
                showQrDialog(context, newSupportStaffQr.getTitle(), newSupportStaffQr.getContent(),
                        newSupportStaffQr.getImg());
                EventTracker.track(context, item.getUmengKey());
                return;
            }
            if(item!=null && item.getParams()!=null){
                ActionRouter.handleAction(context, item.getActionType(), item.getUmengKey(),item.getParams().getUrl());
            }else{
                ActionRouter.handleAction(context, item.getActionType(), item.getUmengKey(),"");
            }
        }
    }

    /**
     * Returns at once when there is no image URL. The dialog is shown before its views are looked
     * up, and if show throws, the exception is printed and the setup goes on. Tapping the image or
     * the close icon dismisses the dialog, and a long press on the image saves it.
     */
    private static void showQrDialog(@NonNull Context context, String title, String desc,
                                     String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.dialog_default);
        dialog.setContentView(R.layout.dialog_qr);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvDesc = dialog.findViewById(R.id.tv_desc);
        tvDesc.setText(desc);
        ImageView ivQr = dialog.findViewById(R.id.iv_qr);
        ImageLoader.load(context, img, ivQr);
        // The long press saves whatever the ImageView is drawing at that moment, so a press before
        // ImageLoader finishes captures the view's current content.
        ivQr.setOnLongClickListener((View v) -> saveQrImage(ivQr, v));
        ivQr.setOnClickListener((View view) -> dismissDialog(dialog, view));
        View ivClose = dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener((View view) -> cancelDialog(dialog, view));
    }

    // Always returns true: the long click is consumed, so no click follows on release and the
    // dialog stays open.
    private static boolean saveQrImage(ImageView ivQr, View v) {
        boolean result = false;
        try {
            // Renders the view rather than downloading img, so the saved JPEG has the view's
            // on-screen size. A null return from save2Album and any thrown exception both show the
            // error toast.
            Bitmap bitmap = ImageUtils.view2Bitmap(ivQr);
            Object saved =
                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            if (saved == null) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        ToastUtils.showShort(result ? R.string.qr_save_sd_card_success :
                R.string.qr_save_sd_card_error);
        return true;
    }

    /**
     * Both dismissDialog and cancelDialog only dismiss the dialog. The view argument fits the
     * listener signature and is not read.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void cancelDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * ButterKnife attaches this method only to the ids in the annotation. The switch sends both
     * settings icons to SettingActivity, tv_vip_btn1 to the enterprise information screen and
     * tv_vip_btn to VipActivity. Any id without a matching case reaches default and does nothing.
     */
    @OnClick({
            R.id.ll_user_info,
            R.id.iv_setting1,
            R.id.iv_setting,
            R.id.tv_vip_btn1,
            R.id.tv_vip_btn, R.id.iv_notification_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_mail:
                MessageManagementActivity.start(context);
                break;
            case R.id.tv_vip_btn1:
                EnterpriseInformationActivity.start(context);
                break;
            case R.id.fl_enterprise:
                UserInfoActivity.start(context);
                break;
            case R.id.iv_setting1:
            case R.id.iv_setting:
                SettingActivity.start(context);
                break;
            case R.id.tv_vip_btn:
                VipActivity.startActivity(context);
                break;
            default:
                break;
        }
    }
    /**
     * Hides the VIP block, wallet row, banner and background, then shows the enterprise block,
     * rvFun1 and the dark settings icon. The header text turns dark on a white bar, and the member
     * adapters, including rvSubFun's, are installed. Listeners are set again on each call, which
     * just replaces the previous ones.
     */
    private void showMemberLayout(){
        llVip.setVisibility(View.GONE);
        llBg.setVisibility(View.GONE);
        llEnterprise.setVisibility(View.VISIBLE);
        ivSetting1.setVisibility(View.VISIBLE);
        ivSetting.setVisibility(View.GONE);
        rvWallet.setVisibility(View.GONE);
        bannerAd.setVisibility(View.GONE);
        rvFun1.setVisibility(View.VISIBLE);
        rvFun.setVisibility(View.GONE);
        tvMobile.setTextColor(Color.parseColor("#333333"));
        tvName.setTextColor(Color.parseColor("#333333"));
        mineFunAdapter.setOnItemClickListener(this);
        mineSubFunAdapter.setOnItemClickListener(this);
        rvFun1.setAdapter(mineFunAdapter);
        rvSubFun.setAdapter(mineSubFunAdapter);
        viewBj.setBackgroundColor(Color.WHITE);
    }
    /**
     * The opposite of showMemberLayout, with white header text over status_bar_bg and the three
     * VIP adapters installed. It ends with loadAds, so ads are requested from initViews and from
     * every load callback that picks this layout.
     */
    private void showVipLayout() {
        llVip.setVisibility(View.VISIBLE);
        llEnterprise.setVisibility(View.GONE);
        rvWallet.setVisibility(View.VISIBLE);
        bannerAd.setVisibility(View.VISIBLE);
        llBg.setVisibility(View.VISIBLE);
        viewBj.setBackgroundResource(R.drawable.status_bar_bg);
        tvMobile.setTextColor(Color.parseColor("#ffffff"));
        tvName.setTextColor(Color.parseColor("#ffffff"));
        ivSetting1.setVisibility(View.GONE);
        ivSetting.setVisibility(View.VISIBLE);
        rvFun1.setVisibility(View.GONE);
        rvFun.setVisibility(View.VISIBLE);
        walletAdapter.setOnItemClickListener(this);
        funAdapter.setOnItemClickListener(this);
        subFunAdapter.setOnItemClickListener(this);
        rvWallet.setAdapter(walletAdapter);
        rvFun.setAdapter(funAdapter);
        rvSubFun.setAdapter(subFunAdapter);
        loadAds();
    }
}
