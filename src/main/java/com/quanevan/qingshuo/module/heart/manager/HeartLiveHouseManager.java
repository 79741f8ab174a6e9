/*
 * Wraps a voice room session and a live stream player behind one object, and relays room events to
 * a single listener. initSdk makes this instance the delegate of the TRTCLantaRen room object and
 * stores the room id in a static field. userEnterRoom then joins, and destroyRoom closes the mic,
 * leaves the room, and clears the room state and the static manager. The live player path is
 * separate: initTXLiveSdk creates and configures the player, startTXLive plays a stream URL built
 * from the room id, and stopTXLive or destroyRoom stops it. The ring and vibration helpers use the
 * stored context, so initSdk or initTXLiveSdk must run before them.
 */
package com.quanevan.qingshuo.module.heart.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.heart.activity.HeartPourLiveHouseActivity;
import com.quanevan.qingshuo.module.heart.model.TRTCLantaRen;
import com.quanevan.qingshuo.module.heart.model.TRTCLantaRenDelegate;
import com.quanevan.qingshuo.utils.Logger;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloudDef;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class HeartLiveHouseManager implements TRTCLantaRenDelegate {

    private final boolean chatConfig = true;

    private TRTCLantaRen mTRTCLantaRen;

    /**
     * Static, so every instance shares the same room id, and it stays set until destroyRoom resets
     * it to empty.
     */
    private static String mRoomId = "";

    /**
     * Set only in the enter-room callback; destroyRoom reads it to decide whether to leave the
     * room.
     */
    private boolean isJoinRoom = false;

    private MediaPlayer ringPlayer = null;
    /**
     * Music stream volume saved before ringing forces that stream to maximum; cancelRing writes
     * this value back.
     */
    private int	currentVolume;
    /**
     * Set by initSdk or initTXLiveSdk and read by the ring and vibration methods.
     */
    private Context context;

    @SuppressLint("StaticFieldLeak")
    private static HeartLiveHouseManager manager = null;
    /**
     * The only receiver of room events; setHeartLiveHouseOnClickLister assigns it once.
     */
    private HeartLiveHouseOnClickLister oKLister;

    public HeartLiveHouseManager() {

    }

    public HeartLiveHouseManager getInstance(){

        if (manager == null) {
            synchronized (HeartLiveHouseManager.class) {
                // Checks again inside the class lock, so a thread that waited on the lock does not
                // replace an instance another thread has just created.
                if (manager == null) {
                    manager = new HeartLiveHouseManager();
                }
            }
        }
        return manager;
    }

    /**
     * Must run before userEnterRoom, which uses mTRTCLantaRen without a null check. The room id
     * is kept in a static field so getRoomId works without an instance.
     */
    public void initSdk(Context mContext, String roomId) {
        this.context = mContext;
        mTRTCLantaRen = TRTCLantaRen.sharedInstance(mContext);
        mTRTCLantaRen.setDelegate(this);
        mTRTCLantaRen.enableAudioEvaluation(true);
        this.mRoomId = roomId;
    }

    TXLivePlayer  txLivePlayer;

    /**
     * 初始化腾讯云直播SDK
     */
    public void  initTXLiveSdk(Context mContext) {
        this.context = mContext;
        txLivePlayer = new TXLivePlayer(mContext);
        TXLivePlayConfig txLivePlayConfig = new TXLivePlayConfig();
        // Lets the player adjust its buffer between 1 and 5 seconds instead of using a fixed cache
        // time.
        txLivePlayConfig.setAutoAdjustCacheTime(true);
        txLivePlayConfig.setMinAutoAdjustCacheTime(1);
        txLivePlayConfig.setMaxAutoAdjustCacheTime(5);

        //设置播放参数
        txLivePlayer.setConfig(txLivePlayConfig);
    }


    public void startTXLive(String appId) {
        String playURL = "http://live-play.example/live/";
        String streamType = "_main.flv";
        // The room id appears twice between the fixed prefix and the suffix; for room id 42 the
        // URL ends in _42_42_main.flv.
        String urlPlay = playURL+"YOUR_SDK_APP_ID"+"_"+mRoomId+"_"+mRoomId+streamType;
        txLivePlayer.startPlay(urlPlay, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        // The listener is attached after startPlay has been called; player events are only logged,
        // and onNetStatus ignores its bundle.
        txLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                switch (i){
                    case -2301:
                        Logger.e("onPlayEvent[AnswerRoom] 拉流失败：网络断开");
                        Logger.e("onPlayEvent[AnswerRoom] 网络断开，拉流失败");
                        break;
                    case 2012:
                        try {
                            // The 2012 event carries its payload as bytes under EVT_GET_MSG, which
                            // are decoded as UTF-8 here only for logging.
                            String param = new String(bundle.getByteArray("EVT_GET_MSG"),"UTF-8");
                            Logger.e("onPlayEvent"+param);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    public void  stopTXLive() {
        if (txLivePlayer != null) {
            //停止播放直播流
            txLivePlayer.stopPlay(true);
        }
    }

    public void userEnterRoom(long userId, int role){
        // Joining is asynchronous. isJoinRoom is set inside the callback without checking code,
        // and an anchor's microphone opens only at that point, so code that runs right after this
        // call still sees isJoinRoom as false.
        mTRTCLantaRen.userEnterRoom(1400098242, mRoomId, String.valueOf(userId), App.user.getImAccount(), App.user.getImSig(), role, (code, message) -> {
            isJoinRoom = true;
            if (role == TRTCCloudDef.TRTCRoleAnchor) {
                openMic();
            }
        });
    }

    public static String getRoomId() {
        return mRoomId;
    }

    public boolean isJoinRoom() {
        return isJoinRoom;
    }

    public void openMic(){

        if (mTRTCLantaRen != null) {
            mTRTCLantaRen.startMicrophone();
        }
    }

    public void closeMic(){
        if (mTRTCLantaRen != null) {
            mTRTCLantaRen.stopMicrophone();
        }
    }

    public void userSwitchAnchor() {
        if (mTRTCLantaRen != null) {
            mTRTCLantaRen.switchToAnchor();
        }
    }

    public void userLeaveRoom() {
        if (mTRTCLantaRen != null) {
            mTRTCLantaRen.exitRoom(null);
        }
    }

    /**
     * The microphone is closed and the room left before mTRTCLantaRen is nulled, because both
     * calls do nothing once it is null. Clearing the static manager also stops
     * startHeartPourLiveHouse from opening the activity.
     */
    public void destroyRoom(){
        closeMic();
        if(isJoinRoom()){
            userLeaveRoom();
        }
        mTRTCLantaRen=null;
        mRoomId="";
        manager=null;
        // The player is stopped and then dropped, so playing a stream again needs initTXLiveSdk
        // first.
        if (txLivePlayer != null) {
            //停止播放直播流
            txLivePlayer.stopPlay(true);
        }
        txLivePlayer = null;
    }


    @Override
    public void onError(int errorCode, String errorMessage) {
        Logger.e("heart onError----->"+errorMessage+"----code---->"+errorCode);

        // Code 0 is only logged; it is not passed on to the listener.
        if (errorCode == 0) {
            return;
        }
        oKLister.onSDKError(errorCode, errorMessage);
    }

    public interface HeartLiveHouseOnClickLister {
        void onSDKError(int code, String msg);
        void micAdjust(String userId, boolean isMicOn);
        void onUserVolumeUpdate(String userId, int volume);

        void userLeaveRoom(String account);

        void userEnterRoom(String account);

        void netQuality(String msg);
    }

    @Override
    public void onUserVolumeUpdate(String userId, int volume) {
        oKLister.onUserVolumeUpdate(userId, volume);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isPublish) {
        // The SDK's audio-available flag is passed to the listener as that user's microphone
        // state.
        oKLister.micAdjust(userId, isPublish);
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            // Only the bad, very bad and down qualities reach the listener. The userId is compared
            // with the signed-in IM account to choose between a message about the user's own
            // network and one about the other party's; any other quality produces no callback.
            switch (trtcQuality.quality) {
                case TRTCCloudDef.TRTC_QUALITY_Bad:
                case TRTCCloudDef.TRTC_QUALITY_Vbad:
                    if (trtcQuality.userId.equals(App.user.getImAccount())) {
                        oKLister.netQuality("检测到您的网络不稳定，\n请确认网络连接是否正常");
                    }  else {
                        oKLister.netQuality("对方网络信号弱");
                    }
                    break;
                case TRTCCloudDef.TRTC_QUALITY_Down:
                    if (trtcQuality.userId.equals(App.user.getImAccount())) {
                        oKLister.netQuality("检测到您的网络不可用，\n请确认网络连接是否正常");
                    } else {
                        oKLister.netQuality("对方网络信号异常");
                    }
            }
    }

    @Override
    public void onRemoteUserLeaveRoom(String account) {
        oKLister.userLeaveRoom(account);
    }

    @Override
    public void onRemoteUserEnterRoom(String account) {
        oKLister.userEnterRoom(account);
    }

    /**
     * 设置监听
     * @param oKLister
     */
    public void setHeartLiveHouseOnClickLister(HeartLiveHouseOnClickLister oKLister) {
        // Only the first listener set is kept; later calls leave it in place.
        if (this.oKLister == null) {
            this.oKLister = oKLister;
        }
    }

    public void startRingTip(){
        playCallStay();
    }
    /**
     * Plays the waiting clip once through the speaker at full music volume; when it completes,
     * startVoipRing switches to the looping ring clip.
     */
    public void playCallStay(){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Saves the user's volume before forcing it to maximum, so cancelRing can restore it.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // Any previous player is stopped and released first, so repeated calls never leave two
        // clips playing.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.voip_calling_stay);
        try {
            ringPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If setting the data source fails, the new player stays unprepared and nothing plays.
            return;
        }
        ringPlayer.setLooping(false);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1.f, 1.f);
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(mediaPlayer -> ringPlayer.start());
        ringPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startVoipRing();
            }
        });
    }


    private void startVoipRing() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // When this runs after the waiting clip, ringPlayer is still set, so the volume saved
        // before it was maxed is kept rather than the maximum value read now.
        if (ringPlayer == null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.voip_calling_ring);
        try {
            ringPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Unlike the waiting clip, this one loops until cancelRing stops it.
        ringPlayer.setLooping(true);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1.f, 1.f);
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(mediaPlayer -> ringPlayer.start());
    }

    public void cancelRing() {
        // The volume is restored only when a player exists, while the vibration is cancelled in
        // every case.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
        cancelVibrator();
    }

    public void startVibrator() {
        if (null != context) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Android reads this pattern as 1500 ms off and then 1500 ms on; repeat index 0 loops
            // the whole pattern until cancelVibrator is called.
            long[] pattern = {1500, 1500};
            if (vib == null) {
                return;
            }
            vib.vibrate( pattern, 0);
        }
    }

    public void cancelVibrator() {
        if (null != context) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.cancel();
        }
    }

    public void setEnableSpeakerphone(boolean isSpeaker) {
        if (mTRTCLantaRen != null) {
            mTRTCLantaRen.setSpeaker(isSpeaker);
        }
    }

    public static void startHeartPourLiveHouse(Context context) {
        // Opens the room screen only while a shared manager exists, that is, after getInstance and
        // before destroyRoom.
        if (manager != null) {
            Intent intent = new Intent(context, HeartPourLiveHouseActivity.class);
            context.startActivity(intent);
        }
    }

    public void receiveVibrator() {
        if (null != context) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vib == null) {
                return;
            }
            // A single 1000 ms buzz, unlike the repeating pattern in startVibrator.
            vib.vibrate(1000);
        }
    }
}
