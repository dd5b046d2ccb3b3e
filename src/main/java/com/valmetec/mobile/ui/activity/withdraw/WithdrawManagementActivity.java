/*
 * Shows the user's withdrawals in three swipeable tabs: all, applying and completed. Each tab is a
 * WithdrawFragment for one WithdrawState, paged by a TabPagerAdapter on a CustomViewPager that is
 * linked to a SlidingTabLayout. The launcher sends users who are not logged in to the login
 * screen. The activity registers with EventBusHelper in initData and unregisters in onDestroy.
 * While registered, a "event_withdraw_request_success" message switches the pager back to the
 * first tab.
 */
package com.valmetec.mobile.ui.activity.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import app.common.UserSession;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.enums.WithdrawState;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.fragment.WithdrawFragment;
import com.valmetec.mobile.widget.CustomViewPager;
import adapter.TabPagerAdapter;
import manager.ActivityStack;
import event.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawManagementActivity extends BaseActivity implements
        View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.stlOrder)
    SlidingTabLayout stlOrder;
    @BindView(R.id.vpOrder)
    CustomViewPager vpOrder;

    /**
     * Passes no extras. The screen always starts on the first tab.
     */
    public static void openWithdrawManagement(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, WithdrawManagementActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492971;
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration must come before any posted message can reach onEventBusMessage, and it is
        // paired with the unregister call in onDestroy.
        EventBusHelper.getDefault().register(this);
        toolbar.setNavigationOnClickListener(this);

        // The title list and the fragment list match by index, so title 0 belongs to the ALL
        // fragment. A new tab must be added to both lists at the same position.
        List<String> titlesList = new ArrayList<>();
        titlesList.add(getString(2131820722));
        titlesList.add(getString(2131820723));
        titlesList.add(getString(2131820725));

        List<Fragment> listFragments = new ArrayList<>();
        listFragments.add(WithdrawFragment.newInstance(WithdrawState.ALL));
        listFragments.add(WithdrawFragment.newInstance(WithdrawState.APPLYING));
        listFragments.add(WithdrawFragment.newInstance(WithdrawState.COMPLETED));

        vpOrder.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                titlesList, listFragments));
        // The limit equals the page count, here 3, so once created every page stays alive instead
        // of being rebuilt when the user swipes away.
        vpOrder.setOffscreenPageLimit(listFragments.size());
        // Linked after the adapter is set so the tab strip can read the pages and their titles
        // from it.
        stlOrder.setViewPager(vpOrder);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, which setCurrentItem requires.
     * WithdrawRequestActivity posts this key after a successful request when the member flag is
     * set. Index 0 is the ALL tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String key) {
        if ("event_withdraw_request_success".equals(key)) {
            //切换到全部的tab
            vpOrder.setCurrentItem(0);
        }
    }
}
