/*
 * Robolectric tests of buying VIP membership from the VIP page, where each test signs in, opens
 * the VIP page from the personal screen and drives the pay screen with Phone taps and waits.
 * payVip opens a fresh pay screen and waits for its payment methods. pay picks the first plan,
 * waits for its price and submits with a named method. isVip asks the backend whether membership
 * was granted, and the tests check that payments which do not complete leave the account without
 * VIP.
 */
package com.valmetec.mobile.ui.activity.pay;

import android.app.Activity;
import android.app.Dialog;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.vip.VipActivity;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PayVipActivityTest {
    /**
     * The VIP page set by openVipPage before each test; payVip and the first test tap its pay
     * button each time they need a new pay screen.
     */
    private Activity vip;

    @Before
    public void openVipPage() {
        Phone.signIn("13900100201");
        // The VIP button sits on the screen returned by Phone.me(), and whatever screen is in
        // front after the tap is kept as the VIP page.
        Phone.tap(Phone.me().findViewById(R.id.tv_vip_btn));
        vip = Phone.front();
    }

    private Activity payVip() {
        Phone.tap(vip.findViewById(R.id.payVip));
        Activity pay = Phone.front();
        // Waits until an Alipay option is shown, so callers can tap a method only after the method
        // list is there.
        Phone.until("the payment methods", () -> Phone.view(pay, "Alipay") != null);
        return pay;
    }

    private void pay(Activity pay, String method) {
        Phone.tap(pay.findViewById(R.id.sl_vip1));
        // Selects the plan row sl_vip1 and waits for the order amount to read 199.00 before
        // choosing a method, so the payment is made at that price.
        Phone.until("the annual price", () -> "199.00".equals(Phone.text(pay.findViewById(R.id.tv_order_amount))));
        // The method is tapped by its visible label, for example "Alipay" or "WeChat Pay".
        Phone.tap(pay, method);
        Phone.tap(pay.findViewById(R.id.tv_pay));
    }

    private static boolean isVip() throws IOException {
        // Posts an empty JSON object to vip/plus/infos and reads memberInfo.isVip from the answer.
        return Phone.call("vip/plus/infos", "{}").getJSONObject("memberInfo").getBooleanValue("isVip");
    }

    @Test
    public void noMethodYetIsRefusedAndAlipayCancelOrWechatReturnLeaveNoVip() throws IOException {
        Activity pay;
        // Submitting before any method is selected must be refused with the pay_tips_1 toast;
        // these steps run in a block synchronized on the backend object.
        synchronized (Phone.backend()) {
            Phone.tap(vip.findViewById(R.id.payVip));
            pay = Phone.front();
            assertEquals(pay.getString(R.string.pay_tips_1), Phone.toast(pay.findViewById(R.id.tv_pay)));
        }
        // Leaves the refused pay screen so that payVip below opens a new one.
        Phone.back();

        // Without the AlipayAnswers shadow, this Alipay payment must end back on the VIP page with
        // VIP still off.
        pay(payVip(), "Alipay");
        Phone.screen(VipActivity.class);
        assertFalse(isVip());

        Activity wechat = payVip();
        pay(wechat, "WeChat Pay");
        // Waits for the pay button to be enabled again after the WeChat step; after Phone.away(),
        // the retry button of the latest dialog must lead to the VIP page without granting VIP.
        Phone.until("the mini program", () -> wechat.findViewById(R.id.tv_pay).isEnabled());
        Phone.away();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Phone.tap(dialog.findViewById(R.id.tv_retry), VipActivity.class);
        assertFalse(isVip());
    }

    @Test
    @Config(shadows = PayOrderActivityTest.AlipayAnswers.class, instrumentedPackages = "com.alipay.sdk.app")
    public void alipayFailureLeavesNoVip() throws IOException {
        // Makes the shadowed Alipay SDK answer with status 4000, which this test expects to be
        // treated as a failure that returns to the VIP page without VIP.
        PayOrderActivityTest.AlipayAnswers.status = "4000";
        pay(payVip(), "Alipay");
        Phone.screen(VipActivity.class);
        assertFalse(isVip());
    }
}
