/*
 * Runs the app's main screen: a pager of fragments that cannot be swiped, under one of two tab
 * bars. Which bar shows depends on the login state and a member flag cached in MMKV. initData
 * registers for EventBus strings, builds the tab lists through updateTabVisibility, wires the
 * pager and then acts on the launching intent: push extras go through handleIntent, an AdEntity
 * goes to ActionRouter, and a scheme URI is routed too. onResume fetches the member flag again in
 * the background and only switches which bar is visible; the fragment list built at startup stays
 * as it is. Taps arrive both as BottomNavigationView callbacks and as ButterKnife clicks on the
 * custom tab views, and selectTab repaints the custom views.
 */
package com.valmetec.mobile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.ActionRouter;
import app.common.UserSession;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.umeng.message.entity.UMessage;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.constants.UrlKey;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.UserTypeFlag;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.Kf53Activity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.fragment.HomeFragment;
import com.valmetec.mobile.ui.fragment.MyFragment;
import com.valmetec.mobile.widget.CustomViewPager;

import adapter.TabPagerAdapter;

import manager.ActivityStack;

import network.HttpResult;

import event.EventBusHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.DialogHelper;
import util.EventTracker;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    /**
     * Icons and labels of the custom tab row; selectTab repaints only these three pairs, for tab
     * types 0, 1 and 4.
     */
    @BindView(R.id.tab_icon_0)
    ImageView tabIcon0;
    @BindView(R.id.tab_icon_1)
    ImageView tabIcon1;
    @BindView(R.id.tab_icon_4)
    ImageView tabIcon4;
    @BindView(R.id.tab_text_0)
    TextView tabText0;
    @BindView(R.id.tab_text_1)
    TextView tabText1;
    @BindView(R.id.tab_text_4)
    TextView tabText4;

    /**
     * Menu items are read by position in onTabSelected and onEventBusMessage. getItem(4) assumes
     * at least five items, with index 0 as home and index 4 as my.
     */
    @BindView(R.id.mainBtv)
    BottomNavigationView mainBtv;
    /**
     * Swiping is turned off in initViewPager, so pages change only through setCurrentItem calls.
     */
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * tabOld and tabNew are toggled together so that exactly one of them is visible;
     * updateTabVisibility and onResume both set them.
     */
    @BindView(R.id.tab_old)
    FrameLayout tabOld;
    @BindView(R.id.tab_new)
    FrameLayout tabNew;

    //页面与标题集合
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled once in initData by either initTabsMember or initTabsNonMember, with titles and
     * fragments sharing indexes; the last index is always the my page.
     */
    List<String> tabTitles = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an activity.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Copies the push payload into string extras that handleIntent reads: type "3" uses android_id
     * and parameters, type "4" uses the dialog fields. If msg.extra is null the screen opens with
     * no extras and handleIntent does nothing; an exception is printed and the screen is not
     * opened.
     */
    public static void startFromPush(@NonNull Context context, UMessage msg) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            final Map<String, String> extra = msg.extra;
            if (extra != null) {
                intent.putExtra("type", extra.get("type"));
                intent.putExtra("android_id", extra.get("android_id"));
                intent.putExtra("parameters", extra.get("parameters"));
                //弹窗里需要的
                intent.putExtra("title", extra.get("title"));
                intent.putExtra("subTitle", extra.get("subTitle"));
                intent.putExtra("cancleBtn", extra.get("cancleBtn"));
                intent.putExtra("sureBtn", extra.get("sureBtn"));
                intent.putExtra("apiUrl", extra.get("apiUrl"));
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The AdEntity travels as a Serializable under "action_data" and is cast back in initData.
     */
    public static void startWithAd(@NonNull Context context, AdEntity adEntity) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("action_data", adEntity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 透明状态栏
     */
    private void initStatusBar() {
        // Dark status bar icons are requested only on API 23 and up, where the platform supports
        // them.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                .init();
    }

    /**
     * 新版底部栏：4个tab的标题与页面
     */
    private void initTabsMember() {
        // Member layout has four pages. Positions 1 and 2 are empty Fragment placeholders, because
        // onTabSelected handles those tabs by opening a web page or a dialog rather than changing
        // the page.
        tabTitles.add(getString(R.string.tab_home));
        tabTitles.add(getString(R.string.tab_repayment));
        tabTitles.add(getString(R.string.tab_service));
        tabTitles.add(getString(R.string.tab_my));

        fragments.add(HomeFragment.newInstance());

        fragments.add(new Fragment());
        fragments.add(new Fragment());
        fragments.add(MyFragment.newInstance());
    }

    /**
     * Non-member layout has five pages, with positions 1 to 3 as placeholders, so the my page
     * lands at index 4, the fixed index used by the custom bar handlers.
     */
    private void initTabsNonMember() {
        tabTitles.add(getString(R.string.tab_home));
        tabTitles.add(getString(R.string.tab_repayment));
        tabTitles.add(getString(R.string.tab_call));
        tabTitles.add(getString(R.string.tab_community));
        tabTitles.add(getString(R.string.tab_my));

        fragments.add(HomeFragment.newInstance());

        fragments.add(new Fragment());
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        fragments.add(MyFragment.newInstance());
    }

    /**
     * 获取用户是否是会员
     */
    private void fetchMemberFlag() {
        // Asynchronous. Only onSuccess is overridden, and it just stores newFlag and webUrl in
        // MMKV. The current tabs are not rebuilt; later reads of "sp_key_member_flag" (onResume,
        // event handling, the next launch) pick the value up.
        Map<String, String> signParams = DouHttp.signMap();
        DouHttp.get(DouUrl.GET_MEMBER_GET_FLAG, this, signParams, new DouJsonCallback<DouResponse<UserTypeFlag>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<UserTypeFlag>> response) {
                DouResponse<UserTypeFlag> data = response.body();
                if (data != null) {
                    UserTypeFlag userTypeFlag = data.data;
                    if (userTypeFlag != null) {
                        MMKV.defaultMMKV().encode("sp_key_member_flag", userTypeFlag.newFlag);
                        MMKV.defaultMMKV().encode("sp_key_member_web_url", userTypeFlag.webUrl);
                    }
                }
            }
        });
    }

    private void initViewPager() {
        // The adapter receives the lists built by updateTabVisibility, so that call must come
        // first in initData.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        // A limit equal to the page count keeps every fragment alive, for example 5 with the
        // non-member list, so switching tabs never recreates a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setSlidingEnable(false);

        MainActivity mainActivity = this;
        // The boolean from onTabSelected decides whether the bar marks the tapped item selected;
        // false keeps the previous item highlighted.
        mainBtv.setOnNavigationItemSelectedListener(item -> mainActivity.onTabSelected(item));
    }

    private void updateTabVisibility() {
        // Logged-out users get the member layout. Logged-in users are split by the cached flag,
        // which defaults to false. Since the first fetch runs only in onResume after initData, a
        // fresh launch uses the flag stored by an earlier session.
        if (UserSession.isLoggedIn()) {
            if (MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false)) {
                tabNew.setVisibility(View.VISIBLE);
                tabOld.setVisibility(View.GONE);

                initTabsMember();
            } else {
                tabNew.setVisibility(View.GONE);
                tabOld.setVisibility(View.VISIBLE);

                initTabsNonMember();
            }
        } else {
            tabNew.setVisibility(View.VISIBLE);
            tabOld.setVisibility(View.GONE);

            initTabsMember();
        }
    }

    /**
     * Returns true only for home and for my when logged in. The call and service items open other
     * UI and return false, so the highlighted item stays where it was.
     */
    private boolean onTabSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home: // 首页
                viewPager.setCurrentItem(0, false);

                // Icons are swapped by hand because initData clears the icon tint, so the selected
                // state shows only through the _on drawables.
                mainBtv.getMenu().getItem(0).setIcon(R.drawable.icon_tabbar_home_on);
                mainBtv.getMenu().getItem(4).setIcon(R.drawable.icon_tabbar_my);
                return true;
            case R.id.navigation_new_call: // 客服
                // Both numbers come from MMKV and fall back to built-in values when the keys are
                // absent; the null check covers a stored null.
                String complaintPhone = MMKV.defaultMMKV().getString("sp_key_complaint_phone", "400\u20130000\u2013000");
                String servicePhone = MMKV.defaultMMKV().getString("sp_key_SERVICE_phone", "010\u201300000000");
                if (complaintPhone != null && servicePhone != null) {
                    // Confirming opens Kf53Activity; cancelling leads to a second dialog that
                    // offers to dial the service number.
                    DialogHelper.showPhoneDialog(context, context.getString(R.string.title_contact_service), context.getString(R.string.tab_call), complaintPhone, servicePhone, new DialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            Kf53Activity.start(context);
                        }

                        @Override
                        public void onCancel(View v) {
                            DialogHelper.showMessageDialog(context, String.format(context.getString(R.string.app_call_txt),servicePhone), new DialogHelper.DialogClickListener() {
                                @Override
                                public void onConfirm(View v) {
                                    try {
                                        // Dialing errors are caught and printed, so a failed dial
                                        // leaves the screen as it is.
                                        PhoneUtils.dial(servicePhone);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancel(View v) {

                                }
                            });
                        }
                    });
                }
                return false;
            case R.id.navigation_my: // 我的
                EventTracker.track(context, "main_mine");
                // Logged-out users are sent to login and the tab is not selected; a later
                // "event_login_success" brings the pager back to page 0.
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.open(context);
                    return false;
                }
                mainBtv.getMenu().getItem(4).setIcon(R.drawable.icon_tabbar_my_on);
                mainBtv.getMenu().getItem(0).setIcon(R.drawable.icon_tabbar_home);

                // fragments.size() - 1 is 3 for the member list and 4 for the non-member list, so
                // this works with either layout.
                viewPager.setCurrentItem(fragments.size() - 1, false);
                return true;
            case R.id.navigation_new_service:
                // This value is only logged; the page opens through a second call with the same
                // argument.
                String repaymentWebUrl = UrlKey.getTestOrProduct(true);
                Log.e(logTag, "initViewPager: ----->" + repaymentWebUrl);
                WebViewActivity.start(context, "", UrlKey.getTestOrProduct(true));
                return false;
        }
        return false;
    }

    private void showNotifyDialog() {
        // The prompt shows only while notifications are off and the stored time has passed, then
        // the time is pushed 600000 ms ahead. The default 0 means the first check shows it;
        // dismissed at time T, it can show again only after T + 600000.
        boolean permisstion = NotificationManagerCompat.from(context).areNotificationsEnabled();
        long notifyTime = MMKV.defaultMMKV().getLong("sp_key_notify_time", 0);
        if (!permisstion && notifyTime < Calendar.getInstance().getTimeInMillis()) {
            // 10分钟内不再提示
            MMKV.defaultMMKV().encode("sp_key_notify_time", Calendar.getInstance().getTimeInMillis() + 600000L);
            DialogHelper.showMessageDialog(context, getString(R.string.app_notify_permission), new DialogHelper.DialogClickListener() {
                @Override
                public void onConfirm(View v) {
                    PermissionUtils.launchAppDetailsSettings();
                }

                @Override
                public void onCancel(View v) {

                }
            });
        }
    }

    /**
     * Repaints the custom bar: the chosen tab gets 0xFFD71318, the others 0xFF666666. Type 1
     * highlights the call icon, and any type other than 0, 1 or 4 changes nothing.
     */
    private void selectTab(int type) {
        switch (type) {
            case 0:
                tabIcon0.setImageResource(R.drawable.icon_tabbar_home_on);
                tabText0.setTextColor(0xFFD71318);
                //
                tabIcon1.setImageResource(R.drawable.icon_tabbar_valmetec_service);
                tabText1.setTextColor(0xFF666666);
                //
                tabIcon4.setImageResource(R.drawable.icon_tabbar_my);
                tabText4.setTextColor(0xFF666666);
                break;
            case 1:
                tabIcon0.setImageResource(R.drawable.icon_tabbar_home);
                tabText0.setTextColor(0xFF666666);
                //
                tabIcon1.setImageResource(R.drawable.icon_tabbar_valmetec_call_on);
                tabText1.setTextColor(0xFFD71318);
                //
                tabIcon4.setImageResource(R.drawable.icon_tabbar_my);
                tabText4.setTextColor(0xFF666666);
                break;
            case 4:
                tabIcon0.setImageResource(R.drawable.icon_tabbar_home);
                tabText0.setTextColor(0xFF666666);
                //
                tabIcon1.setImageResource(R.drawable.icon_tabbar_valmetec_service);
                tabText1.setTextColor(0xFF666666);
                //
                tabIcon4.setImageResource(R.drawable.icon_tabbar_my_on);
                tabText4.setTextColor(0xFFD71318);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so the main screen and
        // its fragments stay alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBusHelper.getInstance().unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String msg) {
        // Returns to page 0. Logged-out users and members get the BottomNavigationView item set
        // directly; non-members get the custom bar repainted through selectTab(0).
        if ("event_login_success".equals(msg) || "event_logout_success".equals(msg) || "event_back_home".equals(msg)) {
            viewPager.setCurrentItem(0, false);
            if (!UserSession.isLoggedIn()) {
                mainBtv.setSelectedItemId(mainBtv.getMenu().getItem(0).getItemId());
            } else {
                if (MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false)) {
                    mainBtv.setSelectedItemId(mainBtv.getMenu().getItem(0).getItemId());
                } else {
                    selectTab(0);
                }
            }
        } else if ("event_other_service".equals(msg) || "event_open_service".equals(msg)) {
            // 此页面不处理服务事件
        } else if ("event_open_my".equals(msg)) {
            // Members jump to the last index and swap the my icon; non-members jump to the fixed
            // index 4, which exists only in the non-member list.
            if (MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false)) {
                viewPager.setCurrentItem(fragments.size() - 1, false);

                mainBtv.getMenu().getItem(4).setIcon(R.drawable.icon_tabbar_my_on);
            } else {
                viewPager.setCurrentItem(4, false);//这个要注意顺序
                selectTab(4);
            }
        } else if ("event_open_login_again".equals(msg)) {
            // A re-login request opens the login screen on top of this one.
            LoginActivity.open(context);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent gets the same push and scheme handling as the first one in initData; the
        // "action_data" ad extra is not read here.
        handleIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            // Only URIs whose scheme is valmetec and host is platformapi reach ActionRouter; all
            // others are dropped.
            if ("valmetec".equals(uri.getScheme()) && "platformapi".equals(uri.getHost())) {
                ActionRouter.handleSchemeUri(context, intent.getData());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is asynchronous, so the visibility below uses the flag stored before it; a
        // changed flag shows on the next resume.
        fetchMemberFlag();
        if (UserSession.isLoggedIn()) {
            if (MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false)) {
                tabNew.setVisibility(View.VISIBLE);
                tabOld.setVisibility(View.GONE);
            } else {
                tabNew.setVisibility(View.GONE);
                tabOld.setVisibility(View.VISIBLE);
            }
        } else {
            tabNew.setVisibility(View.VISIBLE);
            tabOld.setVisibility(View.GONE);
        }
    }

    /**
     * Click handlers for the custom tab row used in the non-member layout.
     */
    @OnClick({R.id.tab_home_container, R.id.tab_repayment_container, R.id.tab_call_container, R.id.tab_activity_container, R.id.tab_my_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home_container:
                viewPager.setCurrentItem(0, false);
                selectTab(0);
                break;
            case R.id.tab_repayment_container:
                // Opens a web page without changing the pager position.
                WebViewActivity.start(context, "", UrlKey.getTestOrProduct(true));
                break;
            case R.id.tab_call_container:
                EventTracker.track(context, "main_call");
                // The fixed number is used both in the message and for dialing, and each choice is
                // tracked separately.
                DialogHelper.showMessageDialog(context, String.format(getString(R.string.app_call_txt), "400\u20130000\u2013000"), new DialogHelper.DialogClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        EventTracker.track(context, "main_call_yes_b");
                        try {
                            PhoneUtils.dial("400\u20130000\u2013000");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(View v) {
                        EventTracker.track(context, "main_call_no_b");
                    }
                });
                break;
            case R.id.tab_activity_container:
                // Opens the activity page through WebViewActivity's login-checked entry.
                WebViewActivity.startWithLoginCheck(context, getString(R.string.tab_activity), "https://m.app.example/m/act/index", true);
                break;
            case R.id.tab_my_container:
                EventTracker.track(context, "main_my");
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.open(context);
                } else {
                    // Index 4 is the my page only in the non-member list, which is the list built
                    // when this row is visible.
                    viewPager.setCurrentItem(4, false);
                    selectTab(4);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getInstance().register(this);
        initStatusBar();
        // Must run before initViewPager, which hands the filled lists to the adapter.
        updateTabVisibility();
        initViewPager();
        // A null tint list draws the menu icons in their own colors, which the manual _on icon
        // swaps depend on.
        mainBtv.setItemIconTintList(null);
        showNotifyDialog();

        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
            // Reads back the extra written by startWithAd; the ad action is routed only when both
            // the entity and its params are present.
            AdEntity adEntity = (AdEntity) intent.getSerializableExtra("action_data");
            if (adEntity != null) {
                AdEntity.ParamsBean params = adEntity.getParams();
                if (params != null) {
                    ActionRouter.handleAdAction(context, params.getAppActionType(), params, adEntity.getAdId());
                }
            }

            Uri uri = intent.getData();
            if (uri != null) {
                if ("valmetec".equals(uri.getScheme()) && "platformapi".equals(uri.getHost())) {
                    ActionRouter.handleSchemeUri(context, intent.getData());
                }
            }
        }
    }

    /**
     * Type "3" forwards android_id and parameters to ActionRouter, and stops if android_id is
     * missing. Type "4" shows a confirm dialog built from the push fields; confirming sends a
     * signed GET to apiUrl and ignores the reply. Any exception is printed and the intent is
     * dropped.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            try {
                if ("3".equals(intent.getStringExtra("type"))) {
                    String appActionType2 = intent.getStringExtra("android_id");
                    String appActionValue2 = intent.getStringExtra("parameters");
                    if (appActionType2 == null) {
                        return;
                    }
                    ActionRouter.handlePushAction(context, appActionType2, appActionValue2);
                } else if ("4".equals(intent.getStringExtra("type"))) {
                    String title = intent.getStringExtra("title");
                    String subTitle = intent.getStringExtra("subTitle");
                    String cancleBtn = intent.getStringExtra("cancleBtn");
                    String sureBtn = intent.getStringExtra("sureBtn");
                    String apiUrl = intent.getStringExtra("apiUrl");
                    // The dialog appears only when apiUrl has the same host as the member-flag
                    // endpoint; a null apiUrl or any other host returns without showing anything.
                    if (apiUrl == null || !TextUtils.equals(Uri.parse(apiUrl).getHost(), Uri.parse(DouUrl.GET_MEMBER_GET_FLAG).getHost())) {
                        return;
                    }
                    DialogHelper.showConfirmDialog(context, title, subTitle, cancleBtn, sureBtn, new DialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            DouHttp.get(apiUrl, this, DouHttp.signMap(), new DouJsonCallback<DouResponse<String>>() {
                                @Override
                                public void onSuccess(HttpResult<DouResponse<String>> response) {
                                }
                            });
                        }

                        @Override
                        public void onCancel(View v) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
