/*
 * Tests the feedback flow from settings. An empty list, the toolbar's add action, a refused empty
 * submit, a type picked from a dialog, and five photos added then two deleted lead to a send.
 * After it, the list shows the entry and the backend row holds the type code and three images.
 */
package com.valmetec.mobile.ui.activity.feedback;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {
    @Test
    public void typedFeedbackWithPhotosIsSentAndListed() throws Exception {
        Phone.signIn("13900013501");
        Phone.tap(Phone.me().findViewById(R.id.iv_setting));
        Phone.tap(Phone.front(), "Feedback");
        FeedbackListActivity list = Phone.screen(FeedbackListActivity.class);
        Phone.until("the empty list", () -> Phone.texts(list).contains("No feedback yet"));
        // Runs the toolbar's add action directly through its menu instead of tapping a view.
        list.toolbar.getMenu().performIdentifierAction(R.id.action_add_feedback, 0);
        FeedbackActivity feedback = Phone.screen(FeedbackActivity.class);

        assertEquals("Please enter your feedback", Phone.toast(feedback.findViewById(R.id.tv_submit)));
        // Opens the type dialog by resource id; its list is also found by id, and its third child
        // is Payment problem.
        Phone.tap(feedback.findViewById(2131296784));
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(2131296978);
        Phone.tap(types.getChildAt(2));
        assertEquals("Payment problem", feedback.tvType.getText().toString());
        feedback.etContent.setText("The payment page froze.");
        shadowOf(feedback.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        // The first image slot's photo view opens the picker.
        Phone.tap(feedback.rvImage.getChildAt(0).findViewById(R.id.img_photo));
        Phone.pick(5);
        assertEquals("5/5", feedback.tvImageSize.getText().toString());
        Phone.run(100);
        // After a short run the list holds five children, one per photo, with no extra add slot
        // once the count reaches five.
        assertEquals(5, feedback.rvImage.getChildCount());
        // Deleting the last photo and then the new last one takes the count from 5/5 to 3/5.
        Phone.tap(feedback.rvImage.getChildAt(4).findViewById(R.id.layout_del));
        assertEquals("4/5", feedback.tvImageSize.getText().toString());
        Phone.tap(feedback.rvImage.getChildAt(3).findViewById(R.id.layout_del));
        assertEquals("3/5", feedback.tvImageSize.getText().toString());
        Phone.tap(feedback.findViewById(R.id.tv_submit));
        Phone.until("sent", feedback::isFinishing);
        assertEquals("Submitted", Phone.toast());

        assertTrue(Phone.front() == list);
        Phone.until("the new entry", () -> Phone.texts(list).contains("Payment problem"));
        JSONObject sent = Phone.backend().rows("feedback").stream()
                .filter(row -> "The payment page froze.".equals(row.getString("content"))).findFirst().get();
        // The type is stored as the code fb2 rather than its label.
        assertEquals("fb2", sent.getString("type"));
        assertEquals(3, sent.getJSONArray("images").size());
    }
}
