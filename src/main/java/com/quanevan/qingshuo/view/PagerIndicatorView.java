/*
 * Draws count dots centred in the view and redraws whenever setPager() or any index setter changes
 * the state. onPageSelected() folds an index beyond the count back into range.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the current one opaque.
 */
public class PagerIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot diameter, 6 dp in pixels; centres are two diameters apart.
     */
    private final float dot = 6 * getResources().getDisplayMetrics().density;
    private int count;
    private int index;

    public PagerIndicatorView(Context context) {
        super(context);
    }

    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Number of pages; the first is current. */
    public void setPager(int count) {
        this.count = count;
        this.index = 0;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public void selectPage(int index) {
        setIndex(index);
    }

    public void setCurrentPage(int index) {
        setIndex(index);
    }

    public void onPageSelected(int index) {
        // The modulo wraps indexes from looping pagers: with 4 dots, index 6 selects dot 2; with
        // no dots the index is kept as given.
        setIndex(count > 0 ? index % count : index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Span from the first dot's left edge to the last dot's right edge is count*2*dot - dot;
        // with 3 dots of 6 px that is 30 px, so x, the first centre, is (width-30)/2 + 3.
        float width = count * dot * 2 - dot;
        float x = (getWidth() - width) / 2 + dot / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == index ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(x + i * dot * 2, y, dot / 2, paint);
        }
    }
}
