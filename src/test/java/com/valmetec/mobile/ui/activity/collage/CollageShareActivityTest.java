/*
 * Opens the group-share screen through a platform link, then checks each way of sharing: link or
 * poster reach the share shadow in order, and a text row is copied to the clipboard and sent as a
 * text intent.
 */
package com.valmetec.mobile.ui.activity.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.MainActivity;
import com.valmetec.mobile.ui.activity.share.SharedToWechat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric applies shadows only to instrumented classes, so the social share package is
 * instrumented for SharedToWechat to intercept it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SharedToWechat.class, instrumentedPackages = "com.umeng.socialize")
public class CollageShareActivityTest {

    /**
     * Opens the share dialog and taps the chosen target in the latest dialog.
     */
    private static void shareTo(Activity collage, int target) {
        Phone.tap(collage.findViewById(R.id.tv_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Phone.tap(dialog.findViewById(target));
    }

    @Test
    public void invitationLinkOrPosterGoesToWechatAndATextIsCopiedAndShared() {
        Phone.signIn("13900100501");
        Phone.home();
        // actionType 23 with id 77 opens CollageShareActivity for group 77.
        Phone.open(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("valmetec://platformapi/startapp?actionType=23&id=77")));
        Activity collage = Phone.front();
        assertTrue(collage instanceof CollageShareActivity);
        String text = "Join my group and save on social insurance.";
        Phone.until("the invitation", () -> Phone.texts(collage).contains(text));

        // Cleared so only this test's shares are compared.
        SharedToWechat.shared.clear();
        shareTo(collage, R.id.tv_wx_circle);
        // Switching to Image makes the next share send the poster instead of the invitation link.
        Phone.tap(collage, "Image");
        shareTo(collage, R.id.tv_wx_friend);
        String origin = Phone.backend().origin();
        assertEquals(java.util.Arrays.asList("WEIXIN_CIRCLE " + origin + "/web/collage?collageId=77", "WEIXIN " + origin + "/img/collage-poster.png"),
                SharedToWechat.shared);

        Phone.tap(collage, "Text");
        // The Text tab hides the share button; copying works per row instead.
        assertEquals(View.GONE, collage.findViewById(R.id.tv_share).getVisibility());
        Phone.tap(((RecyclerView) collage.findViewById(R.id.rv_text)).getChildAt(0).findViewById(R.id.iv_copy));
        ClipboardManager clipboard = (ClipboardManager) collage.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Phone.front();
        Intent sent = Phone.elsewhere.get(Phone.elsewhere.size() - 1);
        // Accepts the text intent whether or not it was wrapped in a chooser.
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
