/*
 * Checks that push messages, platform links and tapped ads reach their screens through the Phone
 * helpers, and that each call or tap leaves a matching row in the backend's click table. A type 4
 * push is expected to raise its confirm dialog for an apiUrl on the app's API but not for one on
 * another host.
 */
package com.valmetec.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.umeng.message.entity.UMessage;
import com.valmetec.mobile.R;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.ui.activity.dou.AboutActivity;
import com.valmetec.mobile.ui.activity.dou.AdActivity;
import com.valmetec.mobile.ui.activity.message.MessageManagementActivity;
import com.valmetec.mobile.ui.activity.service.ServiceListActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PushAndLinkTest {
    /**
     * Arguments are read as key, value pairs; an odd count throws on the missing value.
     */
    private static UMessage push(String... extra) {
        UMessage message = new UMessage();
        message.extra = new HashMap<>();
        for (int i = 0; i < extra.length; i += 2) {
            message.extra.put(extra[i], extra[i + 1]);
        }
        return message;
    }

    /**
     * A type 4 push with dialog title, texts and button labels plus the apiUrl the Claim button
     * calls.
     */
    private static UMessage claim(String apiUrl) {
        return push("type", "4", "title", "A gift for you", "subTitle", "Claim it now?",
                "cancleBtn", "Later", "sureBtn", "Claim", "apiUrl", apiUrl);
    }

    private static boolean clicked(String key, String value) {
        // value.equals keeps rows lacking the key from throwing; a match on any row of the click
        // table counts.
        return Phone.backend().rows("click").stream().anyMatch(row -> value.equals(row.getString(key)));
    }

    @Test
    public void pushesOpenTheirScreenOrConfirmBeforeCallingTheirApi() {
        Phone.signIn("13900013801");
        Activity main = Phone.home();
        MainActivity.startFromPush(main, push("type", "3", "android_id", "28"));
        // android_id picks the screen: 28 lands on the message screen, 45 on the My page of the
        // main screen.
        assertTrue(Phone.front() instanceof MessageManagementActivity);

        MainActivity.startFromPush(main, push("type", "3", "android_id", "45"));
        assertTrue(StartTest.onMyPage(Phone.front()));

        MainActivity.startFromPush(main, claim("https://elsewhere.example/api/v1/app/common/adClick?adId=push-x"));
        assertTrue(Phone.front() instanceof MainActivity);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Passes when no dialog exists, the latest one is closed, or it is not a Claim dialog.
        assertTrue(shown == null || !shown.isShowing() || !"Claim".equals(Phone.text(shown.getButton(AlertDialog.BUTTON_POSITIVE))));

        MainActivity.startFromPush(main, claim(DouUrl.API_ONLINE + "/api/v1/app/common/adClick?adId=push-4"));
        assertTrue(Phone.front() instanceof MainActivity);
        // With the app's own API origin the Claim dialog shows over MainActivity, and confirming
        // it must record the adId click.
        assertEquals("Claim", Phone.text(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE)));
        Phone.tap(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE));
        Phone.until("the push's call", () -> clicked("adId", "push-4"));
    }

    @Test
    public void platformLinksReachTheMainScreenWhichOpensTheirScreen() {
        Phone.backend();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("valmetec://platformapi/startapp?actionType=34"));
        // The manifest must send this scheme link to MainActivity, which then forwards actionType
        // 34 to AboutActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        Phone.open(MainActivity.class, link);
        assertTrue(Phone.front() instanceof AboutActivity);
    }

    @Test
    public void tappingTheStartAdOpensItsScreenAndIsReported() {
        // A set first-open flag makes launch show the start ad rather than the guide.
        MMKV.defaultMMKV().encode("sp_key_first_open", true);
        Activity ad = Phone.launch();
        assertTrue(ad instanceof AdActivity);
        Phone.until("the ad image", () -> ad.findViewById(R.id.iv_ad).isShown());
        // Tapped once shown; the tap must open the service list and report adId a0.
        Phone.tap(ad.findViewById(R.id.iv_ad));
        Phone.screen(ServiceListActivity.class);
        Phone.until("the ad click", () -> clicked("adId", "a0"));
    }

    @Test
    public void tappingTheActivityDialogOpensItsPageAndIsReported() {
        JSONObject act = Phone.backend().catalogue().getJSONObject("dialogAct");
        // Swaps in a dialogAct whose image comes from the backend and whose action opens
        // AboutActivity; finally restores the original.
        Phone.backend().catalogue().put("dialogAct", new JSONObject().fluentPut("url", Phone.backend().origin() + "/img/act.png")
                .fluentPut("actionType", "34").fluentPut("pageName", "home_act_dialog").fluentPut("location", "home"));
        try {
            MMKV.defaultMMKV().encode("sp_key_first_open", true);
            Phone.home();
            View guide = Phone.dialog(R.id.iv_guide).findViewById(R.id.iv_guide);
            Phone.run(500);
            // While the guide is up, no showing dialog may hold the activity image.
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.iv_img) != null));
            Phone.tap(guide);
            Phone.tap(guide);
            // After two taps on the guide the activity dialog appears; tapping its image opens
            // AboutActivity and reports pageName.
            Phone.tap(Phone.dialog(R.id.iv_img).findViewById(R.id.iv_img));
            assertTrue(Phone.front() instanceof AboutActivity);
            Phone.until("the page click", () -> clicked("pageName", "home_act_dialog"));
        } finally {
            Phone.backend().catalogue().put("dialogAct", act);
        }
    }
}
