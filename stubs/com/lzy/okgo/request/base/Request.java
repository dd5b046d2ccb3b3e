// Stands in for OkGo's request.base.Request (not served): builds the OkHttp call, converts off the main thread, reports on it.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import callback.HttpCallback;
import manager.ActivityStack;
import network.HttpResult;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    this.params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(HttpCallback<T> callback) {
        Runnable start = () -> {
            callback.onStart(this);
            okhttp3.Request request = generateRequest()
                    .headers(ActivityStack.getInstance().getHeaders().toHeaders()).tag(tag).build();
            ActivityStack.getInstance().newCall(request).enqueue(new Callback() {
                // A failure is reported at once with code -1, whereas the library first retries
                // socket timeouts up to its retry count.
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(call, callback, new HttpResult<>(null, e, -1));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    int code = response.code();
                    try {
                        if (code == 404 || code >= 500) {
                            throw new IOException("HTTP " + code);
                        }
                        deliver(call, callback, new HttpResult<>(callback.convertResponse(response), null, code));
                    } catch (Throwable e) {
                        deliver(call, callback, new HttpResult<>(null, e, code));
                    } finally {
                        response.close();
                    }
                }
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    private static <T> void deliver(Call call, HttpCallback<T> callback, HttpResult<T> result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ActivityStack.getInstance().finished(call)) {
                return;
            }
            if (result.getException() == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }
}
