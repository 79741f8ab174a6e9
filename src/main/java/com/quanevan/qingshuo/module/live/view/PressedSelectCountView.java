/*
 * A count stepper widget that keeps a value between MIN and MAX, shown in a text view between a
 * decrease icon and an increase icon. Pressing an icon steps the value once at once. After
 * INIT_DELAY ms the Handler repeats that step every DELAY ms while setCount keeps reporting a
 * change. Lifting or cancelling the touch, or detaching the view, drops every pending message. All
 * changes go through setCount, which clamps the value, swaps the enabled and disabled icons and
 * notifies the listener.
 */
package com.quanevan.qingshuo.module.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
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
import com.quanevan.qingshuo.utils.TintUtils;

public class PressedSelectCountView extends LinearLayout implements View.OnTouchListener {
    @BindView(R.id.btn_left)
    AppCompatImageView btnLeft;
    @BindView(R.id.tv_count)
    AppCompatTextView tvCount;
    @BindView(R.id.btn_right)
    AppCompatImageView btnRight;

    /**
     * Tinted copies of the two vector icons, built once in the constructor so that setCount only
     * swaps references; the base colour marks an active button and the grey marks one at its
     * limit.
     */
    private Drawable leftDisabled;
    private Drawable rightDisabled;
    private Drawable leftEnabled;
    private Drawable rightEnabled;

    /**
     * Holding a button for one second gives roughly 18 steps: one on press, one at 500 ms, then
     * about every 30 ms for the remaining 500 ms.
     */
    private static final int INIT_DELAY = 500;
    private static final int DELAY = 30;

    public static final int MIN = 1;
    public static final int MAX = 9999;

    private static final int WHAT_DECREASE = 1;
    private static final int WHAT_INCREASE = 2;

    /**
     * The button that got the last ACTION_DOWN; an up or cancel from any other view leaves the
     * pending repeats in place.
     */
    private View touchView;
    /**
     * Starts below MIN, so the first press of either button gives 1: setCount(-1) and setCount(1)
     * both clamp to 1, which differs from 0.
     */
    private int count = 0;
    /**
     * Each message makes one step and posts the next only when setCount returned true, so
     * repeating stops by itself once the count reaches MIN or MAX; the Handler uses the looper of
     * the thread that builds the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_DECREASE) {
                if (setCount(count - 1)) {
                    sendEmptyMessageDelayed(WHAT_DECREASE, DELAY);
                }
            } else if (msg.what == WHAT_INCREASE) {
                if (setCount(count + 1)) {
                    sendEmptyMessageDelayed(WHAT_INCREASE, DELAY);
                }
            }
        }
    };
    private OnCountChangeListener onCountChangeListener;

    public PressedSelectCountView(Context context) {
        this(context, null);
    }

    public PressedSelectCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because the bound fields
     * are looked up among those children.
     */
    public PressedSelectCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pressed_select_count_layout, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.selector_live_gift_left_select_count_bg);
        // With splitting off, a second finger is not sent to the other button while one button is
        // held, so only one repeat direction runs at a time.
        setMotionEventSplittingEnabled(false);
        leftEnabled = TintUtils.tint(AppCompatResources.getDrawable(getContext(), R.drawable.vector_decrease_gift), ContextCompat.getColor(getContext(), R.color.baseColor));
        leftDisabled = TintUtils.tint(AppCompatResources.getDrawable(getContext(), R.drawable.vector_decrease_gift), ContextCompat.getColor(getContext(), R.color.dark_919191));
        rightEnabled = TintUtils.tint(AppCompatResources.getDrawable(getContext(), R.drawable.vector_increase_gift), ContextCompat.getColor(getContext(), R.color.baseColor));
        rightDisabled = TintUtils.tint(AppCompatResources.getDrawable(getContext(), R.drawable.vector_increase_gift), ContextCompat.getColor(getContext(), R.color.dark_919191));
        // The starting icons match a count at MIN, although count is still 0 and no listener call
        // has been made.
        btnLeft.setImageDrawable(leftDisabled);
        btnRight.setImageDrawable(rightEnabled);
        btnLeft.setOnTouchListener(this);
        btnRight.setOnTouchListener(this);
    }

    public int getCount() {
        return count;
    }

    /**
     * Clamps to [MIN, MAX], updates icons and text, and notifies the listener. It returns false
     * only when the clamped value equals the current count. For example, with count 5,
     * setCount(10000) stores 9999 and disables the right icon.
     */
    public boolean setCount(int count) {
        // This check runs on the clamped value.
        if (this.count == Math.max(MIN, Math.min(MAX, count))) {
            return false;
        }
        // These branches test the unclamped argument, so setCount(-5) takes this branch and stores
        // MIN, and setCount(10000) takes the next one.
        if (count <= MIN) {
            btnLeft.setImageDrawable(leftDisabled);
            btnRight.setImageDrawable(rightEnabled);
            count = MIN;
        } else if (count >= MAX) {
            btnRight.setImageDrawable(rightDisabled);
            btnLeft.setImageDrawable(leftEnabled);
            count = MAX;
        } else {
            btnLeft.setImageDrawable(leftEnabled);
            btnRight.setImageDrawable(rightEnabled);
        }
        // Here count is the clamped local, not the raw argument.
        this.count = count;
        tvCount.setText(Integer.toString(count));
        if (onCountChangeListener != null) {
            onCountChangeListener.onChange(count);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true consumes the down event, so this button keeps getting the move,
                // up and cancel events of the same gesture.
                touchView = v;
                if (v == btnLeft) {
                    setCount(count - 1);
                    handler.sendEmptyMessageDelayed(WHAT_DECREASE, INIT_DELAY);
                } else if (v == btnRight) {
                    setCount(count + 1);
                    handler.sendEmptyMessageDelayed(WHAT_INCREASE, INIT_DELAY);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            // Up and cancel fall through to default and return false.
            case MotionEvent.ACTION_UP:
                if (touchView == v) {
                    // Clears decrease and increase messages alike, since null matches every
                    // pending message.
                    handler.removeCallbacksAndMessages(null);
                }
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, a held repeat would keep posting after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    /**
     * Called from setCount with the clamped new value, and only when that value differs from the
     * old one.
     */
    public interface OnCountChangeListener {
        void onChange(int count);
    }
}
