/*
 * A seek bar that draws a time string centred above its thumb and reports where a square indicator
 * should sit. Every progress change invalidates the view, and onDraw then recomputes the text
 * position and passes an x offset to the optional OnIndicatorSeekListener. Touch start and stop
 * are forwarded to that same listener.
 */
package com.quanevan.qingshuo.module.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.quanevan.qingshuo.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    public Rect textBounds = new Rect();

    /**
     * Sets the width of the box the text is centred in. Half of it is used as left and right
     * padding so the text has room at both ends.
     */
    public int indicatorWidth = dpToPx(64);

    public int indicatorHeight = dpToPx(64);

    public Paint textPaint;

    /**
     * Text drawn on each frame. setTime replaces it, and the new text shows on the next redraw.
     */
    public String timeText = "00:00/00:00";

    public OnIndicatorSeekListener changeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {

        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Java field initializers run before this call, so indicatorWidth is already set when
        // initPaint uses it for padding.
        initPaint();
    }


    public int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public final void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#FFFFFF"));

        textPaint.setTextSize(spToPx(10));
        setPadding(indicatorWidth / 2, 0, indicatorWidth / 2, 0);
        // This internal listener stays installed. The overload below only stores the custom
        // listener, so redraw on progress change keeps working.
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (changeListener != null)
                    changeListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (changeListener != null)
                    changeListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    public final int spToPx(float sp) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String textValue = timeText;
        textPaint.getTextBounds(textValue, 0, textValue.length(), textBounds);
        float percent = (float) getProgress() / getMax();
        // Example with width 1000, indicatorWidth 128, text width 100 and percent 0.5: the offset
        // is 14 - 64 = -50, so x is 450 and the text spans 450 to 550, centred on the thumb at 64
        // + 872*0.5 = 500. At percent 1, x is 886.
        float textOffset = (indicatorWidth - textBounds.width()) / 2 - indicatorWidth * percent;


        canvas.drawText(textValue, getWidth() * percent + textOffset , getHeight() / 2f + textBounds.height() / 2f, textPaint);

        if (changeListener != null) {
            // With the indicator height equal to its width, the middle term is 0 and x =
            // percent*(width - indicatorWidth). In the example above this is 436, which is the
            // left edge of a 128-wide box centred on 500.
            float indicatorOffsetX = getWidth() * percent - (indicatorHeight - indicatorWidth) / 2 - indicatorWidth * percent;
            changeListener.onIndicatorChanged(this, getProgress(), indicatorOffsetX);
        }
    }

    /**
     * This overloads the platform setter rather than overriding it, because it takes the custom
     * interface type.
     */
    public void setOnSeekBarChangeListener(OnIndicatorSeekListener listener) {
        this.changeListener = listener;
    }


    public interface OnIndicatorSeekListener {
        void onIndicatorChanged(SeekBar seekBar, int progress, float x);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public void setTime(String textValue) {
        timeText = textValue;
    }
}
