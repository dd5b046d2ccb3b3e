/*
 * Hosts a web chat page in a WebView and connects that page to the app. initData configures the
 * WebView, attaches WebClient, ChromeClient and a JsBridge exposed as "Android", then loads the
 * address from getUrl(). WebClient keeps links on the chat host inside the WebView, hands other
 * http and https links to an external app, and asks before dialling tel: links. When the page asks
 * for a file, ChromeClient stores the WebView's callback in filePathCallback. openCameraChooser or
 * openGalleryChooser then requests permissions, runs the image picker and answers that callback
 * with one URI or with null. The lifecycle overrides pass pause and resume to the WebView and tear
 * it down in onDestroy.
 */
package com.valmetec.mobile.ui.activity.dou;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.valmetec.mobile.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.base.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

import helper.DialogHelper;
import helper.PictureImageEngine;

import manager.ActivityStack;

import io.reactivex.Observer;

public class Kf53Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(2131296861)
    ProgressBar pb;
    @BindView(2131297530)
    WebView wv;
    /**
     * Pending answer for the page's file input, set by ChromeClient.onShowFileChooser and read by
     * both picker methods. The cancel and permission-denied paths answer null and clear it. The
     * success paths answer but leave it set, so the next chooser request simply overwrites it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Opens this screen from any Context, with no extras.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, Kf53Activity.class));
    }

    private static Uri toUri(String path) {
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }

    @SuppressLint("CheckResult")
    private void openGalleryChooser() {
        // Storage read, storage write and camera are asked for in one request;
        // RxPermissions.request emits a single Boolean that is true only when every listed
        // permission is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // Opens the gallery for exactly one image; onResult reads only the
                            // first entry of the result list.
                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(PictureImageEngine.getInstance())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isPageStrategy(false)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            LocalMedia lm = result.get(0);
                                            // A non-empty path goes to the page as a URI, with a
                                            // plain file path given a file scheme. Otherwise a
                                            // content URI is built from the Android Q copy path.
                                            if (!TextUtils.isEmpty(lm.getPath())) {
                                                if (filePathCallback != null) {
                                                    filePathCallback.onReceiveValue(new Uri[]{toUri(lm.getPath())});
                                                }
                                            } else {
                                                if (filePathCallback != null) {
                                                    // The authority string must match the FileProvider
                                                    // declared for the app, otherwise getUriForFile
                                                    // cannot map the file to a content URI.
                                                    Uri uri = FileProvider.getUriForFile(context,
                                                            "com.valmetec.mobile.fileProvider",
                                                            new File(lm.getAndroidQToPath()));
                                                    filePathCallback.onReceiveValue(new Uri[]{uri});
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            // Passing null tells the WebView the chooser was
                                            // dismissed. Clearing the field stops a later picker
                                            // result from answering this finished request a second
                                            // time.
                                            if (filePathCallback != null) {
                                                filePathCallback.onReceiveValue(null);
                                                filePathCallback = null;
                                            }
                                        }
                                    });
                        } else {
                            // If permission is denied, a hint dialog is shown and its button runs
                            // PermissionUtils.launchAppDetailsSettings().
                            if (filePathCallback != null) {
                                // The page's pending request is answered with null before the hint
                                // dialog appears, so the file input is not left waiting.
                                filePathCallback.onReceiveValue(null);
                                filePathCallback = null;
                            }
                            DialogHelper.showHintDialog(context, getString(2131820990), v -> PermissionUtils.launchAppDetailsSettings());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Works like openGalleryChooser, with the same permission set and the same way of building the
     * URI and answering, but it opens the camera to take one new image instead of picking from the
     * gallery.
     */
    @SuppressLint("CheckResult")
    private void openCameraChooser() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            PictureSelector.create(activity)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(PictureImageEngine.getInstance())
                                    .isPageStrategy(false)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            LocalMedia lm = result.get(0);
                                            // Same choice as in the gallery picker: a non-empty
                                            // path goes through toUri, and an empty one falls back
                                            // to a FileProvider URI for the Android Q copy.
                                            if (!TextUtils.isEmpty(lm.getPath())) {
                                                if (filePathCallback != null) {
                                                    filePathCallback.onReceiveValue(new Uri[]{toUri(lm.getPath())});
                                                }
                                            } else {
                                                if (filePathCallback != null) {
                                                    Uri uri = FileProvider.getUriForFile(context,
                                                            "com.valmetec.mobile.fileProvider",
                                                            new File(lm.getAndroidQToPath()));
                                                    filePathCallback.onReceiveValue(new Uri[]{uri});
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            if (filePathCallback != null) {
                                                filePathCallback.onReceiveValue(null);
                                                filePathCallback = null;
                                            }
                                        }
                                    });
                        } else {
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                                filePathCallback = null;
                            }
                            DialogHelper.showHintDialog(context, getString(2131820990), v -> PermissionUtils.launchAppDetailsSettings());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Chooses between two stored addresses. When sp_key_member_flag is false, or unset since the
     * default is false, sp_key_53 is used; when it is true, sp_key_53_new is used. Each key has
     * its own built-in default for when nothing is stored. isServiceHost also calls this, so
     * changing these keys changes which host counts as internal.
     */
    public String getUrl() {
        String sp53New = MMKV.defaultMMKV().getString("sp_key_53_new", " https://tb.53kf.com/code/client/YOUR_53KF_ID/10");
        String sp53 = MMKV.defaultMMKV().getString("sp_key_53", "https://tb.53kf.com/code/app/YOUR_53KF_ID/1");
        return !MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false) ? sp53 : sp53New;
    }

    /**
     * initData registers this as the toolbar's navigation listener, so the navigation arrow closes
     * the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    private boolean isServiceHost(String url) {
        String expected = Uri.parse(getUrl().trim()).getHost();
        String host = Uri.parse(url.trim()).getHost();
        return expected != null && expected.equalsIgnoreCase(host);
    }

    public class JsBridge {
        JsBridge() {
        }

        @JavascriptInterface
        public void writeData(String data) {
            // Stores the string the page sends under sp_key_53kf_cookie, replacing any earlier
            // value; giveInformation returns it later, even after the app restarts.
            MMKV.defaultMMKV().encode("sp_key_53kf_cookie", data);
        }

        @JavascriptInterface
        public String giveInformation(String number) {
            // The number argument is not used. The method returns whatever writeData last stored
            // under the same key.
            return MMKV.defaultMMKV().decodeString("sp_key_53kf_cookie");
        }

        @JavascriptInterface
        public void openAndroid(String number) {
            // Lets the page close this native screen. The argument is not used.
            finish();
        }
    }

    /**
     * shouldOverrideUrlLoading always returns true, so the WebView never follows a link by itself.
     * Chat-host links are reloaded explicitly with loadUrl, tel: and other http(s) links leave the
     * WebView, and any other scheme is dropped with no action.
     */
    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                // substring(4) removes the four-character "tel:" prefix: tel:12345 gives 12345.
                // That number is put into the confirm text and dialled only if the user confirms.
                String number = url.substring(4);
                DialogHelper.showConfirmDialog(context, String.format(getString(2131820706), number), new DialogHelper.DialogClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        try {
                            // Errors from PhoneUtils.dial are printed and otherwise ignored.
                            com.blankj.utilcode.util.PhoneUtils.dial(number);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(View v) {
                    }
                });
            } else if (url.trim().startsWith("http")) {
                // The "http" prefix check also matches https. A failure to start the external
                // viewer, for example when no app handles ACTION_VIEW, is only printed.
                if (isServiceHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
    }

    public class ChromeClient extends WebChromeClient {
        /**
         * Every JavaScript confirm() is answered as cancelled without showing any dialog, so in
         * the page confirm() returns false.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is set to GONE. The branch below brings back a hidden bar for the
            // next load.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            } else {
                if (pb.getVisibility() != View.VISIBLE) {
                    pb.setVisibility(View.VISIBLE);
                }
                pb.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Saves the WebView's callback on the activity for the picker to answer later. Returning
         * true claims the request, so the WebView waits for that answer instead of handling the
         * input itself.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Kf53Activity.this.filePathCallback = filePathCallback;
            // A page that asks for capture gets the camera and any other page gets the gallery.
            // Below Lollipop the gallery is always used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (fileChooserParams.isCaptureEnabled()) {
                    openCameraChooser();
                } else {
                    openGalleryChooser();
                }
            } else {
                openGalleryChooser();
            }
            return true;
        }
    }

    /**
     * Both clients are detached before the WebView is blanked and destroyed, so no late callback
     * reaches this finished activity. wv is then set to null, and the null check skips the
     * teardown when there is no view to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().cancel(this);
        if (wv != null) {
            wv.setWebViewClient(null);
            wv.setWebChromeClient(null);
            // Loading an empty page stops the current page before destroy() is called.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            wv.destroy();
            wv = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause to the WebView so it can halt work it can pause safely, such as
        // animations.
        wv.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes what onPause stopped in the WebView.
        wv.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        String url = getUrl();
        Log.e(logTag, "afterLoadLayout: ---->" + url);
        WebSettings settings = wv.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        wv.setWebViewClient(new WebClient());
        wv.setWebChromeClient(new ChromeClient());
        // A JavaScript interface becomes visible to pages only from the next load, so it is added
        // before loadUrl for the first page to see window.Android.
        wv.addJavascriptInterface(new JsBridge(), "Android");
        // getUrl() is read a second time instead of reusing url. requireNonNull throws before
        // loadUrl if no address comes back.
        String loadUrl = getUrl();
        Objects.requireNonNull(loadUrl);
        wv.loadUrl(loadUrl);
    }

    @Override
    public int getLayoutId() {
        return 2131492934;
    }
}
