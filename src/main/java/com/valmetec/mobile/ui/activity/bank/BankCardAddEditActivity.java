/*
 * Lets a logged-in user enter a new bank card or edit an existing one, depending on whether a card
 * id arrives with the launching intent. launch stores that id under "action_id", and initData
 * reads it back, sets the title for add or edit mode, and calls loadBankCard. loadBankCard fills
 * the form from the server only in edit mode. The defaultCard flag is shared by the loaded data,
 * the toggle in onViewClicked and the save request. saveBankCard checks the fields in order, posts
 * them, then sends an add or edit success string over the event bus before closing.
 */
package com.valmetec.mobile.ui.activity.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.BankCardInfoEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;

import java.util.Map;

import network.HttpResult;
import event.EventBusHelper;
import manager.ActivityStack;
import helper.ClearButtonWatcher;

/**
 * 添加/编辑银行卡
 */
public class BankCardAddEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_name_delete)
    ImageView ivNameDelete;
    @BindView(R.id.et_id_card_no)
    EditText etIdCardNo;
    @BindView(R.id.iv_id_card_no_delete)
    ImageView ivIdCardNoDelete;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.iv_card_no_delete)
    ImageView ivCardNoDelete;
    @BindView(R.id.et_bank_of_deposit)
    EditText etBankOfDeposit;
    @BindView(R.id.iv_bank_of_deposit_delete)
    ImageView ivBankOfDepositDelete;
    @BindView(R.id.et_sub_bank_name)
    EditText etSubBankName;
    @BindView(R.id.iv_sub_bank_name_delete)
    ImageView ivSubBankNameDelete;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.iv_phone_number_delete)
    ImageView ivPhoneNumberDelete;
    @BindView(R.id.iv_default_card)
    ImageView ivDefaultCard;

    /**
     * Empty means add mode: while it stays empty, loadBankCard skips its request and saveBankCard
     * leaves the id out of the request.
     */
    private String bankCardId = "";
    /**
     * Starts false, so a new card is not the default unless the user toggles it; edit mode
     * overwrites it from the server data.
     */
    private boolean defaultCard;

    /**
     * A user who is not logged in is sent to the login screen instead of the form. A null or empty
     * id opens the form in add mode.
     */
    public static void launch(@NonNull Context context, String bankCardId) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, BankCardAddEditActivity.class);
        intent.putExtra("action_id", bankCardId);
        context.startActivity(intent);
    }

    /**
     * 加载银行卡信息
     */
    private void loadBankCard() {
        // Add mode has nothing to load, so the form stays blank.
        if (TextUtils.isEmpty(bankCardId)) {
            return;
        }
        Map<String, String> params = DouHttp.signMap();
        params.put("id", bankCardId);
        DouHttp.get(DouUrl.GET_BANK_CARD_INFO, this, params, new DouJsonCallback<DouResponse<BankCardInfoEntity>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<BankCardInfoEntity>> httpResult) {
                DouResponse<BankCardInfoEntity> response = httpResult.body();
                if (response != null) {
                    BankCardInfoEntity entity = response.data;
                    if (entity != null) {
                        // Each missing or empty server value becomes an empty string, so the field
                        // is cleared rather than left showing earlier text.
                        etName.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
                        etIdCardNo.setText(TextUtils.isEmpty(entity.getIdCard()) ? "" : entity.getIdCard());
                        etCardNo.setText(TextUtils.isEmpty(entity.getBankNo()) ? "" : entity.getBankNo());
                        etBankOfDeposit.setText(TextUtils.isEmpty(entity.getBankName()) ? "" : entity.getBankName());
                        etSubBankName.setText(TextUtils.isEmpty(entity.getSubBankName()) ? "" : entity.getSubBankName());
                        etPhoneNumber.setText(TextUtils.isEmpty(entity.getMobile()) ? "" : entity.getMobile());
                        // The flag and its icon change together, using the same two images as the
                        // toggle in onViewClicked, so the next save sends what the user sees.
                        defaultCard = entity.isDefault();
                        ivDefaultCard.setImageResource(defaultCard ? 2131230912 : 2131230920);
                    }
                }
            }
        });
    }

    /**
     * 保存银行卡
     */
    private void saveBankCard() {
        // Checks run in form order and stop at the first failure, so each save attempt shows one
        // toast. Nothing is sent until every check passes.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort(2131820885);
            return;
        }

        if (TextUtils.isEmpty(etIdCardNo.getText().toString())) {
            ToastUtils.showShort(2131820890);
            return;
        }

        if (TextUtils.isEmpty(etCardNo.getText().toString())) {
            ToastUtils.showShort(2131820880);
            return;
        }

        // 卡号：首位 1-9，共 15 至 19 位数字
        if (!RegexUtils.isMatch("^([1-9]{1})(\\d{14}|\\d{15}|\\d{16}|\\d{17}|\\d{18})$", etCardNo.getText().toString())) {
            ToastUtils.showShort(2131820906);
            return;
        }

        if (TextUtils.isEmpty(etBankOfDeposit.getText().toString())) {
            ToastUtils.showShort(2131820881);
            return;
        }

        if (TextUtils.isEmpty(etSubBankName.getText().toString())) {
            ToastUtils.showShort(2131820907);
            return;
        }

        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            ToastUtils.showShort(2131820897);
            return;
        }

        // Empty input was already caught above, so this toast is only for a non-empty number that
        // fails RegexUtils' exact mobile-number check.
        if (!RegexUtils.isMobileExact(etPhoneNumber.getText().toString())) {
            ToastUtils.showShort(2131820903);
            return;
        }

        // Field text is sent as entered, without trimming; isDefault is sent as the string "1" or
        // "0".
        JSONObject params = DouHttp.signJson();
        params.put("name", etName.getText().toString());
        params.put("mobile", etPhoneNumber.getText().toString());
        params.put("idCard", etIdCardNo.getText().toString());
        params.put("bankNo", etCardNo.getText().toString());
        params.put("bankName", etBankOfDeposit.getText().toString());
        params.put("subBankName", etSubBankName.getText().toString());
        params.put("isDefault", defaultCard ? "1" : "0");
        // The id is added only in edit mode, which is what separates an edit request body from an
        // add request body.
        if (!TextUtils.isEmpty(bankCardId)) {
            params.put("id", bankCardId);
        }

        DouHttp.post(DouUrl.SAVE_BANK_CARD, this, params, new DouJsonCallback<DouResponse<String>>() {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> httpResult) {
                DouResponse<String> response = httpResult.body();
                // A null body shows no toast, keeps the form open and posts no event.
                if (response != null) {
                    ToastUtils.showShort(2131820982);
                    // BankCardManagementActivity listens for both strings and reloads its list on
                    // either one.
                    if (TextUtils.isEmpty(bankCardId)) {
                        EventBusHelper.getDefault().post("event_add_bank_card_success");
                    } else {
                        EventBusHelper.getDefault().post("event_edit_bank_card_success");
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492916;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the id that launch stored under the same key. TextUtils.isEmpty treats null and
        // empty alike, so both select add mode.
        bankCardId = getIntentString("action_id");
        if (TextUtils.isEmpty(bankCardId)) {
            tvTitle.setText(2131821036);
        } else {
            tvTitle.setText(2131821050);
        }

        toolbar.setNavigationOnClickListener(this);

        // Each watcher is given the delete icon next to its field; the clicks on those icons are
        // handled in onViewClicked.
        etName.addTextChangedListener(new ClearButtonWatcher(ivNameDelete));
        etIdCardNo.addTextChangedListener(new ClearButtonWatcher(ivIdCardNoDelete));
        etCardNo.addTextChangedListener(new ClearButtonWatcher(ivCardNoDelete));
        etBankOfDeposit.addTextChangedListener(new ClearButtonWatcher(ivBankOfDepositDelete));
        etSubBankName.addTextChangedListener(new ClearButtonWatcher(ivSubBankNameDelete));
        etPhoneNumber.addTextChangedListener(new ClearButtonWatcher(ivPhoneNumberDelete));

        // Runs after the views are set up, because the load callback writes into them.
        loadBankCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the shared ActivityStack once it is destroyed.
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Each delete icon clears its own field. The default-card row flips the flag and its icon
     * without contacting the server. The save view runs the full validation and the request.
     */
    @OnClick({R.id.iv_name_delete, R.id.iv_id_card_no_delete, R.id.iv_card_no_delete, R.id.iv_bank_of_deposit_delete, R.id.iv_sub_bank_name_delete, R.id.iv_phone_number_delete, R.id.rl_default_card, R.id.v_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_name_delete:
                etName.setText("");
                break;
            case R.id.iv_id_card_no_delete:
                etIdCardNo.setText("");
                break;
            case R.id.iv_card_no_delete:
                etCardNo.setText("");
                break;
            case R.id.iv_bank_of_deposit_delete:
                etBankOfDeposit.setText("");
                break;
            case R.id.iv_sub_bank_name_delete:
                etSubBankName.setText("");
                break;
            case R.id.iv_phone_number_delete:
                etPhoneNumber.setText("");
                break;
            case R.id.rl_default_card:
                defaultCard = !defaultCard;
                ivDefaultCard.setImageResource(defaultCard ? 2131230912 : 2131230920);
                break;
            case R.id.v_save:
                saveBankCard();
                break;
            default:
                break;
        }
    }

    /**
     * Only the toolbar navigation button is given this listener, so any call here closes the form
     * without saving.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
