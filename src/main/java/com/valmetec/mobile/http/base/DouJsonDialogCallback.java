/*
 * Adds a loading dialog to DouJsonCallback that follows the page lifecycle. onStart requests the
 * dialog, and it is shown only while the page is resumed. A later resume shows it if the request
 * is still running, and onError or onFinish close it after a short delay unless the page was
 * destroyed. The annotated lifecycle methods fire only once this observer is added to a Lifecycle.
 */
package com.valmetec.mobile.http.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lzy.okgo.request.base.Request;

import network.HttpResult;

/**
 * Describe: loading显示隐藏
 */
public abstract class DouJsonDialogCallback<T extends DouResponse> extends DouJsonCallback<T> implements LifecycleObserver {
	private final Dialog dialog;
	/**
	 * Set true on resume and false on pause; until the first resume it stays false, so onStart
	 * shows nothing.
	 */
	private boolean isActivityLoad;
	private boolean isAllowShowDialog;
	private boolean isActivityDestroy;

	protected DouJsonDialogCallback(Context activity, String msg, boolean isFilterToast) {
		super(isFilterToast);
		dialog = LoadingDialog.createLoadingDialog(activity, msg);
	}

	protected DouJsonDialogCallback(Context activity) {
		dialog = LoadingDialog.createLoadingDialog(activity, "");
	}

	@Override
	public abstract void onSuccess(HttpResult<T> t);

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	private void destroy() {
		this.isActivityDestroy = true;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	private void pause() {
		this.isActivityLoad = false;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	private void resume() {
		this.isActivityLoad = true;
		if (isAllowShowDialog) {
			LoadingDialog.showDialog(dialog);
		}
	}

	@Override
	public void onError(HttpResult<T> t) {
		super.onError(t);
		isAllowShowDialog = false;
		if (!isActivityDestroy) {
			// Closes the dialog 300 ms later on the main thread, and is skipped once the page is
			// destroyed.
			new Handler(Looper.getMainLooper()).postDelayed(() -> LoadingDialog.closeDialog(dialog), 300);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		isAllowShowDialog = false;
		if (!isActivityDestroy) {
			new Handler(Looper.getMainLooper()).postDelayed(() -> LoadingDialog.closeDialog(dialog), 300);
		}
	}

	@Override
	public void onStart(Request<T, ? extends Request> request) {
		super.onStart(request);
		this.isAllowShowDialog = true;
		//页面可见时才显示，否则等到 onResume 再显示
		if (this.isActivityLoad) {
			LoadingDialog.showDialog(dialog);
		}
	}
}
