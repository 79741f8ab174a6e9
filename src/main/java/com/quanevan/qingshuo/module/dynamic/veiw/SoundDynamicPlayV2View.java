/*
 * Renders a voice clip as a tappable pill whose look follows the shared AudioPlayer through three
 * states: IDLE, LOADING with a pulsing container and spinning status icon, and PLAYING with a
 * frame animation. The constructor reads colors and a layout variant from XML, finds the child
 * views, builds the animations, applies the colors and enters IDLE. bindAudio sets the url and a
 * length-based background. togglePlay or togglePlayAndReport start or stop playback, and the
 * player's callbacks then move the state. Listener registration follows window attach and detach,
 * and both onAttachedToWindow and bindAudio resync with the url the player is currently on.
 */
package com.quanevan.qingshuo.module.dynamic.veiw;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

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
import app.rtccall.AgoraCallManager;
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
@SuppressLint("SetTextI18n")
public class SoundDynamicPlayV2View extends ConstraintLayout implements AudioPlayer.PlaybackListener {

    /**
     * One full turn of the loading spinner takes this many milliseconds.
     */
    public static final int ROTATE_DURATION = 450;
    /**
     * Length of one fade step of the container pulse; with REVERSE repeat, a full dim-and-back
     * cycle takes twice this, 900 ms.
     */
    public static final int ALPHA_DURATION = 450;

    public TUILinearLayout container;
    public AppCompatImageView ivStatus;
    public AppCompatImageView ivPlay;
    public AppCompatTextView tvLength;
    public View shadow;
    /**
     * Built once in initAnimations and reused on every LOADING entry.
     */
    public Animation rotateAnimation;
    public Animation alphaAnimation;
    /**
     * Url of the bound clip, compared with the player's current url to decide which callbacks and
     * stops concern this view; while it is null or empty, the toggles do nothing.
     */
    public String audioUrl;
    // -2 means no custom color was set
    public int containerColor = -2;
    public int shadowColor = -2;
    public int innerColor = -2;
    public Context context;

    /**
     * Last state passed to setPlayState; the toggles read it and treat LOADING and PLAYING alike
     * as a request to stop.
     */
    @PlayStateV2
    public int playState;
    /**
     * When true, detaching from the window also stops the player if it is on this view's url;
     * false by default, so audio keeps playing after the view leaves the screen.
     */
    public boolean detachStopPlay = false;

    public SoundDynamicPlayV2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundDynamicPlayV2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int styleType = 0;
        if (attrs != null) {
            // Attributes are read by index: 0 is the container color, 1 the inner color, 2 the
            // shadow color and 3 the layout variant; absent colors keep -2 and an absent variant
            // keeps 0.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SoundPlayAttrs);
            containerColor = attributes.getColor(0, containerColor);
            shadowColor = attributes.getColor(2, shadowColor);
            innerColor = attributes.getColor(1, innerColor);
            styleType = attributes.getInt(3, styleType);
            attributes.recycle();
        }
        // Variant 0 inflates the normal layout and any other value the small one; both must
        // provide the ids looked up in initViews.
        if (styleType == 0) {
            LayoutInflater.from(context).inflate(R.layout.dynamic_sound_play_view_normal_v2, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.dynamic_sound_play_view_small_2, this);
        }
        // applyStyle and setPlayState call methods on the child views, so initViews has to run
        // before them.
        initViews();
        initAnimations();
        applyStyle();
        setPlayState(PlayStateV2.IDLE);
    }

    /**
     * Binds the child views from the inflated layout; an id missing from the layout leaves its
     * field null, and the later calls on that field throw.
     */
    public final void initViews() {
        container = findViewById(R.id.container);
        ivStatus = findViewById(R.id.iv_status);
        ivPlay = findViewById(R.id.iv_play);
        tvLength = findViewById(R.id.tv_length);
        shadow = findViewById(R.id.shadow);
    }

    /**
     * Stops the shared player only when it is on this view's url, so one view never cuts off
     * another view's clip; with no url bound it does nothing.
     */
    public final void stopPlaybackIfCurrent() {
        if (EmptyUtils.isEmpty(audioUrl)) return;
        String currentUrl = AudioPlayer.getInstance().getCurrentUrl();
        if (!EmptyUtils.isEmpty(currentUrl) && currentUrl.equals(audioUrl)) {
            AudioPlayer.getInstance().stop();
        }
    }

    /**
     * Each branch first clears running view animations, so a state change never leaves a pulse or
     * spin behind, then sets the icons for the new state.
     */
    public void setPlayState(@PlayStateV2 int playState) {
        this.playState = playState;
        switch (playState) {
        // IDLE always sets the untinted comment_audio_3 play icon; innerColor is applied here only
        // to the status icon.
        case PlayStateV2.IDLE:
            container.clearAnimation();
            ivStatus.clearAnimation();
            ivPlay.setImageResource(R.drawable.comment_audio_3);
            if (innerColor == -2) {
                ivStatus.setImageResource(R.drawable.vector_sound_dynamic_listener);
            } else {
                ivStatus.setImageDrawable(DrawableUtils2.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_listener), innerColor));
            }
            break;
        // LOADING pulses the container and spins the loading icon; the play icon keeps whatever
        // image it had.
        case PlayStateV2.LOADING:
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
        case PlayStateV2.PLAYING:
            container.clearAnimation();
            ivStatus.clearAnimation();
            // A new drawable is loaded on each PLAYING entry and cast to AnimationDrawable, so the
            // resource must be a frame animation; it starts at once and stays on screen until a
            // later state sets another image.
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
     * Each color is skipped while it still holds -2, leaving the layout's own look. containerColor
     * sets the container's solid fill through its UI helper, shadowColor tints the shadow
     * drawable, and innerColor tints the play icon and the length text.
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
        // Every registered view receives this call. The view whose url matches goes to PLAYING;
        // all others reset to IDLE, which also clears any LOADING pulse left on them.
        if (EmptyUtils.isEmpty(audioUrl) || !audioUrl.equals(url)) {
            setPlayState(PlayStateV2.IDLE);
        } else {
            setPlayState(PlayStateV2.PLAYING);
        }
    }

    @Override
    public void onError(String url) {
        // Only the view bound to the failed url resets; other views keep their state.
        if (!EmptyUtils.isEmpty(audioUrl) && url.equals(audioUrl)) {
            setPlayState(PlayStateV2.IDLE);
        }
    }

    @Override
    public void onSwitch(String url) {
        // Switching away from a url ends this view's playback the same way an error does.
        onError(url);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The state is rebuilt from the player, which suits recycled rows. PLAYING is shown only
        // when the player is prepared on this url; a clip still being prepared shows IDLE until
        // onPrepared arrives through the listener added here.
        AudioPlayer.getInstance().addListener(this);
        String currentUrl = AudioPlayer.getInstance().getCurrentUrl();
        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(currentUrl) &&
                currentUrl.equals(audioUrl)) {
            setPlayState(PlayStateV2.PLAYING);
        } else {
            setPlayState(PlayStateV2.IDLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is removed before any stop below, so this view takes no further callbacks
        // once it is detached.
        AudioPlayer.getInstance().removeListener(this);
        if (detachStopPlay) {
            stopPlaybackIfCurrent();
        }
    }

    @Override
    public void onComplete(String url) {
        // Completion of this view's url returns it to IDLE, ready to play again.
        onError(url);
    }

    public void setDetachStopPlay(boolean detachStopPlay) {
        this.detachStopPlay = detachStopPlay;
    }

    /**
     * The background is chosen in steps of 15 by length: for example, 44 falls in 30 to 44 and
     * gets v2_home_radio_3, while 60 and above get v2_home_radio_5. The state is then synced with
     * the player as on attach.
     */
    public void bindAudio(String audioUrl, int length) {
        this.audioUrl = audioUrl;
        // Shows the length followed by a closing quote mark; for example, 20 becomes 20”.
        tvLength.setText(length + "”");
        if (length < 15) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_1));
        } else if (length < 30) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_2));
        } else if (length < 45) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_3));
        } else if (length < 60) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_4));
        } else {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_5));
        }
        String currentUrl = AudioPlayer.getInstance().getCurrentUrl();
        if (AudioPlayer.getInstance().isPrepared() &&
                !EmptyUtils.isEmpty(currentUrl) &&
                currentUrl.equals(audioUrl)) {
            setPlayState(PlayStateV2.PLAYING);
        } else {
            setPlayState(PlayStateV2.IDLE);
        }
    }

    /**
     * From IDLE, the view moves to LOADING and hands the url to the player, and onPrepared later
     * moves it to PLAYING. From LOADING or PLAYING, it goes straight to IDLE and stops the player
     * if the player is on this url.
     */
    public void togglePlay() {
        if (EmptyUtils.isEmpty(audioUrl)) {
            return;
        }
        // While the call manager reports a current room, playback is refused with a toast and the
        // state stays unchanged.
        if (AgoraCallManager.getCurrentRoomConfig() != null) {
            Toast.makeText(context, context.getString(R.string.in_call_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        // Registered here as well as on attach, so the callbacks for the clip started below reach
        // this view.
        AudioPlayer.getInstance().addListener(this);
        if (playState == PlayStateV2.IDLE) {
            setPlayState(PlayStateV2.LOADING);
            AudioPlayer.getInstance().playOrDownload(getContext(), audioUrl);
        } else {
            setPlayState(PlayStateV2.IDLE);
            stopPlaybackIfCurrent();
            ivPlay.setImageResource(R.drawable.comment_audio_3);
        }
    }

    /**
     * Follows the same flow as togglePlay, and also sends a play-count request, only when
     * starting. flag 1 sends the id as dynamicId and any other flag as commentId.
     */
    public void togglePlayAndReport(int flag, String id) {
        if (EmptyUtils.isEmpty(audioUrl)) {
            return;
        }
        if (AgoraCallManager.getCurrentRoomConfig() != null) {
            Toast.makeText(context, "您正在通话，请结束后再进⾏此操作", Toast.LENGTH_SHORT).show();
            return;
        }
        AudioPlayer.getInstance().addListener(this);
        if (playState == PlayStateV2.IDLE) {
            setPlayState(PlayStateV2.LOADING);
            AudioPlayer.getInstance().playOrDownload(getContext(), audioUrl);
            Map<String, Object> map = new HashMap();
            if (flag == 1) {
                map.put("dynamicId", id);
            } else {
                map.put("commentId", id);
            }
            // The count request runs alongside playback and neither waits for it nor changes the
            // view's state.
            ApiManager.getVideoService().updateCommentVoiceCount(map)
                    .compose(new IoMainTransformer<>())
                    .subscribe(HttpCallbackCompat.createVoid());

        } else {
            setPlayState(PlayStateV2.IDLE);
            stopPlaybackIfCurrent();
            ivPlay.setImageResource(R.drawable.comment_audio_3);
        }
    }

    /**
     * LOADING uses both animations. The spin turns linearly from 0 to 360 degrees about the view's
     * centre and restarts each turn. The fade goes from full to half opacity and reverses, so the
     * container goes 1, 0.5, 1 every 900 ms.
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

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            PlayStateV2.IDLE,
            PlayStateV2.LOADING,
            PlayStateV2.PLAYING
    })
    public @interface PlayStateV2 {
        int IDLE = 0;
        int LOADING = 1;
        int PLAYING = 2;
    }

}
