/*
 * Shows a fee calculation result for the service type, city, account type and social and provident
 * bases passed in the intent. initData copies the five extras into fields, picks the next-button
 * text by whether the service type is fc0, attaches four adapters and sends one request that
 * carries those values. The success callback fills the info list, the total amount, the amount
 * grid and two quotation lists. The screen is registered on the event bus from initData until
 * onDestroy and closes itself on the "event_back_home" message.
 */
package com.valmetec.mobile.ui.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.ToolResultEntity;
import com.valmetec.mobile.enums.FcKey;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.adapter.DetailsResultAdapter;
import com.valmetec.mobile.ui.adapter.ToolResultInfoAdapter;
import com.valmetec.mobile.ui.adapter.ToolResultListAdapter;

import manager.ActivityStack;
import network.HttpResult;

import java.util.Map;

import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolResultActivity extends BaseActivity
        implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.rv_amount)
    RecyclerView rvAmount;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_list2)
    RecyclerView rvList2;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * One adapter per RecyclerView; listAdapter and listAdapter2 share a type but receive
     * different quotation lists.
     */
    private ToolResultInfoAdapter infoAdapter = new ToolResultInfoAdapter();
    private DetailsResultAdapter amountAdapter = new DetailsResultAdapter();
    private ToolResultListAdapter listAdapter = new ToolResultListAdapter();
    private ToolResultListAdapter listAdapter2 = new ToolResultListAdapter();

    /**
     * These default to empty strings, initData overwrites them from the intent, and loadResult
     * sends them exactly as read.
     */
    private String serviceType = "";
    private String cityId = "";
    private String accountType = "";
    private String socialBase = "";
    private String providentBase = "";

    public static void start(@NonNull Context context, String serviceType, String cityId,
                             String accountType, String socialBase, String providentBase) {
        Intent intent = new Intent(context, ToolResultActivity.class);
        intent.putExtra("action_type_service", serviceType);
        intent.putExtra("action_city_id", cityId);
        intent.putExtra("action_account_type", accountType);
        intent.putExtra("action_base_social", socialBase);
        intent.putExtra("action_base_provident", providentBase);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492964;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; without this registration, onEventBusMessage
        // would not receive the back-home message.
        EventBusHelper.getDefault().register(this);

        this.serviceType = getIntentString("action_type_service");
        this.cityId = getIntentString("action_city_id");
        this.accountType = getIntentString("action_account_type");
        this.socialBase = getIntentString("action_base_social");
        this.providentBase = getIntentString("action_base_provident");

        toolbar.setNavigationOnClickListener(this);

        // Compares against the enum constant's name, so the extra must hold exactly the text of
        // FcKey.fc0 for the first label to be chosen.
        tvNext.setText(FcKey.fc0.name().equals(serviceType) ? 2131820741 : 2131820740);

        rvInfo.setAdapter(infoAdapter);
        rvAmount.setAdapter(amountAdapter);
        rvList.setAdapter(listAdapter);
        rvList2.setAdapter(listAdapter2);

        loadResult();
    }

    private void loadResult() {
        Map<String, String> params = DouHttp.signMap();
        // The server's parameter names: fc for the service type, cId for the city, rsId for the
        // account type, payBase for the social base and providentBase for the provident base.
        params.put("fc", serviceType);
        params.put("cId", cityId);
        params.put("rsId", accountType);
        params.put("payBase", socialBase);
        params.put("providentBase", providentBase);
        DouHttp.get(DouUrl.GET_CALCULATE_RESULT, this, params, new DouJsonCallback<DouResponse<ToolResultEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<ToolResultEntity>> result) {
                DouResponse<ToolResultEntity> response = result.body();
                if (response == null) {
                    return;
                }

                ToolResultEntity queryEntity = response.data;
                if (queryEntity == null) {
                    return;
                }

                infoAdapter.setNewData(queryEntity.getInfoList());

                // The total is set before the amount list is checked, so it still appears when
                // that list is empty.
                tvOrderAmount.setText(queryEntity.getAmount());
                if (CollectionUtils.isNotEmpty(queryEntity.getAmountList())) {
                    // The last entry of the amount list is removed before display, and the count
                    // that remains becomes the grid's column count, so the amounts lie across one
                    // row of columns.
                    queryEntity.getAmountList().remove(queryEntity.getAmountList().size() - 1);
                    // Math.max keeps the span count at least 1, which GridLayoutManager requires:
                    // 4 amounts become 3 after the removal and give 3 columns, while 1 amount
                    // leaves 0, which is raised to 1.
                    rvAmount.setLayoutManager(new GridLayoutManager(context, Math.max(1, queryEntity.getAmountList() == null ? 0 : queryEntity.getAmountList().size())));
                    amountAdapter.setNewData(queryEntity.getAmountList());
                }

                // The two quotation lists go to separate adapters, one for each RecyclerView.
                listAdapter.setNewData(queryEntity.getQuotationItem());
                listAdapter2.setNewData(queryEntity.getQuotationItem2());
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBusHelper.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String msg) {
        // Any other String posted on the bus is ignored.
        if ("event_back_home".equals(msg)) {
            finish();
        }
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Starts a new quotation for the same service type and passes an empty string as the
        // second value.
        QuotationInputActivity.startWithParams(context, serviceType, "");
    }
}
