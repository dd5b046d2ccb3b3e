/*
 * Exercises the order details screen over orders that OrderSetup builds through the backend. It
 * covers a to-pay order's countdown, copy and monthly fee breakdown, an order cancelled when its
 * countdown ends, and a paid salary order's figures and order-again flow. Each test signs in its
 * own member, so the list holds only that test's orders.
 */
package com.valmetec.mobile.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderSalaryActivity;

import java.time.Duration;
import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    /**
     * Opens the first list row and waits on tvStatusDesc, because details load after the screen
     * opens and callers read them right away.
     */
    private static OrderDetailsActivity details(OrderManagementActivity list) {
        OrderDetailsActivity details = Phone.tap(OrderSetup.row(list, 0).findViewById(R.id.item_order_detail), OrderDetailsActivity.class);
        Phone.until("the order", () -> details.tvStatusDesc.getText().length() > 0);
        return details;
    }

    @Test
    public void detailsCountDownToPayAndBreakFeesDownByMonth() throws Exception {
        Phone.signIn("13900090011");
        JSONObject order = OrderSetup.quotationOrder(OrderSetup.insured("Sun Li", true), false);
        OrderDetailsActivity details = details((OrderManagementActivity) Phone.me("Orders"));

        assertEquals("To pay", details.tvStatusDesc.getText().toString());
        // A new unpaid order has a thirty-minute window. By the time the text is read it shows
        // 30:00 or anything from 29:00 to 29:59.
        assertTrue(details.tvExpire.getText().toString().matches("Pay within (29:[0-5]\\d|30:00)"));
        assertEquals(View.VISIBLE, details.tvPay.getVisibility());
        Phone.tap(details, "Copy");
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.getString("sn"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The breakdown starts at the current month, and a quotation order shows no salary block.
        OrderDetailsInfoActivity info = Phone.tap(details.llCostAmount, OrderDetailsInfoActivity.class);
        Phone.until("the fee breakdown", () -> info.tvMonth.getText().length() > 0);
        assertEquals(YearMonth.now().toString(), info.tvMonth.getText().toString());
        assertEquals(View.GONE, info.llSalary.getVisibility());
        assertNotNull(Phone.view(info, "Pension"));

        // The month dialog should list the order's three months. The main looper is idled 100 ms
        // so its rows are laid out before they are counted and tapped. Tapping row 2 picks the
        // month two after now and closes the dialog.
        info.findViewById(R.id.llMonth).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        RecyclerView rows = months.findViewById(2131296978);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(2).performClick();
        assertEquals(YearMonth.now().plusMonths(2).toString(), info.tvMonth.getText().toString());
        assertTrue(!months.isShowing());
    }

    @Test
    public void unpaidOrderIsCancelledWhenItsCountdownEnds() throws Exception {
        Phone.signIn("13900090012");
        JSONObject order = OrderSetup.quotationOrder(OrderSetup.insured("Qian Yu", true), false);
        OrderManagementActivity list = (OrderManagementActivity) Phone.me("Orders");
        // Setting the stored expiry to three seconds from now makes the countdown read 00:01 or
        // 00:02 when the screen opens.
        Phone.edit("order", order.getString("id"), "expire", System.currentTimeMillis() + 3000);
        OrderDetailsActivity details = details(list);
        assertTrue(details.tvExpire.getText().toString().matches("Pay within 00:0[12]"));

        // The sleep lets the wall-clock expiry pass, and idling the main looper then runs the
        // countdown's pending ticks.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Phone.until("the cancelled order", () -> "Cancelled".equals(details.tvStatusDesc.getText().toString()));
        // Once cancelled, the pay button and countdown hide and order-again appears.
        assertEquals(View.GONE, details.tvPay.getVisibility());
        assertEquals(View.GONE, details.llExpire.getVisibility());
        assertEquals(View.VISIBLE, details.tvAgain.getVisibility());

        Phone.back();
        // The list picks up the cancellation on its own, with no manual refresh.
        Phone.until("the list refreshed by the countdown's end", () -> Phone.view(list, "Cancelled") != null && Phone.view(list, "Pay") == null);
    }

    @Test
    public void salaryOrderShowsItsSalaryFiguresAndOrdersAgainAsSalary() throws Exception {
        Phone.signIn("13900090013");
        JSONObject order = OrderSetup.salaryOrder(OrderSetup.insured("Li Na", true));
        OrderDetailsActivity details = details((OrderManagementActivity) Phone.me("Orders"));
        assertEquals("Paid", details.tvStatusDesc.getText().toString());
        assertEquals(View.GONE, details.llExpire.getVisibility());

        OrderDetailsInfoActivity info = Phone.tap(details.llCostAmount, OrderDetailsInfoActivity.class);
        Phone.until("the fee breakdown", () -> info.tvCurTax.getText().length() > 0);
        assertEquals(View.VISIBLE, info.llSalary.getVisibility());
        // A salary order shows its salary block, and the payable total ends in an amount with two
        // decimals.
        assertTrue(info.tvPayableTotal.getText().toString().matches(".*\\d+\\.\\d\\d"));

        Phone.back();
        Activity confirm = Phone.tap(details.tvAgain, SubmitOrderSalaryActivity.class);
        // Ordering again creates a new quotation, so the confirm screen's qId differs from the
        // original.
        assertNotEquals(order.getString("qId"), confirm.getIntent().getStringExtra("action_qId"));
    }
}
