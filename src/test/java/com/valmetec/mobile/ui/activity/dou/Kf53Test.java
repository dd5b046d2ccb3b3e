/*
 * Tests the customer-service chat web screen and the in-app web screen. The first test opens the
 * chat through the bottom bar's dialog, then drives its WebViewClient and JavaScript bridge
 * directly: links on the chat host load in place, other web links leave the app as view intents,
 * tel links ask first, and the bridge stores data, hands it back and closes the screen. The second
 * test follows a deep link while signed out, then opens the activity tab's page after sign-in.
 */
package com.valmetec.mobile.ui.activity.dou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class Kf53Test {
    @Test
    public void customerServiceChatLoadsItsPageAndHandlesItsLinks() {
        MMKV.defaultMMKV().encode("sp_key_first_open", true);
        Activity main = Phone.home();
        Phone.tap(main.findViewById(R.id.navigation_new_call));
        Kf53Activity chat = Phone.tap(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE), Kf53Activity.class);
        ShadowWebView page = shadowOf(chat.wv);
        assertEquals("https://tb.53kf.com/code/app/YOUR_53KF_ID/1", page.getLastLoadedUrl());

        WebViewClient client = page.getWebViewClient();
        // Calls the client as the page would on a link; a URL on the chat host is loaded in the
        // same WebView.
        client.shouldOverrideUrlLoading(chat.wv, "https://tb.53kf.com/code/app/YOUR_53KF_ID/2");
        assertEquals("https://tb.53kf.com/code/app/YOUR_53KF_ID/2", page.getLastLoadedUrl());
        // A link to another host is not loaded in the page; the last entry of Phone.elsewhere is
        // read as the intent sent outside the app.
        client.shouldOverrideUrlLoading(chat.wv, "https://help.example.org/faq");
        Phone.front();
        Intent outside = Phone.elsewhere.get(Phone.elsewhere.size() - 1);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://help.example.org/faq", outside.getDataString());
        // A tel link is not dialled at once but shown in a confirmation dialog.
        client.shouldOverrideUrlLoading(chat.wv, "tel:4000000000");
        assertEquals("Call 4000000000?", Phone.message());

        // The bridge is looked up under the name the page uses, Android, and cast to the
        // activity's nested JsBridge type.
        Kf53Activity.JsBridge bridge = (Kf53Activity.JsBridge) page.getJavascriptInterface("Android");
        bridge.writeData("visitor=7");
        // The value stored by writeData comes back from giveInformation.
        assertEquals("visitor=7", bridge.giveInformation("1"));
        bridge.openAndroid("1");
        assertTrue(chat.isFinishing());
    }

    @Test
    public void webPagesOpenWithTheirUrlsTheActivityPageOnlyForMembers() {
        Phone.backend();
        // The deep link carries its target page URL-encoded in the url parameter, with actionType
        // 2.
        Phone.open(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("valmetec://platformapi/startapp?actionType=2&url=https%3A%2F%2Fm.app.example%2Fm%2Fact%2Findex")));
        // No member is signed in, so the link ends on the login screen instead of the page.
        assertTrue(Phone.front() instanceof LoginActivity);

        Phone.signIn("13900013701");
        Activity main = Phone.home();
        WebViewActivity web = Phone.tap(main.findViewById(R.id.tab_activity_container), WebViewActivity.class);
        // After sign-in the activity tab loads the decoded URL and titles its toolbar Offers.
        assertEquals("https://m.app.example/m/act/index", shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
        assertEquals("Offers", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
