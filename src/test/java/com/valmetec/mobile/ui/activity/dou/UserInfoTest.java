/*
 * Tests the profile screen opened from the My tab. A new nickname, password and picked avatar are
 * saved, and they show on the server and on My. An empty nickname, or a password that is short or
 * all of one kind, is refused without saving. Without storage and camera permissions, the avatar
 * tap shows a message and opens nothing. The profile helper signs in, keeps the My tab's activity
 * in main and taps into the profile.
 */
package com.valmetec.mobile.ui.activity.dou;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    /**
     * Set by profile; the save test waits for it to come back to the front with the new nickname.
     */
    private static Activity main;

    private static UserInfoActivity profile(String mobile) {
        Phone.signIn(mobile);
        main = Phone.me();
        return Phone.tap(main.findViewById(R.id.fl_enterprise), UserInfoActivity.class);
    }

    @Test
    public void nicknamePasswordAndPickedAvatarAreSaved() throws Exception {
        UserInfoActivity profile = profile("13900013101");
        // A new member's nickname is User plus the last four digits of the mobile, as both tests
        // expect.
        assertEquals("User 3101", profile.etName.getText().toString());
        assertEquals("13900013101", profile.tvPhoneNumber.getText().toString());
        // Granting storage and camera before the avatar tap lets the picker open; the last test
        // leaves them ungranted.
        shadowOf(profile.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        Phone.tap(profile.findViewById(2131296732));
        // One picked image file, kept so its bytes can be compared with the uploaded avatar.
        File photo = Phone.pick(1).get(0);
        // The upload shows a dialog; the wait ends once it is no longer showing.
        Phone.until("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        profile.etName.setText("Alice");
        profile.etPassword.setText("abc123");
        Phone.tap(profile.findViewById(2131297346));
        Phone.until("saved", profile::isFinishing);
        assertEquals("Saved", Phone.toast());
        Phone.until("the new nickname on My", () -> Phone.front() == main && Phone.texts(main).contains("Alice"));
        JSONObject user = Phone.call("member/infoV3", null).getJSONObject("userInfo");
        assertEquals("Alice", user.getString("nickName"));
        // The avatar downloaded from the server must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Phone.download(user.getString("headImage")));
    }

    @Test
    public void nicknameIsNeededAndANewPasswordMustMixKinds() throws Exception {
        UserInfoActivity profile = profile("13900013102");
        profile.etName.setText("");
        assertEquals("Please enter a nickname", Phone.toast(profile.findViewById(2131297346)));
        profile.etName.setText("Bob");
        // Each is refused: the first four have six characters of one kind only, and the last mixes
        // letters and digits but has only four. The password is the assertion message, so a
        // failure names it.
        for (String password : new String[]{"abcdef", "ABCDEF", "123456", "!!!!!!", "ab12"}) {
            profile.etPassword.setText(password);
            assertEquals(password, "The password needs 6 or more characters, not all of one kind", Phone.toast(profile.findViewById(2131297346)));
        }
        // After the refusals the screen stays open and the server nickname is unchanged, so
        // nothing was saved.
        Phone.run(300);
        assertFalse(profile.isFinishing());
        assertEquals("User 3102", Phone.call("member/infoV3", null).getJSONObject("userInfo").getString("nickName"));
    }

    @Test
    public void refusedPhotoPermissionsOpenNoGallery() {
        UserInfoActivity profile = profile("13900013103");
        Phone.tap(profile.findViewById(2131296732));
        // Without the grants the tap shows the permission message and starts no activity.
        assertEquals("Permission denied. Please allow it in settings.", Phone.message());
        assertNull(shadowOf(profile.getApplication()).peekNextStartedActivity());
    }
}
