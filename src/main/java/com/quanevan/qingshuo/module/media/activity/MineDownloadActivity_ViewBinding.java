/*
 * Binds MineDownloadActivity's pager and its two page buttons from a root view, and sends clicks
 * on those buttons and on back to the activity's onViewClicked. The views that get listeners are
 * kept in fields so unbind can detach them. unbind also clears the activity's bound fields and may
 * run only once.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineDownloadActivity_ViewBinding implements Unbinder {
    public MineDownloadActivity target;
    public View downloadedView;
    public View downloadingView;
    public View backView;

    @UiThread
    public MineDownloadActivity_ViewBinding(MineDownloadActivity target) {
        // Searches the decor view, so the activity's content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineDownloadActivity_ViewBinding(final MineDownloadActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source,R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
        // This view backs both the btnDownloaded field and the click handler, so it is found once
        // and then cast to TUITextView.
        downloadedView = Utils.findRequiredView(source,R.id.btn_downloaded, "field 'btnDownloaded' and method 'onViewClicked'");
        target.btnDownloaded = Utils.castView(downloadedView,R.id.btn_downloaded, "field 'btnDownloaded'", TUITextView.class);
        downloadedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        downloadingView = Utils.findRequiredView(source,R.id.btn_downloading, "field 'btnDownloading' and method 'onViewClicked'");
        target.btnDownloading = Utils.castView(downloadingView,R.id.btn_downloading, "field 'btnDownloading'", TUITextView.class);
        downloadingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back has no activity field; its click only reaches onViewClicked, which finishes the
        // activity.
        backView = Utils.findRequiredView(source,R.id.btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineDownloadActivity target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewpager = null;
        target.btnDownloaded = null;
        target.btnDownloading = null;

        // Listeners are detached before each reference is dropped, so the views stop holding
        // listeners that capture the activity.
        downloadedView.setOnClickListener(null);
        downloadedView = null;
        downloadingView.setOnClickListener(null);
        downloadingView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
