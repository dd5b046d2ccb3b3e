/*
 * Lets a logged-in user type a redemption code and submit it to the coupon-code exchange endpoint;
 * start opens the login screen instead when there is no session. A click on the submit view runs
 * exchangeCode, which rejects an empty field with a toast and otherwise sends the code in a signed
 * JSON body. On a non-null response it clears the field and posts the string event
 * "event_coupon_code_success" on the event bus for any subscriber. A ClearButtonWatcher built with
 * the delete icon watches the text field, and a click on that icon empties the field.
 */
package com.valmetec.mobile.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;

import manager.ActivityStack;
import network.HttpResult;
import event.EventBusHelper;
import helper.ClearButtonWatcher;

/**
 * 类说明：兑换码兑换优惠券
 */
public class CouponCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_coupon_code)
    EditText etCouponCode;
    @BindView(R.id.iv_code_delete)
    ImageView ivCodeDelete;

    public static void start(@NonNull Context context) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            context.startActivity(new Intent(context, CouponCodeActivity.class));
        }
    }

    /**
     * 提交兑换码
     */
    private void exchangeCode() {
        // The field text is read once for this check and again for the body. An empty string shows
        // a toast and sends nothing; whitespace-only input is not empty here and is submitted.
        if (TextUtils.isEmpty(etCouponCode.getText().toString())) ToastUtils.showShort(2131820886);
        else {
            // signJson supplies the base JSON object, and the entered code is added to it under
            // the "code" key.
            JSONObject object = DouHttp.signJson();
            object.put("code", etCouponCode.getText().toString());
            DouHttp.post(DouUrl.EXCHANGE_COUPON_CODE, this, object, new DouJsonCallback<DouResponse<String>>() {
                @Override
                public void onSuccess(HttpResult<DouResponse<String>> response) {
                    // A null body gives no toast, no clearing and no event, so the entered code
                    // stays in the field.
                    if (response.body() != null) {
                        ToastUtils.showShort(2131820648);
                        etCouponCode.setText("");
                        // Subscribers compare this exact string, so changing it here without
                        // changing them stops them from reacting.
                        EventBusHelper.getDefault().post("event_coupon_code_success");
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492919;
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar navigation click goes to onClick, which finishes the activity.
        toolbar.setNavigationOnClickListener(this);
        etCouponCode.addTextChangedListener(new ClearButtonWatcher(ivCodeDelete));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared ActivityStack after the base teardown has run.
        ActivityStack.getInstance().removeActivity(this);
    }

    @OnClick({R.id.tv_submit, R.id.iv_code_delete})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id decides: submit sends the code and
        // the delete icon empties the field.
        switch (view.getId()) {
            case R.id.tv_submit:
                exchangeCode();
                break;
            case R.id.iv_code_delete:
                etCouponCode.setText("");
                break;
        }
    }
}
