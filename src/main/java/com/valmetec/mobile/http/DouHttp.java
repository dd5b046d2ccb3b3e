/*
 * Thin wrappers that take GET and POST requests from ActivityStack, set a tag and parameters, and
 * execute them with an HttpCallback. Both public post overloads funnel into the private one. The
 * map form passes no JSON body, and the JSONObject form passes its string and no params. The sign*
 * helpers only return new empty containers.
 */
package com.valmetec.mobile.http;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import manager.ActivityStack;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class DouHttp {

    public static <T> void get(@NonNull String url, Object tag, Map<String, String> params,
                               HttpCallback<T> callback) {
        GetRequest<T> request = ActivityStack.get(url);
        request.tag(tag).params(params)
                .execute(callback);
    }

    public static <T> void post(@NonNull String url, Object tag, Map<String, String> params,
                                HttpCallback<T> callback) {
        post(url, tag, params, null, callback);
    }

    public static <T> void post(@NonNull String url, Object tag, JSONObject jsonObject,
                                HttpCallback<T> callback) {
        // Checked first so a missing JSONObject becomes a null body instead of failing on
        // toString().
        post(url, tag, null, jsonObject == null ? null : jsonObject.toString(), callback);
    }

    private static <T> void post(@NonNull String url, Object tag, Map<String, String> params, String json,
                                 HttpCallback<T> callback) {
        PostRequest<T> request = ActivityStack.post(url);
        // Both params and upJson are set on every call; which one is null depends on the public
        // overload used.
        request.tag(tag).params(params).upJson(json)
                .execute(callback);
    }

    public static JSONObject signJson() {
        return new JSONObject();
    }

    public static Map<String, String> signMap() {
        return new HashMap<>(16);
    }

    public static Map<String, Object> signMapObj() {
        return new HashMap<>(16);
    }
}
