/*
 * Lets a signed-in user pick a coupon for a purchase from two tabs, usable and unusable, and each
 * tab's fragment gets the same purchase context. start packs that context and the two counts into
 * intent extras. initData reads them back, builds the tab titles from the counts and hands the
 * fragments and titles to a pager linked to the tab strip. CouponEventEntity messages arriving on
 * the bus then rewrite the matching tab title with their total.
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
import com.valmetec.mobile.entity.CouponEventEntity;
import com.valmetec.mobile.enums.CouponState;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.enums.VipType;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.fragment.CouponCanFragment;
import com.valmetec.mobile.ui.fragment.CouponUnCanFragment;
import com.valmetec.mobile.widget.CustomViewPager;

import adapter.TabPagerAdapter;

import event.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

import manager.ActivityStack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择卡券
 */
public class SelectCouponActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tab_layout)
  SlidingTabLayout stl;
  @BindView(R.id.vp)
  CustomViewPager vp;

  /**
   * pcType must not be null because getName is called on it. A null vipType is stored as an empty
   * string; otherwise its code is stored as text. A user who is not logged in is sent to login
   * instead.
   */
  public static void start(@NonNull Context context, int couponCount, int couponCountCan,
                           String actionId, OrderType pcType, String qId,
                           String productSn, VipType vipType) {
    if (!UserSession.isLoggedIn()) {
      LoginActivity.start(context);
      return;
    }
    Intent intent = new Intent(context, SelectCouponActivity.class);
    intent.putExtra("action_coupon_count", couponCount);
    intent.putExtra("action_coupon_count_can", couponCountCan);
    intent.putExtra("action_id", actionId);
    intent.putExtra("action_pc_type", pcType.getName());
    intent.putExtra("action_qId", qId);
    intent.putExtra("action_product_sn", productSn);
    intent.putExtra("action_vip_type", vipType == null ? ""
        : String.valueOf(vipType.getCode()));
    context.startActivity(intent);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    ActivityStack.getInstance().remove(this);
    EventBusHelper.getDefault().unregister(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_select_coupon;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Paired with the unregister in onDestroy, so tab titles are updated only while this screen
    // exists.
    EventBusHelper.getDefault().register(this);
    toolbar.setNavigationOnClickListener(this);
    String actionId = getStringExtra("action_id");
    String pcType = getStringExtra("action_pc_type");
    String qId = getStringExtra("action_qId");
    String productSn = getStringExtra("action_product_sn");
    String vipType = getStringExtra("action_vip_type");
    int couponCount = getIntExtra("action_coupon_count");
    int couponCountCan = getIntExtra("action_coupon_count_can");
    List<String> tabList = new ArrayList<>();
    tabList.add(String.format(getString(R.string.tab_coupon_can_use), couponCountCan));
    // The unusable count is derived from the two counts. With couponCount 5 and couponCountCan 2,
    // the second tab shows 3.
    tabList.add(String.format(getString(R.string.tab_coupon_unavailable), (couponCount - couponCountCan)));

    List<Fragment> fragments = new ArrayList<>();
    // Tab order matters: index 0 is the usable list and index 1 the unusable one, and the event
    // handler and the setCurrentItem call rely on that order. Only the usable fragment receives
    // actionId.
    fragments.add(CouponCanFragment.newInstance(actionId, pcType, qId, productSn, vipType));
    fragments.add(CouponUnCanFragment.newInstance(pcType, qId, productSn, vipType));

    TabPagerAdapter fragmentPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
        tabList, fragments);
    vp.setAdapter(fragmentPagerAdapter);
    // Setting the limit to the page count keeps both fragments alive when the user switches tabs.
    vp.setOffscreenPageLimit(fragments.size());
    stl.setViewPager(vp);
    //没有可用的，选中列表不可用的标签
    if (couponCountCan == 0) {
      // Passing false skips the page animation, so the screen opens directly on the second tab.
      vp.setCurrentItem(1, false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBusMessage(CouponEventEntity couponEvent) {
    // A state other than CAN or UN_CAN leaves both titles unchanged. The format strings match
    // those used in initData, so an updated title looks like the original.
    if (CouponState.CAN.equals(couponEvent.getCouponState())) {
      stl.getTitleView(0).setText(
          String.format(getString(R.string.tab_coupon_can_use), couponEvent.getTotal()));
    } else if (CouponState.UN_CAN.equals(couponEvent.getCouponState())) {
      stl.getTitleView(1).setText(
          String.format(getString(R.string.tab_coupon_unavailable), couponEvent.getTotal()));
    }
  }

  @Override
  public void onClick(View v) {
    finish();
  }
}
