// Stand-in for Agora RTC 3.x's IRtcEngineEventHandler: the events the app handles.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * Each stats class here has only one or two fields, whereas Agora's also carry bitrates, frame
     * rates and more.
     */
    public static class LocalVideoStats {
        public int qualityAdaptIndication;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int quality;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onError(int err) {
    }

    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }
}
