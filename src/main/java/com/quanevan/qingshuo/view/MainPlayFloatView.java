/*
 * Floating mini-player bar with two modes, chosen by whether mediaBean is null. showWithTimer
 * clears mediaBean and shows a label counting up each second from a start time. updatePlayState
 * sets mediaBean and shows the media's artwork, title, author and play position, or hides the bar
 * for state 4. Changes of the playing flag drive slideAnimator, which scrolls infoLayout between 0
 * and hideOffset: expand moves it out and collapse brings it back. A CoordinatorLayout behaviour
 * forwards vertical nested scrolls to onVerticalScroll, which translates the whole bar off-screen
 * or back, and the animating flag keeps one translation running at a time.
 */
package com.quanevan.qingshuo.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.view.crop.CropFrameLayout;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import app.rtccall.AgoraCallManager;

import java.util.concurrent.TimeUnit;

import app.util.DensityUtil;
import app.util.FormatUtils;

import app.network.transform.IoMainTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;

@SuppressLint("NonConstantResourceId")
public class MainPlayFloatView extends TUILinearLayout {
    @BindView(R.id.image)
    AppCompatImageView image;
    @BindView(R.id.image_container)
    CropFrameLayout imageContainer;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.sub_title)
    AppCompatTextView subTitle;
    @BindView(R.id.info_layout)
    ConstraintLayout infoLayout;
    @BindView(R.id.btn_play_function)
    TUIImageView btnPlayFunction;
    @BindView(R.id.btn_up)
    AppCompatImageView btnUp;
    public MediaExtraJsonBean mediaBean;
    /**
     * Horizontal scroll offset of infoLayout, in pixels, when fully slid. It is the end value of
     * slideAnimator and the position hide leaves the panel at.
     */
    public int hideOffset = DensityUtil.dpToPx(33.0F);
    public ValueAnimator slideAnimator;
    public Context context;
    /**
     * System minimum distance for a move to count as a scroll; onVerticalScroll drops smaller
     * deltas so small jitter does not move the bar.
     */
    public int touchSlop;

    public MainPlayFloatView(Context context) {
        this(context, null);
    }

    public MainPlayFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set by updatePlayState and cleared by showWithTimer. Expand and collapse are triggered only
     * when this value flips.
     */
    public boolean playing = false;

    public MainPlayFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Inflation must come before bind, because bind looks up the child views this call adds to
        // the view.
        LayoutInflater.from(context).inflate(R.layout.main_play_float_layout, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        getUiHelper().setRadius(DensityUtil.DP_4).setBackgroundColor(0xC8686868).apply();
        // Starts invisible; only showWithTimer or updatePlayState makes it visible.
        setVisibility(INVISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null mediaBean means timer mode (set by showWithTimer), so the tap goes to
                // onBlankClick; with a media item shown it goes to onInfoClick.
                if (mediaBean == null) {
                    functionListener.onBlankClick();
                } else {
                    functionListener.onInfoClick();
                }
            }
        });
        // Scrolls the info panel sideways to reveal or hide the play controls
        slideAnimator = ValueAnimator.ofInt(0, hideOffset);
        slideAnimator.setDuration(300L);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is used directly as infoLayout's horizontal scroll, so
                // start() runs 0 to hideOffset and reverse() runs hideOffset back to 0.
                infoLayout.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
    }

    /**
     * Subscription of the per-second timer from showWithTimer. It is disposed by hide, by the next
     * showWithTimer, by updatePlayState and when the view is detached from its window.
     */
    public Disposable disposable;

    /**
     * True while slideOut or slideIn runs; each refuses to start until the other's end action has
     * cleared it.
     */
    public boolean animating;

    /**
     * Accepts only vertical nested scrolls and forwards the scrolled distance: a positive distance
     * slides the bar out, a negative one slides it back.
     */
    public static class FloatShowHideBehaviour extends CoordinatorLayout.Behavior<MainPlayFloatView> {

        public FloatShowHideBehaviour() {
        }

        public FloatShowHideBehaviour(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull MainPlayFloatView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            // Uses the consumed distance if any, else the unconsumed overscroll, so scrolling past
            // the content's edge still moves the bar.
            if (dyConsumed != 0) {
                child.onVerticalScroll(dyConsumed);
            } else if (dyUnconsumed != 0) {
                child.onVerticalScroll(dyUnconsumed);
            }
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull MainPlayFloatView child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
        }
    }

    /**
     * Does nothing unless visible. Leaves infoLayout at hideOffset, so a later expand returns at
     * once and a later collapse animates back to 0, then stops the timer.
     */
    public void hide() {
        if (getVisibility() == VISIBLE) {
            slideAnimator.cancel();
            setVisibility(INVISIBLE);
            infoLayout.scrollTo(hideOffset, 0);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * Cancels any running slide, then animates infoLayout back toward scroll 0 unless it is
     * already there.
     */
    public final void collapse() {
        slideAnimator.cancel();
        if (infoLayout.getScrollX() == 0) {
            return;
        }
        slideAnimator.reverse();
    }


    public boolean isPlaying() {
        return playing;
    }

    public interface FunctionListener {

        void onPlayClick();

        void onPauseClick();

        void onStopClick();

        void onCollapseClick();

        void onInfoClick();

        void onBlankClick();

    }

    /**
     * Receives every tap. onViewClicked returns early when it is null, but the whole-bar click
     * handler does not check it.
     */
    public FunctionListener functionListener;

    public void setOnMainPlayFloatFunctionListener(FunctionListener functionListener) {
        this.functionListener = functionListener;
    }


    /**
     * Switches to timer mode. Hides both control buttons, resets the scroll and stops the old
     * timer. Clearing mediaBean and playing means the next updatePlayState with a playing state
     * runs expand.
     */
    public void showWithTimer(String imageUrl, String title, String subTitle, long startTime) {
        setVisibility(VISIBLE);
        btnUp.setVisibility(GONE);
        btnPlayFunction.setVisibility(GONE);
        infoLayout.scrollTo(0, 0);
        slideAnimator.cancel();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        mediaBean = null;
        playing = false;
        GlideHelper.with(getContext().getApplicationContext()).load(imageUrl).into(image);
        this.title.setText(title);
        this.subTitle.setText(subTitle);
        // Counts up from startTime once per second
        Observable.interval(1L, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick n, counted from 0, shows startTime + (n+1) s. With startTime 5000
                        // ms the label reads 6000 ms, then 7000 ms, the first one appearing a
                        // second after the call.
                        time.setText(FormatUtils.formatDuration(startTime + (aLong + 1L) * 1000L));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * State 0 is ignored and state 4 hides the bar. Any other value shows media mode: 1 and 2
     * count as playing, and any other value, for example 3, counts as paused.
     */
    public void updatePlayState(int playState, MediaExtraJsonBean bean, long playTime) {
        switch (playState) {
            case 0:
                return;
            case 4:
                hide();
                return;
        }
        // States 1 and 2 count as playing
        boolean isPlay = playState == 1 || playState == 2;
        // Selected means paused: onViewClicked sends onPlayClick for a selected button and
        // onPauseClick otherwise.
        btnPlayFunction.setSelected(!isPlay);
        // Only a change expands or collapses, so repeated position updates do not restart the
        // slide.
        if (isPlay != this.playing) {
            this.playing = isPlay;
            if (isPlay) {
                expand();
            } else {
                collapse();
            }
        }
        setVisibility(VISIBLE);
        btnUp.setVisibility(VISIBLE);
        btnPlayFunction.setVisibility(VISIBLE);
        // Stops any timer from showWithTimer, since the time label now shows playTime.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Image and texts reload only when the item changes, judged by id and media type, so an
        // update for the same item only refreshes the time. bean is dereferenced here and must not
        // be null.
        if (mediaBean == null || mediaBean.getId() != bean.getId() || mediaBean.getMediaType() != bean.getMediaType()) {
            this.mediaBean = bean;
            GlideHelper.with(getContext().getApplicationContext()).load(ImageLoader.resolveImageUrl(bean.getImageUrl(), image)).into(image);
            title.setText(bean.getTitle());
            subTitle.setText(bean.getAuthor());
        }
        time.setText(FormatUtils.formatDuration(playTime));
    }

    /**
     * Cancels any running slide and animates infoLayout from 0 to hideOffset unless it is already
     * there.
     */
    public final void expand() {
        slideAnimator.cancel();
        if (infoLayout.getScrollX() == hideOffset) {
            return;
        }
        slideAnimator.start();
    }

    public void onVerticalScroll(int dy) {
        if (Math.abs(dy) < touchSlop) {
            return;
        }
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (dy > 0) {
            slideOut();
        } else if (dy < 0) {
            slideIn();
        }
    }

    /**
     * Moves the bar down by its height plus its bottom margin, so a 56 px bar with an 8 px margin
     * moves 64 px. It is skipped while another slide runs or before layout gives a height.
     * Non-null layout params are cast to MarginLayoutParams.
     */
    public void slideOut() {
        if (animating || getHeight() == 0) {
            return;
        }
        animating = true;
        int parentBottomMargin = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            parentBottomMargin = ((MarginLayoutParams) layoutParams).bottomMargin;
        }
        animate().translationY(getHeight() + parentBottomMargin).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public void run() {
                animating = false;
            }
        }).start();
    }

    /**
     * Returns the translation to 0 over 300 ms; unlike slideOut it needs no measured height.
     */
    public void slideIn() {
        if (animating) {
            return;
        }
        animating = true;
        animate().translationY(0.0F).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public void run() {
                animating = false;
            }
        }).start();
    }

    /**
     * In timer mode, btn_close asks to collapse and btn_play_function is ignored. In media mode,
     * btn_close asks to stop and btn_play_function asks to play or pause.
     */
    @OnClick({R.id.btn_close, R.id.btn_play_function})
    public void onViewClicked(View view) {
        if (functionListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_close:
                if (mediaBean == null) {
                    functionListener.onCollapseClick();
                } else {
                    functionListener.onStopClick();
                }
                break;
            case R.id.btn_play_function:
                if (mediaBean == null) {
                    return;
                }
                if (btnPlayFunction.isSelected()) {
                    // A non-null room config blocks the play request and shows the in_call_wait
                    // toast instead; pausing is never blocked.
                    if (AgoraCallManager.getCurrentRoomConfig() != null) {
                        Toast.makeText(context, context.getString(R.string.in_call_wait), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    functionListener.onPlayClick();
                } else {
                    functionListener.onPauseClick();
                }
                break;
        }
    }
}
