/*
 * Lets the user request a withdrawal to a chosen bank card. initData reads the "action_from" flag
 * and the withdrawal type, falling back to cc1, registers on the event bus and loads the defaults.
 * That load fills the card list, the balance shown for the type, the tips, the prefilled phone and
 * ID fields and the default card. The user picks a card in a bottom dialog or adds one through
 * BankCardAddEditActivity. An "event_add_bank_card_success" message reloads the defaults.
 * submitWithdraw validates the form, posts it, broadcasts an event on success, can open the
 * withdrawal list and then closes. bankInfos and selectedBankId are the state shared between load,
 * dialog and submit.
 */
package com.valmetec.mobile.ui.activity.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.WithdrawDefaultEntity;
import com.valmetec.mobile.enums.CcKey;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.bank.BankCardAddEditActivity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.adapter.SelectBankCardAdapter;
import manager.ActivityStack;
import network.HttpResult;
import event.EventBusHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawRequestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankCardNo)
    TextView tvBankCardNo;
    @BindView(R.id.llAddBank)
    LinearLayout llAddBank;
    @BindView(R.id.rlSelectBank)
    LinearLayout rlSelectBank;
    @BindView(R.id.tvWithdrawAmount)
    TextView tvWithdrawAmount;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etIdCardNo)
    EditText etIdCardNo;
    @BindView(R.id.tvHtml)
    TextView tvHtml;

    /**
     * Null until the first successful load, then replaced by each reload. It feeds the selection
     * dialog and decides whether the add-card row or the select-card row is shown.
     */
    private List<WithdrawDefaultEntity.BankInfosBean> bankInfos;
    /**
     * An empty value means no card is chosen, and submitWithdraw refuses to send. It is set from
     * the server's default card or from a choice in the dialog.
     */
    private String selectedBankId = "";
    /**
     * Read from the "action_from" extra and compared with 1 only after a successful submit.
     */
    private int actionFrom;
    /**
     * A CcKey name. "cc0" makes the form show the share balance, and any other value shows the
     * plain balance. It is sent unchanged as "cashCategory".
     */
    private String withdrawType;


    /**
     * @param actionId 为 1 时，提现申请成功后打开提现列表
     */
    public static void openWithdrawRequest(@NonNull Context context, int actionId, CcKey key) {
        // The key is only used on the logged-in path, where key.name() needs a non-null key.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, WithdrawRequestActivity.class);
            intent.putExtra("action_from", actionId);
            intent.putExtra("action_type_withdraw", key.name());
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492972;
    }

    /**
     * Sends only the signed parameter map. It can run more than once: from initData and again
     * after a card is added.
     */
    private void loadWithdrawDefault() {
        Map<String, String> params = DouHttp.signMap();
        DouHttp.get(DouUrl.GET_WITHDRAW_DEFAULT, this, params, new
                DouJsonCallback<DouResponse<WithdrawDefaultEntity>>() {
                    @Override
                    public void onSuccess(HttpResult<DouResponse<WithdrawDefaultEntity>> result) {
                        DouResponse<WithdrawDefaultEntity> entityDouResponse = result.body();
                        if (entityDouResponse != null) {
                            WithdrawDefaultEntity withdrawDefaultEntity = entityDouResponse.data;
                            if (withdrawDefaultEntity != null) {
                                bankInfos = withdrawDefaultEntity.getBankInfos();
                                // Exactly one of the two rows is visible. A non-empty list shows
                                // the select-card row; a null or empty list shows the add-card
                                // row.
                                if (bankInfos != null && bankInfos.size() > 0) {
                                    llAddBank.setVisibility(View.GONE);
                                    rlSelectBank.setVisibility(View.VISIBLE);
                                } else {
                                    llAddBank.setVisibility(View.VISIBLE);
                                    rlSelectBank.setVisibility(View.GONE);
                                }

                                WithdrawDefaultEntity.CashInfoBean cashInfoBean = withdrawDefaultEntity.getCashInfo();
                                if (cashInfoBean != null) {
                                    // For example, withdrawType "cc0" shows getShareBalance, while
                                    // the default "cc1" shows getBalance. The text shown here is
                                    // what submitWithdraw parses and sends as the amount.
                                    if (CcKey.cc0.name().equals(withdrawType)) {
                                        tvWithdrawAmount.setText(cashInfoBean.getShareBalance());

                                    } else {
                                        tvWithdrawAmount.setText(cashInfoBean.getBalance());
                                    }

                                    List<String> tips = cashInfoBean.getTips();
                                    if (tips != null) {
                                        // 重新加载时清空旧的提示，避免重复显示
                                        tvHtml.setText("");
                                        // Each tip is followed by a newline, so tips "A" and "B"
                                        // become "A\nB\n".
                                        for (String s : tips) {
                                            tvHtml.append(s);
                                            tvHtml.append("\n");
                                        }
                                    }

                                }

                                WithdrawDefaultEntity.MemberInfoBean memberInfoBean = withdrawDefaultEntity.getMemberInfo();
                                // Overwrites the phone and ID fields, so a reload after adding a
                                // card replaces anything the user typed.
                                if (memberInfoBean != null) {
                                    etPhoneNumber.setText(memberInfoBean.getMobile());
                                    etIdCardNo.setText(memberInfoBean.getIdentification());
                                }

                                WithdrawDefaultEntity.DefBankInfoBean defBankInfoBean = withdrawDefaultEntity.getDefBankInfo();
                                // With no default card from the server, selectedBankId keeps its
                                // previous value, which is empty on the first load, so the user
                                // has to pick a card.
                                if (defBankInfoBean != null) {
                                    selectedBankId = defBankInfoBean.getId();
                                    tvBankName.setText(defBankInfoBean.getBankName());
                                    tvBankCardNo.setText(defBankInfoBean.getBankNo());
                                }
                            }
                        }
                    }

                });
    }

    /**
     * The position indexes the adapter's data, which is the bankInfos list passed to
     * SelectBankCardAdapter. The chosen card becomes the selection, its name and number replace
     * the labels, and the dialog closes.
     */
    private void onBankSelected(Dialog dialog, BaseQuickAdapter bankAdapter, View view, int position) {
        WithdrawDefaultEntity.BankInfosBean bankInfosBean = (WithdrawDefaultEntity.BankInfosBean) bankAdapter.getData().get(position);
        selectedBankId = bankInfosBean.getId();
        tvBankName.setText(bankInfosBean.getBankName());
        tvBankCardNo.setText(bankInfosBean.getBankNo());
        dialog.dismiss();
    }

    /**
     * The checks run in a fixed order: card chosen, amount above zero, phone present, phone
     * format, ID present. The first failure shows its toast and returns before any request is
     * sent.
     */
    private void submitWithdraw() {
        //提交申请
        if (TextUtils.isEmpty(selectedBankId)) {
            ToastUtils.showShort(2131820915);
            return;
        }

        double amount;
        // Text that cannot be parsed, such as "" or "1,000.00", becomes 0 and fails the positive
        // check, while "12.50" passes.
        try {
            amount = Double.parseDouble(tvWithdrawAmount.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            ToastUtils.showShort(2131820773);
            return;
        }

        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            ToastUtils.showShort(2131820897);
            return;
        }

        // A non-empty phone number must also pass RegexUtils.isMobileExact.
        if (!RegexUtils.isMobileExact(etPhoneNumber.getText().toString())) {
            ToastUtils.showShort(2131820903);
            return;
        }

        if (TextUtils.isEmpty(etIdCardNo.getText().toString())) {
            ToastUtils.showShort(2131820890);
            return;
        }

        JSONObject jsonObject = DouHttp.signJson();
        jsonObject.put("bankId", selectedBankId);
        // The amount is sent as the displayed text, not as the parsed double, so "12.50" goes to
        // the server exactly as shown.
        jsonObject.put("amount", tvWithdrawAmount.getText().toString());
        jsonObject.put("mobile", etPhoneNumber.getText().toString());
        jsonObject.put("idCard", etIdCardNo.getText().toString());
        jsonObject.put("cashCategory",withdrawType);

        DouHttp.post(DouUrl.REQUEST_WITHDRAW, this, jsonObject, new DouJsonCallback<DouResponse<String>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> response) {
                DouResponse<String> result = response.body();
                // A null body shows nothing and keeps the screen open.
                if (result != null) {
                    ToastUtils.showShort(2131820974);
                    // The MMKV flag, read with default false, chooses which message goes out.
                    // Members trigger "event_withdraw_request_success", which makes
                    // WithdrawManagementActivity jump to its first tab. Others trigger the "_new"
                    // variant.
                    boolean isMember = MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false);
                    if (isMember) {
                        EventBusHelper.getDefault().post("event_withdraw_request_success");
                    } else {
                        EventBusHelper.getDefault().post("event_withdraw_request_success_new");
                    }

                    // The list is opened before finish so it starts from this still-live context.
                    if (actionFrom == 1) {
                        WithdrawManagementActivity.openWithdrawManagement(context);
                    }
                    finish();

                }
            }
        });
    }


    /**
     * A new dialog is built on each call, and bankInfos is passed directly to its adapter.
     */
    private void showBankSelectDialog() {
        // Returns early with a toast when CollectionUtils.isEmpty(bankInfos) holds.
        if (CollectionUtils.isEmpty(bankInfos)) {
            ToastUtils.showShort(2131820876);
            return;
        }


        Dialog dialog = new Dialog(context, 2131886307);
        dialog.setContentView(2131492987);
        //点击弹窗外部区域时关闭弹窗
        dialog.setCanceledOnTouchOutside(true);
        //点击返回键时关闭弹窗
        dialog.setCancelable(true);
        dialog.show();
        //获取弹窗所在的窗体，铺满宽度并显示在底部
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        TextView textView = dialog.findViewById(R.id.tvDialogTitle);
        textView.setText(2131820915);

        SelectBankCardAdapter adapter = new SelectBankCardAdapter(bankInfos);
        RecyclerView recyclerView = dialog.findViewById(R.id.rvOptions);
        recyclerView.setAdapter(adapter);
        // Passes the current selection to the adapter before any item is tapped.
        adapter.setSelectedId(selectedBankId);
        // The lambda captures this dialog so that choosing a card can dismiss it.
        adapter.setOnItemClickListener((bankAdapter, view, position) -> {
            onBankSelected(dialog, bankAdapter, view, position);
        });

    }

    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * A single handler dispatches by view id. The bindings wrap each view in a debouncing
     * listener.
     */
    @OnClick({R.id.llAddBank, R.id.rlSelectBank, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAddBank:
                // The new card does not come back as a result here. It arrives later through the
                // "event_add_bank_card_success" message, which triggers a reload.
                BankCardAddEditActivity.launch(context, "");
                break;
            case R.id.rlSelectBank:
                showBankSelectDialog();
                break;
            case R.id.tvSubmit:
                submitWithdraw();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.getDefault().register(this);
        actionFrom = getIntentInt("action_from");
        withdrawType = getIntentString("action_type_withdraw");
        // A missing or empty type becomes cc1, so the plain balance is shown and "cc1" is sent as
        // cashCategory.
        if (TextUtils.isEmpty(withdrawType)) {
            withdrawType = CcKey.cc1.name();
        }

        toolbar.setNavigationOnClickListener(this);
        // Runs after withdrawType is set, because the load callback reads it to choose which
        // balance to show.
        loadWithdrawDefault();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * Reloading after a card is added puts the new card into bankInfos and switches the add-card
     * row to the select-card row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String key) {
        // Other string messages on the bus are ignored here.
        if ("event_add_bank_card_success".equals(key)) {
            loadWithdrawDefault();
        }
    }
}
