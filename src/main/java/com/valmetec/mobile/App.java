/*
 * Sets up app-wide state on process start: key-value storage, the utility library, a device id and
 * the stored user's Authorization header.
 */
package com.valmetec.mobile;

import android.app.Application;
import android.text.TextUtils;

import app.common.UserSession;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

import manager.ActivityStack;

/**
 * Sets up storage, utilcodex, the device uuid and the stored user's Authorization header.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is initialised first because the uuid check just below reads from its default
        // store.
        MMKV.initialize(this);
        Utils.init(this);
        // A uuid is generated only when none is stored, so it stays the same across launches until
        // storage is cleared.
        if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("sp_key_uuid"))) {
            MMKV.defaultMMKV().encode("sp_key_uuid", UUID.randomUUID().toString());
        }
        String token = UserSession.getToken();
        // Only a null token skips the header; an empty token would still be added.
        if (token != null) {
            ActivityStack.getInstance().addHeaders(new HttpHeaders("Authorization", token));
        }
    }
}
