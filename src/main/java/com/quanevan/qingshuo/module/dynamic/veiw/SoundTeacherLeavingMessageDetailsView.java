/*
 * Shows a voice message as one icon inside a container, driven by the shared AudioPlayer through
 * IDLE, LOADING and PLAYING. The constructor reads style attributes, inflates the layout, finds
 * the container and icon, builds a pulse animation, applies the container color and enters IDLE.
 * bindAudio sets the url and resyncs with the player, togglePlay starts or stops the clip, and the
 * player's callbacks then move the state. Listener registration follows window attach and detach.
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

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppContextHolder;
import app.util.AudioPlayer;
import app.util.EmptyUtils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 声音-老师留言详情
 */
public class SoundTeacherLeavingMessageDetailsView extends ConstraintLayout implements AudioPlayer.PlaybackListener {
    /**
     * One fade step of the LOADING pulse lasts this many milliseconds; with REVERSE repeat, a full
     * pulse takes 900 ms.
     */
    public static final int DURATION = 450;

    public AppCompatImageView ivPlay;
    public TUILinearLayout container;
    public Animation alphaAnimation;
    /**
     * Url of the bound clip; callbacks and stops act only when it equals the player's url, and
     * togglePlay returns early while it is empty.
     */
    public String audioUrl;
    // -2 means no custom color was set
    public int containerColor = -2;
    public int shadowColor = -2;
    public int innerColor = -2;
    public Context context;

    /**
     * Last state set; togglePlay stops playback for any value other than IDLE.
     */
    @LeavingPlayState
    public int playState;
    /**
     * When true, detaching also stops the player if it is on this url.
     */
    public boolean detachStopPlay = false;

    public SoundTeacherLeavingMessageDetailsView(Context context) {
        this(context, null);
    }

    public SoundTeacherLeavingMessageDetailsView(Context context, @Nullable android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundTeacherLeavingMessageDetailsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int styleType = 0;
        if (attrs != null) {
            // Attributes are read by index: 0 container color, 1 inner color, 2 shadow color, 3
            // layout variant; absent values keep their defaults.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SoundPlayAttrs);
            containerColor = attributes.getColor(0, containerColor);
            shadowColor = attributes.getColor(2, shadowColor);
            innerColor = attributes.getColor(1, innerColor);
            styleType = attributes.getInt(3, styleType);
            attributes.recycle();
        }
        if (styleType == 0) {
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_details_view, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_details_view, this);
        }
        // initViews must run first, since applyStyle and setPlayState call methods on the fields
        // it fills.
        initViews();
        initAnimations();
        applyStyle();
        setPlayState(LeavingPlayState.IDLE);
    }

    /**
     * The layout must provide both ids; a missing one leaves its field null and later calls on it
     * throw.
     */
    public final void initViews() {
        container = findViewById(R.id.ll_container);
        ivPlay = findViewById(R.id.img_view);
    }

    /**
     * Stops the shared player only when it is on this url, so another view's clip is never cut
     * off.
     */
    public final void stopPlaybackIfCurrent() {
        if (EmptyUtils.isEmpty(audioUrl)) return;
        String currentUrl = AudioPlayer.getInstance().getCurrentUrl();
        if (!EmptyUtils.isEmpty(currentUrl) && currentUrl.equals(audioUrl)) {
            AudioPlayer.getInstance().stop();
        }
    }

    /**
     * Each branch clears the container's animation first, so a change never leaves the pulse
     * running.
     */
    public void setPlayState(@LeavingPlayState int playState) {
        this.playState = playState;
        switch (playState) {
            case LeavingPlayState.IDLE:
                container.clearAnimation();
                ivPlay.setImageResource(R.drawable.mentor_details_voice_icon);
                break;
            // LOADING only pulses the container; the icon keeps its current image.
            case LeavingPlayState.LOADING:
                container.clearAnimation();
                container.startAnimation(alphaAnimation);
                break;
            case LeavingPlayState.PLAYING:
                container.clearAnimation();
                // A new drawable is loaded on each PLAYING entry and cast to AnimationDrawable, so
                // the resource must be a frame animation; it starts at once.
                Drawable drawable = AppCompatResources.getDrawable(AppContextHolder.getAppContext(), R.drawable.animation_audio_voice_big_v2);
                ivPlay.setImageDrawable(drawable);
                ((AnimationDrawable) drawable).start();
                break;
        }
    }

    /**
     * A container color still at -2 leaves the layout's own fill.
     */
    public void applyStyle() {
        if (containerColor != -2) {
            container.getUiHelper().solidColor(containerColor).apply();
        }
    }

    @Override
    public void onPrepared(String url) {
        // Every registered view gets this: the matching one plays and all others return to IDLE.
        if (EmptyUtils.isEmpty(audioUrl) || !audioUrl.equals(url)) {
            setPlayState(LeavingPlayState.IDLE);
        } else {
            setPlayState(LeavingPlayState.PLAYING);
        }
    }

    @Override
    public void onError(String url) {
        // Only the view bound to the failed url resets.
        if (!EmptyUtils.isEmpty(audioUrl) && url.equals(audioUrl)) {
            setPlayState(LeavingPlayState.IDLE);
        }
    }

    @Override
    public void onSwitch(String url) {
        onError(url);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view shows PLAYING only if the player is already prepared on its url; otherwise it
        // shows IDLE until a later onPrepared arrives.
        AudioPlayer.getInstance().addListener(this);
        String currentUrl = AudioPlayer.getInstance().getCurrentUrl();
        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(currentUrl) &&
                currentUrl.equals(audioUrl)) {
            setPlayState(LeavingPlayState.PLAYING);
        } else {
            setPlayState(LeavingPlayState.IDLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener first means this view takes no callbacks once detached.
        AudioPlayer.getInstance().removeListener(this);
        if (detachStopPlay) {
            stopPlaybackIfCurrent();
        }
    }

    @Override
    public void onComplete(String url) {
        // Finishing this url returns the view to IDLE so it can be replayed.
        onError(url);
    }

    public void setDetachStopPlay(boolean detachStopPlay) {
        this.detachStopPlay = detachStopPlay;
    }

    /**
     * Resyncs with the player as on attach, so a reused view is PLAYING only when bound to the url
     * now being played.
     */
    public void bindAudio(String audioUrl) {
        this.audioUrl = audioUrl;
        String currentUrl = AudioPlayer.getInstance().getCurrentUrl();
        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(currentUrl) &&
                currentUrl.equals(audioUrl)) {
            setPlayState(LeavingPlayState.PLAYING);
        } else {
            setPlayState(LeavingPlayState.IDLE);
        }
    }

    /**
     * From IDLE, the view enters LOADING and hands the url to the player, and onPrepared moves it
     * to PLAYING. From LOADING or PLAYING, it returns to IDLE and stops the player if the player
     * is on this url.
     */
    public void togglePlay() {
        if (EmptyUtils.isEmpty(audioUrl)) {
            return;
        }

        // Registered here as well as on attach, so this view receives the callbacks for the clip
        // it starts.
        AudioPlayer.getInstance().addListener(this);
        if (playState == LeavingPlayState.IDLE) {
            setPlayState(LeavingPlayState.LOADING);
            AudioPlayer.getInstance().playOrDownload(getContext(), audioUrl);
        } else {
            setPlayState(LeavingPlayState.IDLE);
            stopPlaybackIfCurrent();
            ivPlay.setImageResource(R.drawable.mentor_details_voice_icon);
        }
    }

    /**
     * The fade runs linearly from opacity 1 to 0.5 and reverses, repeating until setPlayState
     * clears it.
     */
    public final void initAnimations() {
        alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(DURATION);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * These are source-only constants that lint checks on setPlayState; at run time other ints
     * match no case and change no view.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            LeavingPlayState.IDLE,
            LeavingPlayState.LOADING,
            LeavingPlayState.PLAYING
    })
    public @interface LeavingPlayState {
        int IDLE = 0;
        int LOADING = 1;
        int PLAYING = 2;
    }

}
