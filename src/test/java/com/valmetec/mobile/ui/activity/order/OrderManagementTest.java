/*
 * Checks the order list: which actions each row offers by state, filtering by tab, the screens and
 * intent extras each row action leads to, the empty state, and ordering again. Orders are made
 * through OrderSetup before the list opens, and rows are read through row, which waits until they
 * load. The newest order is row 0.
 */
package com.valmetec.mobile.ui.activity.order;

import static com.valmetec.mobile.ui.activity.order.OrderSetup.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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

    @Test
    public void listFiltersByStateAndRowsOfferTheirActions() throws Exception {
        Phone.signIn("13900090001");
        String insured = OrderSetup.insured("Wang Fang", true);
        // A paid order, then an unpaid one. The unpaid order, made last, is the top row with Pay
        // and without Order again, and the paid row below shows the reverse.
        OrderSetup.quotationOrder(insured, true);
        JSONObject unpaid = OrderSetup.quotationOrder(insured, false);

        OrderManagementActivity list = (OrderManagementActivity) Phone.me("Orders");
        View top = row(list, 0);
        assertTrue(Phone.text(top.findViewById(R.id.item_order_time)).startsWith("Pay before"));
        assertEquals(View.VISIBLE, top.findViewById(R.id.item_order_pay).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.item_order_again).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_order_pay).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_order_again).getVisibility());

        Phone.tap(list, "Paid");
        // The Paid tab holds just the one paid order and no Pay button.
        Phone.until("the paid tab", () -> list.rvItem.getAdapter().getItemCount() == 1 && Phone.view(list, "Pay") == null);

        Phone.tap(list, "To pay");
        Phone.until("the to-pay tab", () -> Phone.view(list, "Pay") != null && Phone.view(list, "Order again") == null);
        // Change insured opens the edit form carrying both the person's id and the order's id.
        Phone.tap(list, "Change insured");
        Activity change = Phone.front();
        assertTrue(change instanceof InsuredAddEditActivity);
        assertEquals(insured, change.getIntent().getStringExtra("action_id"));
        assertEquals(unpaid.getString("id"), change.getIntent().getStringExtra("action_order_id"));

        Phone.back();
        Phone.tap(list, "Details");
        assertTrue(Phone.front() instanceof OrderDetailsActivity);
        assertEquals(unpaid.getString("id"), Phone.front().getIntent().getStringExtra("action_id"));

        Phone.back();
        // Pay opens the payment screen with the order's id and serial number as extras.
        Phone.tap(list, "Pay");
        Activity pay = Phone.front();
        assertTrue(pay instanceof PayOrderActivity);
        assertEquals(unpaid.getString("id"), pay.getIntent().getStringExtra("action_id"));
        assertEquals(unpaid.getString("sn"), pay.getIntent().getStringExtra("action_sn"));
    }

    @Test
    public void emptyListOffersToStartAQuotation() {
        Phone.signIn("13900090002");
        OrderManagementActivity list = (OrderManagementActivity) Phone.me("Orders");
        Phone.until("the empty view", () -> Phone.view(list, "No orders yet") != null);

        // The empty view's tv_provident_fund starts a quotation with service type fc1.
        QuotationInputActivity quotation = Phone.tap(list.findViewById(R.id.tv_provident_fund), QuotationInputActivity.class);
        assertEquals("fc1", quotation.getIntent().getStringExtra("action_type_service"));
    }

    @Test
    public void orderAgainClonesTheQuotationAndOpensItsConfirmScreen() throws Exception {
        Phone.signIn("13900090003");
        String insured = OrderSetup.insured("Zhao Lei", true);
        OrderSetup.serviceOrder(true);
        JSONObject salary = OrderSetup.salaryOrder(insured);
        JSONObject quotation = OrderSetup.quotationOrder(insured, true);

        OrderManagementActivity list = (OrderManagementActivity) Phone.me("Orders");
        // Rows run newest first: quotation, salary, then the tax-declaration order, which alone
        // offers no Order again.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.item_order_again).getVisibility());

        // Order again on a quotation order opens its confirm screen with a new qId and the same
        // person; on the salary order it opens the salary confirm screen.
        Activity confirm = Phone.tap(row(list, 0).findViewById(R.id.item_order_again), SubmitOrderQuotationActivity.class);
        assertNotEquals(quotation.getString("qId"), confirm.getIntent().getStringExtra("action_qId"));
        assertTrue(Phone.texts(confirm).contains("Zhao Lei"));

        Phone.back();
        Activity again = Phone.tap(row(list, 1).findViewById(R.id.item_order_again), SubmitOrderSalaryActivity.class);
        assertNotEquals(salary.getString("qId"), again.getIntent().getStringExtra("action_qId"));
    }
}
