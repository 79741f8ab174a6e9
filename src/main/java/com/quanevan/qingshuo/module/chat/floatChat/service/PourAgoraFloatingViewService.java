/*
 * Shows a floating overlay for an Agora voice or video call, with a timer and, for video, the
 * remote stream. onCreate inflates the overlay and adds an Agora renderer SurfaceView to it. A
 * bound client then calls PourBinder.bindCall, which stores the uid, session, position and video
 * flag, opens the window, sets up the matching Chronometer and, for video, attaches the remote
 * stream to the surface. Tapping the overlay opens PourChatRoomAgoraActivity, and the window's
 * onClose callback stops the service, whose onDestroy removes the window and the surface. The
 * static helpers take the service as an argument and forward to its fields and methods.
 */
package com.quanevan.qingshuo.module.chat.floatChat.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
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
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomAgoraActivity;
import com.quanevan.qingshuo.view.tui.TUITextView;

import io.reactivex.functions.Consumer;

import app.rtccall.AgoraCallManager;

import app.analytics.EventPoster;

import app.network.transform.IoMainTransformer;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class PourAgoraFloatingViewService extends Service implements FloatCallback {

    /**
     * Assigned in showFloatWindow and set to null in releaseFloatWindow. initFloatView skips its
     * work while this is non-null.
     */
    public FloatWindow floatWindow;//悬浮类
    public View floatView;//悬浮布局
    public FrameLayout rootContainer;
    public LinearLayout voiceContainer;
    /**
     * Created in initFloatView, given the remote stream in bindCall and removed from rootContainer
     * in releaseFloatWindow.
     */
    public SurfaceView remoteSurface;
    public RelativeLayout videoContainer;
    public TUITextView statusText;
    public Chronometer callTimer;
    public ImageView maxButton;
    public Chronometer videoTimer;
    public AgoraCallManager callSession;
    /**
     * The saved overlay position. When it is null, showFloatWindow falls back to a default.
     */
    public AgoraFloatPositionBean floatPosition;
    public boolean isVideo;
    public static final int CALL_TYPE_VIDEO = 2;
    public int remoteUid;

    public PourAgoraFloatingViewService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PourBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The views must exist before bindCall, which stops with a toast if floatView is null.
        initFloatView();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the overlay and the surface are removed while the
        // service is still alive.
        releaseFloatWindow();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class PourBinder extends Binder {
        public PourAgoraFloatingViewService getService() {
            return PourAgoraFloatingViewService.this;
        }

        /**
         * startTime is the call's elapsed duration in milliseconds, and 0 means the call has not
         * been answered. floatPosition is stored before showFloatWindow reads it.
         */
        public void bindCall(boolean isVideo, int uid, AgoraCallManager callSession, long startTime, AgoraFloatPositionBean positionBean) {
            setRemoteUid(PourAgoraFloatingViewService.this, uid);
            PourAgoraFloatingViewService.this.callSession = callSession;
            setFloatPosition(PourAgoraFloatingViewService.this, positionBean);
            setVideo(PourAgoraFloatingViewService.this, isVideo);
            if (getFloatView(PourAgoraFloatingViewService.this) == null) {
                Toast.makeText(getApplicationContext(), "获取floatView失败", Toast.LENGTH_SHORT).show();
                return;
            }
            showFloatWindow();
            // With 0, the status text is shown, the call timer is hidden and no timer starts.
            if (startTime == 0) {
                getStatusText(PourAgoraFloatingViewService.this).setVisibility(View.VISIBLE);
                getCallTimer(PourAgoraFloatingViewService.this).setVisibility(View.GONE);
            } else {
                // Video calls use videoTimer and voice calls use callTimer. Only startCallTimer
                // also hides the status text.
                if (isVideo) {
                    startVideoTimer(startTime);
                } else {
                    startCallTimer(startTime);
                }
            }
            if (isVideo) {
                videoContainer.setVisibility(View.VISIBLE);
                voiceContainer.setVisibility(View.GONE);
                // Setup remote video to render
                callSession.getRtcEngine().setupRemoteVideo(new VideoCanvas(getRemoteSurface(PourAgoraFloatingViewService.this), VideoCanvas.RENDER_MODE_HIDDEN, uid));
                getRemoteSurface(PourAgoraFloatingViewService.this).setTag(uid);//显示view 与 具体的uid绑定
            } else {
                videoContainer.setVisibility(View.GONE);
                voiceContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Restarts only the voice timer, from the given elapsed duration.
         */
        public void resumeCallTimer(long startTime) {
            startCallTimer(startTime);
        }
    }

    public static void openChatActivity(PourAgoraFloatingViewService service) {
        service.openChatActivity();
    }

    public static ImageView getMaxButton(PourAgoraFloatingViewService service) {
        return service.maxButton;
    }

    public static Chronometer getCallTimer(PourAgoraFloatingViewService service) {
        return service.callTimer;
    }

    public static void startVideoTimer(PourAgoraFloatingViewService service, long startTime) {
        service.startVideoTimer(startTime);
    }

    public static SurfaceView getRemoteSurface(PourAgoraFloatingViewService service) {
        return service.remoteSurface;
    }

    public static Chronometer getVideoTimer(PourAgoraFloatingViewService service) {
        return service.videoTimer;
    }

    public static void startCallTimer(PourAgoraFloatingViewService service, long startTime) {
        service.startCallTimer(startTime);
    }

    public static int setRemoteUid(PourAgoraFloatingViewService service, int remoteUid) {
        service.remoteUid = remoteUid;
        return remoteUid;
    }

    public static AgoraFloatPositionBean setFloatPosition(PourAgoraFloatingViewService service, AgoraFloatPositionBean floatPosition) {
        service.floatPosition = floatPosition;
        return floatPosition;
    }

    public static boolean setVideo(PourAgoraFloatingViewService service, boolean video) {
        service.isVideo = video;
        return video;
    }

    public static View getFloatView(PourAgoraFloatingViewService service) {
        return service.floatView;
    }

    public static void showFloatWindow(PourAgoraFloatingViewService service) {
        service.showFloatWindow();
    }

    public static TUITextView getStatusText(PourAgoraFloatingViewService service) {
        return service.statusText;
    }

    @Override
    public void onClose() {
        // stopSelf leads to onDestroy and releaseFloatWindow, so closing the window also ends the
        // service.
        stopSelf();
    }

    /**
     * Can run more than once, because each step is skipped once its field is null.
     */
    public final void releaseFloatWindow() {
        if (floatWindow != null) {
            floatWindow.dismiss();
            floatWindow = null;
        }
        if (remoteSurface != null) {
            rootContainer.removeView(remoteSurface);
            remoteSurface = null;
        }
    }

    public final void initFloatView() {
        if (floatWindow != null) {
            return;
        }
        // Inflated without a parent, since FloatWindow attaches the view when show is called.
        floatView = LayoutInflater.from(this).inflate(R.layout.call_float_view, null, false);
        rootContainer = floatView.findViewById(R.id.fl_video_container);
        voiceContainer = floatView.findViewById(R.id.ll_voice_container);
        statusText = floatView.findViewById(R.id.tv_call_status);
        callTimer = floatView.findViewById(R.id.ch_call_time);
        videoContainer = floatView.findViewById(R.id.rl_video_container);
        maxButton = floatView.findViewById(R.id.img_max);
        videoTimer = floatView.findViewById(R.id.ch_video_time);
        // Agora draws into this SurfaceView. It is added to rootContainer so releaseFloatWindow
        // can remove it from there.
        remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
        rootContainer.addView(remoteSurface);
        // Both start visible, and hideControlsAfterDelay is what hides them.
        maxButton.setVisibility(View.VISIBLE);
        videoTimer.setVisibility(View.VISIBLE);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChatActivity();
            }
        });
    }

    /**
     * 打开聊天页面
     */
    public final void openChatActivity() {
        EventPoster.postTag("agora_close_float");
        Intent floatIntent = new Intent(PourAgoraFloatingViewService.this, PourChatRoomAgoraActivity.class);
        // NEW_TASK is needed to start an activity from a Service context, which has no task of its
        // own.
        floatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Sent at once. A CanceledException is only printed, and the overlay stays until onClose
        // or onDestroy.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, floatIntent, PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public final void showFloatWindow() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // The old window is dismissed first, so repeated bindCall calls replace the overlay
        // instead of stacking copies.
        if (floatWindow != null) {
            floatWindow.dismiss();
        }
        floatWindow = new FloatWindow(PourAgoraFloatingViewService.this, this);
        FloatWindow.FloatWindowParams floatWindowParams = new FloatWindow.FloatWindowParams();
        if (floatPosition != null) {
            floatWindowParams.x = floatPosition.getPositionX();
            floatWindowParams.y = floatPosition.getPositionY();
        } else {
            // The default puts x at half the screen width, for example 540 on a 1080-pixel-wide
            // display, and y at a fixed 238.
            floatWindowParams.x = metrics.widthPixels / 2;
            floatWindowParams.y = 238;
        }
        floatWindowParams.enabled = false;
        floatWindow.show(floatView, floatWindowParams);
    }

    @SuppressLint("CheckResult")
    public final void hideControlsAfterDelay() {
        // Emits 0, 1 and 2 at about 0, 1 and 2 seconds, then completes. Only 2 hides the controls,
        // so they disappear about two seconds after the call.
        Observable.intervalRange(0L, 3L, 0L, 1000L, TimeUnit.MILLISECONDS).compose(new IoMainTransformer<>()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (aLong == 2) {
                    getMaxButton(PourAgoraFloatingViewService.this).setVisibility(View.GONE);
                    getVideoTimer(PourAgoraFloatingViewService.this).setVisibility(View.GONE);
                }
            }
        });
    }

    public final void startCallTimer(long startTime) {
        /*通话计时计时器*/
        statusText.setVisibility(View.GONE);
        callTimer.setVisibility(View.VISIBLE);
        // 计算当前通话时间差量
        long diffTime = SystemClock.elapsedRealtime() - startTime;
        // 设置计时器
        callTimer.setBase(diffTime);
        callTimer.start();
    }

    public final void startVideoTimer(long startTime) {
        // 计算当前通话时间差量
        long diffTime = SystemClock.elapsedRealtime() - startTime;
        // Same arithmetic as startCallTimer, but the status text is left untouched.
        videoTimer.setBase(diffTime);
        videoTimer.start();
    }
}
