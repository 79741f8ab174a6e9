/*
 * Shows an Agora voice or video call in a small floating window over other apps. onCreate inflates
 * the float layout once. A client binds and gets an AgoraFloatBinder, then calls bindCall, which
 * stores the engine, remote uid and position, opens the window and shows either the voice views or
 * a remote video renderer. Tapping the window launches ChatRoomAgoraActivity, and the window's
 * close callback calls stopSelf. onDestroy dismisses the window and detaches the renderer.
 */
package com.quanevan.qingshuo.module.chat.floatChat.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.floatwindow.FloatCallback;
import app.floatwindow.FloatWindow;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean;
import com.quanevan.qingshuo.view.tui.TUITextView;

import io.reactivex.functions.Consumer;

import app.rtccall.AgoraCallManager;

import app.analytics.EventPoster;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import app.network.transform.IoMainTransformer;

public class ChatRoomAgoraFloatingViewService extends Service implements FloatCallback {

    public static final int VIDEO_MODE_FLAG = 2;

    private View floatView;
    private ImageView maxButton;
    private Chronometer videoTime;

    private FloatWindow floatWindow;
    private LinearLayout voiceContainer;
    private TUITextView callStatus;
    private Chronometer callTime;
    private RelativeLayout videoContainer;
    private FrameLayout container;
    /**
     * Remote video renderer. It is null until a video bindCall and is set back to null by
     * releaseResources.
     */
    private SurfaceView remoteView;

    private AgoraCallManager engine;
    /**
     * Remote user id that setupRemoteVideo binds to; it is also stored as the renderer view's tag.
     */
    private int uid;
    /**
     * Window position supplied by the caller. When it is null, showFloatWindow falls back to a
     * default spot.
     */
    private AgoraFloatPositionBean position;
    private boolean isVideo;

    private void onFloatClicked() {
        openCallActivity();
    }

    @Override
    public void onClose() {
        // FloatCallback hook. The FloatWindow built in showFloatWindow gets this service as its
        // callback and calls this when the window is closed.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder reaches the same service instance
        // through the outer-class reference.
        return new AgoraFloatBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Inflating here means floatView already exists by the time any client can reach bindCall
        // through the binder.
        initViews();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class AgoraFloatBinder extends Binder {

        public ChatRoomAgoraFloatingViewService getService() {
            return ChatRoomAgoraFloatingViewService.this;
        }

        /**
         * Stores the call state first and then opens the window before touching visibility, so the
         * changes apply to the view now on screen. A startTimestamp of 0 shows the status text and
         * hides the voice timer. Any other value is treated as time already elapsed in
         * milliseconds and starts the timer for the current mode.
         */
        public void bindCall(boolean isVideo, int uid, AgoraCallManager engine, long startTimestamp, AgoraFloatPositionBean position) {
            ChatRoomAgoraFloatingViewService.this.uid = uid;
            ChatRoomAgoraFloatingViewService.this.engine = engine;
            ChatRoomAgoraFloatingViewService.this.position = position;
            ChatRoomAgoraFloatingViewService.this.isVideo = isVideo;

            // Without floatView the fields above stay set, but no window is shown and no view is
            // changed.
            if (floatView == null) {
                Toast.makeText(getApplicationContext(), "获取floatView失败", Toast.LENGTH_SHORT).show();
                return;
            }

            showFloatWindow();

            if (startTimestamp == 0) {
                callStatus.setVisibility(View.VISIBLE);
                callTime.setVisibility(View.GONE);
            } else {
                if (isVideo) {
                    startVideoChronometer(startTimestamp);
                } else {
                    startVoiceChronometer(startTimestamp);
                }
            }

            if (isVideo) {
                videoContainer.setVisibility(View.VISIBLE);
                voiceContainer.setVisibility(View.GONE);

                // A new renderer view is created for each bind and attached to the container, in
                // place of the previous one. releaseResources detaches it again.
                if (remoteView != null) {
                    container.removeView(remoteView);
                }
                remoteView = RtcEngine.CreateRendererView(getBaseContext());
                container.addView(remoteView);

                // Connects the remote uid's stream to the new view. RENDER_MODE_HIDDEN scales the
                // video to fill the view and crops whatever overflows.
                engine.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                remoteView.setTag(uid);
            } else {
                videoContainer.setVisibility(View.GONE);
                voiceContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Starts the voice timer after bindCall. A call bound with startTimestamp 0 can switch
         * from the status text to a running timer this way.
         */
        public void startVoiceTimer(long startTimestamp) {
            startVoiceChronometer(startTimestamp);
        }
    }

    private void openCallActivity() {
        EventPoster.postTag("agora_close_float");

        Intent intent = new Intent(this, ChatRoomAgoraActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A Service has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed. A fixed request
        // code and intent mean the same PendingIntent is reused each time. A CanceledException
        // from send is only logged.
        PendingIntent callingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_MUTABLE);
        try {
            callingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    private void releaseResources() {
        // Each reference is nulled after release, so a repeated call does nothing.
        if (floatWindow != null) {
            floatWindow.dismiss();
            floatWindow = null;
        }
        if (remoteView != null) {
            container.removeView(remoteView);
            remoteView = null;
        }
    }

    private void initViews() {
        if (floatWindow != null)
            return;

        floatView = LayoutInflater.from(this)
                .inflate(R.layout.call_float_view, null, false);
        container = floatView.findViewById(R.id.fl_video_container);
        voiceContainer = floatView.findViewById(R.id.ll_voice_container);
        callStatus = floatView.findViewById(R.id.tv_call_status);
        callTime = floatView.findViewById(R.id.ch_call_time);
        videoContainer = floatView.findViewById(R.id.rl_video_container);
        maxButton = floatView.findViewById(R.id.img_max);
        videoTime = floatView.findViewById(R.id.ch_video_time);

        // Both views start visible, and only hideViewsAfterDelay hides them again.
        maxButton.setVisibility(View.VISIBLE);
        videoTime.setVisibility(View.VISIBLE);

        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFloatClicked();
            }
        });
    }

    /**
     * 显示悬浮对话框
     */
    private void showFloatWindow() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Display metrics are used only for the default x when no position was given.
        wm.getDefaultDisplay().getMetrics(dm);

        // Dismisses any earlier window, so a second bindCall replaces the window instead of adding
        // another.
        if (floatWindow != null) {
            floatWindow.dismiss();
        }
        floatWindow = new FloatWindow(this, this);
        FloatWindow.FloatWindowParams floatWindowParams = new FloatWindow.FloatWindowParams();
        if (position != null) {
            floatWindowParams.x = position.getPositionX();
            floatWindowParams.y = position.getPositionY();
        } else {
            // Default spot: x is half the screen width (1080 px gives 540) and y is the fixed
            // value 238.
            floatWindowParams.x = dm.widthPixels / 2;
            floatWindowParams.y = 238;
        }

        floatWindowParams.sticky = false;
        floatWindow.show(floatView, floatWindowParams);
    }

    @SuppressLint("CheckResult")
    private void hideViewsAfterDelay() {
        // Emits 0, 1 and 2 at 0, 1000 and 2000 ms. Only the value 2 hides the max button and video
        // timer, about two seconds after subscribing. The returned Disposable is not kept, which
        // the CheckResult suppression allows.
        Observable.intervalRange(0, 3, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new IoMainTransformer<>())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (aLong == 2) {
                            maxButton.setVisibility(View.GONE);
                            videoTime.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void startVoiceChronometer(long startTimestamp) {
        callStatus.setVisibility(View.GONE);
        callTime.setVisibility(View.VISIBLE);

        // Chronometer shows elapsedRealtime minus its base, so the base is moved into the past by
        // startTimestamp. For example, 90000 puts the base 90000 ms before now, and the timer
        // starts at 01:30 and counts up.
        long timelong = SystemClock.elapsedRealtime() - startTimestamp;

        callTime.setBase(timelong);
        callTime.start();
    }

    private void startVideoChronometer(long startTimestamp) {
        // Uses the same base arithmetic as the voice timer, but leaves the status and voice views
        // unchanged.
        long timelong = SystemClock.elapsedRealtime() - startTimestamp;

        videoTime.setBase(timelong);
        videoTime.start();
    }
}
