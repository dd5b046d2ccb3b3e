/*
 * Tests the payment screens against the test backend: a balance-paid order on the result screen,
 * the result screen's ad line, loading payment methods, and returns from Alipay and WeChat Pay
 * that must leave an unpaid order at topay. Every test signs in the same member in @Before and
 * starts screens from the home activity. The helper pay opens the payment screen and waits for its
 * two methods, next picks a method row and taps next, and status asks the backend for the order's
 * payment status. AlipayAnswers replaces PayTask.payV2 only in a test that enables it through
 * @Config.
 */
package com.valmetec.mobile.ui.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.order.OrderDetailsActivity;
import com.valmetec.mobile.ui.activity.order.OrderSetup;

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
    /**
     * The home screen after sign-in, used to start the screens and as the screen expected after
     * the result screen closes.
     */
    private Activity home;

    /** Stands in for a person finishing Alipay with the given result status; lives among the tests only. */
    @Implements(PayTask.class)
    public static class AlipayAnswers {
        /**
         * Static because Robolectric creates shadow instances itself. Each test sets it before a
         * payment starts.
         */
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

    static String status(JSONObject order) throws IOException {
        // Reads the status the backend recorded, so what a screen shows can be checked against it.
        return Phone.call("order/getPayStatus?id=" + order.getString("id"), null).getString("paymentStatus");
    }

    private Activity pay(JSONObject order) {
        PayOrderActivity.start(home, order.getString("id"), order.getString("sn"));
        Activity pay = Phone.front();
        // Waits until both methods are laid out, because next picks by row index; the tests use 0
        // for WeChat Pay and 1 for Alipay.
        Phone.until("the payment methods", () -> ((RecyclerView) pay.findViewById(R.id.rv_pay)).getChildCount() == 2);
        return pay;
    }

    private void next(Activity pay, int method) {
        Phone.tap(((RecyclerView) pay.findViewById(R.id.rv_pay)).getChildAt(method));
        Phone.tap(pay.findViewById(R.id.tv_next));
    }

    @Test
    public void balanceSettlesTheOrderAndTheResultScreenShowsItPaid() throws IOException {
        JSONObject order = OrderSetup.serviceOrder(true);
        assertEquals("paid", order.getString("paymentStatus"));
        PayOrderResultActivity.start(home, order.getString("id"), order.getString("sn"));
        Activity result = Phone.front();
        // Idling the main looper lets delayed posts on the result screen run before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Phone.until("the result", () -> Phone.texts(result).contains(result.getString(R.string.pay_success)));
        assertTrue(Phone.texts(result).contains("¥30.00"));
        assertTrue(Phone.texts(result).contains("Invite friends, earn rewards"));
        assertEquals("success", status(order));
        Phone.tap(result.findViewById(R.id.tvClose));
        assertTrue(Phone.front() == home);
    }

    @Test
    public void anAdWithoutTextLeavesTheResultScreenWithoutItsLine() throws IOException {
        JSONObject ad = Phone.backend().catalogue().getJSONObject("payResultAd");
        // The ad's text is removed from the shared catalogue and restored in finally, so later
        // tests see the full ad even if an assertion fails here.
        Object text = ad.remove("text");
        try {
            JSONObject order = OrderSetup.serviceOrder(true);
            PayOrderResultActivity.start(home, order.getString("id"), order.getString("sn"));
            Activity result = Phone.front();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Phone.until("the result", () -> Phone.texts(result).contains(result.getString(R.string.pay_success)));
            assertEquals(View.GONE, result.findViewById(R.id.tvAd).getVisibility());
        } finally {
            ad.put("text", text);
        }
    }

    @Test
    public void methodsComeFromTheBackendAndNextWithoutOneIsRefused() throws IOException {
        JSONObject order = OrderSetup.serviceOrder(false);
        PayOrderActivity.start(home, order.getString("id"), order.getString("sn"));
        Activity pay;
        // The screen is read and next is tapped while holding the backend object's lock, before
        // any method has been shown, so the refusal for having no method is what comes back.
        synchronized (Phone.backend()) {
            pay = Phone.front();
            assertEquals(pay.getString(R.string.pay_no_way), Phone.toast(pay.findViewById(R.id.tv_next)));
        }
        // A separate variable is needed for the lambda, since pay is assigned inside the block and
        // so is not effectively final.
        Activity shown = pay;
        Phone.until("the payment methods", () -> Phone.texts(shown).contains("Alipay"));
        assertTrue(Phone.texts(pay).contains("WeChat Pay"));
        assertTrue(Phone.text(pay.findViewById(R.id.tv_pay_amount)).endsWith("30.00"));
        assertEquals("topay", status(order));
    }

    @Test
    public void alipayCancelledLeavesTheOrderUnpaid() throws IOException {
        JSONObject order = OrderSetup.serviceOrder(false);
        // Without the shadow, the Alipay path returns to order details and the order stays topay.
        next(pay(order), 1);
        Phone.screen(OrderDetailsActivity.class);
        assertEquals("topay", status(order));
    }

    @Test
    @Config(shadows = AlipayAnswers.class, instrumentedPackages = "com.alipay.sdk.app")
    public void alipayFailureOrAClaimedSuccessStillLeavesTheOrderUnpaid() throws IOException {
        JSONObject order = OrderSetup.serviceOrder(false);
        // First a failure status, which leads back to details. Then a claimed success, which
        // reaches the result screen showing the failure text, while the backend still reports
        // topay.
        AlipayAnswers.status = "4000";
        next(pay(order), 1);
        Phone.screen(OrderDetailsActivity.class);

        AlipayAnswers.status = "9000";
        next(pay(order), 1);
        Activity result = Phone.screen(PayOrderResultActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Phone.until("the result", () -> Phone.texts(result).contains(result.getString(R.string.pay_failure)));
        assertEquals("topay", status(order));
    }

    @Test
    public void wechatReturnAsksTheBackendWhichSaysUnpaid() throws IOException {
        JSONObject order = OrderSetup.serviceOrder(false);
        // Runs the WeChat return once for each dialog button; both must end on order details with
        // the order still topay.
        for (int button : new int[]{R.id.tv_ok, R.id.tv_cancel}) {
            Activity pay = pay(order);
            next(pay, 0);
            // tv_next is enabled again after the hand-off. Phone.away is then called, and the
            // latest dialog carries the pay title and offers the button under test.
            Phone.until("the mini program", () -> pay.findViewById(R.id.tv_next).isEnabled());
            Phone.away();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(pay.getString(R.string.pay_title), Phone.text(dialog.findViewById(R.id.tv_hint)));
            Phone.tap(dialog.findViewById(button));
            Phone.screen(OrderDetailsActivity.class);
            assertEquals("topay", status(order));
        }
    }
}
