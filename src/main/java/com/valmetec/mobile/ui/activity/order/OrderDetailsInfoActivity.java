/*
 * Shows the details of one order. start opens it for a logged-in user with an order id and an
 * order type. initData reads those extras and calls loadDetails, which fetches the details and
 * fills the top info list. It then fills the month summary and the bottom item list from the first
 * entry of the amounts list. That list is kept in a field, so tapping the month row can open a
 * bottom dialog that lists every entry; picking one re-renders the same views through
 * onMonthItemSelected. The salary block is shown and filled only when the order type string equals
 * OrderType.SALARY's name.
 */
package com.valmetec.mobile.ui.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.PackageOrderDetailsEntity;
import com.valmetec.mobile.enums.OrderType;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.OrderDetailsInfoBottomAdapter;
import com.valmetec.mobile.ui.adapter.OrderDetailsInfoMonthAdapter;
import com.valmetec.mobile.ui.adapter.OrderDetailsInfoTopAdapter;

import manager.ActivityStack;
import network.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * packages: 订单详情页
 *
 **/
public class OrderDetailsInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sends the user to LoginActivity instead when UserSession reports no login. Otherwise it
     * stores the two extras under the keys that initData reads back, so those key strings must
     * stay in step with each other.
     */
    public static void start(@NonNull Context context, String orderId, String actionTypeOrder) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, OrderDetailsInfoActivity.class);
            intent.putExtra("action_id", orderId);
            intent.putExtra("action_type_order", actionTypeOrder);
            context.startActivity(intent);
        }
    }

    /**
     * Views are injected by OrderDetailsInfoActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvInfos)
    RecyclerView rvInfos;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvPcDesc)
    TextView tvPcDesc;
    @BindView(R.id.tvShbBase)
    TextView tvShbBase;
    @BindView(R.id.tvGjjBase)
    TextView tvGjjBase;
    @BindView(R.id.llSalary)
    LinearLayout llSalary;
    @BindView(R.id.tvPayableTotal)
    TextView tvPayableTotal;
    @BindView(R.id.tvCurTax)
    TextView tvCurTax;
    @BindView(R.id.rvAmounts)
    RecyclerView rvAmounts;

    /**
     * Order id and order type taken from the launching intent. Both start empty and are sent as
     * qid and type in loadDetails.
     */
    private String actionId = "";
    private String actionTypeOrder = "";
    /**
     * The top adapter holds the info rows, and the bottom adapter holds the items of whichever
     * amount entry is on screen. Both are attached in initData before any data arrives.
     */
    private OrderDetailsInfoTopAdapter topAdapter = new OrderDetailsInfoTopAdapter();
    private OrderDetailsInfoBottomAdapter bottomAdapter = new OrderDetailsInfoBottomAdapter();

    /**
     * Amount entries from the last successful load, shared by the details view and the month
     * dialog. The field stays null until then, which onViewClicked and showMonthDialog both guard
     * against.
     */
    List<PackageOrderDetailsEntity.AmountListBean> amounts;

    @Override
    public void initData(Bundle savedInstanceState) {
        actionId = getIntentString("action_id");
        actionTypeOrder = getIntentString("action_type_order");

        // Visibility is decided once here from the intent's order type, so the salary totals
        // written later are only visible for salary orders.
        llSalary.setVisibility(OrderType.SALARY.getName().equals(actionTypeOrder) ? View.VISIBLE : View.GONE);

        toolbar.setNavigationOnClickListener(this);
        rvInfos.setAdapter(topAdapter);
        rvAmounts.setAdapter(bottomAdapter);

        // Called last, so both adapters are already attached when the response calls setNewData.
        loadDetails();
    }

    @Override
    public int getLayoutId() {
        return 2131492942;
    }

    /**
     * Fetches the details with the signed parameter map from DouHttp.signMap plus qid and type. A
     * null body, null data or null first amount stops rendering without error and leaves the views
     * as they were. An empty amounts list leaves the month area and bottom list untouched, while
     * the top list still fills.
     */
    private void loadDetails() {
        Map<String, String> params = DouHttp.signMap();
        params.put("qid", actionId);
        params.put("type", actionTypeOrder);

        DouHttp.get(DouUrl.GET_QUOTATION_DETAILS, this, params,
                new DouJsonCallback<DouResponse<PackageOrderDetailsEntity>>() {

                    @Override
                    public void onSuccess(HttpResult<DouResponse<PackageOrderDetailsEntity>> response) {
                        DouResponse<PackageOrderDetailsEntity> body = response.getBody();
                        if (body != null) {
                            PackageOrderDetailsEntity data = body.data;
                            if (data != null) {
                                topAdapter.setNewData(data.getInfos());

                                // Stored before the emptiness check, so an empty or null list
                                // still replaces the earlier entries and disables the month
                                // dialog.
                                amounts = data.getAmounts();
                                if (CollectionUtils.isNotEmpty(amounts)) {
                                    // Only the first entry is shown on load. For example, with
                                    // three monthly entries, entry 0 fills the views, and entries
                                    // 1 and 2 are reachable only through the month dialog.
                                    PackageOrderDetailsEntity.AmountListBean amount = amounts.get(0);
                                    if (amount != null) {
                                        tvMonth.setText(amount.getMonth());
                                        tvAmount.setText(amount.getAmount());
                                        tvPcDesc.setText(amount.getPcDesc());
                                        // setText writes the label and append adds the value, so a
                                        // previous value is replaced, not stacked. The line is
                                        // hidden when StringUtils.isEmpty holds for the base.
                                        if (!StringUtils.isEmpty(amount.getShbBase())) {
                                            tvShbBase.setVisibility(View.VISIBLE);
                                            tvShbBase.setText(getString(2131820845));
                                            tvShbBase.append(amount.getShbBase());
                                        } else {
                                            tvShbBase.setVisibility(View.GONE);
                                        }

                                        if (!StringUtils.isEmpty(amount.getGjjBase())) {
                                            tvGjjBase.setVisibility(View.VISIBLE);
                                            tvGjjBase.setText(getString(2131820842));
                                            tvGjjBase.append(amount.getGjjBase());
                                        } else {
                                            tvGjjBase.setVisibility(View.GONE);
                                        }

                                        // Salary totals are written only for salary orders, which
                                        // matches the llSalary visibility set in initData.
                                        if (OrderType.SALARY.getName().equals(actionTypeOrder)) {
                                            tvPayableTotal.setText(getString(2131820843));
                                            tvPayableTotal.append(amount.getPayableTotal());

                                            tvCurTax.setText(getString(2131820841));
                                            tvCurTax.append(amount.getCurTax());
                                        }

                                        bottomAdapter.setNewData(amount.getItems());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing until amounts passes CollectionUtils.isNotEmpty, for example before the first load succeeds.
     */
    @OnClick(R.id.llMonth)
    public void onViewClicked() {
        if (CollectionUtils.isNotEmpty(amounts)) {
            showMonthDialog();
        }
    }

    /**
     * Builds a new dialog on every call, sized to full width and content height and pinned to the
     * bottom of the window. The repeated empty check keeps a direct call from opening an empty
     * list.
     */
    private void showMonthDialog() {
        if (CollectionUtils.isEmpty(amounts)) {
            return;
        }

        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492987);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(2131820925);
        // The dialog adapter gets the same amounts list, so a position in the dialog is the same
        // index in amounts.
        OrderDetailsInfoMonthAdapter adapter = new OrderDetailsInfoMonthAdapter(amounts);
        //noinspection ConstantConditions
        ((RecyclerView) dialog.findViewById(2131296978)).setAdapter(adapter);
        // The current selection is passed as the month text now shown in tvMonth, not as an index.
        adapter.setSelectedMonth(tvMonth.getText().toString());
        // The lambda captures this dialog so that the selection handler can dismiss it after
        // re-rendering.
        adapter.setOnItemClickListener((adapter1, view, position) -> onMonthItemSelected(dialog, adapter1, view, position));
    }

    /**
     * Re-renders month, amount, description, both bases, the salary totals and the item list for
     * the chosen entry, then closes the dialog.
     */
    private void onMonthItemSelected(Dialog dialog, BaseQuickAdapter adapter1, View view, int position) {
        // The cast relies on the dialog adapter holding AmountListBean items, which
        // showMonthDialog ensures by building it from amounts.
        PackageOrderDetailsEntity.AmountListBean amount = ((PackageOrderDetailsEntity.AmountListBean) adapter1.getData().get(position));
        tvMonth.setText(amount.getMonth());
        tvAmount.setText(amount.getAmount());

        tvPcDesc.setText(amount.getPcDesc());

        if (!StringUtils.isEmpty(amount.getShbBase())) {
            tvShbBase.setVisibility(View.VISIBLE);
            tvShbBase.setText(getString(2131820845));
            tvShbBase.append(amount.getShbBase());
        } else {
            tvShbBase.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(amount.getGjjBase())) {
            tvGjjBase.setVisibility(View.VISIBLE);
            tvGjjBase.setText(getString(2131820842));
            tvGjjBase.append(amount.getGjjBase());
        } else {
            tvGjjBase.setVisibility(View.GONE);
        }

        if (OrderType.SALARY.getName().equals(actionTypeOrder)) {
            tvPayableTotal.setText(getString(2131820843));
            tvPayableTotal.append(amount.getPayableTotal());

            tvCurTax.setText(getString(2131820841));
            tvCurTax.append(amount.getCurTax());
        }

        bottomAdapter.setNewData(amount.getItems());

        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, also removes this activity from the shared ActivityStack
        // instance.
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Registered only as the toolbar navigation listener, so any click that reaches it closes
        // the screen.
        finish();
    }

}
