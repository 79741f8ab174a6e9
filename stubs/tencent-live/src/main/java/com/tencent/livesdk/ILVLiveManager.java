// Stand-in for Tencent iLiveSDK's ILVLiveManager: no live server here; sends succeed at once on the main thread.
package com.tencent.livesdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.imsdk.TIMMessage;

public class ILVLiveManager {
    private static final ILVLiveManager INSTANCE = new ILVLiveManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ILVLiveConfig config;
    private AVRootView avRootView;
    private boolean paused;

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public int init(ILVLiveConfig config) {
        this.config = config;
        return 0;
    }

    public ILVLiveConfig getConfig() {
        return config;
    }

    public void setAvVideoView(AVRootView view) {
        avRootView = view;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestory() {
        avRootView = null;
        config = null;
    }

    /**
     * Nothing reaches a room listener; the command only comes back as the success value, and with
     * a null callback this just returns 0.
     */
    public int sendCustomCmd(ILVCustomCmd cmd, ILiveCallBack callback) {
        succeed(callback, cmd);
        return 0;
    }

    public int sendOtherMessage(String destId, TIMMessage message, ILiveCallBack callback) {
        succeed(callback, message);
        return 0;
    }

    @SuppressWarnings("unchecked")
    private void succeed(final ILiveCallBack callback, final Object data) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }
}
