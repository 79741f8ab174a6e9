/*
 * Shows a compact voice-message row with a duration label that plays one audio url through the
 * shared AudioVoiceHelper and reflects its IDLE, LOADING and PLAYING states. A layout attribute
 * chooses between a normal and a small layout, and both are wired to the same child ids. bindData
 * sets the url and the time text and syncs with the player's current url. Tapping through
 * clickProcess toggles playback, unless a chat config is present. Helper callbacks, registered
 * while the view is attached, update the state only when their url matches this view's url.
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
import android.widget.Toast;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SoundTeacherLeavingMessageNormalView extends ConstraintLayout implements AudioVoiceHelper.OnAudioVoicePlayListener {
    public static final int ALPHA_DURATION = 450;
    private PFMTextView tvTime;
    private TUILinearLayout container;
    private AppCompatImageView ivPlay;
    /**
     * -2 marks that no container color was declared; updateUI then leaves the layout's own
     * background untouched.
     */
    private int mContainerColor = -2;
    private int mShadowColor = -2;
    private int mInnerColor = -2;
    /**
     * The default of 0 equals Status.IDLE.
     */
    private int mStatus;
    private String audioUrl;
    /**
     * Off by default, so playback keeps going after the view leaves the window unless a caller
     * opts in.
     */
    private boolean detachStopPlay = false;
    private Animation alphaAnimation;
    Context viewContext;

    public SoundTeacherLeavingMessageNormalView(Context context) {
        this(context, null);
    }

    public SoundTeacherLeavingMessageNormalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundTeacherLeavingMessageNormalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewContext = context;
        int layoutType = 0;
        if (attrs != null) {
            // getColor and getInt are read by position within the SoundDynamicPlayView styleable;
            // missing attributes keep the defaults passed in.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SoundDynamicPlayView);
            mContainerColor = ta.getColor(0, mContainerColor);
            mShadowColor = ta.getColor(2, mShadowColor);
            mInnerColor = ta.getColor(1, mInnerColor);
            layoutType = ta.getInt(3, 0);
            ta.recycle();
        }
        // A layoutType of 0 selects the normal layout; any other value selects the small one.
        if (0 == layoutType)
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_normal_view, this);
        else
            LayoutInflater.from(context).inflate(R.layout.sound_teacher_leaving_message_normal_small_view, this);
        // The child views are found first, because every later step in the constructor uses
        // container or ivPlay.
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
        // Detaching removes the listener, so state changes can be missed; this check resyncs
        // against the helper and shows PLAYING only when it is started on this exact url.
        if (AudioVoiceHelper.getInstance().isStart() && !EmptyUtils.isEmpty(playingUrl) && playingUrl.equals(audioUrl)) {
            updatePlayStatus(Status.PLAYING);
        } else {
            updatePlayStatus(Status.IDLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering first means no more callbacks can change this view after it leaves the
        // window.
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
        tvTime = findViewById(R.id.tv_time);
    }

    private void initAnim() {
        // The container pulses between opacity 1 and 0.5, taking 450 ms each way, while audio
        // loads.
        alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimation.setRepeatMode(ValueAnimator.REVERSE);
    }

    /**
     * State is stored before the UI changes, so clickProcess reads the newest value. IDLE shows
     * the static icon, LOADING starts the pulse, and PLAYING swaps in a running frame animation.
     */
    public void updatePlayStatus(@Status int status) {
        this.mStatus = status;
        switch (status) {
            case Status.IDLE:
                container.clearAnimation();
                ivPlay.setImageResource(R.drawable.v2_voice);
                break;
            case Status.LOADING:
                container.clearAnimation();
                container.startAnimation(alphaAnimation);
                break;
            case Status.PLAYING:
                container.clearAnimation();
                Drawable drawable = AppCompatResources.getDrawable(Utils.getApp(), R.drawable.animation_audio_voice_v2);
                ivPlay.setImageDrawable(drawable);
                ((AnimationDrawable) drawable).start();
                break;
        }
    }

    public void bindData(String url, String time) {
        audioUrl = url;
        String playingUrl = AudioVoiceHelper.getInstance().getCurrentPlayUrl();
        // The state is chosen before the label is set, so a rebind to the url that is already
        // playing keeps the playing animation.
        if (AudioVoiceHelper.getInstance().isStart() && !EmptyUtils.isEmpty(playingUrl) && playingUrl.equals(url)) {
            updatePlayStatus(Status.PLAYING);
        } else {
            updatePlayStatus(Status.IDLE);
        }
        // The time text gets the time_point string resource appended; for example, "12" becomes
        // "12" followed by that suffix.
        tvTime.setText(time + viewContext.getString(R.string.time_point));
    }

    public void clickProcess() {
        if (EmptyUtils.isEmpty(audioUrl))
            return;
        // When AgoraManager reports a chat config, a short toast is shown and the tap neither
        // starts nor stops playback.
        if (null != AgoraManager.getChatConfig()) {
            Toast.makeText(viewContext, viewContext.getString(R.string.in_call_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        AudioVoiceHelper.getInstance().addDisplayListener(this);
        // IDLE starts loading and playback from the helper's cache path; LOADING or PLAYING both
        // stop.
        if (mStatus == Status.IDLE) {
            updatePlayStatus(Status.LOADING);
            AudioVoiceHelper.getInstance().playByCache(getContext(), audioUrl);
        } else {
            updatePlayStatus(Status.IDLE);
            stopSelf();
            ivPlay.setImageResource(R.drawable.v2_voice);
        }
    }

    /**
     * Guards against stopping the shared player when it is busy with another view's url.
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
        // A start for another url sets this view back to IDLE, so rows bound to different urls
        // never animate together.
        if (!EmptyUtils.isEmpty(audioUrl) && audioUrl.equals(url)) {
            updatePlayStatus(Status.PLAYING);
        } else {
            updatePlayStatus(Status.IDLE);
        }
    }

    @Override
    public void onStopPlay(String url) {
        // Stop and finish reuse the error path, so all three end states reset the view to IDLE
        // only when the url matches.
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
     * These three constants are the only values updatePlayStatus switches on; lint flags any other
     * int passed to it.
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
