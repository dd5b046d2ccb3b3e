package com.valmetec.mobile.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;

import app.common.ActionRouter;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.pay.PayOrderResultActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderVasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class BeforeYearInputTest {

    private static BeforeYearInputActivity form() {
        ActionRouter.handleSchemeUri(Phone.home(), Uri.parse("valmetec://platformapi/startapp?actionType=4&id=104"));
        Activity details = Phone.front();
        Phone.until("the details", () -> ((ServiceDetailsActivity) details).tvFee.getText().length() > 0);
        Phone.tap(details.findViewById(R.id.tv_next));
        BeforeYearInputActivity form = (BeforeYearInputActivity) Phone.front();
        Phone.until("the cities", () -> form.tvCountContent.getText().length() > 0);
        return form;
    }

    /** Picks January of the last year the wheel offers (or the first month of the first year). */
    private static void pickMonth(BeforeYearInputActivity form, int row, boolean lastYear) {
        Phone.tap(form.findViewById(row));
        Dialog picker = Steps.sheet(R.id.wheelYear);
        Steps.flick(picker.findViewById(R.id.wheelYear), lastYear);
        Steps.flick(picker.findViewById(R.id.wheelMonth), false);
        Phone.tap(picker.findViewById(R.id.tv_pick_confirm));
    }

    @Test
    public void backPaymentIsSavedAndOrdered() throws Exception {
        Phone.signIn("13900085001");
        Steps.insured("Li Lei", true);
        BeforeYearInputActivity form = form();
        assertEquals("Li Lei", form.tvUserContent.getText().toString());
        assertEquals("Beijing", form.tvCityContent.getText().toString());
        assertEquals("24 months", form.tvCountContent.getText().toString());

        String january = form.tvEndContent.getText().toString().substring(0, 4) + "-01";
        pickMonth(form, R.id.rl_start, true);
        pickMonth(form, R.id.ll_end, true);
        assertEquals(january, form.tvStartContent.getText().toString());
        assertEquals(january, form.tvEndContent.getText().toString());
        assertEquals("1 months", form.tvCountContent.getText().toString());

        Phone.tap(form.findViewById(R.id.tv_submit_order));
        Activity confirm = Phone.screen(SubmitOrderVasActivity.class);
        Phone.until("the calculation", () -> Steps.screenText(confirm).contains("Service|Back-payment for earlier years"));
        Phone.tap(confirm.findViewById(R.id.tv_next));
        Activity result = Phone.screen(PayOrderResultActivity.class);

        JSONObject order = Phone.call("order/info2", "{\"id\":\"" + result.getIntent().getStringExtra("action_id") + "\"}");
        assertEquals("Paid", order.getJSONObject("orderInfo").getString("statusDesc"));
        assertTrue(order.getString("baseInfos").contains("\"Period\",\"value\":\"" + january + "\""));
    }

    @Test
    public void monthsMustBeInOrderAndAnInsuredChosen() {
        Phone.signIn("13900085002");
        BeforeYearInputActivity form = form();
        String end = form.tvEndContent.getText().toString();
        pickMonth(form, R.id.rl_start, true);
        pickMonth(form, R.id.ll_end, false);
        AlertDialog refused = Steps.alert();
        assertEquals(form.getString(R.string.dialog_message_arg1), Steps.message(refused));
        assertEquals(end, form.tvEndContent.getText().toString());

        Phone.tap(form.findViewById(R.id.tv_submit_order));
        assertEquals(form.getString(R.string.toast_empty_employee_id), Phone.toast());
        assertTrue(Phone.front() instanceof BeforeYearInputActivity);
    }
}
