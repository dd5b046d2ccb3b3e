/*
 * Tests the settings screen and its neighbours on the My tab: logging out, the about screen and
 * the more-functions screen. The my helper signs in, opens My, waits for its rows and keeps the
 * main activity in the static main field; settings builds on it and waits for the settings rows.
 * The logout test reads main again after leaving the login screen, so my must run first. The
 * Config qualifiers fix the screen size for every test here.
 */
package com.valmetec.mobile.ui.activity.dou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.common.UserSession;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.MainActivity;
import com.valmetec.mobile.ui.activity.tool.ToolManagementActivity;

import java.util.Arrays;

import manager.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingTest {
    /**
     * Set by each call to my; the logout test reads it after backing out of the login screen.
     */
    private static Activity main;

    private static Activity my(String mobile) {
        Phone.signIn(mobile);
        main = Phone.me();
        // The More functions row appearing is taken as the member's data having loaded.
        Phone.until("the member", () -> Phone.view(main, "More functions") != null);
        return main;
    }

    private static Activity settings(String mobile) {
        Phone.tap(my(mobile).findViewById(R.id.iv_setting));
        Activity settings = Phone.front();
        // Waits for the rows so the caller can tap or read them by text.
        Phone.until("the settings rows", () -> Phone.view(settings, "About us") != null);
        return settings;
    }

    @Test
    public void logoutClearsTheSessionAndHomeShowsLoggedOut() {
        Activity settings = settings("13900013301");
        assertTrue(Phone.texts(settings).containsAll(Arrays.asList("Profile", "Company information", "Feedback")));
        // The logout row is tapped by numeric resource id; the session only ends once the
        // confirmation dialog is accepted.
        Phone.tap(settings.findViewById(2131297252));
        assertEquals("Log out now?", Phone.message());
        Phone.tap(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(Phone.front() instanceof LoginActivity);
        // Logout clears both the session flag and the Authorization header held in ActivityStack's
        // headers.
        assertFalse(UserSession.isLoggedIn());
        assertNull(ActivityStack.getInstance().getHeaders().toHeaders().get("Authorization"));
        // Backing out of login lands on the main screen, reset to its first page with tab_new
        // shown and tab_old hidden.
        assertTrue(Phone.back() instanceof MainActivity);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_new).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tab_old).getVisibility());
        // The My tab now sends the user to login again.
        Phone.tap(main.findViewById(R.id.navigation_my));
        assertTrue(Phone.front() instanceof LoginActivity);
    }

    @Test
    public void aboutShowsTheCompanyDialsItsPhoneAndOpensArticles() {
        Phone.tap(settings("13900013302"), "About us");
        Activity about = Phone.front();
        Phone.until("the version row", () -> Phone.texts(about).contains("Up to date"));
        assertTrue(Phone.texts(about).contains("Valmetec Services"));
        // With no update, tapping the version row only toasts.
        Phone.tap(about, "Up to date");
        assertEquals("Up to date", Phone.toast());
        Phone.tap(about, "Service phone");
        assertEquals("Call 400-000-0000?", Phone.message());
        // Accepting the dialog sends a dial intent with the number as a tel URI; the last entry of
        // Phone.elsewhere is taken as that intent.
        Phone.tap(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE));
        Phone.front();
        Intent dial = Phone.elsewhere.get(Phone.elsewhere.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // The article link opens the in-app web screen on an article page.
        WebViewActivity article = Phone.tap(about.findViewById(R.id.tv_article), WebViewActivity.class);
        assertEquals("https://mobile.vendor.example/m/article/detail?id=232",
                shadowOf((WebView) article.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void moreFunctionsShowTheSupportQrAndOpenTools() {
        Phone.tap(my("13900013303"), "More functions");
        Activity fun = Phone.front();
        Phone.until("the functions", () -> Phone.view(fun, "Calculators") != null);
        assertTrue(Phone.texts(fun).containsAll(Arrays.asList("Services", "Orders", "Tools")));
        Phone.tap(fun, "Customer service");
        // The support text is read from the latest dialog, which is dismissed before the
        // Calculators tap.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("Scan to add our support staff", content.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        Phone.tap(fun, "Calculators");
        assertTrue(Phone.front() instanceof ToolManagementActivity);
    }
}
