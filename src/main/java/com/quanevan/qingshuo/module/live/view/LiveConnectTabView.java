/*
 * Shows one co-hosting user as a tab with an avatar, a nickname and a mic-state icon, and plays
 * that user's stream in a lazily created `TXLivePlayer`. `setData` and `setDataInit` load a
 * `UserData` or hide the tab; only `setDataInit` also starts playback, and only for users other
 * than the logged-in one. Playback uses either the normal URL or the accelerated URL, depending on
 * the `accelerate` flag. A disconnect or end event from the player is reported as `onConnectOut`.
 * The mic-status methods change the flags inside `UserData` and then refresh the icon, and all
 * except `setMicStatus` also refresh the player's mute state. Taps on the tab and on the mute area
 * go to the registered `OnConnectTabListener`.
 */
package com.quanevan.qingshuo.module.live.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.helper.TXHelper;
import com.quanevan.qingshuo.utils.BitUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 开启连麦的用户显示view (tab)
 */


public class LiveConnectTabView extends RelativeLayout {

    /**
     * These four fields are filled by `ButterKnife.bind` in the constructor, so they are null
     * before that call.
     */
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.flag)
    AppCompatImageView flag;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.rl_mute)
    RelativeLayout rlMute;

    /**
     * Null while the tab is hidden. Most mic methods return early in that state, and the click
     * callbacks pass it through as null.
     */
    private UserData userData = null;

    /**
     * Created by the first `startPlay` or `startPlayAcc` call and reused afterwards. It is stopped
     * before every restart.
     */
    private TXLivePlayer mPlayer;

    /**
     * Selects the accelerated URL with `PLAY_TYPE_LIVE_RTMP_ACC` instead of the normal URL.
     */
    private boolean accelerate = false;

    public static class UserData {
        private long userId;
        private String avatar;
        private String nickName;
        private String playUrl;
        private String playAccUrl;
        /**
         * Flag value handled through `BitUtils`. Per the status note in this class, 1 means the
         * mic is open, and that is the default from the shorter factories and from `createSelf`.
         */
        private int micStatus;

        public UserData(long userId, String avatar, String nickName, String playUrl, String playAccUrl, int micStatus) {
            this.userId = userId;
            this.avatar = avatar;
            this.nickName = nickName;
            this.playUrl = playUrl;
            this.playAccUrl = playAccUrl;
            this.micStatus = micStatus;
        }

        /**
         * 当前登录用户自身的连麦数据, 未登录时返回 null
         */
        public static UserData createSelf() {
            if (!App.isLoggedIn())
                return null;
            // The self entry has no play URLs. `setDataInit` never starts playback for the
            // logged-in user's own id.
            return new UserData(App.user.getId(), App.user.getAvatar(), App.user.getNickname(), null, null, 1);
        }

        public static UserData create(long userId, String avatar, String nickName, String playUrl, String playAccUrl, int micStatus) {
            return new UserData(userId, avatar, nickName, playUrl, playAccUrl, micStatus);
        }

        public static UserData create(long userId, String avatar, String nickName, String playUrl, String playAccUrl) {
            return new UserData(userId, avatar, nickName, playUrl, playAccUrl, 1);
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getPlayAccUrl() {
            return playAccUrl;
        }

        public void setPlayAccUrl(String playAccUrl) {
            this.playAccUrl = playAccUrl;
        }

        public int getMicStatus() {
            return micStatus;
        }

        public void setMicStatus(int micStatus) {
            this.micStatus = micStatus;
        }

        /**
         * Merges the given flag into the current value with `BitUtils.addFlag`. `clearMicStatus`
         * removes it with `BitUtils.clearFlag`.
         */
        public void addMicStatus(int micStatus) {
            this.micStatus = BitUtils.addFlag(this.micStatus, micStatus);
        }

        public void clearMicStatus(int micStatus) {
            this.micStatus = BitUtils.clearFlag(this.micStatus, micStatus);
        }
    }


    public LiveConnectTabView(Context context) {
        this(context, null);
    }

    public LiveConnectTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveConnectTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, so `ButterKnife.bind(this)` finds its children
        // here.
        LayoutInflater.from(context).inflate(R.layout.live_connect_tabview_layout, this);
        ButterKnife.bind(this);

        {//控件逻辑
            // Each callback passes the `userData` current at the time of the click together with
            // this view.
            setOnClickListener(v -> {
                if (onConnectClickListener != null)
                    onConnectClickListener.onAvatarClick(userData, LiveConnectTabView.this);
            });
            rlMute.setOnClickListener(v -> {
                if (onConnectClickListener != null)
                    onConnectClickListener.onMuteSound(userData, LiveConnectTabView.this);
            });
        }
    }


    /**
     * Does nothing if the value is unchanged. Otherwise it restarts a running stream directly with
     * the other URL, without `startPlay`'s empty-URL fallback or player re-initialisation.
     * Example: false to true replays `playAccUrl` as `RTMP_ACC`.
     */
    public void setAcceleratePlay(boolean accelerate) {
        if (this.accelerate == accelerate)
            return;

        this.accelerate = accelerate;
        if (mPlayer != null && userData != null) {
            mPlayer.stopPlay(true);
            if (accelerate)
                mPlayer.startPlay(userData.getPlayAccUrl(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
            else
                mPlayer.startPlay(userData.getPlayUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        }

    }

    /**
     * Refreshes avatar, name and mic icon but leaves playback as it is. Null hides the tab and
     * stops the player.
     */
    public void setData(@Nullable UserData userData) {
        this.userData = userData;
        if (userData == null) {
            setVisibility(GONE);
            if (mPlayer != null)
                mPlayer.stopPlay(true);
        } else {
            setVisibility(VISIBLE);
            GlideApp.with(getContext()).load(userData.getAvatar()).placeholder(R.drawable.icon_user).error(R.drawable.icon_user).
                    into(image);
            title.setText(userData.getNickName());
            updateMicUIStatus();
        }
    }

    public void setDataInit(@Nullable UserData userData) {
        this.userData = userData;
        if (userData == null) {
            setVisibility(GONE);
            if (mPlayer != null)
                mPlayer.stopPlay(true);
        } else {
            setVisibility(VISIBLE);
            GlideApp.with(getContext()).load(userData.getAvatar()).placeholder(R.drawable.icon_user).error(R.drawable.icon_user).
                    into(image);
            title.setText(userData.getNickName());
            // Skips playback for the user's own entry. A non-null `userData` here satisfies
            // `startPlay`'s precondition.
            if (userData.getUserId() != App.user.getId())
                startPlay();
            updateMicUIStatus();
        }
    }
    /**
     * Always uses the connect-player setup and `RTMP_ACC`, regardless of `accelerate`. The
     * `userData` parameter, not the field, is what `onConnectOut` reports.
     */
    public void startPlayAcc(UserData userData, String playAccUrl) {
        if (mPlayer == null)
            mPlayer = new TXLivePlayer(getContext());
        else
            mPlayer.stopPlay(true);
        TXHelper.initLiveConnectPlayer(mPlayer);
        mPlayer.setPlayListener(new TXHelper.NetWorkPlayStatusListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // A network disconnect or end of stream is treated as the user leaving the co-host
                // session.
                if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    //连麦断开
                    if (onConnectClickListener != null) {
                        onConnectClickListener.onConnectOut(userData, LiveConnectTabView.this);
                    }
                }
            }

            @Override
            public void onNetRecovery() {
            }

            @Override
            public void onNetTerrible() {
            }
        });

        mPlayer.startPlay(playAccUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
    }
    /**
     * Needs a non-null `userData`. Each mode prefers its own URL and falls back to the other when
     * that one is empty. Example: with `accelerate` false, an empty `playUrl` and a set
     * `playAccUrl`, it plays `playAccUrl` with `PLAY_TYPE_LIVE_RTMP`.
     */
    public void startPlay() {
        if (mPlayer == null)
            mPlayer = new TXLivePlayer(getContext());
        else
            mPlayer.stopPlay(true);

        // The player setup must match the URL type chosen below.
        if (accelerate)
            TXHelper.initLiveConnectPlayer(mPlayer);
        else
            TXHelper.initLiveNormalPlayer(mPlayer);
        mPlayer.setPlayListener(new TXHelper.NetWorkPlayStatusListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                Logger.d("TAG_LiveRoom", "ConnectPlay", param.getString("EVT_MSG"));
                if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    //连麦断开
                    if (onConnectClickListener != null) {
                        onConnectClickListener.onConnectOut(userData, LiveConnectTabView.this);
                    }
                }
            }

            @Override
            public void onNetRecovery() {
            }

            @Override
            public void onNetTerrible() {
            }
        });

        if (accelerate)
            mPlayer.startPlay(EmptyUtils.isEmpty(userData.getPlayAccUrl()) ?
                    userData.getPlayUrl() : userData.getPlayAccUrl(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        else
            mPlayer.startPlay(EmptyUtils.isEmpty(userData.getPlayUrl()) ?
                    userData.getPlayAccUrl() : userData.getPlayUrl(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    /**
     * Keeps the player instance so that a later `startPlay` can reuse it.
     */
    public void stopPlay() {
        if (mPlayer != null)
            mPlayer.stopPlay(true);
    }

    /*
     * 用户连麦状态
     * 0.闭麦
     * 1.开麦 (默认状态)
     * 2.自身闭麦
     */
    public void resetMicStatus() {
        // Status 1 is the open-mic state, so this clears every other flag at once. The icon and
        // mute are then refreshed to match.
        if (userData == null)
            return;
        userData.setMicStatus(1);
        updateMicUIStatus();
        updateMicPlayStatus();
    }

    public void addMicStatus(int status) {
        if (userData == null)
            return;
        userData.addMicStatus(status);
        updateMicUIStatus();
        updateMicPlayStatus();
    }

    public void clearMicStatus(int status) {
        if (userData == null)
            return;
        userData.clearMicStatus(status);
        updateMicUIStatus();
        updateMicPlayStatus();
    }

    /**
     * Replaces the whole value but refreshes only the icon, so the player's mute state stays as it
     * was until another mic method runs.
     */
    public void setMicStatus(int micStatus) {
        if (userData == null)
            return;
        userData.setMicStatus(micStatus);
        updateMicUIStatus();
    }

    /**
     * Requires exactly 1, so a value with any additional flag does not count as live.
     */
    public boolean isMicLive() {
        return userData != null && userData.getMicStatus() == 1;
    }

    /**
     * Needs a non-null `userData`. The checks run in order: exactly 1 gives the animated speaking
     * drawable, started at once. Otherwise, flag 2 (self-muted) is checked before the disabled-mic
     * case.
     */
    private void updateMicUIStatus() {
        if (userData.getMicStatus() == 1) {
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable
                    .animation_liveroom_sound);
            flag.setBackground(animationDrawable);
            animationDrawable.start();
        } else if (BitUtils.containsFlag(userData.getMicStatus(), 2)) {
            flag.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_live_connect_mic_silent));
            flag.setVisibility(VISIBLE);
        } else if (BitUtils.containsFlag(userData.getMicStatus(), 0)) {
            flag.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_live_connect_mic_disabled));
            flag.setVisibility(VISIBLE);
        }
    }

    /**
     * The player is unmuted only when the status is exactly 1.
     */
    private void updateMicPlayStatus() {
        if (mPlayer == null)
            return;
        if (userData != null && userData.getMicStatus() == 1)
            mPlayer.setMute(false);
        else
            mPlayer.setMute(true);
    }

    public boolean isMicSilent() {
        if (userData == null)
            return false;
        return BitUtils.containsFlag(userData.getMicStatus(), 2);
    }


    public long getUserId() {
        // Returns -1 when no user is loaded, so callers can compare ids without a null check.
        return userData == null ? -1 : userData.getUserId();
    }

    public UserData getUserData() {
        return userData;
    }

    //----------------- 交互事件处理 ----------------
    private OnConnectTabListener onConnectClickListener;

    public void setOnConnectClickListener(OnConnectTabListener onConnectClickListener) {
        this.onConnectClickListener = onConnectClickListener;
    }

    public interface OnConnectTabListener {
        void onAvatarClick(UserData userData, LiveConnectTabView view);

        void onMuteSound(UserData userData, LiveConnectTabView view);

        void onConnectOut(UserData userData, LiveConnectTabView view);
    }
}
