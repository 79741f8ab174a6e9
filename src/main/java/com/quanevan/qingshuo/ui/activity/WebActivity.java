/*
 * Generic web page screen with a title toolbar. The static starters send a few special titles to
 * native screens. For any other title they pack the URL or raw HTML and the title into WebParams,
 * post it sticky under "web", then open the activity. onEventReceived picks up those params, sets
 * the toolbar title and loads the page. The WebView's own page title is used only when no title
 * was given. When the screen was opened from a live room, a back press reopens the room before the
 * screen closes.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.media.activity.RadioActivity;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.CustomWebView;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;

import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

import app.call.HeartLiveManager;

import app.web.WebParams;

import toast.ToastUtils;

import app.util.ActivityNavigator;
import app.util.EmptyUtils;

@SuppressLint("NonConstantResourceId")
public class WebActivity extends BaseActivity implements CommonH5Layout.ReloadListener, CustomWebView.WebTitleListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Null until the sticky "web" event is delivered. onReload, onReceivedTitle and onBackPressed
     * all check for null.
     */
    public WebParams webParams;

    public static void start(@Nullable Activity activity, @Nullable String title, @Nullable String content) {
        // A null activity or an empty title returns without opening anything. The title also picks
        // the route, so content alone is never enough.
        if (activity == null || EmptyUtils.isEmpty(title)) {
            return;
        }
        // Example: "radioStation" opens RadioActivity and ignores content, "applyAnchor" opens
        // nothing, "applyPourout" opens the publish screen, and any other title loads content as a
        // URL in this screen.
        switch (title) {
            case "radioStation":
                ActivityNavigator.openActivityFromRight(activity, RadioActivity.class, true);
                break;
            case "applyAnchor":
                break;
            case "applyPourout":
                PublishPourActivity.start(activity, false);

                break;
            default:
                WebParams webParams = new WebParams();
                webParams.setUrl(content);
                webParams.setTitle(title);
                // Posted sticky before the activity opens, so it is delivered when the screen
                // subscribes. onEventReceived accepts it only under this same "web" tag.
                EventPoster.postSticky("web", webParams);
                ActivityNavigator.openActivityFromRight(activity, WebActivity.class, true);
                break;
        }
    }

    public static void startSelf(@Nullable Activity activity, @Nullable String title, @Nullable String content) {
        start(activity, title, content);
    }

    /**
     * Forwards to startWithOptions, so it skips the special-title routing.
     */
    public static void startSelf(@Nullable Activity activity, boolean isHtml, @Nullable String title, @Nullable String content) {
        startWithOptions(activity, isHtml, title, content);
    }

    public static void start10(@Nullable Activity activity, @Nullable String title, @Nullable String content) {
        start(activity, title, content);
    }

    public static void startWithTitle(@Nullable Activity activity, @Nullable String title, @Nullable String content) {
        start(activity, title, content);
    }

    /**
     * Has no special titles: every non-empty title loads content here, with isHtml choosing raw
     * HTML over a URL.
     */
    public static void startWithOptions(@Nullable Activity activity, @Nullable boolean isHtml, @Nullable String title, @Nullable String content) {
        if (activity == null || EmptyUtils.isEmpty(title)) {
            return;
        }

        WebParams webParams = new WebParams();
        webParams.setUrl(content);
        webParams.setTitle(title);
        webParams.setHtml(isHtml);
        EventPoster.postSticky("web", webParams);
        ActivityNavigator.openActivityFromRight(activity, WebActivity.class, true);
    }

    /**
     * Routes like start, except that "applyPourout" is not special here. fromRoom marks the page
     * as opened from a live room, which onBackPressed checks.
     */
    public static void startWithFlag(@Nullable Activity activity, @Nullable String title, @Nullable String content, boolean fromRoom) {
        if (activity == null || EmptyUtils.isEmpty(title)) {
            return;
        }
        switch (title) {
            case "radioStation":
                ActivityNavigator.openActivityFromRight(activity, RadioActivity.class, true);
                break;
            case "applyAnchor":
                break;
            default:
                WebParams webParams = new WebParams();
                webParams.setUrl(content);
                webParams.setTitle(title);
                webParams.setLiveRoom(fromRoom);
                EventPoster.postSticky("web", webParams);
                ActivityNavigator.openActivityFromRight(activity, WebActivity.class, true);
                break;
        }
    }

    @Override
    public void onReload() {
        // Nothing loads until webParams arrives, so a reload before the event does nothing.
        if (webParams != null) {
            if (webParams.isHtml()) {
                // Loaded as raw UTF-8 HTML, so characters such as '#' and '%' are kept as they are.
                h5Layout.getWebview().loadDataWithBaseURL(null, webParams.getUrl(), "text/html", "UTF-8", null);
            } else {
                h5Layout.getWebview().loadUrl(webParams.getUrl());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setOnWebTitleListener(this);
        // Lets the page close this screen.
        h5Layout.getWebview().registerHandler("finishPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                finish();
            }
        });
        // The page reports a successful exchange; a toast is shown and then the screen closes.
        h5Layout.getWebview().registerHandler("exchangeCourseForApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                ToastUtils.getInstance().show("课程兑换成功!");
                finish();
            }
        });
    }

    @Override
    public void onReceivedTitle(String title) {
        // A title from the caller takes priority; the page's title fills the toolbar only when
        // none was given.
        if (webParams == null || EmptyUtils.isEmpty(webParams.getTitle())) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        if (webParams != null) {
            if (webParams.isLiveRoom()) {
                // Runs before super.onBackPressed, so one back press both reopens the room and
                // finishes this screen.
                HeartLiveManager.openRoomActivity(this);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only the "web" tag is handled here; "web_html" params posted for WebLoadHtmlActivity are
        // ignored.
        if (event.tag.equals("web")) {
            Object body = event.body;
            if (body instanceof WebParams) {
                webParams = (WebParams) body;
                // The caller's title is set first, and onReceivedTitle leaves it in place unless
                // it is empty.
                toolbar.setTitle(webParams.getTitle());
                onReload();
            }
        }
    }

}
