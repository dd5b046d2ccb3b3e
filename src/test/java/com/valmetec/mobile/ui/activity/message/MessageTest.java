/*
 * Checks the message centre: the outline's per-type unread dots and unread total, reading one
 * type's list, the read-all action and the customer-service entry. The outline stays open under
 * the list, so its count and dots are checked updating after the list is read. The test runs on a
 * fixed 360x640dp xhdpi configuration.
 */
package com.valmetec.mobile.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.dou.Kf53Activity;
import com.valmetec.mobile.ui.activity.insured.InsuredManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageTest {
    /**
     * getChildAt only returns laid-out children, so callers wait for the rows before reading a
     * dot.
     */
    private static int dot(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.item_message_dot).getVisibility();
    }

    @Test
    public void unreadByTypeListReadOneAndReadAll() {
        Phone.signIn("13900013401");
        MessageManagementActivity outline = Phone.tap(Phone.me().findViewById(R.id.fl_mail), MessageManagementActivity.class);
        Phone.until("the outline", () -> outline.recyclerView.getChildCount() == 3);
        assertEquals("2", outline.tvNoReadCount.getText().toString());
        assertEquals(View.VISIBLE, outline.tvAllRead.getVisibility());
        assertEquals(View.VISIBLE, dot(outline.recyclerView, 0));
        assertEquals(View.GONE, dot(outline.recyclerView, 1));
        assertEquals(View.VISIBLE, dot(outline.recyclerView, 2));

        // Opening the first type reads its single message. The outline total drops from 2 to 1 and
        // row 0's dot hides, while row 2's dot stays until read-all.
        MessageListActivity list = Phone.tap(outline.recyclerView.getChildAt(0), MessageListActivity.class);
        Phone.until("the messages", () -> list.recyclerView.getChildCount() == 1 && Phone.texts(list).contains("Welcome"));
        assertEquals("System notices", list.collapsingToolbar.getTitle().toString());
        Phone.until("the outline after reading", () -> "1".equals(outline.tvNoReadCount.getText().toString()));
        assertEquals(View.GONE, dot(outline.recyclerView, 0));
        // The message's button leads to the insured list; the two backs that follow return to the
        // outline.
        Phone.tap(list.recyclerView.getChildAt(0).findViewById(R.id.item_message_but), InsuredManagementActivity.class);

        Phone.back();
        Phone.back();
        Phone.tap(outline.tvAllRead);
        // Read-all hides the total, the read-all action itself and the remaining dot.
        Phone.until("all read", () -> outline.tvNoReadCount.getVisibility() == View.GONE);
        assertEquals(View.GONE, outline.tvAllRead.getVisibility());
        assertEquals(View.GONE, dot(outline.recyclerView, 2));
        Phone.tap(outline.findViewById(R.id.fl_cs));
        assertTrue(Phone.front() instanceof Kf53Activity);
    }
}
