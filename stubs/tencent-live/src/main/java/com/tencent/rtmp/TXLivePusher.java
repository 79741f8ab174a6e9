// Stand-in for Tencent LiteAV's TXLivePusher: no camera or upload; starting reports the push-begin event.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Preview view, mute and camera facing are only stored in this stub, and stopPusher raises no
 * event; the real pusher draws the camera into the view and captures sound.
 */
public class TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private boolean pushing;
    private boolean mute;
    private boolean frontCamera = true;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        pushing = true;
        final ITXLivePushListener l = listener;
        if (l != null) {
            final Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, "push begin (stand-in, no media)");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, param);
                }
            });
        }
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }
}
