/*
 * Shows an ongoing call in a floating overlay that opens PourChatRoomActivity when tapped.
 * onCreate inflates the overlay and creates one video renderer view up front, which is kept for
 * the life of the service. A bound client calls setBaseInfo to store the call details, place the
 * window and start the timer for the chosen mode. In video mode setBaseInfo also binds the remote
 * user's stream to that renderer, and setStatus later starts the timer of the current mode.
 * destroyFloatingView removes the window and detaches the renderer when the service is destroyed.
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
import android.util.Log;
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

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.module.chat.floatChat.floatingview.FloatingViewListener;
import com.quanevan.qingshuo.module.chat.floatChat.floatingview.FloatingViewManager;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomActivity;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.view.tui.TUITextView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 倾诉通话悬浮窗服务
 */
public class PourFloatingViewService extends Service implements FloatingViewListener {

    private static final String TAG = "PourFloatingViewService";
    //是不是视频
    private boolean isVideo;
    /**
     * Replaced on each loadFloat call and cleared in destroyFloatingView; a non-null value makes
     * init return early.
     */
    private FloatingViewManager mFloatingViewManager;
    /**
     * Inflated once in init and attached as the overlay by every FloatingViewManager this service
     * creates.
     */
    private View floatView;
    FrameLayout mRemoteContainer;
    /**
     * Created once in init and reused by every video-mode setBaseInfo; only destroyFloatingView
     * detaches it.
     */
    private SurfaceView mRemoteView;
    private Chronometer chCallTime;
    private Chronometer chVideoTime;
    private CallBack callback;
    LinearLayout mVoiceContainer;
    /**
     * Uid of the remote user whose stream is bound to mRemoteView, also stored as the view's tag.
     */
    private int receiveId;
    private TUITextView callStatus;
    AgoraManager agoraManager;
    /**
     * Window position from the caller; null selects the default spot in loadFloat.
     */
    private AgoraFloatPositionBean floatPosition;
    RelativeLayout rlVideoContainer;
    private ImageView imgMax;//视频中最大化图片
    /**
     * Matched against a counter that ticks once per second, so the icon and timer hide on the tick
     * at two seconds.
     */
    private static final int DELAY = 2;//最大化延迟消失时间

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any bind, so floatView and the renderer are ready for setBaseInfo.
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        if (mFloatingViewManager != null) {
            return;
        }
        //悬浮窗
        floatView = LayoutInflater.from(this).inflate(R.layout.call_float_view, null, false);
        mRemoteContainer = floatView.findViewById(R.id.fl_video_container);
        mVoiceContainer = floatView.findViewById(R.id.ll_voice_container);
        callStatus = floatView.findViewById(R.id.tv_call_status);
        chCallTime = floatView.findViewById(R.id.ch_call_time);
        rlVideoContainer = floatView.findViewById(R.id.rl_video_container);
        imgMax = floatView.findViewById(R.id.img_max);
        chVideoTime = floatView.findViewById(R.id.ch_video_time);
        // Created before the call mode is known, so the renderer sits in its container even for
        // voice calls.
        mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteContainer.addView(mRemoteView);
        // Icon and video timer start visible until showTimeAndMaxImg hides them.
        imgMax.setVisibility(View.VISIBLE);
        chVideoTime.setVisibility(View.VISIBLE);
        floatView.setOnClickListener(view -> backToActivity());
    }

    private void backToActivity() {
        EventHelper.postByTag("agora_close_float");
        //返回房间
        Intent notificationIntent = new Intent(this, PourChatRoomActivity.class);
        // A service context has no task of its own, so NEW_TASK is required to start the activity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE satisfies the mutability flag newer Android targets require on every
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        try {
            contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void showTimeAndMaxImg() {
        // Three emissions at 0, 1000 and 2000 ms; only the third (value 2) hides the icon and
        // timer.
        Observable.intervalRange(0, 3, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new AsyncCall<>())
                .subscribe(aLong -> {
                    if (aLong == DELAY) {
                        imgMax.setVisibility(View.GONE);
                        chVideoTime.setVisibility(View.GONE);
                    }
                });
    }

    private void loadFloat() {
        //获取手机屏幕像素
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The metrics feed only the default x, half the screen width.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //加载控件
        if (mFloatingViewManager != null) {
            mFloatingViewManager.removeAllFloatingView();
        }
        mFloatingViewManager = new FloatingViewManager(this, this);
        final FloatingViewManager.Configs config = new FloatingViewManager.Configs();
        if (floatPosition != null) {
            config.floatingViewX = floatPosition.getPositionX();
            config.floatingViewY = floatPosition.getPositionY();
        } else {
            config.floatingViewX = displayMetrics.widthPixels / 2;
            // Without a saved position the window goes to the middle in x with y set to 238, e.g.
            // 540,238 on a 1080-pixel-wide screen.
            config.floatingViewY = 238;
        }
        config.animateInitialMove = false;
        mFloatingViewManager.addFloatingView(floatView, config);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Removes the overlay so it does not outlive the service.
        destroyFloatingView();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind, each one pointing at this service instance.
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public PourFloatingViewService getService() {
            return PourFloatingViewService.this;
        }

        public void setStatus(long serviceTime) {
            // Uses the isVideo stored by the latest setBaseInfo; before any such call it is false
            // and the voice timer runs.
            if (isVideo) {
                startVideoTime(serviceTime);
            } else {
                startTime(serviceTime);
            }
        }

        public void setBaseInfo(boolean isVideo, int receiveId, AgoraManager agoraManager, long serviceTime, AgoraFloatPositionBean floatPosition) {
            PourFloatingViewService.this.receiveId = receiveId;
            PourFloatingViewService.this.agoraManager = agoraManager;
            PourFloatingViewService.this.floatPosition = floatPosition;
            PourFloatingViewService.this.isVideo = isVideo;
            if (floatView == null) {
                Toast.makeText(getApplicationContext(), "获取floatView失败", Toast.LENGTH_SHORT).show();
            } else {
                loadFloat();
                // Zero is treated as no elapsed time: the status text shows and the voice timer
                // stays hidden.
                if (serviceTime == 0) {
                    callStatus.setVisibility(View.VISIBLE);
                    chCallTime.setVisibility(View.GONE);
                } else {
                    if (isVideo) {
                        startVideoTime(serviceTime);
                    } else {
                        startTime(serviceTime);
                    }
                }
                if (isVideo) {
                    rlVideoContainer.setVisibility(View.VISIBLE);
                    mVoiceContainer.setVisibility(View.GONE);
                    // Rebinds the renderer created in init to the given receiveId, so repeated
                    // calls reuse one view; RENDER_MODE_HIDDEN fills it and crops overflow.
                    agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, receiveId));
                    mRemoteView.setTag(receiveId);//对方的id
                } else {
                    rlVideoContainer.setVisibility(View.GONE);
                    mVoiceContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 开始视频计时
     */
    private void startVideoTime(long serviceTime) {
        // The base is set back by serviceTime milliseconds, so the chronometer opens at that
        // elapsed time: 90000 shows 01:30 and counts on.
        long countTime = SystemClock.elapsedRealtime() - serviceTime;
        chVideoTime.setBase(countTime);
        chVideoTime.start();
    }

    private void startTime(long serviceTime) {
        // Hides the status text in favor of the running call timer.
        callStatus.setVisibility(View.GONE);
        chCallTime.setVisibility(View.VISIBLE);
        long countTime = SystemClock.elapsedRealtime() - serviceTime;
        chCallTime.setBase(countTime);
        chCallTime.start();
    }

    @Override
    public void onFinishFloatingView() {
        // FloatingViewListener callback; the stop leads to onDestroy cleanup once no client
        // remains bound.
        stopSelf();
    }

    private void destroyFloatingView() {
        // The window is removed before the renderer is detached from its container.
        if (mFloatingViewManager != null) {
            mFloatingViewManager.removeAllFloatingView();
            mFloatingViewManager = null;
        }
        if (mRemoteView != null) {
            mRemoteContainer.removeView(mRemoteView);
            mRemoteView = null;
        }
        Log.d(TAG, "悬浮窗已销毁");
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

    public interface CallBack {
        void onDataChanged(String data);
    }
}
