/*
 * Checks that UserSession keeps a saved user in MMKV and that clearing it removes both the login
 * state and the stored record.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.entity.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void savedUserReadsBackAndIsGoneAfterClear() {
        UserInfoEntity user = new UserInfoEntity();
        user.setId("m1");
        user.setToken("t1");
        user.setMobile("13800000000");
        user.setNewFlag(true);
        UserSession.saveUser(user);

        assertTrue(UserSession.isLoggedIn());
        assertEquals("m1", UserSession.getMemberId());
        assertEquals("13800000000", UserSession.getMobile());
        // A true newFlag is persisted under its own MMKV key, separate from the stored user
        // record.
        assertTrue(MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false));

        UserSession.clearUser();
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserSession.getMobile());
        // After clearUser the stored user key reads back null, not just emptied fields.
        assertNull(MMKV.defaultMMKV().decodeString("sp_key_user_info"));
    }
}
