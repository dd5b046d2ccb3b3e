/*
 * Robolectric tests of the back-payment form opened from service item 104. One test fills the form
 * for an insured person, narrows the period to a single January and checks that the backend saves
 * the order as paid. The other checks that the months must be in order and that an insured person
 * is required. form opens the form and waits for its month count, and pickMonth drives the year
 * and month wheel dialog by dragging each wheel to one end.
 */
package com.valmetec.mobile.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.order.OrderSetup;
import com.valmetec.mobile.ui.activity.pay.PayOrderResultActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderVasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class BeforeYearInputTest {

    private static BeforeYearInputActivity form() {
        // The form opens from the Next button on the details page of service 104; it counts as
        // loaded once the month count has text, even though the wait is labelled cities.
        BeforeYearInputActivity form = Phone.tap(Steps.details(Phone.home(), "104").findViewById(R.id.tv_next), BeforeYearInputActivity.class);
        Phone.until("the cities", () -> form.tvCountContent.getText().length() > 0);
        return form;
    }

    /** Picks January of the last year the wheel offers (or the first month of the first year). */
    private static void pickMonth(BeforeYearInputActivity form, int row, boolean lastYear) {
        Phone.tap(form.findViewById(row));
        Dialog picker = Phone.dialog(R.id.wheelYear);
        // Per the doc comment, a large negative drag sends the year wheel to the last year and a
        // large positive one to the first; the month wheel is always dragged to its first month.
        Phone.touch(picker.findViewById(R.id.wheelYear), 0, lastYear ? -10000 : 10000);
        Phone.touch(picker.findViewById(R.id.wheelMonth), 0, 10000);
        Phone.tap(picker.findViewById(R.id.tv_pick_confirm));
    }

    @Test
    public void backPaymentIsSavedAndOrdered() throws Exception {
        Phone.signIn("13900085001");
        // Adds an insured person named Li Lei on the backend before the form opens, so the form
        // fills its insured row with that name.
        OrderSetup.insured("Li Lei", true);
        BeforeYearInputActivity form = form();
        assertEquals("Li Lei", form.tvUserContent.getText().toString());
        assertEquals("Beijing", form.tvCityContent.getText().toString());
        // The defaults are the added insured, Beijing and a period of 24 months.
        assertEquals("24 months", form.tvCountContent.getText().toString());
        Phone.tap(form.findViewById(R.id.rl_city));
        Dialog cities = Phone.dialog(R.id.rv_areaList);
        // In the city dialog, the looked-up child view of the Beijing row must be visible; the
        // dialog is then dismissed without a choice.
        assertEquals(View.VISIBLE, Phone.row(cities.findViewById(R.id.rv_areaList), "Beijing").findViewById(2131296637).getVisibility());
        cities.dismiss();

        // The year comes from the first four characters of the default end month, so an end text
        // starting yyyy gives yyyy-01. Picking January of the last year for both start and end
        // must give that value and a 1-month period.
        String january = form.tvEndContent.getText().toString().substring(0, 4) + "-01";
        pickMonth(form, R.id.rl_start, true);
        pickMonth(form, R.id.ll_end, true);
        assertEquals(january, form.tvStartContent.getText().toString());
        assertEquals(january, form.tvEndContent.getText().toString());
        assertEquals("1 months", form.tvCountContent.getText().toString());

        Activity confirm = Phone.tap(form.findViewById(R.id.tv_submit_order), SubmitOrderVasActivity.class);
        // Waits for the confirmation screen to list the service. Next then pays, and the backend
        // order must be Paid, with the chosen month as its Period entry.
        Phone.until("the calculation", () -> Steps.screenText(confirm).contains("Service|Back-payment for earlier years"));
        JSONObject order = Steps.order(Phone.tap(confirm.findViewById(R.id.tv_next), PayOrderResultActivity.class));
        assertEquals("Paid", order.getJSONObject("orderInfo").getString("statusDesc"));
        assertTrue(order.getString("baseInfos").contains("\"Period\",\"value\":\"" + january + "\""));
    }

    @Test
    public void monthsMustBeInOrderAndAnInsuredChosen() {
        Phone.signIn("13900085002");
        BeforeYearInputActivity form = form();
        String end = form.tvEndContent.getText().toString();
        pickMonth(form, R.id.rl_start, true);
        // The start is set to the last year's January and the end to the first year's, so the end
        // comes before the start; the form must show dialog_message_arg1 and keep the earlier end
        // month.
        pickMonth(form, R.id.ll_end, false);
        assertEquals(form.getString(R.string.dialog_message_arg1), Phone.message());
        assertEquals(end, form.tvEndContent.getText().toString());

        // No insured person was added for this user, so submitting must give the
        // toast_empty_employee_id toast and leave the form in front.
        assertEquals(form.getString(R.string.toast_empty_employee_id), Phone.toast(form.findViewById(R.id.tv_submit_order)));
        assertTrue(Phone.front() instanceof BeforeYearInputActivity);
    }
}
