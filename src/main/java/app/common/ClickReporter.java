/*
 * Sends two analytics click reports without waiting for or checking the result: an ad click
 * identified by an ad id, and a page click carrying a page name, a location, the member id and a
 * device uuid. Both start from a signed parameter object taken from DouHttp, add their own fields,
 * and post to a fixed endpoint. Any exception thrown while building or sending is printed and
 * swallowed, so callers never see a failure.
 */
package app.common;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.http.DouHttp;
import com.valmetec.mobile.http.DouUrl;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;

import java.util.Map;

import manager.ActivityStack;
import network.HttpResult;

public class ClickReporter {
    public static void reportAdClick(@NonNull String id) {
        try {
            // The ad id goes into the signed form map as "adId", so this request is sent as form
            // parameters rather than as JSON.
            Map<String, String> map = DouHttp.signMap();
            map.put("adId", id);
            DouHttp.post(DouUrl.ADS_CLICK, "", map, new DouJsonCallback<DouResponse<String>>(true) {
                // The callback body is empty, so the server's reply is never looked at.
                @Override
                public void onSuccess(HttpResult<DouResponse<String>> result) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPageClick(@NonNull String writePageName, @NonNull String writePageLocation) {
        String uuid = UserSession.getUuid();
        // With no saved user, or a user without a uuid, the uuid stored in MMKV under
        // "sp_key_uuid" is used instead; it can still be null.
        if (StringUtils.isEmpty(uuid)) {
            uuid = MMKV.defaultMMKV().decodeString("sp_key_uuid");
        }
        try {
            // The Myuuid and Memberid headers are added before the request is built. getMemberId
            // returns null when no user is saved.
            ActivityStack.getInstance().addHeaders(new HttpHeaders("Myuuid", uuid));
            ActivityStack.getInstance().addHeaders(new HttpHeaders("Memberid", UserSession.getMemberId()));
            JSONObject jsonObject = DouHttp.signJson();
            jsonObject.put("pageName", writePageName);
            jsonObject.put("location", writePageLocation);
            jsonObject.put("memberid", UserSession.getMemberId());
            jsonObject.put("myuuid", uuid);
            jsonObject.put("type", "click");

            DouHttp.post(DouUrl.ACT_CLICK, "", jsonObject, new DouJsonCallback<DouResponse<String>>(true) {
                @Override
                public void onSuccess(HttpResult<DouResponse<String>> result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
