/*
 * Draws one marker of a vertical timeline: a ring and fill circle centred horizontally at height
 * centerY, with optional vertical lines above and below it. onDraw picks which of drawTopLine,
 * drawCircle and drawBottomLine to run from mode. The three draw helpers share one Paint, and each
 * sets its own style, width and color first, so the order of calls never carries settings from one
 * to the next. Colors and sizes come from field defaults, and the attribute-reading constructor
 * can override them. updateModeAndCenterY or setMode change the marker and redraw it.
 */
package com.quanevan.qingshuo.module.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util.DensityUtil;

public class ListItemLeaderView extends View {

    /**
     * One Paint is shared by every draw helper; only the flags set in initPaint persist between
     * draws.
     */
    public Paint paint = new Paint();

    /**
     * Y pixel of the circle centre; with the default 0 the centre sits on the top edge, so the
     * upper half of the circle falls outside the view.
     */
    public int centerY = 0;
    /**
     * Plain int; any value other than the four Mode constants makes onDraw draw nothing.
     */
    public int mode = Mode.MODE_CIRCLE_TOP;

    /**
     * The active pair is used when drawCircle gets true, and the inactive pair when it gets false.
     */
    public int activeFillColor = 0xFFFD7A60;
    public int activeStrokeColor = 0x30FD7A60;

    public int inactiveFillColor = 0xFFDEDEDE;
    public int inactiveStrokeColor = 0x50DEDEDE;

    public int lineColor = 0xFFDEDEDE;
    /**
     * Outer edge of the ring, in pixels; the top and bottom lines stop exactly this far from
     * centerY.
     */
    public int radius = DensityUtil.dpToPx(16.0F);
    public int circleStrokeWidth = DensityUtil.dpToPx(5.0F);
    public int lineWidth = DensityUtil.dpToPx(5.0F);

    /**
     * This constructor reads no attributes, so every field keeps its default.
     */
    public ListItemLeaderView(Context context) {
        super(context);
        initPaint();
    }

    public ListItemLeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemLeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

        // Each attribute is read by its styleable index and falls back to the field's current
        // default when absent; the array is recycled once all ten are copied out.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ListItemLeaderView);
            mode = ta.getInt(8, mode);
            activeFillColor = ta.getColor(6, activeFillColor);
            activeStrokeColor = ta.getColor(7, activeStrokeColor);
            inactiveFillColor = ta.getColor(2, inactiveFillColor);
            inactiveStrokeColor = ta.getColor(3, inactiveStrokeColor);
            lineColor = ta.getColor(0, lineColor);
            radius = ta.getDimensionPixelOffset(4, radius);
            circleStrokeWidth = ta.getDimensionPixelOffset(5, circleStrokeWidth);
            lineWidth = ta.getDimensionPixelOffset(1, lineWidth);
            centerY = ta.getDimensionPixelOffset(9, centerY);
            ta.recycle();
        }
    }

    /**
     * With SOURCE retention these constants are only compile-time ints; nothing checks at run time
     * that mode holds one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int MODE_CIRCLE_TOP = 1;
        int MODE_CIRCLE_BOTTOM = 2;
        int MODE_LINE_TOP_CIRCLE = 3;
        int MODE_FULL = 4;
    }

    public final void drawTopLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        // Runs at half the measured width (>>1 halves it) from y = 0 down to the circle's outer
        // edge; e.g. centerY 60 and radius 48 give a line from 0 to 12.
        canvas.drawLine(getMeasuredWidth() >> 1, 0, getMeasuredWidth() >> 1, centerY - radius, paint);
    }

    public final void drawCircle(Canvas canvas, boolean combineDrawStrokeInside) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleStrokeWidth);
        if (combineDrawStrokeInside) {
            paint.setColor(activeStrokeColor);
        } else {
            paint.setColor(inactiveStrokeColor);
        }
        // The stroke is centred on its path, so the path sits half a stroke inside radius and the
        // ring's outer edge lands on radius; e.g. radius 48 and stroke 15 give path 41 (15/2 is 7
        // in integer math), painting 33.5 to 48.5.
        canvas.drawCircle(getMeasuredWidth() >> 1, centerY, radius - circleStrokeWidth / 2, paint);

        paint.setStyle(Paint.Style.FILL);
        if (combineDrawStrokeInside) {
            paint.setColor(activeFillColor);
        } else {
            paint.setColor(inactiveFillColor);
        }
        // The fill stops a full stroke width inside radius, 33 in the example, which is where the
        // ring's inner edge begins.
        canvas.drawCircle(getMeasuredWidth() >> 1, centerY, radius - circleStrokeWidth, paint);
    }

    public final void drawBottomLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        // Starts at the circle's lower outer edge and runs to the bottom of the view.
        canvas.drawLine(getMeasuredWidth() >> 1, centerY + radius, getMeasuredWidth() >> 1, getMeasuredHeight(), paint);
    }

    public final void initPaint() {
        // The software layer applies to the whole view, not only to this paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Sets both values before a single invalidate, so one redraw shows the new mode at the new
     * centre.
     */
    public void updateModeAndCenterY(int mode, int centerY) {
        this.mode = mode;
        this.centerY = centerY;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Modes with a line below use the inactive colors, and modes without one use the active
        // colors.
        switch (mode) {
            case Mode.MODE_CIRCLE_TOP:
                drawCircle(canvas, true);
                break;
            case Mode.MODE_CIRCLE_BOTTOM:
                drawCircle(canvas, false);
                drawBottomLine(canvas);
                break;
            case Mode.MODE_LINE_TOP_CIRCLE:
                drawTopLine(canvas);
                drawCircle(canvas, true);
                break;
            case Mode.MODE_FULL:
                drawTopLine(canvas);
                drawCircle(canvas, false);
                drawBottomLine(canvas);
                break;
        }
    }

    /**
     * Leaves centerY as it was.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }
}
