/*
 * Shows the signed-in user's coupons in a paged list with pull-to-refresh and load-more, shows the
 * user's point balance, and links to the other coupon screens. initData wires the views, registers
 * on the event bus and starts an automatic refresh. onRefresh and onLoadMore both go through
 * loadCoupons, which posts a signed request for the page after pageIndex and then replaces or
 * appends the adapter data. pageIndex is the shared paging state. Refreshes reset it to 0, and so
 * do bus events for a redeemed code or a completed payment. Item buttons open either a VIP dialog
 * or the quotation screen, depending on the item.
 */
package com.valmetec.mobile.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.CouponEntity;
import com.valmetec.mobile.enums.CouponState;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.vip.VipActivity;
import com.valmetec.mobile.ui.adapter.CouponMyAdapter;

import helper.DialogHelper;

import event.EventBusHelper;

import java.util.ArrayList;
import java.util.Map;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import manager.ActivityStack;

import network.HttpResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 卡券列表
 */
public class CouponManagementActivity extends BaseActivity implements View.OnClickListener,
    OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.tv_my_point)
  TextView tvMyPoint;

  private CouponMyAdapter couponAdapter = new CouponMyAdapter();

  /**
   * Last page loaded. loadCoupons asks for the one after it, so 0 means nothing loaded yet and
   * the next request asks for page 1.
   */
  private int pageIndex;

  /**
   * A user who is not logged in is sent to the login screen instead, and the coupon screen is not
   * opened.
   */
  public static void launch(@NonNull Context context) {
    if (!UserSession.isLoggedIn()) {
      LoginActivity.start(context);
      return;
    }
    context.startActivity(new Intent(context, CouponManagementActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_coupon_management;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Paired with the unregister in onDestroy, so bus messages stop reaching this screen once it
    // is destroyed.
    EventBusHelper.getDefault().register(this);
    toolbar.setNavigationOnClickListener(this);
    smartRefreshLayout.setEnableLoadMore(true);
    smartRefreshLayout.setOnRefreshLoadMoreListener(this);

    couponAdapter.bindToRecyclerView(recyclerView);
    // The empty view is inflated against the RecyclerView without being attached, so its layout
    // params suit the list. The adapter shows it whenever it has no items.
    View view = LayoutInflater.from(context)
        .inflate(R.layout.view_empty, recyclerView, false);
    TextView empty = view.findViewById(R.id.tv_empty);
    empty.setText(R.string.no_coupon_tips);
    couponAdapter.setEmptyView(view);
    couponAdapter.setOnItemChildClickListener(this);

    // autoRefresh triggers onRefresh, which resets pageIndex and loads page 1, so the list fills
    // without a manual pull.
    smartRefreshLayout.autoRefresh();
  }

  private void loadCoupons() {
    // The page is captured before the request so the callback records exactly the page it asked
    // for. pageIndex advances only when a response carries data, so a load-more that fails retries
    // the same page. Example: after pages 1 and 2 have loaded, pageIndex is 2 and the next request
    // asks for page 3.
    final int page = pageIndex + 1;
    Map<String, String> params = DouHttp.signMap();
    params.put("pageNumber", page + "");
    params.put("pageSize", "20");
    params.put("type", CouponState.MY.getState());
    DouHttp.post(DouUrl.GET_MY_COUPONS, this, params, new DouJsonCallback<DouResponse<CouponEntity>>() {
      @Override
      public void onFinish() {
        super.onFinish();
        // Both indicators are stopped because this one callback serves both the pull-to-refresh
        // and the load-more gesture.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
      }

      @Override
      public void onSuccess(HttpResult<DouResponse<CouponEntity>> response) {
        DouResponse<CouponEntity> douResponse = response.body();
        if (douResponse != null) {
          CouponEntity couponEntity = douResponse.data;
          if (couponEntity != null) {
            pageIndex = page;
            // An empty or null page marks the end of the data. For example, if page 3 returns no
            // items, load-more stays off until a later response has items.
            smartRefreshLayout.setNoMoreData(CollectionUtils.isEmpty(couponEntity.getList()));
            // Page 1 replaces the list, so a refresh or a reload from a bus event drops stale
            // rows. Later pages are appended, and a null list is turned into an empty one first.
            if (pageIndex == 1) {
              couponAdapter.setNewData(couponEntity.getList());
            } else {
              couponAdapter.addData(couponEntity.getList() == null ?
                  new ArrayList<>() : couponEntity.getList());
            }
            // setText resets the label to the string resource before the balance is appended, so
            // repeated loads do not stack balances onto each other.
            tvMyPoint.setText(R.string.my_point);
            tvMyPoint.append(couponEntity.getPoint());
          }
        }
      }
    });
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Resetting to 0 makes loadCoupons ask for page 1, which replaces the adapter data rather than
    // appending to it.
    pageIndex = 0;
    loadCoupons();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    loadCoupons();
  }

  @Override
  public void onClick(View v) {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBusHelper.getDefault().unregister(this);
    ActivityStack.getInstance().remove(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBusMessage(String eventMessage) {
    // Redeeming a code or completing a VIP or order payment can change the coupons, so the list
    // reloads from page 1. A back-home message closes this screen instead.
    if ("event_coupon_code_success".equals(eventMessage) ||
        "event_pay_success_vip".equals(eventMessage) ||
        "event_pay_success_order".equals(eventMessage)) {
      pageIndex = 0;
      loadCoupons();
    } else if ("event_back_home".equals(eventMessage)) {
      finish();
    }
  }

  //优惠券立即使用
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // getItem can return null for a position outside the data, which is why the result is checked.
    CouponEntity.ListBean itemData = couponAdapter.getItem(position);
    if (itemData != null) {
      //弹窗跳转 VIP 界面，否则打开报价输入
      if ("1".equals(itemData.getDialogLinkType())) {
        DialogHelper.showTipDialog(context, getString(R.string.use_coupon), itemData.getDialogContent(),
            getString(R.string.purchase_vip), itemData.getDialogButton(), new DialogHelper.DialogClickListener() {
              @Override
              public void onConfirm(View view) {
                VipActivity.start(context);
              }

              @Override
              public void onCancel(View view) {
              }
            });
      } else {
        QuotationInputActivity.start(context);
      }
    }
  }

  @OnClick({R.id.tv_coupon_my, R.id.tv_coupon_exchange, R.id.tv_coupon_history})
  public void onViewClicked(View view) {
    // Each of the three bound ids starts its own coupon screen. The last case needs no break
    // because nothing follows it.
    switch (view.getId()) {
      case R.id.tv_coupon_exchange:
        CouponCodeActivity.start(context);
        break;
      case R.id.tv_coupon_my:
        CouponListActivity.start(context);
        break;
      case R.id.tv_coupon_history:
        CouponHistoryActivity.start(context);
    }
  }
}
