/*
 * A compound view that shows a voice clip's duration beside a voice icon and lets the user start
 * or stop that clip through the shared AudioPlayer singleton. The constructor reads styled
 * attributes, inflates one of two layouts, finds the child views, builds a blink animation and
 * resets to IDLE. playState moves IDLE → LOADING when togglePlay asks the player to play, then to
 * PLAYING or back to IDLE as player callbacks arrive for a URL matching audioUrl. Attaching to the
 * window and bindAudio both resync the state with whatever the player is on now, and detaching
 * unregisters the listener.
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
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import app.rtccall.AgoraCallManager;

import app.util.AppContextHolder;
import app.util.AudioPlayer;
import app.util.EmptyUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.appcompat.content.res.AppCompatResources;

public class SoundTeacherLeavingMessageNormalView extends ConstraintLayout implements AudioPlayer.PlaybackListener {

    /**
     * Half-period of the loading blink in milliseconds: alpha goes 1.0 to 0.5 in 450 ms and back
     * in another 450 ms, so one full pulse takes 900 ms.
     */
    public static final int ANIMATION_DURATION = 450;

    public Context context;

    /**
     * -2 marks a color not given in XML; applyBackgroundColor paints the container only when the
     * value differs from it.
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
     * When true, onDetachedFromWindow also stops the player if it is on this view's audioUrl;
     * false unless setDetachStopPlay changes it.
     */
    public boolean detachStopPlay = false;

    public PFMTextView timeText;
    public AppCompatImageView voiceIcon;

    public TUILinearLayout container;

    public Animation blinkAnimation;

    /**
     * Set by bindAudio; while null or empty, togglePlay and stopPlayingIfSame return at once and
     * no callback URL matches it.
     */
    public String audioUrl;


    public SoundTeacherLeavingMessageNormalView(Context context) {
        this(context, null);
    }

    public SoundTeacherLeavingMessageNormalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundTeacherLeavingMessageNormalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // 0 selects the normal layout; any other value read from the styled attributes selects the
        // small one.
        int layout = 0;
        if (attrs != null) {
            // Indices 0, 2, 1 and 3 of the SoundMessageView styleable are read into
            // backgroundColor, strokeColor, tintColor and layout; an attribute left out keeps the
            // field's current default.
            TypedArray array = context.obtainStyledAttributes(attrs, com.quanevan.qingshuo.R.styleable.SoundMessageView);
            backgroundColor = array.getColor(0, backgroundColor);
            strokeColor = array.getColor(2, strokeColor);
            tintColor = array.getColor(1, tintColor);
            layout = array.getInt(3, 0);

            array.recycle();
        }

        if (layout == 0) {
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_normal_view, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_normal_small_view, this);
        }

        // Order matters: initViews fills container, voiceIcon and timeText, which
        // applyBackgroundColor and setPlayState dereference, and the blink animation exists before
        // any LOADING state can start it.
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
        // Every registered view gets this callback, so the one bound to url turns PLAYING while
        // views bound to other URLs drop back to IDLE, ending any blink they started.
        if (!EmptyUtils.isEmpty(audioUrl) && audioUrl.equals(url)) {
            setPlayState(PlayState.PLAYING);
        } else {
            setPlayState(PlayState.IDLE);
        }
    }

    @Override
    public void onError(String url) {
        // Unlike onPrepared, a view bound to a different URL keeps its state here.
        if (!EmptyUtils.isEmpty(audioUrl) && url.equals(audioUrl)) {
            setPlayState(PlayState.IDLE);
        }
    }

    @Override
    public void onSwitch(String currentUrl) {
        // A switch away from a URL and a finished clip both reset only the view bound to that URL,
        // through the same check as onError.
        onError(currentUrl);
    }

    @Override
    public void onComplete(String currentUrl) {
        onError(currentUrl);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again because detaching removed the listener, then resyncs, since playback may
        // have started or ended while the view was off the window.
        AudioPlayer.getInstance().addListener(this);
        String url = AudioPlayer.getInstance().getCurrentUrl();

        // PLAYING only when the player is prepared and its current URL equals audioUrl; a null
        // audioUrl never matches because equals(null) is false.
        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(url) && url.equals(audioUrl)) {
            setPlayState(PlayState.PLAYING);
        } else {
            setPlayState(PlayState.IDLE);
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
     * Rebinds the view to url and derives its state from the player: PLAYING at once if the player
     * is prepared on url, otherwise IDLE, even if the view was LOADING for its previous URL.
     */
    public void bindAudio(String url, String playTime) {
        this.audioUrl = url;
        String pUrl = AudioPlayer.getInstance().getCurrentUrl();

        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(pUrl) && pUrl.equals(url)) {
            setPlayState(PlayState.PLAYING);
        } else {
            setPlayState(PlayState.IDLE);
        }

        // The suffix comes from the time_point string resource; string concatenation turns a null
        // playTime into the text "null".
        timeText.setText(playTime + context.getString(R.string.time_point));
    }

    public void togglePlay() {
        if (EmptyUtils.isEmpty(this.audioUrl)) {
            return;
        }

        // While AgoraCallManager reports a current room config, the tap only shows a toast and
        // leaves playState and the player untouched.
        if (AgoraCallManager.getCurrentRoomConfig() != null) {
            Toast.makeText(context, context.getString(R.string.in_call_wait), Toast.LENGTH_SHORT).show();
            return;
        }

        // Registers before playOrDownload so this view receives the onPrepared or onError that the
        // request triggers, even if it was detached and reattached earlier.
        AudioPlayer.getInstance().addListener(this);
        // From IDLE a tap shows LOADING until onPrepared arrives; from LOADING or PLAYING a tap
        // returns to IDLE and stops the player only if it is on this view's URL.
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
     * Leaves the player alone when it is on another URL, so stopping here never cuts off a
     * different view's clip.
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
        // Each case first clears container's animation so the LOADING blink never keeps running
        // into IDLE or PLAYING.
        switch (playState) {
            case PlayState.IDLE:
                container.clearAnimation();
                // v2
                voiceIcon.setImageResource(R.drawable.v2_voice);
                break;
            case PlayState.LOADING:
                container.clearAnimation();
                container.startAnimation(blinkAnimation);
                break;
            case PlayState.PLAYING:
                container.clearAnimation();
                // v2
                Drawable drawable = AppCompatResources.getDrawable(AppContextHolder.getAppContext(), R.drawable.animation_audio_voice_v2);

                // A fresh drawable is loaded and started on every PLAYING transition; the cast
                // requires animation_audio_voice_v2 to inflate to an AnimationDrawable.
                voiceIcon.setImageDrawable(drawable);
                ((AnimationDrawable) drawable).start();

                break;
        }
    }

    public final void createBlinkAnimation() {
        // REVERSE with INFINITE repeat gives a pulse between full and half opacity that runs until
        // setPlayState clears it.
        this.blinkAnimation = new AlphaAnimation(1.0f, 0.5f);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setDuration(ANIMATION_DURATION);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
    }

    public final void initViews() {
        // The inflated layout must hold ll_container, img_view and tv_time; otherwise findViewById
        // returns null and the constructor's next calls fail.
        container = findViewById(R.id.ll_container);
        voiceIcon = findViewById(R.id.img_view);
        timeText = findViewById(R.id.tv_time);

    }

    /**
     * Marks the ints taken by playState and setPlayState; with SOURCE retention it has no effect
     * at run time.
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
