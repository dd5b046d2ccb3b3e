/*
 * Code login by mobile number, using two panels. The login panel takes the number and the
 * agreement tick, and sendCode posts the number to the send-code endpoint. On success the code
 * panel shows and a 60-second resend countdown runs through the TimerHelper callbacks onTick2 and
 * onFinish2. A hidden code EditText feeds six one-character boxes. Typing the sixth character
 * calls login, which stores the user, adds an Authorization header, posts two login-success events
 * and closes the screen.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.UserSession;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.valmetec.mobile.R;
import com.valmetec.mobile.base.BaseActivity;
import com.valmetec.mobile.entity.UserInfoEntity;
import com.valmetec.mobile.helper.TimerHelper;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonDialogCallback;
import com.valmetec.mobile.http.base.DouResponse;

import java.util.Map;

import event.EventBusHelper;

import manager.ActivityStack;

import network.HttpResult;

/**
 * 验证码登录
 */
public class LoginActivity extends BaseActivity implements TimerHelper.TimerCallback {

    /**
     * None of these view fields is assigned in this class, so they must already be set when
     * initData runs.
     */
    LinearLayout llLogin;
    EditText etMobile;
    ImageView ivAgreement;
    TextView tvAgreement;
    TextView tvGetCode;
    LinearLayout llCode;
    TextView tvSendMobileHint;
    EditText etCode;
    TextView tvCode1;
    TextView tvCode2;
    TextView tvCode3;
    TextView tvCode4;
    TextView tvCode5;
    TextView tvCode6;
    TextView tvSendAgain;

    /**
     * agreed starts false, so the agreement must be ticked before any code is sent. counting is
     * true from a successful send until the timer finishes.
     */
    private boolean agreed;
    private boolean counting;
    private TimerHelper timerHelper;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Also used from event handlers and non-activity contexts, so it starts a new task.
     */
    public static void open(@NonNull Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Dispatches on the raw view id. Any id not listed falls to the default branch, which focuses
     * the hidden code field and shows the keyboard.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296593:
                finish();
                break;
            case 2131296607:
                etMobile.setText("");
                break;
            // Two different ids open the same screen.
            case 2131296622:
            case 2131297229:
                Kf53Activity.start(context);
                break;
            case 2131297349:
                WebViewActivity.start(context, getString(2131820984), "https://mobile.vendor.example/m/article/detail?id=232");
                break;
            case 2131296588:
                // Toggles the flag and swaps the tick image; the image for the false case is the
                // same one initData sets at start.
                agreed = !agreed;
                ivAgreement.setImageResource(agreed ? 2131230912 : 2131230920);
                break;
            case 2131297222:
                sendCode();
                break;
            case 2131297347:
                // Only this resend path checks counting, so a resend tap is ignored while the
                // countdown runs.
                if (!counting) sendCode();
                break;
            case 2131296741:
                // Goes back to the number panel; the timer keeps running and counting keeps its
                // value.
                llCode.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                break;
            default:
                etCode.requestFocus();
                KeyboardUtils.showSoftInput(etCode);
                break;
        }
    }

    /**
     * Read fresh at each use, so the number that is sent, shown in the hint and used for login is
     * whatever the field holds at that moment.
     */
    private String mobile() {
        return etMobile.getText().toString().trim();
    }

    private void sendCode() {
        // Both checks run before any request, the number format first and then the agreement, and
        // each has its own toast.
        if (!RegexUtils.isMobileSimple(mobile())) {
            ToastUtils.showShort(R.string.login_mobile_error);
            return;
        }
        if (!agreed) {
            ToastUtils.showShort(R.string.login_agreement_hint);
            return;
        }
        Map<String, String> map = DouHttp.signMap();
        map.put("mobile", mobile());
        DouHttp.post(DouUrl.SEND_AUTH_CODE, this, map, new DouJsonDialogCallback<DouResponse<String>>(context) {
            @Override
            public void onSuccess(HttpResult<DouResponse<String>> result) {
                llLogin.setVisibility(View.GONE);
                llCode.setVisibility(View.VISIBLE);
                tvSendMobileHint.setText(getString(R.string.login_code_sent, mobile()));
                // Clearing the field also blanks the six boxes through the watcher. It cannot
                // trigger login, because a length of 0 is not 6.
                etCode.setText("");
                etCode.requestFocus();
                // counting is set before startTimer so that a resend tap is blocked at once;
                // onFinish2 clears it when the 60000 ms run out.
                counting = true;
                timerHelper.startTimer(60000);
            }
        });
    }

    private void login(String code) {
        Map<String, String> map = DouHttp.signMap();
        map.put("mobile", mobile());
        map.put("code", code);
        DouHttp.post(DouUrl.LOGIN, this, map, new DouJsonDialogCallback<DouResponse<UserInfoEntity>>(context) {
            @Override
            public void onSuccess(HttpResult<DouResponse<UserInfoEntity>> result) {
                // The returned user is saved, and its token becomes an Authorization header added
                // through ActivityStack.
                UserInfoEntity user = result.body().data;
                UserSession.saveUser(user);
                ActivityStack.getInstance().addHeaders(new HttpHeaders("Authorization", user.getToken()));
                // Two distinct event strings are posted, so subscribers to either one are told of
                // the login.
                EventBusHelper.getDefault().post("event_login_success");
                EventBusHelper.getDefault().post("event_login_success_new");
                KeyboardUtils.hideSoftInput(etCode);
                finish();
            }

            @Override
            public void onError(HttpResult<DouResponse<UserInfoEntity>> result) {
                super.onError(result);
                // Clearing the code after a failed login empties the boxes for a new attempt. It
                // does not call login again, because the length drops to 0.
                etCode.setText("");
            }
        });
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Whole seconds come from integer division: 42999 ms left shows 42.
        tvSendAgain.setText(getString(R.string.login_send_again_count, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish2() {
        counting = false;
        tvSendAgain.setText(R.string.login_send_again);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The timer reports back to this activity through onTick2 and onFinish2.
        timerHelper = new TimerHelper(this, activity, getLifecycle());
        ivAgreement.setImageResource(2131230920);
        llCode.setVisibility(View.GONE);
        // The array length, 6, is the code length that triggers login in the watcher below.
        final TextView[] boxes = {tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6};
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box i shows character i or stays empty: "12" fills the first two boxes and
                // blanks the other four.
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires each time the text reaches exactly six characters, so retyping a full code
                // after an edit sends a new login.
                if (s.length() == boxes.length) {
                    login(s.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by tag on this activity, the same object the posts above pass to DouHttp.post.
        ActivityStack.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
