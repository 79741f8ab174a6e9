/*
 * Renders a voice clip as a tappable pill whose icons and animations follow the shared AudioPlayer
 * through IDLE, LOADING and PLAYING. The constructor reads colors and a layout variant from XML,
 * finds the child views, builds a spin and a pulse animation, applies the colors and enters IDLE.
 * bindAudio sets the url and a three-step length background, the toggles start or stop playback,
 * and the player's callbacks then move the state. Listener registration follows window attach and
 * detach, and attach and bindAudio both resync the state with the player's current url.
 */
package com.quanevan.qingshuo.module.dynamic.veiw;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.AppContextHolder;
import app.util.AudioPlayer;
import app.util.DrawableUtils2;
import app.util.EmptyUtils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 声音
 */
public class SoundDynamicPlayView extends ConstraintLayout implements AudioPlayer.PlaybackListener {

    /**
     * One full turn of the loading spinner takes this many milliseconds.
     */
    public static final int ROTATE_DURATION = 450;
    /**
     * Length of one fade step; with REVERSE repeat, a full pulse takes 900 ms.
     */
    public static final int ALPHA_DURATION = 450;

    public TUILinearLayout container;
    public AppCompatImageView ivStatus;
    public AppCompatImageView ivPlay;
    public AppCompatTextView tvLength;
    public View shadow;
    public Animation rotateAnimation;
    public Animation alphaAnimation;
    /**
     * Url of the bound clip; the callbacks and stopPlaybackIfCurrent act only when it equals the
     * player's url, and the toggles return early while it is empty.
     */
    public String audioUrl;
    // -2 means no custom color was set
    public int containerColor = -2;
    public int shadowColor = -2;
    public int innerColor = -2;
    public Context context;

    /**
     * Last state set; the toggles treat any value other than IDLE as playing and stop it.
     */
    @PlayState
    public int playState;
    /**
     * When true, detaching also stops the player if it is on this url; false by default, so audio
     * outlives the view.
     */
    public boolean detachStopPlay = false;

    public SoundDynamicPlayView(Context context) {
        this(context, null);
    }

    public SoundDynamicPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundDynamicPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int styleType = 0;
        if (attrs != null) {
            // Attributes are read by index: 0 container color, 1 inner color, 2 shadow color, 3
            // layout variant; absent colors keep -2 and an absent variant keeps 0.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SoundPlayAttrs);
            containerColor = attributes.getColor(0, containerColor);
            shadowColor = attributes.getColor(2, shadowColor);
            innerColor = attributes.getColor(1, innerColor);
            styleType = attributes.getInt(3, styleType);
            attributes.recycle();
        }
        // Variant 0 inflates the normal layout and any other value the small one; both must
        // contain the ids used in initViews.
        if (styleType == 0) {
            LayoutInflater.from(context).inflate(R.layout.dynamic_sound_play_view_normal_v2, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.dynamic_sound_play_view_small_2, this);
        }
        // initViews must come first, because applyStyle and setPlayState call methods on the
        // fields it fills.
        initViews();
        initAnimations();
        applyStyle();
        // IDLE keeps the tinted play icon when an inner color is set.
        setPlayState(PlayState.IDLE);
    }

    public final void initViews() {
        container = findViewById(R.id.container);
        ivStatus = findViewById(R.id.iv_status);
        ivPlay = findViewById(R.id.iv_play);
        tvLength = findViewById(R.id.tv_length);
        shadow = findViewById(R.id.shadow);
    }

    /**
     * Stops the shared player only when it is on this view's url, so no view cuts off another's
     * clip; with no url bound it does nothing.
     */
    public final void stopPlaybackIfCurrent() {
        if (EmptyUtils.isEmpty(audioUrl)) return;
        String currentUrl = AudioPlayer.getInstance().getCurrentUrl();
        if (!EmptyUtils.isEmpty(currentUrl) && currentUrl.equals(audioUrl)) {
            AudioPlayer.getInstance().stop();
        }
    }

    /**
     * Each branch clears running view animations before setting icons, so a change never leaves a
     * pulse or spin running from the previous state.
     */
    public void setPlayState(@PlayState int playState) {
        this.playState = playState;
        switch (playState) {
            case PlayState.IDLE:
                container.clearAnimation();
                ivStatus.clearAnimation();
                if (innerColor == -2) {
                    ivPlay.setImageResource(R.drawable.comment_audio_3);
                } else {
                    ivPlay.setImageDrawable(DrawableUtils2.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_play), innerColor));
                }
                if (innerColor == -2) {
                    ivStatus.setImageResource(R.drawable.vector_sound_dynamic_listener);
                } else {
                    ivStatus.setImageDrawable(DrawableUtils2.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_listener), innerColor));
                }
                break;
            // The play icon is left as it was; only the container pulse and the spinning loading
            // icon mark this state.
            case PlayState.LOADING:
                container.clearAnimation();
                container.startAnimation(alphaAnimation);
                ivStatus.clearAnimation();
                if (innerColor == -2) {
                    ivStatus.setImageResource(R.drawable.vector_sound_dynamic_loading);
                } else {
                    ivStatus.setImageDrawable(DrawableUtils2.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_loading), innerColor));
                }
                ivStatus.startAnimation(rotateAnimation);
                break;
            case PlayState.PLAYING:
                container.clearAnimation();
                ivStatus.clearAnimation();
                // A new drawable is loaded for each PLAYING entry and cast to AnimationDrawable,
                // so the resource must be a frame animation; it starts immediately.
                Drawable drawable = AppCompatResources.getDrawable(AppContextHolder.getAppContext(), R.drawable.animation_dynamic_audio_voive_v2);
                ivPlay.setImageDrawable(drawable);
                ((AnimationDrawable) drawable).start();
                if (innerColor == -2) {
                    ivStatus.setImageResource(R.drawable.vector_sound_dynamic_listener);
                } else {
                    ivStatus.setImageDrawable(DrawableUtils2.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_listener), innerColor));
                }
                break;
        }
    }

    /**
     * Colors still at -2 are skipped. containerColor fills the container through its UI helper,
     * shadowColor tints the shadow drawable, and innerColor tints the play icon and the length
     * text. Setters called after construction take effect only when this runs again.
     */
    public void applyStyle() {
        if (containerColor != -2) {
            container.getUiHelper().solidColor(containerColor).apply();
        }
        if (shadowColor != -2) {
            shadow.setBackground(DrawableUtils2.tint(ContextCompat.getDrawable(getContext(), R.drawable.sound_dynamic_play_shadow), shadowColor));
        }
        if (innerColor != -2) {
            ivPlay.setImageDrawable(DrawableUtils2.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_play), innerColor));
            tvLength.setTextColor(innerColor);
        }
    }

    @Override
    public void onPrepared(String url) {
        // Every registered view gets this call: the matching view goes to PLAYING and all others
        // fall back to IDLE, which also ends a LOADING pulse on them.
        if (EmptyUtils.isEmpty(audioUrl) || !audioUrl.equals(url)) {
            setPlayState(PlayState.IDLE);
        } else {
            setPlayState(PlayState.PLAYING);
        }
    }

    @Override
    public void onError(String url) {
        // Only the view bound to the failed url resets; others keep their state.
        if (!EmptyUtils.isEmpty(audioUrl) && url.equals(audioUrl)) {
            setPlayState(PlayState.IDLE);
        }
    }

    @Override
    public void onSwitch(String url) {
        // A switch away from a url ends this view's playback like an error.
        onError(url);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view shows PLAYING only if the player is already prepared on its url. A clip still
        // being prepared shows IDLE, and the listener added here then delivers onPrepared.
        AudioPlayer.getInstance().addListener(this);
        String currentUrl = AudioPlayer.getInstance().getCurrentUrl();
        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(currentUrl) &&
                currentUrl.equals(audioUrl)) {
            setPlayState(PlayState.PLAYING);
        } else {
            setPlayState(PlayState.IDLE);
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
        // Completion of this url returns the view to IDLE so it can be played again.
        onError(url);
    }

    /**
     * Only stores the value; the container changes once applyStyle runs.
     */
    public void setContainerColor(int containerColor) {
        this.containerColor = containerColor;
    }

    public void setDetachStopPlay(boolean detachStopPlay) {
        this.detachStopPlay = detachStopPlay;
    }

    /**
     * Later setPlayState calls tint the status icon with this. The text color is set only in
     * applyStyle.
     */
    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
    }

    /**
     * Only stores the value; the shadow is retinted once applyStyle runs.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void bindAudio(String audioUrl, int length) {
        this.audioUrl = audioUrl;
        tvLength.setText(length + "”");
        // Lengths fall into three buckets: below 30 gets v2_home_radio_1, 30 to 60 inclusive gets
        // v2_home_radio_2, and above 60 gets v2_home_radio_4; for example, 60 gives radio_2 and 61
        // gives radio_4.
        if (length < 30) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_1));
        } else if (length >= 30 && length <= 60) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_2));
        } else {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_4));
        }
        // Resyncs with the player as on attach, so a recycled view shows PLAYING only when bound
        // to the url being played.
        String currentUrl = AudioPlayer.getInstance().getCurrentUrl();
        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(currentUrl) &&
                currentUrl.equals(audioUrl)) {
            setPlayState(PlayState.PLAYING);
        } else {
            setPlayState(PlayState.IDLE);
        }
    }

    /**
     * From IDLE, the view enters LOADING and hands the url to the player, and onPrepared later
     * moves it to PLAYING. From LOADING or PLAYING, it returns to IDLE and stops the player if the
     * player is on this url.
     */
    public void togglePlay() {
        if (EmptyUtils.isEmpty(audioUrl)) {
            return;
        }

        // Registered here as well as on attach, so the callbacks for the clip started below reach
        // this view.
        AudioPlayer.getInstance().addListener(this);
        if (playState == PlayState.IDLE) {
            setPlayState(PlayState.LOADING);
            AudioPlayer.getInstance().playOrDownload(getContext(), audioUrl);
        } else {
            setPlayState(PlayState.IDLE);
            stopPlaybackIfCurrent();
            ivPlay.setImageResource(R.drawable.comment_audio_3);
        }
    }

    /**
     * Follows togglePlay's flow plus a play-count request, sent only when starting. flag 1 sends
     * the id under dynamicId and any other value under commentId.
     */
    public void togglePlayAndReport(int flag, String id) {
        if (EmptyUtils.isEmpty(audioUrl)) {
            return;
        }

        AudioPlayer.getInstance().addListener(this);
        if (playState == PlayState.IDLE) {
            setPlayState(PlayState.LOADING);
            AudioPlayer.getInstance().playOrDownload(getContext(), audioUrl);
            Map<String, Object> map = new HashMap();
            if (flag == 1) {
                map.put("dynamicId", id);
            } else {
                map.put("commentId", id);
            }
            // The request runs alongside playback and does not affect the view's state.
            ApiManager.getVideoService().updateCommentVoiceCount(map)
                    .compose(new IoMainTransformer<>())
                    .subscribe(HttpCallbackCompat.createVoid());

        } else {
            setPlayState(PlayState.IDLE);
            stopPlaybackIfCurrent();
            ivPlay.setImageResource(R.drawable.comment_audio_3);
        }
    }

    /**
     * The spin turns linearly from 0 to 360 degrees about the centre and restarts each turn. The
     * fade runs from opacity 1 to 0.5 and reverses, so the container goes 1, 0.5, 1 every 900 ms.
     */
    public final void initAnimations() {
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(ROTATE_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * These are source-only constants that lint checks on setPlayState. At run time any int is
     * stored, and values outside these match no case, so no view changes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            PlayState.IDLE,
            PlayState.LOADING,
            PlayState.PLAYING
    })
    public @interface PlayState {
        int IDLE = 0;
        int LOADING = 1;
        int PLAYING = 2;
    }

}
