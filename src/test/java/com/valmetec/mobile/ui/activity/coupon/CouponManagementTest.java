/*
 * Tests the signed-in member's coupon list: the fields and points shown, where each row's action
 * button leads, loading past the first page, and the history screen's split into used and expired
 * coupons. Each test signs in its own member and shapes backend state first, through API calls, a
 * catalogue swap or a row edit, then opens the list through Coupons.mine.
 */
package com.valmetec.mobile.ui.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.order.OrderSetup;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.vip.VipActivity;

import java.time.YearMonth;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class CouponManagementTest {

    @Test
    public void myCouponsLeadToAQuotationOrToTheVipOffer() throws Exception {
        Phone.signIn("13911000101");
        // Redeeming this code through the API before the list opens adds the VIP coupon that the
        // checks below read as the second row.
        Phone.call("coupon/updateCode", "{code:'VIP50'}");
        CouponManagementActivity my = Coupons.mine();
        View newMember = Phone.row(my.recyclerView, 0);
        View vip = Phone.row(my.recyclerView, 1);
        assertEquals("New member coupon", Phone.text(newMember.findViewById(R.id.tv_name)));
        assertEquals("Orders from 100.00", Phone.text(newMember.findViewById(R.id.tv_rule_desc)));
        // Only the start of the end-date text is checked, so any date in a year beginning with 20
        // passes.
        assertTrue(Phone.text(newMember.findViewById(R.id.tv_end_date)).startsWith("Valid until 20"));
        assertEquals("VIP coupon", Phone.text(vip.findViewById(R.id.tv_name)));
        assertEquals("My points: 1200", my.tvMyPoint.getText().toString());

        Phone.tap(newMember.findViewById(R.id.tv_action));
        assertTrue(Phone.front() instanceof QuotationInputActivity);
        // Returns to the list so the VIP row's button can be tapped on the same screen.
        Phone.back();

        // Unlike the first row, this button opens a dialog rather than a screen; only its positive
        // button leads on to the VIP purchase screen.
        Phone.tap(vip.findViewById(R.id.tv_action));
        assertEquals("This coupon is used when you buy VIP.", Phone.message());
        assertEquals("Become a member", Phone.text(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE)));
        Phone.tap(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(Phone.front() instanceof VipActivity);
    }

    @Test
    public void pullingUpLoadsTheCouponsPastTheFirstPage() {
        // Swapping the new-member catalogue entry's coupons for 21 copies gives the member signed
        // in next 21 coupons, one more than the first page of 20 holds.
        JSONObject newMember = Phone.backend().catalogue().getJSONObject("newMember");
        Object welcome = newMember.get("coupons");
        newMember.put("coupons", Collections.nCopies(21, "1"));
        // The finally puts the original value back even if sign-in fails, so the altered entry
        // does not outlast this sign-in.
        try {
            Phone.signIn("13911000103");
        } finally {
            newMember.put("coupons", welcome);
        }
        CouponManagementActivity my = Coupons.mine();
        // The first page stops at 20 rows; the 21st only arrives after the load-more triggered
        // next.
        assertEquals(20, my.recyclerView.getAdapter().getItemCount());
        my.smartRefreshLayout.autoLoadMore();
        Phone.until("the 21st coupon", () -> my.recyclerView.getAdapter().getItemCount() == 21);
    }

    @Test
    public void historyListsUsedAndExpiredCoupons() throws Exception {
        Phone.signIn("13911000102");
        // Creates an insured employee, saves a salary quotation for the current month and orders
        // it with the new-member coupon, which moves that coupon out of the unused list.
        String employee = OrderSetup.insured("Li Lei", true);
        String qId = Phone.call("service/salary/save", "{employeeId:'" + employee + "',cityId:'2',rsId:'11',grossSalary:'10000',month:'" + YearMonth.now() + "'}").getString("id");
        Phone.call("order/create/salary", "{qId:'" + qId + "',useBalance:true,couponCodeId:'" + Coupons.couponId("New member coupon") + "'}");
        // Redeems a code coupon, then sets its end date in the past so it counts as expired; with
        // both coupons gone from the unused list, the main list is empty.
        Phone.call("coupon/updateCode", "{code:'WELCOME30'}");
        Phone.edit("coupon", Coupons.couponId("Welcome code coupon"), "endDate", "2000-01-01");

        CouponManagementActivity my = Coupons.mine();
        Phone.until("the empty list", () -> Phone.find(my.recyclerView, "No coupons") != null);
        CouponHistoryActivity history = Phone.tap(my.findViewById(R.id.tv_coupon_history), CouponHistoryActivity.class);
        assertEquals("Used", history.stl.getTitleView(0).getText().toString());
        assertEquals("Expired", history.stl.getTitleView(1).getText().toString());
        View used = Coupons.page(history.vp, 0);
        View expired = Coupons.page(history.vp, 1);
        // The pages fill on their own, so the wait covers both tabs before their status labels are
        // checked.
        Phone.until("both lists", () -> Phone.find(used, "New member coupon") != null && Phone.find(expired, "Welcome code coupon") != null);
        assertNotNull(Phone.find(used, "Used"));
        assertNotNull(Phone.find(expired, "Expired"));
        // The expired coupon must not also appear under the used tab.
        assertNull(Phone.find(used, "Welcome code coupon"));
    }
}
