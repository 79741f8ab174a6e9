/*
 * Shows a tappable voice-message control that mirrors the shared AudioVoiceHelper player for one
 * audio url, moving between IDLE, LOADING and PLAYING. The constructor inflates the layout and
 * starts in IDLE; bindData stores the url and syncs with whatever the helper is playing now, and
 * clickProcess starts or stops playback. After that, helper callbacks drive the status, each
 * filtered by comparing the callback url with the bound one, so many instances can share one
 * player while only the matching view animates. The listener is added on window attach and removed
 * on detach.
 */
package com.quanevan.qingshuo.module.dynamic.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SoundTeacherLeavingMessageDetailsView extends ConstraintLayout implements AudioVoiceHelper.OnAudioVoicePlayListener {
    public static final int ALPHA_DURATION = 450;
    private TUILinearLayout container;
    private AppCompatImageView ivPlay;
    /**
     * -2 means no color attribute was given; updateUI recolors the container only when the value
     * differs from it.
     */
    private int mContainerColor = -2;
    private int mShadowColor = -2;
    private int mInnerColor = -2;
    /**
     * Starts at 0, which equals Status.IDLE, before the constructor sets it explicitly.
     */
    private int mStatus;
    private String audioUrl;
    /**
     * When true, detaching the view also stops the helper, but only if it is playing this view's
     * url.
     */
    private boolean detachStopPlay = false;
    private Animation alphaAnimation;
    Context viewContext;

    public SoundTeacherLeavingMessageDetailsView(Context context) {
        this(context, null);
    }

    public SoundTeacherLeavingMessageDetailsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundTeacherLeavingMessageDetailsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewContext = context;
        int layoutType = 0;
        if (attrs != null) {
            // The numeric indices are attribute positions within the SoundDynamicPlayView
            // styleable, not attribute ids.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SoundDynamicPlayView);
            mContainerColor = ta.getColor(0, mContainerColor);
            mShadowColor = ta.getColor(2, mShadowColor);
            mInnerColor = ta.getColor(1, mInnerColor);
            layoutType = ta.getInt(3, 0);
            // Returns the TypedArray to the framework pool; it must not be read after this call.
            ta.recycle();
        }
        if (0 == layoutType)
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_details_view, this);
        else
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_details_view, this);
        // The order matters: the child views must be found before updateUI and updatePlayStatus
        // dereference container and ivPlay, and the animation must exist before any LOADING state
        // starts it.
        initView();
        initAnim();
        updateUI();
        updatePlayStatus(Status.IDLE);
    }

    public void updateUI() {
        if (mContainerColor != -2) {
            container.getUiHelper().bgSolidDefault(mContainerColor).updateBackground();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AudioVoiceHelper.getInstance().addDisplayListener(this);
        String playingUrl = AudioVoiceHelper.getInstance().getCurrentPlayUrl();
        // While detached, no callbacks arrive, so this view may have missed a start or stop.
        // Re-reading the helper's current url restores the right state: PLAYING only if the helper
        // is started and playing exactly this view's url.
        if (AudioVoiceHelper.getInstance().isStart() && !EmptyUtils.isEmpty(playingUrl) && playingUrl.equals(audioUrl)) {
            updatePlayStatus(Status.PLAYING);
        } else {
            updatePlayStatus(Status.IDLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioVoiceHelper.getInstance().removeDisplayListener(this);
        if (detachStopPlay) {
            stopSelf();
        }
    }

    public void setDetachStopPlay(boolean detachStopPlay) {
        this.detachStopPlay = detachStopPlay;
    }

    private void initView() {
        container = findViewById(R.id.ll_container);
        ivPlay = findViewById(R.id.img_view);
    }

    private void initAnim() {
        // Fades from full to half opacity over 450 ms and back in reverse, forever, so one pulse
        // cycle takes 900 ms until clearAnimation is called.
        alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimation.setRepeatMode(ValueAnimator.REVERSE);
    }

    /**
     * Each branch first clears any running pulse, so switching state never leaves the LOADING fade
     * on the container.
     */
    public void updatePlayStatus(@Status int status) {
        this.mStatus = status;
        switch (status) {
            case Status.IDLE:
                container.clearAnimation();
                ivPlay.setImageResource(R.drawable.mentor_details_voice_icon);
                break;
            case Status.LOADING:
                container.clearAnimation();
                container.startAnimation(alphaAnimation);
                break;
            case Status.PLAYING:
                container.clearAnimation();
                // A fresh drawable is loaded through the application context each time; starting
                // it runs the frame animation until IDLE replaces it with the static icon.
                Drawable drawable = AppCompatResources.getDrawable(Utils.getApp(), R.drawable.animation_audio_voice_big_v2);
                ivPlay.setImageDrawable(drawable);
                ((AnimationDrawable) drawable).start();
                break;
        }
    }

    public void bindData(String url) {
        audioUrl = url;
        String playingUrl = AudioVoiceHelper.getInstance().getCurrentPlayUrl();
        // Binding a url that the helper is already playing shows PLAYING at once instead of
        // waiting for a callback.
        if (AudioVoiceHelper.getInstance().isStart() && !EmptyUtils.isEmpty(playingUrl) && playingUrl.equals(url)) {
            updatePlayStatus(Status.PLAYING);
        } else {
            updatePlayStatus(Status.IDLE);
        }
    }

    /**
     * Any state other than IDLE, whether LOADING or PLAYING, is treated as a stop request. The
     * listener is added before playback so this view receives the start and stop callbacks for its
     * request.
     */
    public void clickProcess() {
        if (EmptyUtils.isEmpty(audioUrl))
            return;
        AudioVoiceHelper.getInstance().addDisplayListener(this);
        if (mStatus == Status.IDLE) {
            updatePlayStatus(Status.LOADING);
            AudioVoiceHelper.getInstance().playByCache(getContext(), audioUrl);
        } else {
            updatePlayStatus(Status.IDLE);
            stopSelf();
            ivPlay.setImageResource(R.drawable.mentor_details_voice_icon);
        }
    }

    /**
     * Stops the shared player only when it holds this view's url, so tapping or detaching one view
     * never halts audio started by another.
     */
    private void stopSelf() {
        if (EmptyUtils.isEmpty(audioUrl))
            return;
        String playingUrl = AudioVoiceHelper.getInstance().getCurrentPlayUrl();
        if (!EmptyUtils.isEmpty(playingUrl) && playingUrl.equals(audioUrl))
            AudioVoiceHelper.getInstance().stop();
    }

    @Override
    public void onStartPlay(String url) {
        // A start for any other url resets this view to IDLE, which keeps only one view animating
        // at a time.
        if (!EmptyUtils.isEmpty(audioUrl) && audioUrl.equals(url)) {
            updatePlayStatus(Status.PLAYING);
        } else {
            updatePlayStatus(Status.IDLE);
        }
    }

    @Override
    public void onStopPlay(String url) {
        // Stop, finish and error are all handled the same way, by returning to IDLE only when the
        // url matches.
        onPlayError(url);
    }

    @Override
    public void onPlayFinish(String url) {
        onPlayError(url);
    }

    @Override
    public void onPlayError(String url) {
        if (!EmptyUtils.isEmpty(audioUrl) && url.equals(audioUrl)) {
            updatePlayStatus(Status.IDLE);
        }
    }

    /**
     * With SOURCE retention, the annotation is checked only by tooling; the states are stored as
     * plain ints.
     */
    @IntDef({
            Status.IDLE,
            Status.LOADING,
            Status.PLAYING,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int IDLE = 0;
        int LOADING = 1;
        int PLAYING = 2;
    }
}
