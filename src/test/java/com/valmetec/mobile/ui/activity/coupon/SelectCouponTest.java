/*
 * Tests choosing a coupon for a payroll order on its confirmation screen. The selection screen
 * splits the member's coupons into usable and unusable tabs and confirms only once a coupon is
 * picked. The confirmation amounts drop by the coupon's value and return when no coupon is chosen.
 * The choose helper opens the selection screen and lets it load before each round.
 */
package com.valmetec.mobile.ui.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.order.OrderSetup;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderSalaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SelectCouponTest {

    @Test
    public void aCouponChosenForTheOrderChangesItsAmounts() throws Exception {
        Phone.signIn("13911000401");
        OrderSetup.insured("Li Lei", true);
        // The VIP code coupon gives the member a second coupon, which shows under the unusable tab
        // with its reason.
        Phone.call("coupon/updateCode", "{code:'VIP50'}");
        Activity main = Phone.home();
        Phone.tap(main, "Payroll");
        Activity salary = Phone.front();
        Phone.until("the insured person", () -> Phone.view(salary, "Li Lei") != null);
        SubmitOrderSalaryActivity confirm = Phone.tap(salary.findViewById(R.id.tv_next), SubmitOrderSalaryActivity.class);
        // -¥11062.00 is the amount with no coupon; the new-member coupon later brings it to
        // -¥11042.00, a 20.00 difference that also shows as its own -¥20.00 line.
        Phone.until("the amounts", () -> Phone.view(confirm, "-¥11062.00") != null);
        assertTrue(Phone.texts(confirm).contains("1 available"));

        SelectCouponActivity select = choose(confirm);
        assertEquals("Usable (1)", select.stl.getTitleView(0).getText().toString());
        assertEquals("Unusable (1)", select.stl.getTitleView(1).getText().toString());
        View usable = Coupons.page(select.vp, 0);
        RecyclerView unusable = Coupons.page(select.vp, 1).findViewById(R.id.recycler_view);
        assertEquals("VIP coupon", Phone.text(Phone.row(unusable, 0).findViewById(R.id.tv_name)));
        assertEquals("Not for this kind of order", Phone.text(Phone.row(unusable, 0).findViewById(R.id.tv_cause)));
        // Confirming with nothing picked only toasts, and the selection screen stays in front.
        assertEquals("Please choose a coupon", Phone.toast(usable.findViewById(R.id.btn_confirm)));
        assertSame(select, Phone.front());

        RecyclerView list = usable.findViewById(R.id.recycler_view);
        assertEquals("New member coupon", Phone.text(Phone.row(list, 0).findViewById(R.id.tv_name)));
        // The row must be tapped to select it before confirm returns to the confirmation screen.
        Phone.tap(Phone.row(list, 0));
        Phone.tap(usable.findViewById(R.id.btn_confirm));
        assertSame(confirm, Phone.front());
        Phone.until("the coupon taken off", () -> Phone.view(confirm, "-¥11042.00") != null);
        assertTrue(Phone.texts(confirm).contains("-¥20.00"));

        select = choose(confirm);
        // The no-coupon option returns straight away and removes the -¥20.00 line.
        Phone.tap(Coupons.page(select.vp, 0).findViewById(R.id.tv_no_use_coupon));
        assertSame(confirm, Phone.front());
        Phone.until("the full amount again", () -> Phone.view(confirm, "-¥11062.00") != null);
        assertNull(Phone.view(confirm, "-¥20.00"));
    }

    /**
     * Taps the confirmation screen's coupon entry by its resource id, then calls Phone.run(300) so
     * the tab pages can load before the caller reads them.
     */
    private static SelectCouponActivity choose(Activity confirm) {
        SelectCouponActivity select = Phone.tap(confirm.findViewById(2131296721), SelectCouponActivity.class);
        Phone.run(300);
        return select;
    }
}
