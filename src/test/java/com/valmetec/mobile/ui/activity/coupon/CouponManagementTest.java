package com.valmetec.mobile.ui.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.vip.VipActivity;
import com.valmetec.mobile.ui.fragment.CouponFragment;

import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class CouponManagementTest {

    @Test
    public void myCouponsLeadToAQuotationOrToTheVipOffer() throws Exception {
        Phone.signIn("13911000101");
        Phone.call("coupon/updateCode", "{code:'VIP50'}");
        CouponManagementActivity my = Coupons.mine();
        View newMember = Coupons.row(my.recyclerView, 0);
        View vip = Coupons.row(my.recyclerView, 1);
        assertEquals("New member coupon", Coupons.text(newMember, R.id.tv_name));
        assertEquals("Orders from 100.00", Coupons.text(newMember, R.id.tv_rule_desc));
        assertTrue(Coupons.text(newMember, R.id.tv_end_date).startsWith("Valid until 20"));
        assertEquals("VIP coupon", Coupons.text(vip, R.id.tv_name));
        assertEquals("My points: 1200", my.tvMyPoint.getText().toString());

        Phone.tap(newMember.findViewById(R.id.tv_action));
        assertTrue(Phone.front() instanceof QuotationInputActivity);
        Phone.back();

        Phone.tap(vip.findViewById(R.id.tv_action));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This coupon is used when you buy VIP.", shadowOf(dialog).getMessage().toString());
        assertEquals("Become a member", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Phone.front() instanceof VipActivity);
    }

    @Test
    public void historyListsUsedAndExpiredCoupons() throws Exception {
        Phone.signIn("13911000102");
        String employee = Phone.call("employee/saveNew", "{name:'Li Lei',identification:'110101199001011234',mobile:'13800000000',cityId:'2',bankNo:'6222000000000000',bankName:'ICBC'}")
                .getJSONObject("employee").getString("id");
        String qId = Phone.call("service/salary/save", "{employeeId:'" + employee + "',cityId:'2',rsId:'11',grossSalary:'10000',month:'" + YearMonth.now() + "'}").getString("id");
        Phone.call("order/create/salary", "{qId:'" + qId + "',useBalance:true,couponCodeId:'" + Coupons.couponId("New member coupon") + "'}");
        Phone.call("coupon/updateCode", "{code:'WELCOME30'}");
        Coupons.expire(Coupons.couponId("Welcome code coupon"));

        CouponManagementActivity my = Coupons.mine();
        Phone.until("the empty list", () -> Coupons.find(my.recyclerView, "No coupons") != null);
        Phone.tap(my.findViewById(R.id.tv_coupon_history));
        CouponHistoryActivity history = (CouponHistoryActivity) Phone.front();
        assertEquals("Used", history.stl.getTitleView(0).getText().toString());
        assertEquals("Expired", history.stl.getTitleView(1).getText().toString());
        View used = page(history, 0);
        View expired = page(history, 1);
        Phone.until("both lists", () -> Coupons.find(used, "New member coupon") != null && Coupons.find(expired, "Welcome code coupon") != null);
        assertNotNull(Coupons.find(used, "Used"));
        assertNotNull(Coupons.find(expired, "Expired"));
        assertNull(Coupons.find(used, "Welcome code coupon"));
    }

    private static View page(CouponHistoryActivity history, int position) {
        return ((CouponFragment) ((androidx.fragment.app.FragmentPagerAdapter) history.vp.getAdapter()).getItem(position)).getView();
    }
}
