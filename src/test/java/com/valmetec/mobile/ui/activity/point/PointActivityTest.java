/*
 * Robolectric test of the points screen reached from the personal screen: it checks the balance,
 * the history entries and the Earned and Spent tabs, then exchanges a coupon for points and checks
 * that both the balance and the history change.
 */
package com.valmetec.mobile.ui.activity.point;

import android.app.Activity;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.coupon.CouponDetailsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PointActivityTest {

    @Test
    public void showsBalanceHistoryTabsAndExchangesACouponForPoints() {
        Phone.signIn("13900100301");
        Activity points = Phone.me("Points");
        assertTrue(points instanceof PointActivity);
        // Waits for 1200 to appear before checking the other texts, because the rest are asserted
        // without waiting.
        Phone.until("the points", () -> Phone.texts(points).contains("1200"));
        assertTrue(Phone.texts(points).containsAll(Arrays.asList("Welcome gift", "+1200", "VIP coupon", "1000 points", "Earned", "Spent")));

        Phone.tap(points, "Spent");
        // On the Spent tab the earning entry Welcome gift is no longer listed.
        assertFalse(Phone.texts(points).contains("Welcome gift"));

        Phone.tap(points, "1000 points");
        Activity details = Phone.screen(CouponDetailsActivity.class);
        Phone.until("the coupon", () -> Phone.texts(details).contains("VIP coupon"));
        Phone.tap(details.findViewById(R.id.tv_next));
        // After the exchange, the points screen must be in front again and show 1200 - 1000 = 200,
        // with a -1000 entry in its history.
        Phone.until("the exchange", () -> Phone.front() == points && Phone.texts(points).contains("200"));
        assertTrue(Phone.texts(points).contains("-1000"));
        // The welcome entry must still appear exactly once, so the refresh after the exchange does
        // not list the history twice.
        assertEquals("1", String.valueOf(Phone.texts(points).stream().filter("Welcome gift"::equals).count()));
    }
}
