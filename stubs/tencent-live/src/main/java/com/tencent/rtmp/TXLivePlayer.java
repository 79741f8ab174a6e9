// Stand-in for Tencent LiteAV's TXLivePlayer: no media; starting reports the play-begin event, stopping the play-end event.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Player settings are kept in fields and never used, and the type given to startPlay is ignored,
 * whereas the real player uses it to choose the stream protocol.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXLivePlayConfig config;
    private TXCloudVideoView view;
    private boolean playing;
    private boolean mute;
    private int renderMode;
    private int audioRoute;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAudioRoute(int route) {
        this.audioRoute = route;
    }

    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        playing = true;
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin (stand-in, no media)");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (playing) {
            playing = false;
            event(TXLiveConstants.PLAY_EVT_PLAY_END, "play end");
        }
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void event(final int event, String msg) {
        final ITXLivePlayListener l = listener;
        if (l == null) {
            return;
        }
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, msg);
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onPlayEvent(event, param);
            }
        });
    }
}
