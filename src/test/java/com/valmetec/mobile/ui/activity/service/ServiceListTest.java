package com.valmetec.mobile.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import app.common.ActionRouter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    private static Activity tapButton(Activity list, int position) {
        Phone.tap(Steps.row(list.findViewById(R.id.rv), position).findViewById(R.id.tv_btn));
        return Phone.front();
    }

    private static Activity details(Activity from, String id) {
        ActionRouter.handleSchemeUri(from, Uri.parse("valmetec://platformapi/startapp?actionType=4&id=" + id));
        Activity details = Phone.front();
        Phone.until("the details", () -> ((ServiceDetailsActivity) details).tvFee.getText().length() > 0);
        return details;
    }

    @Test
    public void listOpensEachItemByItsActionType() {
        Phone.signIn("13900081001");
        Phone.tap(Steps.row(Phone.home().findViewById(R.id.rv_service), 3));
        Activity list = Phone.front();
        Phone.until("the catalogue", () -> Steps.screenText(list).contains("Household registration change"));
        assertTrue(Steps.screenText(list).contains("Social insurance and payroll|Social insurance and housing fund|from 60.00/month|VIP from 45.00/month|Order"));
        assertTrue(Steps.screenText(list).contains("Value-added services"));

        assertTrue(tapButton(list, 0) instanceof QuotationInputActivity);
        Phone.back();
        assertTrue(tapButton(list, 1) instanceof SalaryInputActivity);
        Phone.back();
        Activity web = tapButton(list, 5);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/web/guide"));
        assertTrue(web instanceof WebViewActivity);
        Phone.back();

        Activity details = tapButton(list, 2);
        Phone.until("the details", () -> Steps.screenText(details).contains("Monthly individual tax declaration"));
        assertEquals("30.00", ((ServiceDetailsActivity) details).tvFee.getText().toString());
        assertEquals("20.00", ((ServiceDetailsActivity) details).tvVipFee.getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_open_vip).getVisibility());
    }

    @Test
    public void detailsNextOpensTheFormOfItsActionType() {
        Phone.signIn("13900081002");
        Activity home = Phone.home();

        Phone.tap(details(home, "101").findViewById(R.id.tv_next));
        Activity quotation = Phone.front();
        assertTrue(quotation instanceof QuotationInputActivity);
        assertEquals("fc0", quotation.getIntent().getStringExtra("action_type_service"));
        Phone.back();
        Phone.back();
        Phone.tap(details(home, "102").findViewById(R.id.tv_next));
        assertTrue(Phone.front() instanceof SalaryInputActivity);
        Phone.back();
        Phone.back();
        Phone.tap(details(home, "104").findViewById(R.id.tv_next));
        assertTrue(Phone.front() instanceof BeforeYearInputActivity);
        Phone.back();
        Phone.back();
        Phone.tap(details(home, "103").findViewById(R.id.tv_next));
        Activity vas = Phone.front();
        assertEquals("Individual tax declaration", ((VasInputActivity) vas).tvTitle.getText().toString());
        Phone.back();
        Phone.back();
        assertEquals(View.GONE, details(home, "105").findViewById(R.id.tv_next).getVisibility());
    }

    @Test
    public void taxPageLeadsToTheTaxForm() {
        Phone.signIn("13900081003");
        ActionRouter.handleSchemeUri(Phone.home(), Uri.parse("valmetec://platformapi/startapp?actionType=9"));
        Activity tax = Phone.front();
        Phone.until("the notices", () -> Steps.screenText(tax).contains("Declarations are due by the 15th."));
        Phone.tap(tax.findViewById(R.id.tv_button));
        Activity vas = Phone.front();
        assertEquals("ddgs", vas.getIntent().getStringExtra("action_sn"));
        assertEquals("Individual tax declaration", ((VasInputActivity) vas).tvTitle.getText().toString());
    }

    @Test
    public void serviceTabListsTheCatalogue() {
        Phone.signIn("13900081004");
        ActionRouter.handleSchemeUri(Phone.home(), Uri.parse("valmetec://platformapi/startapp?actionType=47"));
        Activity main = Phone.front();
        ((BottomNavigationView) main.findViewById(R.id.mainBtv)).setSelectedItemId(R.id.navigation_new_service);
        Phone.until("the catalogue", () -> Steps.screenText(main).contains("Back-payment for earlier years"));
        Phone.tap(Steps.row(main.findViewById(R.id.rv), 1).findViewById(R.id.tv_btn));
        assertTrue(Phone.front() instanceof SalaryInputActivity);
    }
}
