package com.valmetec.mobile.ui.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.order.OrderDetailsActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {
    private Activity home;

    /** Stands in for a person finishing Alipay with the given result status; lives among the tests only. */
    @Implements(PayTask.class)
    public static class AlipayAnswers {
        static String status;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", status);
            return result;
        }
    }

    @Before
    public void signIn() {
        Phone.signIn("13900100001");
        home = Phone.home();
    }

    static JSONObject order(boolean useBalance) throws IOException {
        String qId = Phone.call("vas/save/ddgs", "{}").getString("id");
        return Phone.call("order/create/vas", "{\"qId\":\"" + qId + "\",\"useBalance\":" + useBalance + "}");
    }

    static String status(JSONObject order) throws IOException {
        return Phone.call("order/getPayStatus?id=" + order.getString("id"), null).getString("paymentStatus");
    }

    private Activity pay(JSONObject order) {
        PayOrderActivity.start(home, order.getString("id"), order.getString("sn"));
        Activity pay = Phone.front();
        Phone.until("the payment methods", () -> ((RecyclerView) pay.findViewById(R.id.rv_pay)).getChildCount() == 2);
        return pay;
    }

    private void next(Activity pay, int method) {
        Phone.tap(((RecyclerView) pay.findViewById(R.id.rv_pay)).getChildAt(method));
        Phone.tap(pay.findViewById(R.id.tv_next));
    }

    private static Activity until(Class<? extends Activity> screen) {
        Phone.until(screen.getSimpleName(), () -> screen.isInstance(Phone.front()));
        return Phone.front();
    }

    @Test
    public void balanceSettlesTheOrderAndTheResultScreenShowsItPaid() throws IOException {
        JSONObject order = order(true);
        assertEquals("paid", order.getString("paymentStatus"));
        PayOrderResultActivity.start(home, order.getString("id"), order.getString("sn"));
        Activity result = Phone.front();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Phone.until("the result", () -> Phone.texts(result).contains(result.getString(R.string.pay_success)));
        assertTrue(Phone.texts(result).contains("¥30.00"));
        assertEquals("success", status(order));
        Phone.tap(result.findViewById(R.id.tvClose));
        assertTrue(Phone.front() == home);
    }

    @Test
    public void methodsComeFromTheBackendAndNextWithoutOneIsRefused() throws IOException {
        JSONObject order = order(false);
        PayOrderActivity.start(home, order.getString("id"), order.getString("sn"));
        Activity pay;
        synchronized (Phone.backend()) {
            pay = Phone.front();
            Phone.tap(pay.findViewById(R.id.tv_next));
            assertEquals(pay.getString(R.string.pay_no_way), Phone.toast());
        }
        Activity shown = pay;
        Phone.until("the payment methods", () -> Phone.texts(shown).contains("Alipay"));
        assertTrue(Phone.texts(pay).contains("WeChat Pay"));
        assertTrue(((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString().endsWith("30.00"));
        assertEquals("topay", status(order));
    }

    @Test
    public void alipayCancelledLeavesTheOrderUnpaid() throws IOException {
        JSONObject order = order(false);
        next(pay(order), 1);
        until(OrderDetailsActivity.class);
        assertEquals("topay", status(order));
    }

    @Test
    @Config(shadows = AlipayAnswers.class, instrumentedPackages = "com.alipay.sdk.app")
    public void alipayFailureOrAClaimedSuccessStillLeavesTheOrderUnpaid() throws IOException {
        JSONObject order = order(false);
        AlipayAnswers.status = "4000";
        next(pay(order), 1);
        until(OrderDetailsActivity.class);

        AlipayAnswers.status = "9000";
        next(pay(order), 1);
        Activity result = until(PayOrderResultActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Phone.until("the result", () -> Phone.texts(result).contains(result.getString(R.string.pay_failure)));
        assertEquals("topay", status(order));
    }

    @Test
    public void wechatReturnAsksTheBackendWhichSaysUnpaid() throws IOException {
        JSONObject order = order(false);
        for (int button : new int[]{R.id.tv_ok, R.id.tv_cancel}) {
            Activity pay = pay(order);
            next(pay, 0);
            Phone.until("the mini program", () -> pay.findViewById(R.id.tv_next).isEnabled());
            Phone.away();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(pay.getString(R.string.pay_title), ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
            Phone.tap(dialog.findViewById(button));
            until(OrderDetailsActivity.class);
            assertEquals("topay", status(order));
        }
    }
}
