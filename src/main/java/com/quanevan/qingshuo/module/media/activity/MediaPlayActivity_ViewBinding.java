/*
 * Wires MediaPlayActivity to its layout: the constructor looks up each required view under a root
 * view, stores typed references in the activity's fields, and attaches click listeners that all
 * forward to the activity's one onViewClicked(View) handler. The View fields kept here hold every
 * clicked view so unbind can later detach its listener. Construction must run on the UI thread
 * after the activity's layout is in place, because each required lookup throws when its id is
 * missing. unbind reverses all of this once and throws if it is called again.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PagerIndicatorView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder so the activity can drop every view reference and click
 * listener through one unbind call.
 */
public class MediaPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, and that null is also what marks the bindings as already cleared.
     */
    public MediaPlayActivity target;

    /**
     * One reference per view that gets a click listener, kept so unbind can remove it; some of
     * these are also cast into typed activity fields, while back, more, download and the rest are
     * only listened to.
     */
    public View likeView;
    public View playFunctionView;
    public View backView;
    public View moreView;
    public View downloadView;
    public View spaceDownloadView;
    public View commentView;
    public View shareView;
    public View playPreviousView;
    public View playMenuView;
    public View playNextView;
    public View playManuscriptView;

    @UiThread
    public MediaPlayActivity_ViewBinding(MediaPlayActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this form is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaPlayActivity_ViewBinding(final MediaPlayActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted description if the id is absent from the
        // source tree or the view is not of the given class, so a layout change that drops or
        // retypes a view fails here rather than later.
        target.bgBackground = Utils.findRequiredViewAsType(source, R.id.bg_background, "field 'bgBackground'", AppCompatImageView.class);
        target.bgForeground = Utils.findRequiredViewAsType(source, R.id.bg_foreground, "field 'bgForeground'", AppCompatImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // This id backs both a field and the click handler, so the view is found once as a plain
        // View, then cast for the field and given a listener.
        likeView = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onViewClicked'");
        target.btnLike = Utils.castView(likeView, R.id.btn_like, "field 'btnLike'", TUIImageView.class);
        // DebouncingOnClickListener ignores a click that comes in before the previous dispatch has
        // reset, so rapid double taps reach onViewClicked once; every button shares that handler,
        // which must tell them apart by view id.
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.downloadedFlag = Utils.findRequiredViewAsType(source, R.id.downloaded_flag, "field 'downloadedFlag'", TUITextView.class);
        playFunctionView = Utils.findRequiredView(source, R.id.btn_play_function, "field 'btnPlayFunction' and method 'onViewClicked'");
        target.btnPlayFunction = Utils.castView(playFunctionView, R.id.btn_play_function, "field 'btnPlayFunction'", TUIImageView.class);
        playFunctionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.playBar = Utils.findRequiredViewAsType(source, R.id.play_bar, "field 'playBar'", AppCompatSeekBar.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.page_indicator_view, "field 'pageIndicatorView'", PagerIndicatorView.class);
        target.playProgressText = Utils.findRequiredViewAsType(source, R.id.play_progress_text, "field 'playProgressText'", AppCompatTextView.class);
        target.playDurationText = Utils.findRequiredViewAsType(source, R.id.play_duration_text, "field 'playDurationText'", AppCompatTextView.class);
        // No activity field is bound for this button; only its click is routed, so the activity
        // reaches it only through the View passed to onViewClicked.
        backView = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        moreView = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        downloadView = Utils.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        spaceDownloadView = Utils.findRequiredView(source, R.id.space_download, "method 'onViewClicked'");
        spaceDownloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        commentView = Utils.findRequiredView(source, R.id.btn_comment, "method 'onViewClicked'");
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        shareView = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        playPreviousView = Utils.findRequiredView(source, R.id.btn_play_previous, "method 'onViewClicked'");
        playPreviousView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        playMenuView = Utils.findRequiredView(source, R.id.btn_play_menu, "method 'onViewClicked'");
        playMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        playNextView = Utils.findRequiredView(source, R.id.btn_play_next, "method 'onViewClicked'");
        playNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        playManuscriptView = Utils.findRequiredView(source, R.id.btn_play_manuscript, "method 'onViewClicked'");
        playManuscriptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the activity's fields can still be
        // nulled after this.target becomes null.
        MediaPlayActivity target = this.target;
        // A second unbind call lands here and throws IllegalStateException, because the first call
        // already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every typed field assigned in the constructor; the activity must not use these
        // views after unbind.
        target.bgBackground = null;
        target.bgForeground = null;
        target.title = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.btnLike = null;
        target.downloadedFlag = null;
        target.btnPlayFunction = null;
        target.playBar = null;
        target.pageIndicatorView = null;
        target.playProgressText = null;
        target.playDurationText = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds an
        // anonymous listener that captures the activity.
        likeView.setOnClickListener(null);
        likeView = null;
        playFunctionView.setOnClickListener(null);
        playFunctionView = null;
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        spaceDownloadView.setOnClickListener(null);
        spaceDownloadView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        playPreviousView.setOnClickListener(null);
        playPreviousView = null;
        playMenuView.setOnClickListener(null);
        playMenuView = null;
        playNextView.setOnClickListener(null);
        playNextView = null;
        playManuscriptView.setOnClickListener(null);
        playManuscriptView = null;
    }
}
