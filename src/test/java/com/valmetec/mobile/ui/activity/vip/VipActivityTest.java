/*
 * Robolectric test of buying lifetime VIP. It signs in and exchanges coupon 3 through the backend,
 * then checks the non-VIP page. Next it pays with that coupon and the balance, and confirms
 * through the backend that the member is now a lifetime VIP and the wallet shows the new balance.
 * It finally reopens the page from the same home screen to see the VIP layout.
 */
package com.valmetec.mobile.ui.activity.vip;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.coupon.SelectCouponActivity;
import com.valmetec.mobile.ui.activity.pay.PayVipActivity;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    /**
     * Goes through the my tab each time and waits for the 599.00 price, so both visits start from
     * the same loaded state.
     */
    private static Activity openVipPage(Activity home) {
        Phone.tap(home.findViewById(R.id.tab_my_container));
        Phone.tap(home.findViewById(R.id.tv_vip_btn));
        Activity vip = Phone.front();
        Phone.until("the VIP page", () -> Phone.texts(vip).contains("599.00"));
        return vip;
    }

    @Test
    public void showsPricesRightsAndStateAndLifetimeVipBoughtWithCouponAndBalanceMakesAVip() throws IOException {
        Phone.signIn("13900100101");
        // The coupon is taken before any screen opens, so the pay screen can show one available
        // coupon.
        Phone.call("coupon/exchange", "{\"id\":\"3\"}");
        Activity home = Phone.home();
        Activity vip = openVipPage(home);
        assertTrue(Phone.texts(vip).containsAll(java.util.Arrays.asList("Annual VIP", "199.00", "Lifetime VIP", "Service fee discount")));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.flNoVip).getVisibility());
        assertEquals(vip.getString(R.string.open_vip_vip_info_2), Phone.text(vip.findViewById(R.id.tvOpenVip)));

        Activity pay = Phone.tap(vip.findViewById(R.id.tvOpenVip), PayVipActivity.class);
        Phone.until("the coupon row", () -> Phone.texts(pay).contains("1 available"));
        Activity select = Phone.tap(pay.findViewById(R.id.cl_coupon), SelectCouponActivity.class);
        Phone.tap(select, "VIP coupon");
        Phone.tap(select.findViewById(R.id.btn_confirm));
        assertTrue(Phone.front() == pay);
        // 599.00 less the 50.00 coupon gives 549.00, which matches the -¥50.00 coupon line.
        Phone.until("the discount", () -> "549.00".equals(Phone.text(pay.findViewById(R.id.tv_order_amount))));
        assertEquals("-¥50.00", Phone.text(pay.findViewById(R.id.tv_coupon)));

        Phone.tap(pay, "Balance");
        Phone.tap(pay.findViewById(R.id.tv_pay));
        // Polls vip/plus/infos, where isLongVip comes straight from the backend's lifetime check
        // on the member, so the purchase is seen even without a screen change.
        Phone.until("the purchase", () -> info().getJSONObject("memberInfo").getBooleanValue("isLongVip"));
        // walletList values are formatted with money(), so the expected balance is looked for in
        // the array's text.
        assertTrue(Phone.call("member/infoV3", null).getJSONArray("walletList").toString().contains("19451.00"));

        Phone.back();
        Phone.back();
        Activity again = openVipPage(home);
        assertEquals(View.VISIBLE, again.findViewById(R.id.flYesVip).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.flNoVip).getVisibility());
    }

    /**
     * Wraps the checked IOException so the call can sit inside the condition lambda, which does
     * not declare it.
     */
    private static JSONObject info() {
        try {
            return Phone.call("vip/plus/infos", "{}");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
