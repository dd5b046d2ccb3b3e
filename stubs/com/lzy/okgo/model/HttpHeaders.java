// Stands in for OkGo's HttpHeaders (com.lzy.okgo, not served): the common headers sent with every request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    final Map<String, String> headers = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public synchronized void put(HttpHeaders other) {
        if (other != null) {
            headers.putAll(other.headers);
        }
    }

    public synchronized String remove(String key) {
        return headers.remove(key);
    }

    public synchronized okhttp3.Headers toHeaders() {
        return okhttp3.Headers.of(headers);
    }
}
