/*
 * Base callback for requests whose reply is a DouResponse envelope. convertResponse reads the
 * concrete response type from the subclass and hands it to DouJsonConvert, which either returns
 * the envelope or throws. onError then turns each failure into a toast, and for an expired login
 * also signs the user out. Subclasses supply onSuccess.
 */
package com.valmetec.mobile.http.base;

import callback.BaseCallback;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valmetec.mobile.R;

import manager.ActivityStack;

import event.EventBusHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import network.HttpResult;

import okhttp3.Response;

import app.common.UserSession;

/**
 * Describe: 网络请求统一回调
 */
public abstract class DouJsonCallback<T extends DouResponse> extends BaseCallback<T> {
	/**
	 * 过滤异常后的toast
	 */
	private boolean isFilterToast;

	@SuppressWarnings("unchecked")
	@Override
	public T convertResponse(Response response) throws Throwable {
		// Takes the first type argument of the direct generic superclass, so the callback must be
		// subclassed with a concrete type, e.g. new DouJsonCallback<DouResponse<User>>(){}. That
		// argument must itself be parameterized for DouJsonConvert's cast.
		Type genType = getClass().getGenericSuperclass();
		Type type = ((ParameterizedType) Objects.requireNonNull(genType)).getActualTypeArguments()[0];
		DouJsonConvert<T> jsonConvert = new DouJsonConvert<>(type);
		return jsonConvert.convertResponse(response);
	}

	@Override
	public abstract void onSuccess(HttpResult<T> t);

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
		} else if (exception instanceof DouException.NullException) {
			ToastUtils.showShort(exception.getMessage());
		} else if (exception instanceof DouException.LoginStateException) {
			ToastUtils.showShort(exception.getMessage());
			// Sign-out runs in this order: drop the stored user, remove the Authorization header
			// from the shared request headers, then post the logout, reopen-login and back-home
			// events.
			UserSession.clearUser();
			ActivityStack.getInstance().getHeaders().remove("Authorization");
			UserSession.isNewMember();
			EventBusHelper.getInstance().post("event_logout_success");
			EventBusHelper.getInstance().post("event_open_login_again");
			EventBusHelper.getInstance().post("event_back_home");
		} else if (exception instanceof DouException.JsonCovertException) {
			ToastUtils.showShort(exception.getMessage());
		} else if (exception instanceof DouException.FailureException) {
			if (!isFilterToast) {
				ToastUtils.showShort(exception.getMessage());
			}
		} else {
			// Any other failure shows the generic HTTP message with t.code() inserted into the
			// format string.
			ToastUtils.showShort(String.format(StringUtils.getString(R.string.net_work_error_http), t.code()));
		}

	}
	/**
	 * When true, only the FailureException toast is suppressed; network, parse and login errors
	 * still show one.
	 */
	protected DouJsonCallback(boolean isFilterToast) {
		this.isFilterToast = isFilterToast;
	}

	protected DouJsonCallback() {
	}
}
