/*
 * Draws an optional rectangular stroke just inside the view's padding. On/off, width and color
 * come from XML attributes in the three-argument constructor, or from the field defaults (off, 3
 * dp, gray) in the one-argument constructor. initPaint then copies width and color into
 * borderPaint, and onDraw strokes the rectangle whenever drawBorder is set. Only setDrawBorder
 * triggers a redraw by itself.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

import app.util.DensityUtil;

public class BorderView extends View {

    public boolean drawBorder = false;
    public int borderWidth = DensityUtil.dpToPx(3.0F);
    public int borderColor = Color.GRAY;
    public Paint borderPaint = new Paint();

    public BorderView(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public BorderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index: 0 is the on/off flag, 1 the color and 2 the width, and
        // each falls back to the current field value when it is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BorderView);
        drawBorder = array.getBoolean(0, drawBorder);
        borderWidth = array.getDimensionPixelOffset(2, borderWidth);
        borderColor = array.getColor(1, borderColor);
        array.recycle();
        initPaint();
    }

    /**
     * Copies borderWidth and borderColor into the paint at that moment, so later writes to those
     * public fields reach borderPaint only if this runs again.
     */
    public final void initPaint() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
    }

    public boolean isDrawBorder() {
        return drawBorder;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBorder) {
            // The stroke is centred on the rectangle's edge, so each side is inset by half the
            // width to keep the whole stroke inside the padding; for example, borderWidth 9 gives
            // an inset of 4 (9 >> 1) beyond each padding edge.
            canvas.drawRect(getPaddingLeft() + (borderWidth >> 1), getPaddingTop() + (borderWidth >> 1), getMeasuredWidth() - getPaddingRight() - (borderWidth >> 1), getMeasuredHeight() - getPaddingBottom() - (borderWidth >> 1), borderPaint);
        }
    }

    public void setDrawBorder(boolean drawBorder) {
        // Redraws only on an actual change, so repeated calls with the same value do nothing.
        if (this.drawBorder != drawBorder) {
            this.drawBorder = drawBorder;
            invalidate();
        }
    }
}
