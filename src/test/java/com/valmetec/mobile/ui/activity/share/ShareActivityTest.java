/*
 * Signs in a member, opens the invite screen from the me page and waits for a reward line. It then
 * checks that sharing gives a not-installed toast until a package named com.tencent.mm is
 * registered. Next it checks that the friend button hands the poster image URL to the ShareAction
 * shadow. Finally it checks that the record screen lists the reward.
 */
package com.valmetec.mobile.ui.activity.share;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.valmetec.mobile.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * instrumentedPackages makes Robolectric instrument the Umeng classes as well, which the
 * SharedToWechat shadow of ShareAction needs in order to take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SharedToWechat.class, instrumentedPackages = "com.umeng.socialize")
public class ShareActivityTest {

    /**
     * Registers a bare PackageInfo with Robolectric's shadow package manager so that package
     * lookups find it; the test calls this only after checking the not-installed toast.
     */
    static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void referralImageGoesToWechatAndRecordsShowTheRewards() {
        Phone.signIn("13900100401");
        Activity share = Phone.me("Invite friends");
        assertTrue(share instanceof ShareActivity);
        Phone.until("the rewards", () -> Phone.texts(share).contains("138****0001 earned 36.00"));

        assertEquals(share.getString(R.string.you_wechat_not_installed), Phone.toast(share.findViewById(R.id.iv_share_top)));
        installWechat();
        // shared is a static list, so anything recorded earlier would still be there; clearing it
        // lets the assertion see only the entry from this tap.
        SharedToWechat.shared.clear();
        Phone.tap(share.findViewById(R.id.iv_share_friend));
        // The expected entry has the form SharedToWechat.share builds: the platform value, a
        // space, then the media's url.
        assertEquals(Arrays.asList("WEIXIN " + Phone.backend().origin() + "/img/share-poster.png"), SharedToWechat.shared);

        Activity records = Phone.tap(share.findViewById(R.id.tv_share_record), ShareRecordActivity.class);
        Phone.until("the records", () -> Phone.texts(records).containsAll(Arrays.asList("Invitation reward", "138****0001")));
    }
}
