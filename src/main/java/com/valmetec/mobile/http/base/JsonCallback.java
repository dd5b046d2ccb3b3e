/*
 * Callback for replies used as they are. convertResponse parses the whole body with fastjson into
 * the subclass's type argument without checking any result code. onError only maps network
 * exceptions to toasts, falling back to the HTTP code message.
 */
package com.valmetec.mobile.http.base;

import callback.BaseCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valmetec.mobile.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import network.HttpResult;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Describe: 网络请求统一回调
 */
public abstract class JsonCallback<T> extends BaseCallback<T> {

	@Override
	public abstract void onSuccess(HttpResult<T> t);

	@SuppressWarnings("unchecked")
	@Override
	public T convertResponse(Response response) throws Throwable {
		ResponseBody responseBody = response.body();
		// A missing body yields a null result instead of an exception.
		if (responseBody == null) return null;
		String jsonString = responseBody.string();
		Type type = Objects.requireNonNull(this.getClass().getGenericSuperclass());
		// Uses the first type argument of the direct superclass, so subclasses need a concrete
		// argument such as new JsonCallback<List<Item>>(){}; unlike DouJsonCallback, that type may
		// be plain or parameterized.
		Type actualType = ((ParameterizedType) type).getActualTypeArguments()[0];
		return (T) JSON.parseObject(jsonString, actualType);
	}

	@Override
	public void onError(HttpResult<T> t) {
		super.onError(t);
		Throwable exception = t.getException();
		if (exception != null) {
			exception.printStackTrace();
		}

		if (exception instanceof SocketTimeoutException) {
			ToastUtils.showShort(R.string.net_work_connect_timeout);
		} else if (exception instanceof SocketException) {
			ToastUtils.showShort(R.string.net_work_error);
		} else if (exception instanceof UnknownHostException) {
			ToastUtils.showShort(R.string.net_work_can_not_connect);
		} else {
			ToastUtils.showShort(String.format(StringUtils.getString(R.string.net_work_error_http), t.code()));
		}
	}
}
