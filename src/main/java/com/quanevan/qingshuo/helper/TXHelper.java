package com.quanevan.qingshuo.helper;

import android.os.Bundle;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;

/**
 * Player and pusher settings for calls and live rooms: calls and mic connections keep a short
 * fixed cache, a plain audience player adapts its cache between 1 and 5 seconds.
 */
public final class TXHelper {

    private TXHelper() {
    }

    public static void initChatPlayer(TXLivePlayer player) {
        initPlayer(player, 0.2f, 0.2f);
    }

    public static void initLiveConnectPlayer(TXLivePlayer player) {
        initPlayer(player, 0.2f, 0.2f);
    }

    public static void initLiveNormalPlayer(TXLivePlayer player) {
        initPlayer(player, 1, 5);
    }

    private static void initPlayer(TXLivePlayer player, float minCache, float maxCache) {
        TXLivePlayConfig config = new TXLivePlayConfig();
        config.setAutoAdjustCacheTime(true);
        config.setMinAutoAdjustCacheTime(minCache);
        config.setMaxAutoAdjustCacheTime(maxCache);
        player.setConfig(config);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        player.setAudioRoute(TXLiveConstants.AUDIO_ROUTE_SPEAKER);
    }

    public static void initChatPusher(TXLivePusher pusher, boolean video) {
        pusher.setMute(false);
    }

    public static void initLivePusher(TXLivePusher pusher) {
        pusher.setMute(false);
    }

    /**
     * A play listener that ignores network status reports.
     */
    public abstract static class NetWorkPlayStatusListener implements ITXLivePlayListener {
        @Override
        public void onNetStatus(Bundle status) {
        }

        public void onNetRecovery() {
        }

        public void onNetTerrible() {
        }
    }

    /**
     * A push listener that ignores network status reports.
     */
    public abstract static class NetWorkPushStatusListener implements ITXLivePushListener {
        @Override
        public void onNetStatus(Bundle status) {
        }

        public void onNetRecovery() {
        }

        public void onNetTerrible() {
        }
    }
}
