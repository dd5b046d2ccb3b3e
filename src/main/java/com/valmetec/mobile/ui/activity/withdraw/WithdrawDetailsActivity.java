/*
 * Shows the details of one withdrawal record fetched from the server. The static launcher checks
 * the user session: with no logged-in user it opens the login screen, otherwise it starts this
 * activity with the record id under "action_id". initData reads that id, makes the toolbar
 * navigation close the screen through onClick, and then requests the details. The success callback
 * copies the entity's fields into the bound text views. onDestroy takes the activity off the
 * shared ActivityStack.
 */
package com.valmetec.mobile.ui.activity.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import app.common.UserSession;

import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.WithdrawDetailsEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import manager.ActivityStack;
import network.HttpResult;

import java.util.Map;

public class WithdrawDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvCashStatusDesc)
    TextView tvCashStatusDesc;
    @BindView(R.id.tvCreateDate)
    TextView tvCreateDate;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvSubBankName)
    TextView tvSubBankName;
    @BindView(R.id.tvBankNo)
    TextView tvBankNo;

    /**
     * Starts empty and is replaced in initData from the "action_id" extra before the request is
     * built, where it becomes the "id" parameter.
     */
    private String withdrawId = "";


    /**
     * With no logged-in user the id is not kept anywhere, so after logging in the caller has to
     * call this again to reach the details.
     */
    public static void openWithdrawDetails(@NonNull Context context, String id) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, WithdrawDetailsActivity.class);
            intent.putExtra("action_id", id);
            context.startActivity(intent);
        }
    }


    @Override
    public int getLayoutId() {
        return 2131492970;
    }

    /**
     * The signed map from DouHttp.signMap carries the request signature, and the record id is
     * added to it. Only onSuccess is overridden here, so a failed request leaves every view
     * showing its layout defaults.
     */
    private void loadWithdrawDetails(){
        Map<String, String> params = DouHttp.signMap();
        params.put("id", withdrawId);
        DouHttp.get(DouUrl.GET_WITHDRAW_DETAILS, this, params, new
                DouJsonCallback<DouResponse<WithdrawDetailsEntity>>() {
                    @Override
                    public void onSuccess(HttpResult<DouResponse<WithdrawDetailsEntity>> response) {
                        DouResponse<WithdrawDetailsEntity> entityDouResponse = response.body();
                        // A null body or null data leaves all views untouched and shows no
                        // message.
                        if (entityDouResponse != null) {
                            WithdrawDetailsEntity withdrawDetailsEntity = entityDouResponse.data;
                            if (withdrawDetailsEntity != null) {
                                tvCashStatusDesc.setText(withdrawDetailsEntity.getCashStatusDesc());
                                // The date and amount views first get a string resource as a
                                // label, and the value is appended after it, so label and value
                                // share one TextView. Because setText replaces the earlier text,
                                // loading again does not repeat the label.
                                tvCreateDate.setText(2131820664);
                                tvCreateDate.append(withdrawDetailsEntity.getCreateDate());
                                tvAmount.setText(2131821121);
                                tvAmount.append(withdrawDetailsEntity.getAmount());
                                tvName.setText(withdrawDetailsEntity.getName());
                                tvIdCard.setText(withdrawDetailsEntity.getIdCard());
                                tvMobile.setText(withdrawDetailsEntity.getMobile());
                                tvBankName.setText(withdrawDetailsEntity.getBankName());
                                tvSubBankName.setText(withdrawDetailsEntity.getSubBankName());
                                tvBankNo.setText(withdrawDetailsEntity.getBankNo());
                            }
                        }
                    }
                });
    }

    /**
     * Registered only as the toolbar navigation listener, so any click it receives closes the
     * screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before loadWithdrawDetails, because the request reads withdrawId when it builds
        // its parameters.
        withdrawId = getIntentString("action_id");
        toolbar.setNavigationOnClickListener(this);
        loadWithdrawDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown so the shared ActivityStack no longer tracks this finished
        // screen.
        ActivityStack.getInstance().removeActivity(this);
    }

}
