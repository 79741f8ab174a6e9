/*
 * Renders a caller-supplied HTML string under a white toolbar. start puts the title and the HTML
 * into WebParams, posts them sticky under "web_html" and opens the screen. onEventReceived stores
 * the params, shows the title and loads the markup with loadDataWithBaseURL. The WebView's page
 * title fills the toolbar only when no title was given. The WebView cache is cleared when the
 * screen is destroyed.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.view.TitleToolBarWhite;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.CustomWebView;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;

import app.web.WebParams;

import app.util.ActivityNavigator;
import app.util.EmptyUtils;
import app.util.StatusBarUtils;

@SuppressLint("NonConstantResourceId")
public class WebLoadHtmlActivity extends BaseActivity implements CommonH5Layout.ReloadListener, CustomWebView.WebTitleListener {

    @BindView(R.id.toolbar)
    TitleToolBarWhite toolbar;
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    public WebParams webParams;

    public static void start(@Nullable Activity activity, @Nullable String title, @Nullable String content) {
        // A null activity or an empty title opens nothing. Content may still be null.
        if (activity == null || EmptyUtils.isEmpty(title)) {
            return;
        }
        WebParams webParams = new WebParams();
        webParams.setUrl(content);
        webParams.setTitle(title);
        // The "web_html" tag keeps these params apart from WebActivity's "web" events.
        EventPoster.postSticky("web_html", webParams);
        ActivityNavigator.openActivityFromRight(activity, WebLoadHtmlActivity.class, true);
    }


    @Override
    public void onReload() {
        if (webParams != null) {
            // The url field holds HTML markup here, not an address.
            h5Layout.getWebview().loadDataWithBaseURL(null, webParams.getUrl(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_html;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        // Switches the status bar to light mode to suit the white toolbar.
        StatusBarUtils.setLightMode(this, true);
        h5Layout.setOnReloadListener(this);
        h5Layout.setOnWebTitleListener(this);
    }

    @Override
    public void onReceivedTitle(String title) {
        if (webParams == null || EmptyUtils.isEmpty(webParams.getTitle())) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void onDestroy() {
        if (h5Layout != null) {
            // Runs before super.onDestroy, while the layout is still referenced. The true argument
            // also removes cached disk files.
            h5Layout.getWebview().clearCache(true);
        }
        super.onDestroy();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        if (event.tag.equals("web_html")) {
            Object body = event.body;
            if (body instanceof WebParams) {
                webParams = (WebParams) body;
                toolbar.setTitle(webParams.getTitle());
                onReload();
            }
        }
    }
}
