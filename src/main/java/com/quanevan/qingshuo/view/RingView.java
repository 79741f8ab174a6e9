/*
 * Draws a circle outline sized to the smaller side, plus a filled centre dot while checked.
 * setChecked() also sets the view's selected state and triggers a redraw.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radio-style ring: an outline, filled in the middle while checked.
 */
public class RingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // The stroke is one sixth of the radius and the outline sits at r - stroke, so the whole
        // stroke stays inside the bounds: a 60 px view gives r 30, stroke 5, an outline radius of
        // 25 with its outer edge at 27.5, and a centre dot of radius 15.
        float stroke = r / 6;
        paint.setColor(checked ? 0xFFFFB444 : Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke, paint);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r / 2, paint);
        }
    }
}
