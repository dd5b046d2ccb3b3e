/*
 * Loads one fixed page in an off-screen WebView with JavaScript enabled. When the page finishes
 * loading, it reads the cookies CookieManager holds for that URL, splits them into a name-to-value
 * map and hands the map to the registered callback. Callers set the callback, call loadWebView
 * with a context, and call destroyWebView when done. The view is created once and reused for later
 * loads until it is destroyed.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来获取cookie的webView
 */
public class WebCookieLoader {
    private WebView webView;
    private CookieCallback callback;

    private Map<String, String> parseCookies(@NonNull String cookie1) {
        Map<String, String> cookies = new HashMap<>(8);
        // CookieManager.getCookie returns null when no cookies exist for the URL; that case and
        // the empty string both give an empty map.
        if (!StringUtils.isEmpty(cookie1)) {
            // Pairs are split on "; " and then on "=". For "a=1; b=2" the result is {a=1, b=2}. A
            // piece with no "=", or with two "=" in it such as "x=a=b", is dropped because it does
            // not split into exactly two parts.
            String[] split = cookie1.split("; ");
            for (String string : split) {
                String[] split2 = string.split("=");
                if (split2.length == 2) {
                    cookies.put(split2[0], split2[1]);
                }
            }
        }
        return cookies;
    }

    public static String getCookie2(@NonNull Map<String, String> cookies, @NonNull String key) {
        return cookies.get(key);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView(@NonNull Context context) {
        // The field is assigned here as well as by the caller, so the client below and
        // destroyWebView always refer to the same view.
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CookieManager cookieManager = CookieManager.getInstance();
                String cookie2 = cookieManager.getCookie(url);
                Map<String, String> cookies = parseCookies(cookie2);
                // If no callback has been set yet, the parsed cookies are discarded.
                if (callback != null) {
                    callback.onCookies(cookies);
                }
            }
        });
        return webView;
    }


    public void destroyWebView() {
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            // Clearing the field lets a later loadWebView build a new view instead of using a
            // destroyed one.
            webView = null;
        }
    }

    public void loadWebView(@NonNull Context context) {
        if (webView == null) {
            webView = createWebView(context);
        }
        webView.loadUrl("https://api2.service.example/NxtJsServlet?mode=webView&scheme=https");
    }

    public void setCallback(@NonNull CookieCallback callback) {
        this.callback = callback;
    }

    public interface CookieCallback {
        void onCookies(Map<String, String> cookies);
    }
}
