/*
 * Lets the user pick a count from 1 to 9999 with a minus button and a plus button on either side
 * of a number label. A press changes the count once. If the finger stays down, the handler repeats
 * the same step after 500 ms and then every 30 ms, stopping on release, on cancel, at either
 * bound, or when the view is detached. setCount is the single place that clamps the value, swaps
 * the button tints and notifies the listener.
 */
package com.quanevan.qingshuo.ui.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DrawableUtils;

/**
 * 长按持续改变数字，短按单次改变
 */
public class PressedSelectCountView extends LinearLayout implements View.OnTouchListener {

    @BindView(R.id.btn_left)
    AppCompatImageView btnLeft;

    @BindView(R.id.tv_count)
    AppCompatTextView tvCount;

    @BindView(R.id.btn_right)
    AppCompatImageView btnRight;

    /**
     * Starts at 0, below the valid range, so the first setCount to any value counts as a change.
     * For example, a first plus tap calls setCount(1), stores 1 and leaves the minus icon
     * disabled.
     */
    private int count = 0;

    /**
     * Runs on the looper of the thread that constructs the view. Message 1 steps down and message
     * 2 steps up, and each reposts itself 30 ms later only while setCount reports a change. At
     * 9999, setCount(10000) clamps to 9999, returns false, and the loop ends.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (setCount(count - 1)) {
                    sendEmptyMessageDelayed(1, 30);
                }
            } else if (msg.what == 2) {
                if (setCount(count + 1)) {
                    sendEmptyMessageDelayed(2, 30);
                }
            }
        }

    };
    private Drawable decreaseEnabledDrawable;
    private Drawable decreaseDisabledDrawable;
    private Drawable increaseEnabledDrawable;
    private Drawable increaseDisabledDrawable;

    public PressedSelectCountView(Context context) {
        this(context, null);
    }

    public PressedSelectCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.pressed_select_count_layout, this);
        ButterKnife.bind(this);

        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.selector_live_gift_left_select_count_bg);
        // Stops the layout from splitting multi-touch streams between children, so a second finger
        // cannot start a press on the other button while one is held.
        setMotionEventSplittingEnabled(false);

        // Four drawables, an enabled and a disabled tint for each button, are prepared once so
        // that setCount only swaps references.
        decreaseEnabledDrawable = DrawableUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_decrease_gift), ContextCompat.getColor(getContext(), R.color.baseColor));
        decreaseDisabledDrawable = DrawableUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_decrease_gift), ContextCompat.getColor(getContext(), R.color.dark_999999));
        increaseEnabledDrawable = DrawableUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_increase_gift), ContextCompat.getColor(getContext(), R.color.baseColor));
        increaseDisabledDrawable = DrawableUtils.tint(ContextCompat.getDrawable(getContext(), R.drawable.vector_increase_gift), ContextCompat.getColor(getContext(), R.color.dark_999999));

        btnLeft.setImageDrawable(decreaseDisabledDrawable);
        btnRight.setImageDrawable(increaseEnabledDrawable);

        btnLeft.setOnTouchListener(this);
        btnRight.setOnTouchListener(this);
    }

    public PressedSelectCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getCount() {
        return count;
    }

    /**
     * Clamps the value to 1–9999. It returns false only when the clamped value equals the current
     * count, and then the listener is not notified; for example, count 1 with setCount(0) stays 1
     * and returns false.
     */
    public boolean setCount(int value) {
        if (count == Math.max(1, Math.min(9999, value))) {
            return false;
        } else if (value <= 1) {
            btnLeft.setImageDrawable(decreaseDisabledDrawable);
            btnRight.setImageDrawable(increaseEnabledDrawable);
            value = 1;
        } else if (value >= 9999) {
            btnLeft.setImageDrawable(decreaseEnabledDrawable);
            btnRight.setImageDrawable(increaseDisabledDrawable);
            value = 9999;
        } else {
            btnLeft.setImageDrawable(decreaseEnabledDrawable);
            btnRight.setImageDrawable(increaseEnabledDrawable);
        }

        count = value;
        tvCount.setText(Integer.toString(count));

        if (countChangeListener != null) {
            countChangeListener.onCountChanged(count);
        }

        return true;
    }

    private View pressedView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedView = v;
                if (v == btnLeft) {
                    setCount(count - 1);
                    handler.sendEmptyMessageDelayed(1, 500);
                } else if (v == btnRight) {
                    setCount(count + 1);
                    handler.sendEmptyMessageDelayed(2, 500);
                }
                // Returning true on down keeps this button receiving the later up and cancel
                // events of the same gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the view that started the press may stop the repeat. Removing all messages
                // clears both the pending 500 ms start and any queued 30 ms step.
                if (pressedView == v) {
                    handler.removeCallbacksAndMessages(null);
                }
                break;
        }

        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops queued steps so the repeat cannot keep changing the count after the view leaves
        // the window.
        handler.removeCallbacksAndMessages(null);
    }

    private OnCountChangeListener countChangeListener;

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        countChangeListener = listener;
    }
}
