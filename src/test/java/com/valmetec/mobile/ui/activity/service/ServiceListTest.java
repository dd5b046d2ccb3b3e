/*
 * Robolectric tests of how service entries lead to screens. Catalogue rows open the quotation,
 * payroll, web or details screen, each details page's Next opens its form, the tax link page leads
 * to the tax form, and the main screen's service tab lists the catalogue. Each test signs in with
 * a different number and reaches screens through Steps helpers and app links.
 */
package com.valmetec.mobile.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    @Test
    public void listOpensEachItemByItsActionType() {
        Phone.signIn("13900081001");
        Activity list = Steps.catalogue();
        // Screen texts are joined with |, so this checks that these texts appear next to each
        // other, in this order, among the catalogue's texts.
        assertTrue(Steps.screenText(list).contains("Social insurance and payroll|Social insurance and housing fund|from 60.00/month|VIP from 45.00/month|Order"));
        assertTrue(Steps.screenText(list).contains("Value-added services"));

        // Rows 0 and 1 open forms directly, row 5 opens a web page whose url ends with /web/guide,
        // and Phone.back returns to the list between them.
        assertTrue(Steps.item(list, 0) instanceof QuotationInputActivity);
        Phone.back();
        assertTrue(Steps.item(list, 1) instanceof SalaryInputActivity);
        Phone.back();
        Activity web = Steps.item(list, 5);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/web/guide"));
        assertTrue(web instanceof WebViewActivity);
        Phone.back();

        // Row 2 opens a details page with a fee of 30.00, a VIP fee of 20.00 and a visible button
        // to open VIP.
        Activity details = Steps.item(list, 2);
        Phone.until("the details", () -> Steps.screenText(details).contains("Monthly individual tax declaration"));
        assertEquals("30.00", ((ServiceDetailsActivity) details).tvFee.getText().toString());
        assertEquals("20.00", ((ServiceDetailsActivity) details).tvVipFee.getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_open_vip).getVisibility());
    }

    @Test
    public void detailsNextOpensTheFormOfItsActionType() {
        Phone.signIn("13900081002");
        Activity home = Phone.home();

        // The details of 101 lead to the quotation form with action_type_service set to fc0.
        Activity quotation = Phone.tap(Steps.details(home, "101").findViewById(R.id.tv_next), QuotationInputActivity.class);
        assertEquals("fc0", quotation.getIntent().getStringExtra("action_type_service"));
        // Two back presses leave the form and then the details page before the next link is
        // followed.
        Phone.back();
        Phone.back();
        // Items 102, 104 and 103 lead to the payroll, back-payment and value-added forms, and item
        // 105 hides its Next button.
        Phone.tap(Steps.details(home, "102").findViewById(R.id.tv_next));
        assertTrue(Phone.front() instanceof SalaryInputActivity);
        Phone.back();
        Phone.back();
        Phone.tap(Steps.details(home, "104").findViewById(R.id.tv_next));
        assertTrue(Phone.front() instanceof BeforeYearInputActivity);
        Phone.back();
        Phone.back();
        VasInputActivity vas = Phone.tap(Steps.details(home, "103").findViewById(R.id.tv_next), VasInputActivity.class);
        assertEquals("Individual tax declaration", vas.tvTitle.getText().toString());
        Phone.back();
        Phone.back();
        assertEquals(View.GONE, Steps.details(home, "105").findViewById(R.id.tv_next).getVisibility());
    }

    @Test
    public void taxPageLeadsToTheTaxForm() {
        Phone.signIn("13900081003");
        // The link actionType=9 opens the tax page, whose button opens the value-added form for
        // action_sn ddgs, titled Individual tax declaration.
        Activity tax = Steps.link(Phone.home(), "actionType=9");
        Phone.until("the notices", () -> Steps.screenText(tax).contains("Declarations are due by the 15th."));
        VasInputActivity vas = Phone.tap(tax.findViewById(R.id.tv_button), VasInputActivity.class);
        assertEquals("ddgs", vas.getIntent().getStringExtra("action_sn"));
        assertEquals("Individual tax declaration", vas.tvTitle.getText().toString());
    }

    @Test
    public void serviceTabListsTheCatalogue() {
        Phone.signIn("13900081004");
        // The link actionType=47 opens the main screen; selecting its new service tab must list
        // the catalogue, whose second row opens the payroll form.
        Activity main = Steps.link(Phone.home(), "actionType=47");
        ((BottomNavigationView) main.findViewById(R.id.mainBtv)).setSelectedItemId(R.id.navigation_new_service);
        Phone.until("the catalogue", () -> Steps.screenText(main).contains("Back-payment for earlier years"));
        assertTrue(Steps.item(main, 1) instanceof SalaryInputActivity);
    }
}
