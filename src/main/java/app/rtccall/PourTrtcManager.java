/*
 * Keeps one process-wide room session on a RoomEngine. init stores the context, gets the engine,
 * registers this object as its TRTCListener and logs in; startCall or joinRoom then set up the
 * room. Listener events pass straight to one PourCallback, so it must be set before events arrive.
 * Stay, ring, invite and balance tones share one MediaPlayer and one saved music-stream volume,
 * and stopRingtone restores that volume and stops vibration. errored records failed joinRoom
 * results for release, which stops playback and preview, detaches the listener and clears the
 * static session fields.
 */
package app.rtccall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomTRTCActivity;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.io.IOException;
import java.util.ArrayList;

import app.util.LogUtil;

import lantaren.Callbacks;
import lantaren.RoomEngine;
import lantaren.TRTCListener;

public class PourTrtcManager implements TRTCListener {

    /**
     * Created lazily by getInstance and cleared by release. startChatRoom opens the room screen
     * only while it exists.
     */
    @SuppressLint("StaticFieldLeak")
    public static PourTrtcManager instance;
    /**
     * configureVideoEncoder uses this as the frame rate and VIDEO_BITRATE as the bitrate.
     */
    public static final int VIDEO_FPS = 15;
    public static final int VIDEO_BITRATE = 550;
    // TRTC SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Null before init and after release. Methods with a null check skip quietly. startCall,
     * loginTrtc, joinRoom, switchCamera2, configureVideoEncoder, startLocalPreview and release use
     * it directly.
     */
    public RoomEngine trtcManager;
    /**
     * Set by init and again by initLivePlayer. The play methods read it with no check.
     */
    public Context context;

    /**
     * Static; release resets it to "". startCall and joinRoom send it to the engine.
     */
    public static String roomId = "";
    public MediaPlayer mediaPlayer;
    /**
     * Music-stream level from before the first held tone; stopRingtone restores it.
     */
    public int savedVolume;
    /**
     * Only the first non-null value passed to setCallback is kept for this instance.
     */
    public PourCallback callback;

    public TXLivePlayer livePlayer;
    /**
     * Set by onTrtcError, which joinRoom's result callback calls for every failed result. release reads
     * it to decide whether to fetch the room list.
     */
    public boolean errored = false;

    //摄像头是否打开
    public boolean cameraOn = false;


    public boolean hasError() {
        return errored;
    }

    public void setMicMuted(boolean muted) {
        if (trtcManager != null) {
            trtcManager.enableLocalAudio(muted);
        }
    }

    public void setCallback(PourCallback callback) {
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    public interface PourCallback {

        void onRoomError(int requestCode, String errorMsg);

        void onUserExit(String userId);

        void onUserStateChanged(String userId, boolean state);

        void onMessage(String userId);

        void onUserVolumeChanged(String userId, int volume);

        void onToast(String toast);


    }

    /**
     * Does nothing unless the singleton exists, so getInstance must have been called and release
     * not yet run.
     */
    public static void startChatRoom(Context context) {
        if (instance != null) {
            Intent intent = new Intent(context, PourChatRoomTRTCActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * The flag stays set for the life of this instance and is read only in release. joinRoom
     * passes targetCaptainUserId as requestCode, so stopTrtcCall runs here only when that id is
     * 20.
     */
    private void onTrtcError(int requestCode, int errorCode, String errorMsg) {
        errored = true;
        if (requestCode == 20) {
            stopTrtcCall();
        }
    }

    public void switchCamera2() {
        trtcManager.getTrtcCloud().switchCamera();
    }

    public void startCall() {
        // The nickname and avatar message goes out before createRoom. The result callback calls
        // stopTrtcCall when the code is not 0.
        trtcManager.sendCustomMessage(App.user.getNickname(), App.user.getAvatar(), null);
        trtcManager.
                createRoom(
                        SDK_APP_ID, roomId,
                        String.valueOf(App.user.getUserId()), App.user.getUserSig(), new Callbacks.ResultCallback() {
                            @Override
                            public void onResult(int code, String msg) {
                                if (code != 0) {
                                    stopTrtcCall();
                                }
                            }
                        }
                );
    }

    /**
     * Double-checked lazy creation under the class lock. After release nulls instance, the next
     * call builds a new manager with no engine or callback.
     */
    public static PourTrtcManager getInstance() {
        if (instance == null) {
            synchronized (PourTrtcManager.class) {
                if (instance == null) {
                    instance = new PourTrtcManager();
                }
            }
        }
        return instance;
    }

    public static String getRoomId() {
        return roomId;
    }

    /**
     * Returns null before init or after release.
     */
    public TRTCCloud getTrtcCloud() {
        if (trtcManager != null) {
            return trtcManager.getTrtcCloud();
        }
        return null;
    }

    /**
     * Binds this object as the listener and stores the room id, and only then calls loginTrtc.
     */
    public void init(Context appContext, String id) {
        context = appContext;
        trtcManager = RoomEngine.getInstance(appContext);
        trtcManager.setListener(this);
        trtcManager.enableBeauty(true);
        roomId = id;
        loginTrtc();
    }


    /**
     * Logs in with the current user's id in string form and the user signature.
     */
    public void loginTrtc() {
        trtcManager.
                joinGroup(String.valueOf(App.user.getUserId()), App.user.getUserSig()
                );
    }

    public void stopTrtcCall() {
        if (trtcManager != null) {
            trtcManager.startPreview();
        }
    }

    public static void replayCallingRing(PourTrtcManager manager) {
        manager.playCallingRing();
    }

    private static final int ONE_TIME_LENGTH = 1000;

    /**
     * One buzz of ONE_TIME_LENGTH ms. With no context or no vibrator service, nothing happens.
     */
    public void vibrate() {
        Vibrator vibrator;
        if (context != null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
            vibrator.vibrate(ONE_TIME_LENGTH);
        }
    }


    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public void configureVideoEncoder() {
        // The encoder parameters are applied in place: 640x360 portrait, 15 fps
        // and 550.
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
        encParam.videoFps = VIDEO_FPS;
        encParam.videoBitrate = VIDEO_BITRATE;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        // Needs init to have run; there is no null check here.
        trtcManager.getTrtcCloud().setVideoEncoderParam(encParam);

    }

    /**
     * Saves the volume only when no tone is held, so after playCallingStay hands over it keeps the
     * level the stay tone saved. For example, music at 4 of 15 stays recorded as 4 while both
     * tones play at 15.
     */
    public final void playCallingRing() {
        AudioManager mAudioManager;
        AssetFileDescriptor fd;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mediaPlayer == null) {
            savedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // The descriptor is closed once setDataSource has taken its offset and length. On
        // IOException the method returns with the new, unprepared player left in mediaPlayer.
        fd = context.getResources().openRawResourceFd(R.raw.voip_calling_ring);
        try {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Loops until stopRingtone.
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(this::startRingPlayback);
    }



    /**
     * Same rules as playCallingRing but with the invite sound; it also loops.
     */
    public void playInvitedTone() {
        AudioManager mAudioManager;
        AssetFileDescriptor fd;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mediaPlayer == null) {
            savedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        fd = context.getResources().openRawResourceFd(R.raw.on_receive_room_invited);
        try {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(this::startInvitedPlayback);
    }

    /**
     * The prepared listeners start the field, the player that registered them, once prepareAsync
     * finishes.
     */
    private void startInvitedPlayback(MediaPlayer mp) {
        mediaPlayer.start();
    }

    private void startRingPlayback(MediaPlayer mp) {
        mediaPlayer.start();
    }

    private void startBalancePlayback(MediaPlayer mp) {
        mediaPlayer.start();
    }

    /**
     * Non-looping stay tone; its completion listener hands over to the looping ring through
     * replayCallingRing.
     */
    public void playCallingStay() {
        AudioManager mAudioManager;
        AssetFileDescriptor fd;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mediaPlayer == null) {
            savedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        fd = context.getResources().openRawResourceFd(R.raw.voip_calling_stay);
        try {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(this::startStayPlayback);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                replayCallingRing(PourTrtcManager.this);
            }
        });
    }

    private void startStayPlayback(MediaPlayer mp) {
        mediaPlayer.start();
    }

    /**
     * Always plays the stay tone here, with no ringer-mode or vibration handling.
     */
    public void playCallTone() {
        playCallingStay();
    }

    /**
     * Plays the balance sound once under the same volume rules as the other tones. After it ends,
     * the raised volume stays until stopRingtone.
     */
    public void playBalanceTone() {
        AudioManager mAudioManager;
        AssetFileDescriptor fd;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mediaPlayer == null) {
            savedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        fd = context.getResources().openRawResourceFd(R.raw.balance_less);
        try {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(this::startBalancePlayback);
    }


    /**
     * Restores the volume only if a player exists, but always cancels vibration.
     */
    public void stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            AudioManager audioManager = (AudioManager) context.
                    getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        stopVibrate();
    }


    public void stopVibrate() {
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
    }


    /**
     * openMicrophone and closeMicrophone set the TRTCCloud's local audio mute directly.
     */
    public void openMicrophone() {
        if (trtcManager != null) {
            trtcManager.getTrtcCloud().muteLocalAudio(false);
        }
    }

    public void closeMicrophone() {
        if (trtcManager != null) {
            trtcManager.getTrtcCloud().muteLocalAudio(true);
        }
    }

    public void exitRoom() {
        if (trtcManager != null) {
            trtcManager.exitRoom();
        }
    }

    public void stopLocalVideo() {
        if (trtcManager != null) {
            trtcManager.stopPreview();
        }
    }

    /**
     * Sound, vibration and preview stop first, and the room list is fetched while trtcManager is
     * still set. startLocalPreview also needs it, so release must follow init and must not run
     * twice.
     */
    public void release() {
        stopRingtone();
        stopVibrate();
        stopLocalVideo();
        if (this.hasError()) {
            loadRoomList();
        }
        startLocalPreview();
        // The listener is detached before the reference is dropped, so later engine events no
        // longer reach this object's callback.
        trtcManager.setListener(null);
        trtcManager = null;
        // Clearing the statics makes getRoomId return "" and lets the next getInstance build a new
        // manager.
        roomId = "";
        instance = null;
        // The player is stopped only if initLivePlayer created one.
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
        }
        livePlayer = null;
    }

    public void startLocalPreview() {
        trtcManager.switchCamera();
    }

    public void loadRoomList() {
        if (trtcManager != null) {
            trtcManager.fetchRoomList(null);
        }
    }

    /**
     * Sends roomId together with pourRoomId. Any non-zero result goes to onTrtcError.
     */
    public void joinRoom(String pourRoomId, int targetCaptainUserId) {
        trtcManager.updateRoom(
                SDK_APP_ID, roomId,
                pourRoomId, String.valueOf(App.user.getUserId()), App.user.getUserSig(),
                targetCaptainUserId, (resultCode, resultMessage) -> {
                    if (resultCode != 0) {
                        onTrtcError(targetCaptainUserId, resultCode, resultMessage);
                    }
                }
        );
    }

    @Override
    public void onQualityUpdate(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        // Only the bad, very bad and down qualities produce a toast. The user id decides whether
        // the message names this user's network or the other side's.
        switch (trtcQuality.quality) {
            case TRTCCloudDef.TRTC_QUALITY_Bad:
            case TRTCCloudDef.TRTC_QUALITY_Vbad:
                // The own id is compared in the string form of getUserId, the same form used for
                // login.
                if (trtcQuality.userId.equals(String.valueOf(App.user.getUserId()))) {
                    callback.onToast("检测到您的网络不稳定，\n请确认网络连接是否正常");
                } else {
                    callback.onToast("对方网络信号弱");
                }
                break;
            case TRTCCloudDef.TRTC_QUALITY_Down:
                if (trtcQuality.userId.equals(String.valueOf(App.user.getUserId()))) {
                    callback.onToast("检测到您的网络不可用，\n请确认网络连接是否正常");
                } else {
                    callback.onToast("对方网络信号异常");
                }
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.error("heart onError----->" + message + "----code---->" + code);
        // Code 0 is logged but not forwarded.
        if (code == 0) {
            return;
        }
        callback.onRoomError(code, message);
    }

    @Override
    public void onUserEnter(String userId) {

        // These forwarding handlers have no null check, so setCallback must run before the engine
        // reports users.
        callback.onMessage(userId);

    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {

        callback.onUserStateChanged(userId, available);

    }

    @Override
    public void onUserExit(String userId) {
        callback.onUserExit(userId);
    }

    @Override
    public void onUserVolume(String userId, int volume) {
        callback.onUserVolumeChanged(userId, volume);
    }

    /**
     * Replaces context with the one given. The player's cache time auto-adjusts between 1 and 5.
     */
    public void initLivePlayer(Context context) {
        this.context = context;
        livePlayer = new TXLivePlayer(context);
        TXLivePlayConfig config = new TXLivePlayConfig();
        config.setAutoAdjustCacheTime(true);
        config.setMinAutoAdjustCacheTime(1);
        config.setMaxAutoAdjustCacheTime(5);
        livePlayer.setConfig(config);
    }
}
