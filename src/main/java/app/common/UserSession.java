/*
 * Keeps the current user's profile, cached in a static field and persisted as JSON in MMKV under
 * "sp_key_user_info". Every getter goes through loadUser, which parses the stored JSON on first
 * use and returns null when nothing is stored or parsing fails, so each getter then returns null
 * too. Writers serialize the entity back to MMKV and drop the cache, so the next read parses
 * storage again. Login state is taken only from whether a token is present.
 */
package app.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.entity.CurrentUserEntity;
import com.valmetec.mobile.entity.UserInfoEntity;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;

import network.HttpResult;

public class UserSession {

    /**
     * Cache of the parsed user. Null means either not loaded yet or no user stored; clearUser and
     * saveUser reset it.
     */
    private static UserInfoEntity userInfo;

    public static void clearUser() {
        userInfo = null;
        MMKV.defaultMMKV().remove("sp_key_user_info");
    }

    public static String getHeadImage() {
        UserInfoEntity user = loadUser();
        return user == null ? null : user.getHeadImage();
    }

    public static boolean isNewMember() {
        UserInfoEntity user = loadUser();
        if (user == null) {
            return false;
        }
        // Every call also writes the flag to "sp_key_member_flag", so reading this value has a
        // storage side effect.
        MMKV.defaultMMKV().encode("sp_key_member_flag", user.isNewFlag());
        return user.isNewFlag();
    }

    public static String getMobile() {
        UserInfoEntity user = loadUser();
        return user == null ? null : user.getMobile();
    }

    public static String getNickName() {
        UserInfoEntity user = loadUser();
        return user == null ? null : user.getNickName();
    }

    public static String getToken() {
        UserInfoEntity user = loadUser();
        return user == null ? null : user.getToken();
    }

    public static String getUuid() {
        UserInfoEntity user = loadUser();
        return user == null ? null : user.getUuid();
    }

    public static String getMemberId() {
        UserInfoEntity user = loadUser();
        return user == null ? null : user.getId();
    }

    private static UserInfoEntity loadUser() {
        if (userInfo == null) {
            String userInfoJson = MMKV.defaultMMKV().decodeString("sp_key_user_info");
            // A missing or empty value leaves the cache null, so the next call reads MMKV again
            // instead of caching the absence.
            if (!TextUtils.isEmpty(userInfoJson)) {
                try {
                    userInfo = JSON.parseObject(userInfoJson, UserInfoEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return userInfo;
    }

    public static boolean isLoggedIn() {
        // Any non-null token counts, including an empty string.
        return getToken() != null;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static String getUserId() {
        return getMemberId();
    }

    /**
     * Re-reads the member flag from the server and stores it with the saved user.
     */
    public static void refreshUserInfo() {
        DouHttp.get(DouUrl.GET_USER_INFO, UserSession.class, DouHttp.signMap(),
                new DouJsonCallback<DouResponse<CurrentUserEntity>>(true) {
                    @Override
                    public void onSuccess(HttpResult<DouResponse<CurrentUserEntity>> result) {
                        DouResponse<CurrentUserEntity> body = result.body();
                        UserInfoEntity user = loadUser();
                        // A reply without data, or no saved user, leaves storage unchanged. Only
                        // the new-member flag is copied from the server entity.
                        if (body == null || body.data == null || user == null) {
                            return;
                        }
                        user.setNewFlag(body.data.isNewFlag());
                        saveUser(user);
                    }
                });
    }

    public static void saveUserInfo(String headImage, String nickName, String mobile) {
        // loadUser fills the cache from storage when a user is saved, so only these three fields
        // change and the rest keep their stored values; otherwise a blank entity is started.
        if (loadUser() == null) {
            userInfo = new UserInfoEntity();
        }
        userInfo.setHeadImage(headImage);
        userInfo.setNickName(nickName);
        userInfo.setMobile(mobile);
        saveUser(userInfo);
    }

    public static void saveUser(@NonNull UserInfoEntity userInfo) {
        // The qualified name is needed because the parameter shadows the field. Clearing the cache
        // before writing makes isNewMember on the next line re-parse the JSON just stored, so the
        // flag it records matches the saved entity.
        UserSession.userInfo = null;
        MMKV.defaultMMKV().encode("sp_key_user_info", JSON.toJSONString(userInfo));
        MMKV.defaultMMKV().encode("sp_key_member_flag", isNewMember());
    }
}
