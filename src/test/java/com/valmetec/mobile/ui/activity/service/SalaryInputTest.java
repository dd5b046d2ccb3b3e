/*
 * Robolectric tests of the payroll form, the third entry of the home service list. One test
 * changes the wage, month and city, then checks the tax shown on the confirmation screen and the
 * paid order of type salary. The other checks the order in which Next refuses a missing agreement
 * and a missing insured person. It then shows that an insured person added with false as the
 * second argument of OrderSetup.insured gets a dialog that leads to that person's edit screen.
 */
package com.valmetec.mobile.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.insured.InsuredAddEditActivity;
import com.valmetec.mobile.ui.activity.order.OrderSetup;
import com.valmetec.mobile.ui.activity.pay.PayOrderResultActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderSalaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SalaryInputTest {

    private static SalaryInputActivity form() {
        SalaryInputActivity form = Phone.tap(Phone.row(Phone.home().findViewById(R.id.rv_service), 2), SalaryInputActivity.class);
        // The form counts as ready once the wage field has text.
        Phone.until("the salary data", () -> form.tvWage.getText().length() > 0);
        return form;
    }

    @Test
    public void payrollWithTaxIsCalculatedAndOrdered() throws Exception {
        Phone.signIn("13900083001");
        OrderSetup.insured("Li Lei", true);
        SalaryInputActivity form = form();
        assertEquals("Li Lei", form.tvInsured.getText().toString());
        // The loaded defaults are the added insured person and a wage of 8000.
        assertEquals("8000", form.tvWage.getText().toString());

        Phone.tap(Phone.row(form.rvWage, 1));
        // The second wage option sets the wage to 10000, which shows as a social insurance base
        // ending in 10000.00.
        Phone.until("the new wage", () -> form.tvShbBase.getText().toString().endsWith("10000.00"));
        Phone.tap(form.findViewById(R.id.ll_month));
        Dialog months = Phone.dialog(R.id.rv_select_list);
        Phone.tap(Phone.row(months.findViewById(R.id.rv_select_list), 1));
        // Waits for the month dialog to close after the choice, then keeps the chosen month to
        // check that it survives the city change and reaches the confirmation screen.
        Phone.until("the month", () -> !months.isShowing());
        String month = form.tvMonth.getText().toString();
        Phone.tap(form.findViewById(R.id.ll_city));
        Dialog cities = Phone.dialog(R.id.wv_province);
        // Dragging the province wheel by -10000 and confirming must select a city ending in
        // Guangzhou.
        Phone.touch(cities.findViewById(R.id.wv_province), 0, -10000);
        Phone.tap(cities.findViewById(R.id.txt_confirm));
        Phone.until("Guangzhou", () -> form.tvCity.getText().toString().endsWith("Guangzhou"));
        // Changing the city must keep the wage and month chosen before it.
        assertEquals("10000", form.tvWage.getText().toString());
        assertEquals(month, form.tvMonth.getText().toString());

        Activity confirm = Phone.tap(form.findViewById(R.id.tv_next), SubmitOrderSalaryActivity.class);
        // The confirmation must list a gross salary of 10000.00, an individual tax line and the
        // chosen month.
        Phone.until("the tax", () -> Steps.screenText(confirm).contains("Gross salary|¥10000.00"));
        assertTrue(Steps.screenText(confirm).contains("Individual tax"));
        assertTrue(Steps.screenText(confirm).contains(month));
        // Next on the confirmation pays directly, and the backend order must be Paid, of type
        // salary, with Guangzhou in its base infos.
        JSONObject order = Steps.order(Phone.tap(confirm.findViewById(R.id.tv_next), PayOrderResultActivity.class));
        assertEquals("Paid", order.getJSONObject("orderInfo").getString("statusDesc"));
        assertEquals("salary", order.getJSONObject("orderInfo").getString("type"));
        assertTrue(order.getString("baseInfos").contains("Guangzhou"));
    }

    @Test
    public void submitNeedsAgreementInsuredAndBankDetails() throws Exception {
        Phone.signIn("13900083002");
        SalaryInputActivity form = form();
        // With no insured person, Next gives toast_empty_employee_id, but with the agreement
        // unticked it gives toast_submit_if_valid instead, so the agreement is checked first; it
        // is then ticked again.
        assertEquals(form.getString(R.string.toast_empty_employee_id), Phone.toast(form.findViewById(R.id.tv_next)));
        Phone.tap(form.findViewById(R.id.iv_agreement));
        assertEquals(form.getString(R.string.toast_submit_if_valid), Phone.toast(form.findViewById(R.id.tv_next)));
        Phone.tap(form.findViewById(R.id.iv_agreement));

        // The insured person is added while the form is open, so it is chosen through the
        // selection screen, where it is the first row.
        String id = OrderSetup.insured("Han Mei", false);
        Phone.tap(form.findViewById(R.id.ll_insured));
        Activity select = Phone.front();
        Phone.until("the insured list", () -> Steps.screenText(select).contains("Han Mei"));
        Phone.tap(Phone.row(select.findViewById(R.id.rv_insured), 0).findViewById(R.id.root));
        Phone.front();
        assertEquals("Han Mei", form.tvInsured.getText().toString());
        // With this insured person, Next must show dialog_action_arg2, and its positive button
        // must open InsuredAddEditActivity with the person's id as action_id.
        Phone.tap(form.findViewById(R.id.tv_next));
        assertEquals(form.getString(R.string.dialog_action_arg2), Phone.message());
        Activity edit = Phone.tap(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE), InsuredAddEditActivity.class);
        assertEquals(id, edit.getIntent().getStringExtra("action_id"));
    }
}
