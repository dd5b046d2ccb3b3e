/*
 * Robolectric tests of an insured person's status screens. Each test signs in its own number,
 * builds data through OrderSetup and direct backend calls, and opens the state list with the
 * states helper. The first test follows a current-month social insurance record to its order
 * number, receipt preview, collapsible receipt list and order screen. The second test files a stop
 * request, confirms it from the detail screen, and then reopens the record to see it confirmed.
 */
package com.valmetec.mobile.ui.activity.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.order.OrderDetailsActivity;
import com.valmetec.mobile.ui.activity.order.OrderSetup;

import java.time.YearMonth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class HandleStateTest {

    /**
     * Opens the insured-person list from the me page and waits until the given name appears. It
     * then taps view_now and returns the state screen once its recycler has laid out more than one
     * child, so callers can tap rows at once.
     */
    private static HandleStateActivity states(String insured) {
        Activity people = Phone.me("Insured persons");
        Phone.until("the insured person", () -> Phone.view(people, insured) != null);
        HandleStateActivity states = Phone.tap(people.findViewById(R.id.view_now), HandleStateActivity.class);
        Phone.until("the states", () -> states.recyclerView.getChildCount() > 1);
        return states;
    }

    @Test
    public void statusListOpensDetailsWithReceiptsLogAndOrder() throws Exception {
        Phone.signIn("13900090021");
        // The returned order's sn and id are compared later with the detail header and with the
        // extra passed to the order screen.
        JSONObject order = OrderSetup.quotationOrder(OrderSetup.insured("Zhou Min", true), true);
        HandleStateActivity states = states("Zhou Min");
        // YearMonth.toString gives the yyyy-MM form, the same shape used in the row label and log
        // text matched below.
        String month = YearMonth.now().toString();
        View current = Phone.row(states.recyclerView, month + " · Social insurance");
        HandleStateDetailActivity detail = Phone.tap(current.findViewById(R.id.tv_details), HandleStateDetailActivity.class);
        Phone.until("the details", () -> detail.tvMonth.getText().length() > 0);
        assertEquals("Order no. " + order.getString("sn"), detail.tvOrderNumber.getText().toString());
        assertEquals(View.VISIBLE, detail.llOrderReceipt.getVisibility());
        assertEquals(1, detail.rvOrderReceipt.getAdapter().getItemCount());
        assertNotNull(Phone.view(detail, "Contributions for " + month + " filed, receipt issued"));
        assertEquals(View.GONE, detail.tvNext.getVisibility());

        // getChildAt returns null until the recycler has bound a row, so the receipt must be laid
        // out before child 0 is tapped.
        Phone.until("the receipt", () -> detail.rvOrderReceipt.getChildCount() == 1);
        Phone.tap(detail.rvOrderReceipt.getChildAt(0));
        assertTrue(Phone.front() instanceof PictureExternalPreviewActivity);
        Phone.back();
        // Tapping the receipt header collapses the list; GONE confirms the toggle.
        Phone.tap(detail.findViewById(R.id.clOrderReceipt));
        assertEquals(View.GONE, detail.rvOrderReceipt.getVisibility());

        Activity orderScreen = Phone.tap(detail.findViewById(R.id.tvOrderDetailView), OrderDetailsActivity.class);
        assertEquals(order.getString("id"), orderScreen.getIntent().getStringExtra("action_id"));
    }

    @Test
    public void confirmingADownsizingClosesItAndRefreshesTheList() throws Exception {
        Phone.signIn("13900090022");
        String insured = OrderSetup.insured("Wu Hao", true);
        OrderSetup.quotationOrder(insured, true);
        // Files the stop through the backend directly. stop/info3 returns the woIds of the
        // insured's active coverage filtered to city 2, and stop/apply2 stops them with cause 1.
        // That cause then appears as the reason in the log line checked below.
        JSONObject stop = Phone.call("stop/info3", "{id:'" + insured + "',cityId:'2'}");
        Phone.call("stop/apply2", "{woIds:" + stop.getJSONArray("woIds") + ",causeId:'1',cause:''}");

        HandleStateActivity states = states("Wu Hao");
        assertTrue(EventBus.getDefault().isRegistered(states));
        // employee/states reverses the stored records, so row 0 is the newest one, the stop record
        // just added.
        HandleStateDetailActivity detail = Phone.tap(states.recyclerView.getChildAt(0).findViewById(R.id.tv_details), HandleStateDetailActivity.class);
        Phone.until("the stop record", () -> detail.tvNext.getVisibility() == View.VISIBLE);
        assertNotNull(Phone.view(detail, "Stop requested: Left the company"));

        Phone.tap(detail.tvNext);
        // Confirming finishes the detail screen; isFinishing becomes true once the confirmation
        // has gone through.
        Phone.until("the confirmation", detail::isFinishing);
        assertTrue(Phone.front() instanceof HandleStateActivity);

        // The backend confirm call has set isSubtract to "0", status to s1 and appended a "Stop
        // confirmed" log, so reopening row 0 shows the confirmed record with no confirm action.
        HandleStateDetailActivity again = Phone.tap(states.recyclerView.getChildAt(0).findViewById(R.id.tv_details), HandleStateDetailActivity.class);
        Phone.until("the confirmed stop", () -> Phone.view(again, "Stop confirmed") != null);
        assertEquals(View.GONE, again.tvNext.getVisibility());
        assertNull(Phone.view(again, "Confirm the stop"));
    }
}
