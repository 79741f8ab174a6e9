/*
 * A FrameLayout that can draw a rectangular stroke over its children. The constructor reads the
 * enabled flag, width and colour from the BorderFrameLayout styled attributes, with a 3dp width
 * and a fixed colour as fallbacks, and configures one Paint with them. dispatchDraw draws the
 * rectangle after the children so it sits on top. setBorder is the only runtime switch; width and
 * colour stay fixed once the view is built.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;

/**
 * 带描边的布局
 */
public class BorderFrameLayout extends FrameLayout {

    /**
     * 是否显示描边
     */
    private boolean borderEnabled = false;
    /**
     * 描边宽度
     */
    private int borderWidth = DensityUtils.dpToPx(3);
    /**
     * 描边色
     */
    private int borderColor =  0xff00ff00;
    /**
     * 画笔
     */
    private Paint borderPaint = new Paint();

    public BorderFrameLayout(Context context) {
        this(context, null);
    }

    public BorderFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These assignments replace the field initialisers, so the colour set here, not the one on
        // the field, is the effective default.
        borderEnabled = false;
        borderWidth = DensityUtils.dpToPx(3);
        borderColor =  0xff40dc59;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BorderFrameLayout);
            borderEnabled = a.getBoolean(0, borderEnabled);
            borderWidth = a.getDimensionPixelOffset(2, borderWidth);
            borderColor = a.getColor(1, borderColor);
            a.recycle();
        }

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        //描边参数
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderEnabled) {
            // Each edge is inset by half the stroke width because a stroke is centred on its line.
            // With a 6px width, no padding and a 100px-wide view, the rect runs from 3 to 97 and
            // the stroke covers 0 to 100.
            canvas.drawRect(getPaddingLeft() + (borderWidth >> 1), getPaddingTop() + (borderWidth >> 1), getMeasuredWidth() - getPaddingRight() - (borderWidth >> 1), getMeasuredHeight() - getPaddingBottom() - (borderWidth >> 1), borderPaint);
        }
    }

    /**
     * 设置是否显示描边
     */
    public void setBorder(boolean enabled) {
        // Redraws only on a real change, so repeated calls with the same value cost nothing.
        if (borderEnabled != enabled) {
            borderEnabled = enabled;
            invalidate();
        }
    }

    /**
     * 是否显示描边
     */
    public boolean isBorderEnabled() {
        return borderEnabled;
    }
}
