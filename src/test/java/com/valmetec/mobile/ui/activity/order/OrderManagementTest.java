package com.valmetec.mobile.ui.activity.order;

import static com.valmetec.mobile.ui.activity.order.OrderSetup.fromMe;
import static com.valmetec.mobile.ui.activity.order.OrderSetup.shown;
import static com.valmetec.mobile.ui.activity.order.OrderSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.insured.InsuredAddEditActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderQuotationActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderSalaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class OrderManagementTest {

    private static View row(OrderManagementActivity list, int position) {
        Phone.until("order rows", () -> list.rvItem.getChildCount() > position && list.rvItem.getChildAt(position).findViewById(R.id.item_order_title) != null);
        return list.rvItem.getChildAt(position);
    }

    @Test
    public void listFiltersByStateAndRowsOfferTheirActions() throws Exception {
        Phone.signIn("13900090001");
        String insured = OrderSetup.insured("Wang Fang");
        OrderSetup.quotationOrder(insured, true);
        JSONObject unpaid = OrderSetup.quotationOrder(insured, false);

        OrderManagementActivity list = (OrderManagementActivity) fromMe("Orders");
        View top = row(list, 0);
        assertTrue(((TextView) top.findViewById(R.id.item_order_time)).getText().toString().startsWith("Pay before"));
        assertEquals(View.VISIBLE, top.findViewById(R.id.item_order_pay).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.item_order_again).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_order_pay).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_order_again).getVisibility());

        tap(shown(list, "Paid"));
        Phone.until("the paid tab", () -> list.rvItem.getAdapter().getItemCount() == 1 && shown(list, "Pay") == null);

        tap(shown(list, "To pay"));
        Phone.until("the to-pay tab", () -> shown(list, "Pay") != null && shown(list, "Order again") == null);
        Activity change = tap(shown(list, "Change insured"));
        assertTrue(change instanceof InsuredAddEditActivity);
        assertEquals(insured, change.getIntent().getStringExtra("action_id"));
        assertEquals(unpaid.getString("id"), change.getIntent().getStringExtra("action_order_id"));

        Phone.back();
        assertTrue(tap(shown(list, "Details")) instanceof OrderDetailsActivity);
        assertEquals(unpaid.getString("id"), Phone.front().getIntent().getStringExtra("action_id"));

        Phone.back();
        Activity pay = tap(shown(list, "Pay"));
        assertTrue(pay instanceof PayOrderActivity);
        assertEquals(unpaid.getString("id"), pay.getIntent().getStringExtra("action_id"));
        assertEquals(unpaid.getString("sn"), pay.getIntent().getStringExtra("action_sn"));
    }

    @Test
    public void emptyListOffersToStartAQuotation() {
        Phone.signIn("13900090002");
        OrderManagementActivity list = (OrderManagementActivity) fromMe("Orders");
        Phone.until("the empty view", () -> shown(list, "No orders yet") != null);

        Activity quotation = tap(list.findViewById(R.id.tv_provident_fund));
        assertTrue(quotation instanceof QuotationInputActivity);
        assertEquals("fc1", quotation.getIntent().getStringExtra("action_type_service"));
    }

    @Test
    public void orderAgainClonesTheQuotationAndOpensItsConfirmScreen() throws Exception {
        Phone.signIn("13900090003");
        String insured = OrderSetup.insured("Zhao Lei");
        OrderSetup.serviceOrder();
        JSONObject salary = OrderSetup.salaryOrder(insured);
        JSONObject quotation = OrderSetup.quotationOrder(insured, true);

        OrderManagementActivity list = (OrderManagementActivity) fromMe("Orders");
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.item_order_again).getVisibility());

        tap(row(list, 0).findViewById(R.id.item_order_again));
        Phone.until("the confirm screen", () -> Phone.front() instanceof SubmitOrderQuotationActivity);
        String qId = Phone.front().getIntent().getStringExtra("action_qId");
        assertNotEquals(quotation.getString("qId"), qId);
        assertTrue(Phone.texts(Phone.front()).contains("Zhao Lei"));

        Phone.back();
        tap(row(list, 1).findViewById(R.id.item_order_again));
        Phone.until("the salary confirm screen", () -> Phone.front() instanceof SubmitOrderSalaryActivity);
        assertNotEquals(salary.getString("qId"), Phone.front().getIntent().getStringExtra("action_qId"));
    }
}
