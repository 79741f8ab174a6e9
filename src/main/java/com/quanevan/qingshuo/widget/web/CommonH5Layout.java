/*
 * Hosts a web page view, a centred loading indicator and an error view that is inflated on first
 * use, and switches between them from page-load callbacks. A page start while online hides the
 * page and the error view and shows the loader. Progress 100 hides the loader and reveals the
 * page. A load error shows the error view and loads a blank page under it. The error view's reload
 * button forwards to the ReloadListener, its back button triggers the host Activity's back press,
 * and titles reported by the page client go on to the listener set with setOnWebTitleListener.
 */
package com.quanevan.qingshuo.widget.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.util.LogUtil;
import app.util.NetworkUtils;

public class CommonH5Layout extends FrameLayout implements CustomWebView.WebTitleListener {
    public ViewStub errorStub;
    public View errorView;
    public View loadingView;
    public View backButton;
    public CustomWebView webView;
    public CustomWebView.WebTitleListener titleListener;

    /**
     * True from showErrorPage until hideErrorView; callers read it through isErrorShown.
     */
    public boolean errorShown;
    /**
     * Stored so the back button can be shown when the error view is inflated later; once it
     * exists, setBackEnabled updates the button directly.
     */
    public boolean backEnabled = false;
    /**
     * One-shot flag consumed by the next history update in doUpdateVisitedHistory.
     */
    public boolean clearHistoryOnce;

    public CommonH5Layout(@NonNull Context context) {
        this(context, null);
    }

    public CommonH5Layout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonH5Layout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        webView = new CustomWebView(context);
        // Passing this as the title listener makes the client's onPageFinished call
        // onReceivedTitle here, which relays the title to titleListener.
        webView.setWebViewClient(new CustomWebView.LocalResourceWebViewClient(webView, this) {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clears the back/forward history at the first history update after
                // setClearHistoryOnce(true), then resets the flag so later navigations keep their
                // history.
                if (clearHistoryOnce) {
                    clearHistoryOnce = false;
                    view.clearHistory();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // When offline, the loading and visibility changes are skipped and the current
                // views stay as they are.
                // The blank page loaded behind the error view leaves the error view in place.
                if (NetworkUtils.isConnected() && !"about:blank".equals(url)) {
                    applyWebVisibility(false);
                    hideErrorView();
                    showLoadingView();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Failures for .ico resources such as a favicon are ignored, so they do not
                // replace a loaded page with the error view.
                if (s1.endsWith(".ico")) return;
                LogUtil.error("H5_ERROR", i, s, s1);
                showErrorPage();
                hideLoadingView();
            }
        });
        // Replaces the plain WebChromeClient that CustomWebView sets in its settings.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a completed load reveals the page; below 100 it stays invisible behind the
                // loader.
                if (newProgress == 100) {
                    hideLoadingView();
                    applyWebVisibility(true);
                }
            }
        });

        // The stub is added as the last child, so once inflated the error view draws above both
        // the page and the loader.
        errorStub = new ViewStub(context, R.layout.include_viewstub_h5);
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading_h5_layout, this, false);

        // The page stays hidden until the first load reaches progress 100.
        applyWebVisibility(false);
        addView(webView, generateDefaultLayoutParams());
        LayoutParams lp = generateDefaultLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        addView(loadingView, lp);
        loadingView.setVisibility(GONE);
        addView(errorStub, generateDefaultLayoutParams());
    }

    /**
     * INVISIBLE rather than GONE keeps the page view laid out at full size while it is hidden.
     */
    public final void applyWebVisibility(boolean visible) {
        webView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public CustomWebView getWebview() {
        return webView;
    }

    public final void hideLoadingView() {
        if (loadingView.getVisibility() != GONE) {
            loadingView.setVisibility(GONE);
        }
    }

    public void hideErrorView() {
        errorShown = false;
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    public void pauseWebView() {
        if (webView != null)
            webView.onPause();
    }

    public void resumeWebView() {
        if (webView != null)
            webView.onResume();
    }

    public final void showErrorPage() {
        errorShown = true;
        hideLoadingView();
        applyWebVisibility(false);
        // The blank page stops the failed content from showing; onPageStarted skips about:blank,
        // so this load leaves the error view up.
        webView.loadUrl("about:blank");
        // A ViewStub can be inflated only once, so later errors just make the existing error view
        // visible again.
        if (errorView == null) {
            errorView = errorStub.inflate();
            errorView.findViewById(R.id.btn_reload).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reloadListener != null) {
                        reloadListener.onReload();
                    }
                }
            });
            backButton = errorView.findViewById(R.id.btn_back);
            // This only switches the back button on; when backEnabled is false, the button keeps
            // the visibility given in the layout.
            if (backEnabled) {
                backButton.setVisibility(VISIBLE);
            }
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back press reaches the Activity only when this view's context is one;
                    // otherwise the click does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                }
            });
        } else {
            errorView.setVisibility(VISIBLE);
        }
    }

    /**
     * Starts the frame animation on every call; the image with id image in the loading layout must
     * hold an AnimationDrawable, or the cast throws.
     */
    public final void showLoadingView() {
        if (loadingView.getVisibility() == GONE) {
            loadingView.setVisibility(VISIBLE);
        }
        ImageView image = loadingView.findViewById(R.id.image);
        ((AnimationDrawable) image.getDrawable()).start();
    }

    @Override
    public void onReceivedTitle(String title) {
        if (titleListener != null) {
            titleListener.onReceivedTitle(title);
        }
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
        // Before the error view is inflated, only the flag is stored; afterwards the button is
        // shown or hidden at once.
        if (backButton != null) {
            backButton.setVisibility(backEnabled ? VISIBLE : GONE);
        }
    }

    public void setClearHistoryOnce(boolean clearHistoryOnce) {
        this.clearHistoryOnce = clearHistoryOnce;
    }

    public ReloadListener reloadListener;

    public void setOnReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setOnWebTitleListener(CustomWebView.WebTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public interface ReloadListener {
        void onReload();

        default void onLoadFailed() {
        }
    }
}
