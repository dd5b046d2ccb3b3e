/*
 * Robolectric tests of the social insurance quotation form, the first entry of the home service
 * list, whose inputs are RecyclerView rows identified by their bean ids. The helpers find a row by
 * id through the adapter's data, read its content or its social base, and type a base before
 * pressing Next. The tests cover a full order with a changed insured person, city, base type,
 * months, VIP, balance and points. They also check the form's rules on agreement, insured person
 * and base range, and the stay coupon offered when leaving the order screen.
 */
package com.valmetec.mobile.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.PackageInputEntity;
import com.valmetec.mobile.ui.activity.order.OrderSetup;
import com.valmetec.mobile.ui.activity.pay.PayOrderResultActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderQuotationActivity;
import com.valmetec.mobile.ui.adapter.PackageInputAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class QuotationInputTest {

    private static QuotationInputActivity form() {
        QuotationInputActivity form = Phone.tap(Phone.row(Phone.home().findViewById(R.id.rv_service), 0), QuotationInputActivity.class);
        // The form counts as ready once its adapter holds at least one row.
        Phone.until("the form", () -> form.rv.getAdapter().getItemCount() > 0);
        return form;
    }

    /** The form row with this row id (1 insured, 2 city, 4 base type, 5 months, 8 social base ...). */
    private static View row(QuotationInputActivity form, String id) {
        // Walks the adapter data while counting positions, so the i-th data item maps to
        // RecyclerView row i; if no item has the id, the AssertionError names it.
        int i = 0;
        for (PackageInputEntity.ItemsListBean item : ((PackageInputAdapter) form.rv.getAdapter()).getData()) {
            if (id.equals(item.getId())) {
                return Phone.row(form.rv, i);
            }
            i++;
        }
        throw new AssertionError("no row " + id);
    }

    private static String content(QuotationInputActivity form, String id) {
        return Phone.text(row(form, id).findViewById(R.id.edt_c_content));
    }

    private static String base(QuotationInputActivity form) {
        // Row 8 keeps its editable base in edt_nc_content, not in the edt_c_content field that
        // content reads.
        return Phone.text(row(form, "8").findViewById(R.id.edt_nc_content));
    }

    private static void submit(QuotationInputActivity form, String base) {
        // Types the base into row 8 and presses Next; callers then read either the resulting toast
        // or the next screen.
        Phone.type(row(form, "8").findViewById(R.id.edt_nc_content), base);
        Phone.tap(form.findViewById(R.id.tv_next));
    }

    @Test
    public void quotationIsCalculatedSavedAndOrdered() throws Exception {
        Phone.signIn("13900082001");
        // Two insured people exist, so the selection screen lists both; its second row is picked,
        // and the form must then show Han Mei.
        OrderSetup.insured("Li Lei", true);
        OrderSetup.insured("Han Mei", true);
        QuotationInputActivity form = form();
        assertEquals("Li Lei", content(form, "1"));

        Phone.tap(row(form, "1").findViewById(R.id.layout_commit));
        Activity select = Phone.front();
        Phone.until("the insured list", () -> Steps.screenText(select).contains("Han Mei"));
        Phone.tap(Phone.row(select.findViewById(R.id.rv_insured), 1).findViewById(R.id.root));
        // Phone.front() is called after the pick and its result is not used, before waiting for
        // the form to show Han Mei.
        Phone.front();
        Phone.until("the new calculation", () -> "Han Mei".equals(content(form, "1")));

        Phone.tap(row(form, "2").findViewById(R.id.layout_commit));
        Dialog cities = Phone.dialog(R.id.wv_province);
        // Dragging the province wheel by -10000 and confirming must set a city ending in Guangzhou
        // and set row 3 to Local urban.
        Phone.touch(cities.findViewById(R.id.wv_province), 0, -10000);
        Phone.tap(cities.findViewById(R.id.txt_confirm));
        Phone.until("Guangzhou", () -> content(form, "2").endsWith("Guangzhou") && "Local urban".equals(content(form, "3")));
        // Choosing the second base type must fill the social base with 8807.
        Phone.tap(Phone.row(row(form, "4").findViewById(R.id.recycler_view), 1));
        Phone.until("the average wage base", () -> "8807".equals(base(form)));

        Phone.tap(row(form, "5").findViewById(R.id.layout_commit));
        Dialog months = Phone.dialog(R.id.rv_fee);
        // The third month option, confirmed with tv_know, must make row 5 read 6 months.
        Phone.tap(Phone.row(months.findViewById(R.id.rv_fee), 2).findViewById(R.id.fl_month));
        Phone.tap(months.findViewById(R.id.tv_know));
        assertEquals("6 months", content(form, "5"));

        // A base of 6000 passes the range check, unlike 100 and 40000 in
        // formChecksAgreementInsuredAndBases.
        submit(form, "6000");
        Activity confirm = Phone.screen(SubmitOrderQuotationActivity.class);
        Phone.until("the calculation", () -> Steps.screenText(confirm).contains("(6 months)"));
        assertTrue(Steps.screenText(confirm).contains("Han Mei"));
        assertTrue(Steps.screenText(confirm).contains("Guangzhou"));

        // Adds annual VIP at 199.00; the first tap on the balance selector makes the amount to pay
        // nonzero, so choosing the first pay method must still be refused with
        // pay_failure_no_meth.
        Phone.tap(confirm.findViewById(R.id.ll_year_vip));
        Phone.until("the VIP price", () -> Steps.screenText(confirm).contains("Annual VIP|¥199.00"));
        Phone.tap(confirm.findViewById(R.id.iv_select_balance));
        Phone.until("the amount to pay", () -> !"¥0.00".equals(Phone.text(confirm.findViewById(R.id.tv_amount_format))));
        Phone.tap(Phone.row(confirm.findViewById(R.id.rv_pay_method), 0));
        assertEquals(confirm.getString(R.string.pay_failure_no_meth), Phone.toast(confirm.findViewById(R.id.tv_pay)));

        // Tapping the balance selector again and taking the first option in the points sheet adds
        // a -12.00 points deduction and brings the amount to pay to 0.00, so Pay goes straight to
        // the result screen.
        Phone.tap(confirm.findViewById(R.id.iv_select_balance));
        Phone.tap(Phone.row(confirm.findViewById(R.id.rv_amount), "Points").findViewById(R.id.ll_info));
        Dialog sheet = Phone.dialog(R.id.ll_1);
        Phone.tap(sheet.findViewById(R.id.ll_1));
        Phone.tap(sheet.findViewById(R.id.tv_confirm));
        Phone.until("the points", () -> Steps.screenText(confirm).contains("Points|-¥12.00"));
        Phone.until("the balance covering it", () -> "¥0.00".equals(Phone.text(confirm.findViewById(R.id.tv_amount_format))));
        JSONObject order = Steps.order(Phone.tap(confirm.findViewById(R.id.tv_pay), PayOrderResultActivity.class));
        assertEquals("Paid", order.getJSONObject("orderInfo").getString("statusDesc"));
        // The paid order must keep the city and the points deduction, and buying the annual VIP
        // must make the member a VIP on member/infoV3.
        assertTrue(order.getString("baseInfos").contains("Guangzhou"));
        assertTrue(order.getString("feeInfos").contains("-¥12.00"));
        assertTrue(Phone.call("member/infoV3", null).getJSONObject("userInfo").getBooleanValue("isVip"));
    }

    @Test
    public void formChecksAgreementInsuredAndBases() throws Exception {
        Phone.signIn("13900082002");
        QuotationInputActivity form = form();
        // With no insured person, Next is refused, and the base type row refuses a choice with its
        // own message.
        assertEquals(form.getString(R.string.toast_empty_employee_id), Phone.toast(form.findViewById(R.id.tv_next)));
        assertEquals("Choose an insured person first", Phone.toast(Phone.row(row(form, "4").findViewById(R.id.recycler_view), 2)));

        OrderSetup.insured("Li Lei", true);
        // After the insured person is added, the form is left and reopened so that it loads that
        // person.
        Phone.back();
        form = form();
        // Unticking the agreement blocks Next with toast_submit_if_valid; the agreement is ticked
        // again before the base checks.
        Phone.tap(form.findViewById(R.id.iv_agreement));
        assertEquals(form.getString(R.string.toast_submit_if_valid), Phone.toast(form.findViewById(R.id.tv_next)));
        Phone.tap(form.findViewById(R.id.iv_agreement));

        // An empty base gives toast_submit_if_valid_2, and both 100 and 40000 are rejected with
        // toast_submit_if_valid_3, leaving the form in front.
        submit(form, "");
        assertEquals(form.getString(R.string.toast_submit_if_valid_2), Phone.toast());
        submit(form, "100");
        assertEquals(form.getString(R.string.toast_submit_if_valid_3), Phone.toast());
        submit(form, "40000");
        assertEquals(form.getString(R.string.toast_submit_if_valid_3), Phone.toast());
        assertTrue(Phone.front() instanceof QuotationInputActivity);
    }

    @Test
    public void leavingTheOrderScreenOffersAStayCoupon() throws Exception {
        Phone.signIn("13900082003");
        OrderSetup.insured("Li Lei", true);
        QuotationInputActivity form = form();
        Activity confirm = Phone.tap(form.findViewById(R.id.tv_next), SubmitOrderQuotationActivity.class);
        // The order screen first offers one coupon.
        Phone.until("the calculation", () -> Steps.screenText(confirm).contains("Coupon|1 available"));

        // The first back press shows a stay dialog, and accepting it adds a coupon, so two are
        // offered and the screen stays; the second back press returns straight to the form.
        confirm.onBackPressed();
        Dialog stay = Phone.dialog(R.id.tv_ok);
        Phone.tap(stay.findViewById(R.id.tv_ok));
        Phone.until("the new coupon", () -> Steps.screenText(confirm).contains("Coupon|2 available"));
        assertTrue(Phone.front() instanceof SubmitOrderQuotationActivity);
        confirm.onBackPressed();
        assertTrue(Phone.front() instanceof QuotationInputActivity);
    }
}
