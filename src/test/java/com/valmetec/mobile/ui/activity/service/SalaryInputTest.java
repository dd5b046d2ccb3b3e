package com.valmetec.mobile.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.insured.InsuredAddEditActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderResultActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderSalaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SalaryInputTest {

    private static SalaryInputActivity form() {
        Phone.tap(Steps.row(Phone.home().findViewById(R.id.rv_service), 2));
        SalaryInputActivity form = (SalaryInputActivity) Phone.front();
        Phone.until("the salary data", () -> form.tvWage.getText().length() > 0);
        return form;
    }

    @Test
    public void payrollWithTaxIsCalculatedAndOrdered() throws Exception {
        Phone.signIn("13900083001");
        Steps.insured("Li Lei", true);
        SalaryInputActivity form = form();
        assertEquals("Li Lei", form.tvInsured.getText().toString());
        assertEquals("8000", form.tvWage.getText().toString());

        Phone.tap(Steps.row(form.rvWage, 1));
        Phone.until("the new wage", () -> form.tvShbBase.getText().toString().endsWith("10000.00"));
        Phone.tap(form.findViewById(R.id.ll_month));
        Dialog months = Steps.sheet(R.id.rv_select_list);
        Phone.tap(Steps.row(months.findViewById(R.id.rv_select_list), 1));
        Phone.until("the month", () -> !months.isShowing());
        String month = form.tvMonth.getText().toString();
        Phone.tap(form.findViewById(R.id.ll_city));
        Dialog cities = Steps.sheet(R.id.wv_province);
        Steps.flick(cities.findViewById(R.id.wv_province), true);
        Phone.tap(cities.findViewById(R.id.txt_confirm));
        Phone.until("Guangzhou", () -> form.tvCity.getText().toString().endsWith("Guangzhou"));
        assertEquals("10000", form.tvWage.getText().toString());
        assertEquals(month, form.tvMonth.getText().toString());

        Phone.tap(form.findViewById(R.id.tv_next));
        Activity confirm = Phone.screen(SubmitOrderSalaryActivity.class);
        Phone.until("the tax", () -> Steps.screenText(confirm).contains("Gross salary|¥10000.00"));
        assertTrue(Steps.screenText(confirm).contains("Individual tax"));
        assertTrue(Steps.screenText(confirm).contains(month));
        Phone.tap(confirm.findViewById(R.id.tv_next));
        Activity result = Phone.screen(PayOrderResultActivity.class);

        JSONObject order = Phone.call("order/info2", "{\"id\":\"" + result.getIntent().getStringExtra("action_id") + "\"}");
        assertEquals("Paid", order.getJSONObject("orderInfo").getString("statusDesc"));
        assertEquals("salary", order.getJSONObject("orderInfo").getString("type"));
        assertTrue(order.getString("baseInfos").contains("Guangzhou"));
    }

    @Test
    public void submitNeedsAgreementInsuredAndBankDetails() throws Exception {
        Phone.signIn("13900083002");
        SalaryInputActivity form = form();
        Phone.tap(form.findViewById(R.id.tv_next));
        assertEquals(form.getString(R.string.toast_empty_employee_id), Phone.toast());
        Phone.tap(form.findViewById(R.id.iv_agreement));
        Phone.tap(form.findViewById(R.id.tv_next));
        assertEquals(form.getString(R.string.toast_submit_if_valid), Phone.toast());
        Phone.tap(form.findViewById(R.id.iv_agreement));

        String id = Steps.insured("Han Mei", false);
        Phone.tap(form.findViewById(R.id.ll_insured));
        Activity select = Phone.front();
        Phone.until("the insured list", () -> Steps.screenText(select).contains("Han Mei"));
        Phone.tap(Steps.row(select.findViewById(R.id.rv_insured), 0).findViewById(R.id.root));
        Phone.front();
        assertEquals("Han Mei", form.tvInsured.getText().toString());
        Phone.tap(form.findViewById(R.id.tv_next));
        AlertDialog bank = Steps.alert();
        assertEquals(form.getString(R.string.dialog_action_arg2), Steps.message(bank));
        Phone.tap(bank.getButton(AlertDialog.BUTTON_POSITIVE));
        Activity edit = Phone.front();
        assertTrue(edit instanceof InsuredAddEditActivity);
        assertEquals(id, edit.getIntent().getStringExtra("action_id"));
    }
}
