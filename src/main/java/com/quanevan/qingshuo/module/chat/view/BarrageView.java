/*
 * Expands and collapses a content label by animating its width between two widths read once from
 * the inflated layout, and shows a formatted count in it. The constructor inflates the layout,
 * captures both widths and then builds one animator per direction. show() and dismiss() only start
 * these animators, and each refuses to start while either one runs, so the two never overlap. The
 * open state is the label's visibility: it turns visible when either animation starts and gone
 * only when the collapse finishes.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class BarrageView extends FrameLayout {

    /**
     * Duration in milliseconds shared by both animations.
     */
    private static final int DURING = 300;
    private final int minWidth;
    private final int maxWidth;
    private ValueAnimator showAnimator;
    private ValueAnimator dismissAnimator;
    private TUITextView btnContent;
    private TUITextView btnToggle;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.barrage_layout, this);
        btnContent = findViewById(R.id.btn_content);
        btnToggle = findViewById(R.id.btn_toggle);
        // Both widths are raw layout-param values taken from the layout XML and never change
        // afterwards. The animators interpolate these numbers directly, so they work as pixel
        // widths only when the layout gives both views exact widths. The content label's starting
        // width becomes the expanded width.
        minWidth = btnToggle.getLayoutParams().width;
        maxWidth = btnContent.getLayoutParams().width;
        initShowAnim();
        initDismissAnim();
    }

    private void initShowAnim() {
        // Example: with minWidth 40 and maxWidth 200, the accelerate-decelerate curve puts the
        // width at 120 halfway through the 300 ms and moves slowest near both ends.
        showAnimator = ValueAnimator.ofInt(minWidth, maxWidth);
        showAnimator.setDuration(DURING);
        showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the width back through setLayoutParams so that the view
                // requests a new layout; changing params.width alone would not resize it.
                ViewGroup.LayoutParams params = btnContent.getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                btnContent.setLayoutParams(params);
            }
        });
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // The label becomes visible at the start, so it grows from the collapsed width
                // instead of appearing at full size.
                btnContent.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void initDismissAnim() {
        dismissAnimator = ValueAnimator.ofInt(maxWidth, minWidth);
        dismissAnimator.setDuration(DURING);
        dismissAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = btnContent.getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                btnContent.setLayoutParams(params);
            }
        });
        dismissAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // Also forced visible here, so a collapse started while the label is gone still
                // plays.
                btnContent.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the end of the collapse hides the label, so isOpen() stays true for the
                // whole collapse.
                btnContent.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void show() {
        // Calls made during either animation are dropped, not queued. show() does not check
        // isOpen(), so calling it while already open replays the expansion from the collapsed
        // width.
        if (showAnimator.isRunning()) {
            return;
        }
        if (dismissAnimator.isRunning()) {
            return;
        }
        showAnimator.start();
    }

    public boolean isOpen() {
        return btnContent.getVisibility() == VISIBLE;
    }

    public void dismiss() {
        if (showAnimator.isRunning()) {
            return;
        }
        if (dismissAnimator.isRunning()) {
            return;
        }
        dismissAnimator.start();
    }

    public void setPeopleCount(int count) {
        // The count is shown only as the text FormatUtils.formatThousand returns.
        btnContent.setText(FormatUtils.formatThousand(count));
    }
}
