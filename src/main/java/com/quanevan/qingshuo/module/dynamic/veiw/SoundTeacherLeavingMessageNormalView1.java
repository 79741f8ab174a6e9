/*
 * A voice-clip player view that shows a duration, a voice icon and a play icon, and starts or
 * stops one audio URL through the shared AudioPlayer singleton. The constructor reads styled
 * attributes, inflates its layout, finds the child views, builds a blink animation and resets to
 * IDLE. playState goes from IDLE to LOADING when togglePlay requests playback, then to PLAYING or
 * back to IDLE as player callbacks arrive for a URL equal to audioUrl. playIcon's selected flag
 * follows the state, set on PLAYING and cleared otherwise. Attaching and bindAudio resync with the
 * player's current URL, and detaching unregisters the listener.
 */
package com.quanevan.qingshuo.module.dynamic.veiw;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import app.rtccall.AgoraCallManager;

import app.util.AppContextHolder;
import app.util.AudioPlayer;
import app.util.EmptyUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 语音播放
 */
public class SoundTeacherLeavingMessageNormalView1 extends ConstraintLayout implements AudioPlayer.PlaybackListener {

    /**
     * Half-period of the loading blink in milliseconds: 450 ms fading from 1.0 to 0.5 alpha and
     * 450 ms back, 900 ms per full pulse.
     */
    public static final int ANIMATION_DURATION = 450;

    public Context context;

    /**
     * -2 stands for "no color given in XML"; applyBackgroundColor changes the container only when
     * the value differs from it.
     */
    public int backgroundColor = -2;
    public int strokeColor = -2;
    public int tintColor = -2;

    /**
     * 0 : 空闲 ／ 1 ：加载中 ／ 2 : 播放中
     */
    @PlayState
    public int playState;

    /**
     * When true, detaching from the window stops the player if it is on this view's audioUrl; set
     * through setDetachStopPlay.
     */
    public boolean detachStopPlay = false;

    public PFMTextView timeText;
    public AppCompatImageView voiceIcon;

    public TUILinearLayout container;
    /**
     * Selected exactly while playState is PLAYING; setPlayState sets the flag in every case, so
     * its look tracks the state.
     */
    public TUIImageView playIcon;

    public Animation blinkAnimation;

    /**
     * Empty or null until bindAudio; then togglePlay does nothing and no player callback matches
     * this view.
     */
    public String audioUrl;


    public SoundTeacherLeavingMessageNormalView1(Context context) {
        this(context, null);
    }

    public SoundTeacherLeavingMessageNormalView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundTeacherLeavingMessageNormalView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        int layout = 0;
        if (attrs != null) {
            // Indices 0, 2, 1 and 3 of the SoundMessageView styleable fill backgroundColor,
            // strokeColor, tintColor and layout; a missing attribute keeps the existing default.
            TypedArray array = context.obtainStyledAttributes(attrs, com.quanevan.qingshuo.R.styleable.SoundMessageView);
            backgroundColor = array.getColor(0, backgroundColor);
            strokeColor = array.getColor(2, strokeColor);
            tintColor = array.getColor(1, tintColor);
            layout = array.getInt(3, 0);

            array.recycle();
        }

        if (layout == 0) {
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_normal_view1, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_normal_view1, this);
        }

        // initViews must run first because applyBackgroundColor and setPlayState dereference
        // container, voiceIcon and playIcon, and the blink animation must exist before LOADING can
        // start it.
        initViews();
        createBlinkAnimation();
        applyBackgroundColor();
        setPlayState(PlayState.IDLE);
    }


    public void applyBackgroundColor() {
        if (backgroundColor != -2) {
            container.getUiHelper().setBackgroundColor(backgroundColor).apply();
        }
    }

    //================================播放器回调监听===============================


    @Override
    public void onPrepared(String url) {
        // All registered views receive this call: the one whose audioUrl equals url shows PLAYING
        // with playIcon selected, and every other view resets to IDLE and deselects it.
        if (!EmptyUtils.isEmpty(audioUrl) && audioUrl.equals(url)) {
            setPlayState(PlayState.PLAYING);
            playIcon.setSelected(true);
        } else {
            setPlayState(PlayState.IDLE);
            playIcon.setSelected(false);
        }
    }

    @Override
    public void onError(String url) {
        // Only the view bound to the failed URL goes back to IDLE; views bound to other URLs keep
        // their state.
        if (!EmptyUtils.isEmpty(audioUrl) && url.equals(audioUrl)) {
            setPlayState(PlayState.IDLE);
        }
    }

    @Override
    public void onSwitch(String currentUrl) {
        // Switching away from a URL and finishing a clip reset just the view bound to that URL,
        // using the same check as onError.
        onError(currentUrl);
    }

    @Override
    public void onComplete(String currentUrl) {
        onError(currentUrl);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener was removed on detach, so it is added back, and the state is recomputed
        // because playback may have changed while the view was off the window.
        AudioPlayer.getInstance().addListener(this);
        String url = AudioPlayer.getInstance().getCurrentUrl();

        // PLAYING needs both a prepared player and a current URL equal to audioUrl; a null
        // audioUrl never matches since equals(null) is false.
        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(url) && url.equals(audioUrl)) {
            setPlayState(PlayState.PLAYING);
            playIcon.setSelected(true);
        } else {
            setPlayState(PlayState.IDLE);
            playIcon.setSelected(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioPlayer.getInstance().removeListener(this);
        if (detachStopPlay) {
            stopPlayingIfSame();
        }
    }

    public void setDetachStopPlay(boolean detach) {
        this.detachStopPlay = detach;
    }

    /**
     * Points the view at url and mirrors the player: PLAYING with playIcon selected if the player
     * is prepared on url, otherwise IDLE, dropping any LOADING left from a previous URL.
     */
    public void bindAudio(String url, String timeLong) {
        this.audioUrl = url;
        String pUrl = AudioPlayer.getInstance().getCurrentUrl();

        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(pUrl) && pUrl.equals(url)) {
            setPlayState(PlayState.PLAYING);
            playIcon.setSelected(true);
        } else {
            setPlayState(PlayState.IDLE);
            playIcon.setSelected(false);
        }
        // timeLong is shown with the time_point string appended; a null timeLong is shown as the
        // text "null" by string concatenation.
        timeText.setText(timeLong + context.getString(R.string.time_point));
    }

    public void togglePlay() {
        if (EmptyUtils.isEmpty(this.audioUrl)) {
            return;
        }

        // During a current AgoraCallManager room config, only a toast appears; state and player
        // stay as they are.
        if (AgoraCallManager.getCurrentRoomConfig() != null) {
            Toast.makeText(context, context.getString(R.string.in_call_wait), Toast.LENGTH_SHORT).show();
            return;
        }

        // Added before playOrDownload so the resulting onPrepared or onError reaches this view.
        AudioPlayer.getInstance().addListener(this);
        // A tap from IDLE starts the blink and requests playback; a tap from LOADING or PLAYING
        // returns to IDLE and stops the player only when it is on this view's URL.
        if (playState == PlayState.IDLE) {
            setPlayState(PlayState.LOADING);
            AudioPlayer.getInstance().playOrDownload(getContext(), this.audioUrl);
        } else {
            setPlayState(PlayState.IDLE);
            stopPlayingIfSame();
            voiceIcon.setImageResource(R.drawable.v2_voice);
        }
    }

    /**
     * A player busy with another URL keeps playing, so one view never stops another view's clip.
     */
    public final void stopPlayingIfSame() {
        if (EmptyUtils.isEmpty(this.audioUrl)) {
            return;
        }
        String url = AudioPlayer.getInstance().getCurrentUrl();
        if (!EmptyUtils.isEmpty(url) && url.equals(this.audioUrl)) {
            AudioPlayer.getInstance().stop();
        }
    }

    /**
     * 根据状态设置播放动画
     *
     * @param playState 播放状态
     */
    public void setPlayState(@PlayState int playState) {
        this.playState = playState;
        // Each case clears container's animation first, so the LOADING blink cannot outlive that
        // state.
        switch (playState) {
            case PlayState.IDLE:
                playIcon.setSelected(false);
                container.clearAnimation();
                // v2
                voiceIcon.setImageResource(R.drawable.v2_voice);
                break;
            case PlayState.LOADING:
                playIcon.setSelected(false);
                container.clearAnimation();
                container.startAnimation(blinkAnimation);
                break;
            case PlayState.PLAYING:
                playIcon.setSelected(true);
                container.clearAnimation();
                // v2
                Drawable drawable = AppCompatResources.getDrawable(AppContextHolder.getAppContext(), R.drawable.animation_audio_voice_v2);

                // A new drawable is fetched and started each time PLAYING is entered; the cast
                // needs animation_audio_voice_v2 to be an AnimationDrawable.
                voiceIcon.setImageDrawable(drawable);
                ((AnimationDrawable) drawable).start();

                break;
        }
    }

    public final void createBlinkAnimation() {
        // REVERSE and INFINITE repeat make a steady pulse between full and half opacity until
        // setPlayState clears it.
        this.blinkAnimation = new AlphaAnimation(1.0f, 0.5f);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setDuration(ANIMATION_DURATION);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
    }

    public final void initViews() {
        container = findViewById(R.id.ll_container);
        voiceIcon = findViewById(R.id.img_view);
        timeText = findViewById(R.id.tv_time);
        // The layout must contain img_play as well as ll_container, img_view and tv_time, or later
        // calls on these fields fail on null.
        playIcon = findViewById(R.id.img_play);
    }

    /**
     * Tags the int values of playState; SOURCE retention means it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayState {
        /**
         * 空闲状态。
         */
        int IDLE = 0;
        /**
         * 加载状态。
         */
        int LOADING = 1;
        /**
         * 播放状态。
         */
        int PLAYING = 2;

    }

}
