/*
 * Opens a course web page in a WebView under a title bar. start puts the title and URL into intent
 * extras, and initViews reads them back under the same keys.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.view.TitleToolBar;

/**
 * Shows a course web page (extra url) under a title bar (extra title).
 */
public class CourseWebViewActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";

    public WebView h5Layout;
    public TitleToolBar toolbar;

    /**
     * Use start so both extras go in under the keys initViews reads.
     */
    public static void start(Activity activity, String title, String url) {
        activity.startActivity(new Intent(activity, CourseWebViewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_webview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        h5Layout.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        h5Layout.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL extra nothing is loaded and the page stays blank.
        if (url != null) {
            h5Layout.loadUrl(url);
        }
    }
}
