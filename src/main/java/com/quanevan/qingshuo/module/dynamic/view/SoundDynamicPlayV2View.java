/*
 * Renders a playable voice-clip bubble that shows a clip's length, picks a background by duration
 * and mirrors the shared AudioVoiceHelper player as idle, loading or playing. The constructor
 * reads colours and a layout type from XML attributes and inflates one of two layouts. It then
 * caches the child views, builds the animations, applies colours and enters idle, in that order
 * because each step needs the one before. Callers set a clip with bindData and forward taps to
 * clickProcess or clickProcessComment, which start or stop playback. Player callbacks, received
 * while the view is attached, move the status so that only the view whose URL is playing shows the
 * playing state.
 */
package com.quanevan.qingshuo.module.dynamic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.TintUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SoundDynamicPlayV2View extends ConstraintLayout implements AudioVoiceHelper.OnAudioVoicePlayListener {

    // <declare> normal>
    public static final int ROTATE_DURATION = 450;//加载旋转的动画时长
    public static final int ALPHA_DURATION = 450;//闪烂动画时长
	// </declare>

    // <defined> normal>
    private AppCompatTextView tvLength;
    /**
     * ivStatus shows the listen or loading icon and spins while loading; ivPlay shows the idle
     * icon or the running voice animation.
     */
    private AppCompatImageView ivStatus, ivPlay;
    private View shadow;
    private TUILinearLayout container;
    // </defined>

    // <private global> normal>
    private int mStatus;
    private Animation rotateAnimation, alphaAnimation;
    /**
     * -2 marks a colour as not set: updateUI and updatePlayStatus only tint when the value differs
     * from -2, otherwise the layout's own drawables and text colour stay.
     */
    private int mContainerColor = -2, mShadowColor = -2, mInnerColor = -2;
    //音频播放地址
    private String audioUrl;
    //当view 销毁时需要做的操作
    private boolean detachStopPlay = false;
    // </private global>

    // <override> normal>

    Context viewContext;

    public SoundDynamicPlayV2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = context;

        // 0 selects the normal layout; it stays 0 when no attributes are given or soundType is
        // absent.
        int mType = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SoundDynamicPlayView);
            mContainerColor = typedArray.getColor(R.styleable.SoundDynamicPlayView_containerColor, mContainerColor);
            mShadowColor = typedArray.getColor(R.styleable.SoundDynamicPlayView_shadowColor, mShadowColor);
            mInnerColor = typedArray.getColor(R.styleable.SoundDynamicPlayView_innerColor, mInnerColor);
            mType = typedArray.getInt(R.styleable.SoundDynamicPlayView_soundType, mType);
            typedArray.recycle();
        }
        // Any soundType other than 0 inflates the small layout; both layouts must contain the ids
        // looked up in initView, since the casts and later calls depend on them.
        if (mType == 0) {
            LayoutInflater.from(context).inflate(R.layout.dynamic_sound_play_view_normal_v2, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.dynamic_sound_play_view_small_2, this);
        }
        // initView must run before updateUI and updatePlayStatus, which dereference the cached
        // children; the final call leaves mStatus at IDLE so the first tap starts playback.
        initView();
        initAnim();
        updateUI();
        updatePlayStatus(Status.IDLE);

    }

    /**
     * Used when the view is inflated from XML; passing 0 as defStyleAttr means no default style
     * attribute is applied.
     */
    public SoundDynamicPlayV2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Applies the stored colours to the container fill, the shadow and the inner icon and text.
     * The ivPlay icon set here is replaced whenever updatePlayStatus enters IDLE or PLAYING,
     * including the constructor's call right after.
     */
    public void updateUI() {
        if (mContainerColor != -2) {
            container
                    .getUiHelper()
                    .bgSolidDefault(mContainerColor)
                    .updateBackground();
        }
        if (mShadowColor != -2) {
            shadow.setBackground(TintUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.sound_dynamic_play_shadow), mShadowColor));
        }
        if (mInnerColor != -2) {
            ivPlay.setImageDrawable(TintUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_play), mInnerColor));
            tvLength.setTextColor(mInnerColor);
        }
    }

    /**
     * Setters only store the value; call updateUI afterwards for it to appear, and the inner
     * colour also affects the icons chosen by later updatePlayStatus calls.
     */
    public void setContainerColor(int containerColor) {
        mContainerColor = containerColor;
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
    }

    public void setInnerColor(int innerColor) {
        mInnerColor = innerColor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers for player callbacks, which onDetachedFromWindow removed, so events that
        // happened meanwhile were missed.
        AudioVoiceHelper.getInstance().addDisplayListener(this);
        String playUrl = AudioVoiceHelper.getInstance().getCurrentPlayUrl();
        // Resynchronises with the shared player: PLAYING only if it is running and on this view's
        // URL, otherwise IDLE.
        if (AudioVoiceHelper.getInstance().isStart() && !EmptyUtils.isEmpty(playUrl) && playUrl.equals(audioUrl)) {
            updatePlayStatus(Status.PLAYING);
        } else {
            updatePlayStatus(Status.IDLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops receiving callbacks while off-window; playback itself continues unless
        // setDetachStopPlay(true) was called.
        AudioVoiceHelper.getInstance().removeDisplayListener(this);
        if (detachStopPlay) {
            stopSelf();
        }
    }

    /**
     * 视图销毁时 如果正在播放 是否需要停止播放
     *
     * @param stop true 停止 false 不停
     */
    public void setDetachStopPlay(boolean stop) {
        detachStopPlay = stop;
    }
    // </override>

    // <private> normal>

    private void initView() {
        container = (TUILinearLayout) findViewById(R.id.container);
        ivStatus = (AppCompatImageView) findViewById(R.id.iv_status);
        ivPlay = (AppCompatImageView) findViewById(R.id.iv_play);
        tvLength = (AppCompatTextView) findViewById(R.id.tv_length);
        shadow = findViewById(R.id.shadow);
    }

    /**
     * The spinner turns 0 to 360 degrees about its centre every 450 ms and restarts forever; the
     * pulse fades from full to half opacity over 450 ms and back, a 900 ms cycle.
     */
    private void initAnim() {
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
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
    // </private>

    // <public> normal>

    public void updatePlayStatus(int status) {
        // mStatus is recorded before the switch, so a value outside Status is stored but changes
        // nothing on screen.
        mStatus = status;
        switch (mStatus) {
            case Status.PLAYING: {
                container.clearAnimation();
                ivStatus.clearAnimation();
                // Loaded through the application context and cast to AnimationDrawable, so the
                // resource must be a frame animation; it is started right after being set so the
                // voice wave runs during playback.
                Drawable drawable = AppCompatResources.getDrawable(Utils.getApp(), R.drawable.animation_dynamic_audio_voive_v2);
                ivPlay.setImageDrawable(drawable);

                ((AnimationDrawable) drawable).start();
                if (mInnerColor != -2) {
                    ivStatus.setImageDrawable(TintUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_listener), mInnerColor));
                } else {
                    ivStatus.setImageResource(R.drawable.vector_sound_dynamic_listener);
                }

                break;
            }
            case Status.LOADING: {
                container.clearAnimation();
                // While loading, the whole bubble pulses and the status icon spins; both
                // animations are cleared on entry to any state.
                container.startAnimation(alphaAnimation);
                ivStatus.clearAnimation();
                if (mInnerColor != -2) {
                    ivStatus.setImageDrawable(TintUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_loading), mInnerColor));
                } else {
                    ivStatus.setImageResource(R.drawable.vector_sound_dynamic_loading);
                }
                ivStatus.startAnimation(rotateAnimation);
                break;
            }
            case Status.IDLE: {
                container.clearAnimation();
                ivStatus.clearAnimation();
                if (mInnerColor != -2) {
                    // Idle resets ivPlay to the static voice icon, replacing a running voice
                    // animation.
                    ivPlay.setImageDrawable(TintUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.comment_audio_3), mInnerColor));
                } else {
                    ivPlay.setImageResource(R.drawable.comment_audio_3);
                }
                if (mInnerColor != -2) {
                    ivStatus.setImageDrawable(TintUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_listener), mInnerColor));
                } else {
                    ivStatus.setImageResource(R.drawable.vector_sound_dynamic_listener);
                }
                break;
            }
        }
    }

    //单位秒
    public void bindData(String audioPath, int secondLength) {
        audioUrl = audioPath;
        // Shows whole seconds followed by a closing quote mark, e.g. 45 becomes 45”.
        tvLength.setText(secondLength + "”");

        // Background depends on length: under 30 seconds uses radio_1, 30 to 59 radio_2, 60 and
        // above radio_4; for example 60 falls to the last branch, and negative values take the
        // first.
        if (secondLength < 30) {
            container.setBackground(ContextCompat.getDrawable(viewContext, R.drawable.v2_home_radio_1));
        } else if (secondLength < 60) {
            container.setBackground(ContextCompat.getDrawable(viewContext, R.drawable.v2_home_radio_2));
        } else if (secondLength >= 60) {
            container.setBackground(ContextCompat.getDrawable(viewContext, R.drawable.v2_home_radio_4));
        }
        // A rebound view takes the playing state only if the shared player is running exactly this
        // path.
        String playUrl = AudioVoiceHelper.getInstance().getCurrentPlayUrl();
        if (AudioVoiceHelper.getInstance().isStart() && !EmptyUtils.isEmpty(playUrl) && playUrl.equals(audioPath)) {
            updatePlayStatus(Status.PLAYING);
        } else {
            updatePlayStatus(Status.IDLE);
        }
    }

    public void clickProcess() {
        // With no clip bound, taps do nothing.
        if (EmptyUtils.isEmpty(audioUrl)) {
            return;
        }
        // A non-null chat config from AgoraManager blocks playback and only shows a toast.
        if (AgoraManager.getChatConfig() != null) {
            Toast.makeText(viewContext, viewContext.getString(R.string.in_call_wait), Toast.LENGTH_SHORT).show();
        } else {
            // Registers here so callbacks for the playback about to start reach this view.
            AudioVoiceHelper.getInstance().addDisplayListener(this);
            // A tap toggles: from IDLE it shows LOADING and asks the player to play, and
            // onStartPlay later moves it to PLAYING; from LOADING or PLAYING it returns to IDLE
            // and stops the player if it is on this URL.
            if (mStatus == Status.IDLE) {
                updatePlayStatus(Status.LOADING);
                AudioVoiceHelper.getInstance().playByCache(getContext(), audioUrl);
            } else {
                updatePlayStatus(Status.IDLE);
                stopSelf();
                ivPlay.setImageResource(R.drawable.comment_audio_3);

            }
        }
    }

    /**
     * Toggles like clickProcess, but starting playback also reports a play count to the server;
     * stopping does not.
     */
    public void clickProcessComment(int dynamicId,String dId) {
        if (EmptyUtils.isEmpty(audioUrl)) {
            return;
        }
        if (AgoraManager.getChatConfig() != null) {
            Toast.makeText(viewContext, "您正在通话，请结束后再进⾏此操作", Toast.LENGTH_SHORT).show();
        } else {
            AudioVoiceHelper.getInstance().addDisplayListener(this);
            if (mStatus == Status.IDLE) {
                updatePlayStatus(Status.LOADING);
                AudioVoiceHelper.getInstance().playByCache(getContext(), audioUrl);
                //                    上传评论音频播放数
                Map<String, Object> param = new HashMap<>();
                // A dynamicId of 1 sends dId as the dynamic's id; any other value sends it as a
                // comment's id.
                if (dynamicId == 1) {
                    param.put("dynamicId", dId);
                } else {
                    param.put("commentId",dId);
                }
                // The count request runs through AsyncCall and its result is not used by this
                // view; playback has already been requested before it is sent.
                HttpUtils.compat()
                        .updateVoiceCount(param)
                        .compose(new AsyncCall<>())
                        .subscribe(HttpCallbackCompat.createVoid());
            } else {
                updatePlayStatus(Status.IDLE);
                stopSelf();
                ivPlay.setImageResource(R.drawable.comment_audio_3);
            }
        }
    }

    /**
     * Stops the shared player only when it is on this view's URL, so one bubble cannot silence
     * another clip; with no bound URL it does nothing.
     */
    private void stopSelf() {
        if (EmptyUtils.isEmpty(audioUrl)) {
            return;
        }
        String playUrl = AudioVoiceHelper.getInstance().getCurrentPlayUrl();
        if (!EmptyUtils.isEmpty(playUrl) && playUrl.equals(audioUrl)) {
            AudioVoiceHelper.getInstance().stop();
        }
    }
    // </public>

    // <inner> normal>

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // SOURCE retention means these are plain ints at runtime; the annotation only serves
            // source-level checks where @Status is applied.
            Status.IDLE, Status.LOADING, Status.PLAYING
    })
    public @interface Status {
        int IDLE = 0;
        int LOADING = 1;
        int PLAYING = 2;
    }
    // </inner>

    // <interface> normal>
    @Override
    public void onStartPlay(String url) {
        // Every start event reaches all registered views: the one bound to this URL shows PLAYING
        // and each other drops to IDLE, so only the matching bubble shows playback.
        if (!EmptyUtils.isEmpty(audioUrl) && audioUrl.equals(url)) {
            updatePlayStatus(Status.PLAYING);
        } else {
            updatePlayStatus(Status.IDLE);
        }
    }

    @Override
    public void onStopPlay(String url) {
        // Stop, finish and error share one handling through onPlayError.
        onPlayError(url);
    }

    @Override
    public void onPlayFinish(String url) {
        onPlayError(url);
    }

    @Override
    public void onPlayError(String url) {
        // Reacts only when the event's URL is this view's; events for other clips leave its state
        // alone.
        if (!EmptyUtils.isEmpty(audioUrl) && url.equals(audioUrl)) {
            updatePlayStatus(Status.IDLE);
        }
    }
    // </interface>
}
