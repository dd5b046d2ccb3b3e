/*
 * Runs a main screen with a single BottomNavigationView over a four-page pager that cannot be
 * swiped: home, a service list, an empty placeholder and the mine page. initData builds the pages
 * and keeps the bar and the pager in step in both directions: taps move the pager, and page
 * changes made in code mark the bar. It then handles the launching intent the same way
 * MainActivity does, covering push extras, an AdEntity and a valmetec platformapi URI. EventBus
 * strings switch pages, and back moves the task to the background.
 */
package com.valmetec.mobile.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.common.ActionRouter;
import app.common.UserSession;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.fragment.HomeFragment;
import com.valmetec.mobile.ui.fragment.MineFragment;
import com.valmetec.mobile.ui.fragment.ServiceListFragment;
import com.valmetec.mobile.widget.CustomViewPager;

import adapter.TabPagerAdapter;

import manager.ActivityStack;

import network.HttpResult;

import event.EventBusHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.DialogHelper;
import util.EventTracker;

/**
 * 主界面
 */
public class MainActivityFlag extends BaseActivity {

    /**
     * Its selected item is also set from the pager in onPageSelected, so it follows page changes
     * made by the event handler.
     */
    @BindView(R.id.mainBtv)
    BottomNavigationView mainBtv;
    @BindView(R.id.viewPagerFlag)
    CustomViewPager viewPager;

    /**
     * 透明状态栏
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                .init();
    }

    /**
     * Returns true in every case except my while logged out. For the call item the bar marks it
     * selected, but the page does not change.
     */
    private boolean onTabSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home: // 首页
                viewPager.setCurrentItem(0, false);
                break;
            // Index 1 is the ServiceListFragment page built in initData.
            case R.id.navigation_new_service: // 服务
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.navigation_new_call: // 客服
                // Same fallback numbers as MainActivity. Both dialog callbacks are empty here, so
                // the dialog only shows the two numbers.
                String complaintPhone = MMKV.defaultMMKV().getString("sp_key_complaint_phone", "400\u20130000\u2013000");
                String servicePhone = MMKV.defaultMMKV().getString("sp_key_SERVICE_phone", "010\u201300000000");
                if (complaintPhone != null && servicePhone != null) {
                    DialogHelper.showPhoneDialog(context, context.getString(R.string.app_contact_service_title), context.getString(R.string.complain_phone_hotline), complaintPhone, servicePhone, new DialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm(View v) {
                        }

                        @Override
                        public void onCancel(View v) {
                        }
                    });
                }
                break;
            case R.id.navigation_my: // 我的
                EventTracker.track(context, "main_my");
                // Logged-out users go to login and the item stays unselected.
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.open(context);
                    return false;
                } else {
                    // Index 3 is the MineFragment page, the last one in the list.
                    viewPager.setCurrentItem(3, false);
                }
                break;
        }
        return true;
    }

    /**
     * The notification prompt is throttled to once per 600000 ms window through
     * "sp_key_notify_time", with default 0 so the first check can show it.
     */
    private void showNotifyDialog() {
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

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing, so this screen stays alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initData.
        EventBusHelper.getInstance().unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String msg) {
        // Listens for the "_new" login and logout names, unlike MainActivity; "event_back_home" is
        // handled by both screens.
        if ("event_login_success_new".equals(msg) || "event_logout_success_new".equals(msg) || "event_back_home".equals(msg)) {
            viewPager.setCurrentItem(0, false);
        } else if ("event_other_service".equals(msg) || "event_open_service".equals(msg)) {
            // Both service events open page 1, the service list.
            viewPager.setCurrentItem(1, false);
        } else if ("event_open_my".equals(msg)) {
            viewPager.setCurrentItem(3, false);
        } else if ("event_open_login_again".equals(msg)) {
            LoginActivity.open(context);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Gives a later intent the same push and URI handling as initData; the ad extra is not
        // read here.
        handleIntent(intent);

        Uri uri = intent.getData();
        if (uri != null) {
            if ("valmetec".equals(uri.getScheme()) && "platformapi".equals(uri.getHost())) {
                ActionRouter.handleSchemeUri(context, intent.getData());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_flag;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getInstance().register(this);
        initStatusBar();
        // Titles and fragments share indexes. Index 2 is an empty placeholder paired with the call
        // item, which shows a dialog instead.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.tab_home));
        tabTitles.add(getString(R.string.tab_repayment));
        tabTitles.add(getString(R.string.tab_service));
        tabTitles.add(getString(R.string.tab_my));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(ServiceListFragment.newInstance());
        fragments.add(new Fragment());
        fragments.add(MineFragment.newInstance());

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        // With four pages the limit is 4, so every fragment stays alive across tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setSlidingEnable(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mainBtv.setSelectedItemId(R.id.navigation_home);
                        break;
                    case 1:
                        mainBtv.setSelectedItemId(R.id.navigation_new_service);
                        break;
                    case 2:
                        mainBtv.setSelectedItemId(R.id.navigation_new_call);
                        break;
                    case 3:
                        mainBtv.setSelectedItemId(R.id.navigation_my);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        MainActivityFlag mainActivity = this;
        // The return value of onTabSelected decides whether the tapped item is shown as selected.
        mainBtv.setOnNavigationItemSelectedListener(item -> mainActivity.onTabSelected(item));

        // Runs after the pager is ready; the 10-minute throttle lives in showNotifyDialog.
        showNotifyDialog();

        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
            // Cast matches the Serializable extra that MainActivity.startWithAd stores under
            // "action_data".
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
     * Same push handling as MainActivity: type "3" forwards the action, and type "4" shows a
     * confirm dialog, with any exception printed and the intent dropped.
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
                    // The request is allowed only when apiUrl's host equals the member-flag
                    // endpoint's host; otherwise no dialog is shown.
                    if (apiUrl == null || !TextUtils.equals(Uri.parse(apiUrl).getHost(), Uri.parse(DouUrl.GET_MEMBER_GET_FLAG).getHost())) {
                        return;
                    }
                    DialogHelper.showConfirmDialog(context, title, subTitle, cancleBtn, sureBtn, new DialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            // Confirming sends a signed GET to apiUrl; the empty onSuccess means
                            // the reply changes nothing on screen.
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
