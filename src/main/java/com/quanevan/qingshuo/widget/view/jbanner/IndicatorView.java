/*
 * Draws a horizontal row of filled dots, one for each of mSize pages, with the dot at currentIndex
 * in the selected color and the others in the unselected color. Page-selection callbacks update
 * currentIndex and redraw. onSizeChanged computes startX so the row ends a distance of
 * padding-left plus padding-right short of the right edge.
 */
package com.quanevan.qingshuo.widget.view.jbanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;

public class IndicatorView extends View implements PageChangeListener {
    private int mSize;

    private Paint paint = new Paint();
    private int currentIndex;
    private int startX;
    private int radius;
    private int mPadding;
    private int selectedColor;
    private int unselectedColor;

    public IndicatorView(Context context) {
        super(context);
        initView();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        selectedColor = ContextCompat.getColor(getContext(), R.color.baseColor);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.dark_bdbdbd);
        mPadding = DensityUtils.dp2px(10.0F);
        radius = DensityUtils.dp2px(4.0F);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Each dot's colour is decided per pass, so a change to currentIndex only needs a redraw.
        for (int i = 0; i < mSize; ++i) {
            if (i == currentIndex) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unselectedColor);
            }
            // Centres are 2*radius+mPadding apart and vertically centred (height >> 1 halves it).
            // For example, with radius 8 and mPadding 20, dot 0 is centred at startX+8 and dot 1
            // at startX+36.
            canvas.drawCircle(startX + ((radius *2) + mPadding) * i + radius, getHeight() >> 1, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    public void onPageSelected(int position) {
        // The guard avoids a modulo by zero when there are no dots; the redraw still runs.
        if (mSize > 0) {
            // The modulo wraps positions past the last dot back to the start.
            currentIndex = position % mSize;
        }
        invalidate();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The full row width is subtracted from the view width. For example, w=200, mSize=3,
        // radius 8 and mPadding 20 give a row of 3*16+2*20=88, so startX=112 minus both horizontal
        // paddings.
        startX = w - mSize * radius * 2 - (mSize - 1) * mPadding - getPaddingLeft() - getPaddingRight();
    }

}
