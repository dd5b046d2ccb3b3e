/*
 * Shows two tabs of past coupons, each a CouponFragment created with a CouponState: HISTORY_USE
 * first and HISTORY_EXPIRED second. start opens login instead when there is no session. initData
 * pairs the two title strings with the two fragments in the same order through a TabPagerAdapter.
 * It hands that adapter to the CustomViewPager and then links the SlidingTabLayout to that pager.
 */
package com.valmetec.mobile.ui.activity.coupon;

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
import com.valmetec.mobile.enums.CouponState;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.fragment.CouponFragment;
import com.valmetec.mobile.widget.CustomViewPager;

import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：优惠券-历史优惠券（已使用/已过期）
 */
public class CouponHistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    CustomViewPager vp;

    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
        } else context.startActivity(new Intent(context, CouponHistoryActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 2131492921;
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        List<String> listTitle = new ArrayList<>();
        listTitle.add(getString(2131820729));
        listTitle.add(getString(2131820728));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CouponFragment.newInstance(CouponState.HISTORY_USE));
        fragmentList.add(CouponFragment.newInstance(CouponState.HISTORY_EXPIRED));
        vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), listTitle, fragmentList));
        // The limit equals the fragment count, 2, so neither page is torn down while the other is
        // shown.
        vp.setOffscreenPageLimit(fragmentList.size());
        // This runs after the adapter is set because the tab layout builds its tabs from the
        // pager's adapter titles.
        stl.setViewPager(vp);
    }
}
