/*
 * Extends the JzvdStd video player so that a screen can hear about playback changes through the
 * nested VideoCallBack interface. Player state changes arrive through the onState* overrides, and
 * each override calls the superclass first and then notifies the registered callback. Starting
 * playback reports onVideoStart. Reaching the playing state reports onVideoReset. Both the error
 * state and the pause state report onVideoError. Clicks, touches, seeks, auto-fullscreen and
 * auto-complete are only logged, and any callback must be registered before the player starts or
 * these events go unreported.
 */
package com.quanevan.qingshuo.module.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.quanevan.qingshuo.R;

import cn.jzvd.JzvdStd;

public class MyJzvdStd extends JzvdStd {

    /**
     * Callbacks are sent only while this is non-null, so the player still works when no callback
     * is registered. Being public, it can also be reassigned directly, which bypasses the set-once
     * rule in setVideoCallBackOnClickListener.
     */
    public VideoCallBack videoCallBack;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The layout returned here is what the inherited player inflates, so the view IDs checked
        // in onClick and onTouch must exist in it.
        return R.layout.jz_layout_std;
    }

    @Override
    public void onStateError() {
        // The superclass handles the state first, so the callback sees the player UI already
        // switched to its error state.
        super.onStateError();
        //出错
        if (videoCallBack != null) {
            videoCallBack.onVideoError();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();

    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // A pause is reported like an error: either way the video is no longer playing.
        if (videoCallBack != null) {
            videoCallBack.onVideoError();
        }
    }

    @Override
    public void onStatePlaying() {
        // Entering the playing state, including after a pause, is reported as onVideoReset rather
        // than onVideoStart.
        super.onStatePlaying();
        if (videoCallBack != null) {
            videoCallBack.onVideoReset();
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass runs the click first; the ID checks below only log and do not change
        // behaviour.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (id == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void startVideo() {
        // onVideoStart is sent after the superclass has begun starting playback, so it reports a
        // start request, not frames actually playing.
        super.startVideo();
        Log.i("JZVD", "startVideo");
        if (videoCallBack != null) {
            videoCallBack.onVideoStart();
        }
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The super result is discarded. The ACTION_UP branch only logs, based on the inherited
        // flags mChangePosition and mChangeVolume. Because false is always returned, this listener never reports the touch
        // as consumed.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (mChangePosition) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }


    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onError(int i, int i1) {
        super.onError(i, i1);
    }

    @Override
    public void onInfo(int newState, int oldState) {
        super.onInfo(newState, oldState);
    }

    @Override
    public void onStateAutoComplete() {
        // Completion is logged only; no callback method is invoked for it.
        super.onStateAutoComplete();
        Log.i("JZVD", "Auto complete");
    }

    /**
     * Registration happens only once: if a callback is already set, the new one is ignored, and
     * passing null leaves the field unset so a later call can still register.
     */
    public void setVideoCallBackOnClickListener(VideoCallBack callBack) {
        if (videoCallBack == null) {
            videoCallBack = callBack;
        }
    }

    /**
     * The two conditions are reported through three events: onVideoError covers both an error and
     * a user pause.
     */
    public interface VideoCallBack {
        void onVideoStart(); //开始播放视频
        void onVideoReset();//重置视频
        void onVideoError(); //暂停或播放错误
    }
}
