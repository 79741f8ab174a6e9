/*
 * Configures a bridge-enabled web view for page display and tears it down when it leaves the
 * window. Every constructor path runs initSettings, loadUrl adds debug logging, and
 * onDetachedFromWindow blanks, stops and destroys the view. The nested LocalResourceWebViewClient
 * answers requests for .css, .png and .js files from the app's web assets when a bundled file has
 * the same name as the request's last path segment. Other requests are left to load normally, and
 * the client reports the page title to its listener when a page finishes.
 */
package com.quanevan.qingshuo.widget.web;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quanevan.qingshuo.widget.web.jsbridge.BridgeWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;

import com.quanevan.qingshuo.widget.web.jsbridge.BridgeWebViewClient;

import app.util.AppContextHolder;
import app.util.CollectionUtils;
import app.util.LogUtil;
import app.util.NetworkUtils;

public class CustomWebView extends BridgeWebView {
    public static final String TAG = "CustomWebView";

    public CustomWebView(Context context) {
        this(context, null);
    }

    /**
     * Calls the two-argument super constructor instead of chaining to the three-argument one, so
     * initSettings runs once whichever constructor is used.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    public WebTitleListener titleListener;

    private void initSettings() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // The cache mode is set only when online; offline, the existing cache mode is left as it
        // is.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir() + File.separator + "web_cache");
        // 2: compatibility mode, passive mixed content (e.g. images) only
        settings.setMixedContentMode(2);
        // A default chrome client; a host such as CommonH5Layout replaces it with its own.
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        LogUtil.debug("Url", url);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Goes through the overridden loadUrl, so it is logged like any other URL.
        loadUrl("about:blank");
        // Pending handler messages are dropped so nothing posted earlier runs against the view
        // after destroy below.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        setWebChromeClient(null);
        setWebViewClient(null);
        setTag(null);
        removeAllViews();
        // After this the instance is destroyed, so a detached view cannot be attached and used
        // again; a new one has to be created.
        destroy();
    }

    public void setOnWebTitleListener(WebTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public interface WebTitleListener {
        /**
         * 获取title的回调
         */
        void onReceivedTitle(String title);
    }

    public static class LocalResourceWebViewClient extends BridgeWebViewClient {
        /**
         * Asset file names under web/css, web/image and web/js, listed once by the static block
         * below and shared by every client instance.
         */
        public static String[] cssAssets;
        public static String[] imageAssets;
        public static String[] jsAssets;
        public Context context;
        public WebTitleListener titleListener;

        public LocalResourceWebViewClient(CustomWebView webView) {
            super(webView);
            context = webView.getContext();
        }

        public LocalResourceWebViewClient(CustomWebView webView, WebTitleListener titleListener) {
            super(webView);
            context = webView.getContext();
            this.titleListener = titleListener;
        }

        static {
            // Runs when the class is first loaded and needs the application context from
            // AppContextHolder by then; an IOException is only printed.
            try {
                cssAssets = AppContextHolder.getAppContext().getAssets().list("web/css");
                imageAssets = AppContextHolder.getAppContext().getAssets().list("web/image");
                jsAssets = AppContextHolder.getAppContext().getAssets().list("web/js");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public final WebResourceResponse loadLocalResource(String assetsPath, boolean isPicture) {
            try {
                LogUtil.debug("WebView", "本地资源");
                // Declares image/png for pictures and an empty MIME type otherwise, with utf-8
                // encoding; an IOException yields null.
                return new WebResourceResponse(isPicture ? "image/png" : "", "utf-8", context.getAssets().open(assetsPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            Uri uri = Uri.parse(url);
            String res = uri.getLastPathSegment();
            if (TextUtils.isEmpty(res)) return null;
            // The code uses contains rather than an ending check, and the css, png, js order
            // decides the branch: a name such as data.json contains .js and is looked up among the
            // js assets.
            if (res.contains(".css")) {
                if (CollectionUtils.indexOfArray(cssAssets, res) != -1) {
                    return loadLocalResource("web/css/" + res, false);
                }
            } else if (res.contains(".png")) {
                if (CollectionUtils.indexOfArray(imageAssets, res) != -1) {
                    return loadLocalResource("web/image/" + res, true);
                }
            } else if (res.contains(".js")) {
                if (CollectionUtils.indexOfArray(jsAssets, res) != -1) {
                    return loadLocalResource("web/js/" + res, false);
                }
            }
            // Null lets the request go on to the network as usual.
            return null;
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            // With the constructor that takes no listener, titleListener is null and no title is
            // reported.
            if (titleListener != null) {
                titleListener.onReceivedTitle(view.getTitle());
            }
        }
    }
}
