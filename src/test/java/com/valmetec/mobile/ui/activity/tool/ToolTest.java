package com.valmetec.mobile.ui.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.MainActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolTest {
    /**
     * Each caller signs in the same number, then reaches the tool screen through the
     * more-functions page.
     */
    private static ToolManagementActivity tools() {
        Phone.signIn("13900013601");
        Phone.tap(Phone.me("More functions"), "Calculators");
        return Phone.screen(ToolManagementActivity.class);
    }

    /**
     * Walks only the rows the recycler has laid out and returns the value field of the first row
     * whose ll_date is visible. A row that is not bound is not seen, and finding no such row fails
     * the test.
     */
    private static EditText base(ToolCalculatorActivity calculator) {
        for (int i = 0; i < calculator.rv.getChildCount(); i++) {
            View row = calculator.rv.getChildAt(i);
            if (row.findViewById(R.id.ll_date).getVisibility() == View.VISIBLE) {
                return row.findViewById(R.id.et_value);
            }
        }
        throw new AssertionError("no base row");
    }

    private static String webUrl(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    @Test
    public void socialInsuranceCalculatorChecksTheBaseAndShowsTheResult() throws Exception {
        Phone.tap(tools(), "Social insurance calculator");
        ToolCalculatorActivity calculator = Phone.screen(ToolCalculatorActivity.class);
        Phone.until("the calculator", () -> Phone.texts(calculator).contains("Beijing"));
        // The inputs step through the checks in order: empty gives the missing-amount toast, 1000
        // the out-of-range toast, and 10000 is accepted and opens the result.
        base(calculator).setText("");
        assertEquals("Please enter the base amount", Phone.toast(calculator.findViewById(R.id.iv_submit)));
        base(calculator).setText("1000");
        assertEquals("The amount is out of range", Phone.toast(calculator.findViewById(R.id.iv_submit)));
        base(calculator).setText("10000");
        ToolResultActivity result = Phone.tap(calculator.findViewById(R.id.iv_submit), ToolResultActivity.class);
        // Asks the backend with fc0, city 2, residence type 11 and base 10000. With fc0 the fund
        // part is zero, and amount is the formatted sum of the personal and company shares, so the
        // expected total comes from the same calculation.
        String amount = Phone.call("quotation/calculate?fc=fc0&cId=2&rsId=11&payBase=10000&providentBase=", null).getString("amount");
        Phone.until("the result", () -> amount.equals(result.tvOrderAmount.getText().toString()));
        assertEquals(2, result.rvAmount.getChildCount());
        assertTrue(Phone.texts(result).contains("Beijing"));
        Phone.tap(result.tvNext);
        assertTrue(Phone.front() instanceof QuotationInputActivity);
    }

    @Test
    public void querySitesAreCopiedOrOpened() {
        Phone.tap(tools(), "Query sites");
        ToolQueryActivity query = Phone.screen(ToolQueryActivity.class);
        Phone.until("the sites", () -> query.recyclerView.getChildCount() == 2);
        String site = Phone.backend().origin() + "/web/site-social";
        // Tapping iv_call on row 0 must both show the toast and put the site URL on the clipboard;
        // tapping ll_item must load that same URL in the web screen.
        assertEquals("Copied", Phone.toast(query.recyclerView.getChildAt(0).findViewById(R.id.iv_call)));
        ClipboardManager clipboard = (ClipboardManager) query.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(site, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Phone.tap(query.recyclerView.getChildAt(0).findViewById(R.id.ll_item));
        assertEquals(site, webUrl(Phone.front()));
    }

    @Test
    public void cityQueryOpensTheCityPageAndRemembersIt() {
        Phone.backend();
        // The link carries actionType 40 and fc0; MainActivity routes it so that the city query
        // screen ends up in front.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("valmetec://platformapi/startapp?actionType=40&fc=fc0"));
        Phone.open(MainActivity.class, link);
        ToolQueryCityActivity cities = (ToolQueryCityActivity) Phone.front();
        Phone.until("the cities", () -> cities.rvData.getChildCount() > 1);
        // On the first visit nothing has been stored yet, so the recent section stays hidden.
        assertEquals(View.GONE, cities.llRecently.getVisibility());
        Phone.tap(cities.rvData.getChildAt(1));
        String url = webUrl(Phone.front());
        // common/query_paths builds each URL as origin, /web/query-, the fc and the city id, hence
        // the prefix check.
        assertTrue(url, url.startsWith(Phone.backend().origin() + "/web/query-fc0-"));
        // The MMKV key ends with the fc, and the stored string must contain the URL just opened.
        assertTrue(MMKV.defaultMMKV().decodeString("sp_key_tool_query_city_fc0").contains(url));
        Phone.back();
        Phone.back();
        // After two back presses the same link is opened again, and the recent list must now show
        // exactly the one city visited.
        Phone.open(MainActivity.class, link);
        ToolQueryCityActivity again = (ToolQueryCityActivity) Phone.front();
        assertEquals(View.VISIBLE, again.llRecently.getVisibility());
        assertEquals(1, again.rvRecently.getChildCount());
    }
}
