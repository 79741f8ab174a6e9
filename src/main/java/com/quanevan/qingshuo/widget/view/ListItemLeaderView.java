/*
 * Draws one node of a vertical timeline: a ringed circle centred horizontally at height centerY,
 * optionally joined to the top and bottom edges by line segments. The mode picks which pieces
 * appear and whether the circle uses checked or unchecked colours. Colours and sizes come from XML
 * attributes with code defaults. centerY defaults to 0, which puts the circle's centre on the top
 * edge.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;

/**
 * 经典：时间轴
 */

public class ListItemLeaderView extends View {

    private Paint paint = new Paint();


    /*样式*/
    private int centerY = 0;
    /**
     * 0 draws nothing, 1 a checked circle alone, 2 an unchecked circle with the lower line, 3 the
     * upper line with a checked circle, 4 both lines with an unchecked circle. Any other value
     * draws nothing.
     */
    private int mode = 1;

    /*颜色*/
    private int checkedFillColor = 0xFFFD7A60;
    private int checkedStrokeColor = 0x30FD7A60;
    private int uncheckedFillColor = 0xFFDEDEDE;
    private int uncheckedStrokeColor = 0x50DEDEDE;

    private int lineColor = 0xFFDEDEDE;

    /*参数*/
    private int circleRadius = DensityUtils.dp(16);
    /**
     * Part of circleRadius, not added to it: the ring occupies the outer stroke width of the
     * radius.
     */
    private int circleStrokeWidth = DensityUtils.dp(5);
    private int lineWidth = DensityUtils.dp(5);

    public ListItemLeaderView(Context context) {
        super(context);
        init();
    }

    public ListItemLeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ListItemLeaderView);
            // Indices follow the styleable's attribute order, and each read falls back to the
            // field's current value.
            mode = ta.getInt(8, mode);
            checkedFillColor = ta.getColor(6, checkedFillColor);
            checkedStrokeColor = ta.getColor(7, checkedStrokeColor);
            uncheckedFillColor = ta.getColor(2, uncheckedFillColor);
            uncheckedStrokeColor = ta.getColor(3, uncheckedStrokeColor);
            lineColor = ta.getColor(0, lineColor);
            circleRadius = ta.getDimensionPixelOffset(4, circleRadius);
            circleStrokeWidth = ta.getDimensionPixelOffset(5, circleStrokeWidth);
            lineWidth = ta.getDimensionPixelOffset(1, lineWidth);
            centerY = ta.getDimensionPixelOffset(9, centerY);

            ta.recycle();
        }
    }

    public ListItemLeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (mode) {
            default:
            case 0:
                break;
            case 1:
                drawCircle(canvas, true);
                break;
            case 2:
                drawCircle(canvas, false);
                drawBottomLine(canvas);
                break;
            case 3:
                drawTopLine(canvas);
                drawCircle(canvas, true);
                break;
            case 4:
                drawTopLine(canvas);
                drawCircle(canvas, false);
                drawBottomLine(canvas);
                break;
        }

    }

    private void drawCircle(Canvas canvas, boolean isChecked) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleStrokeWidth);
        if (isChecked) {
            paint.setColor(checkedStrokeColor);
        } else {
            paint.setColor(uncheckedStrokeColor);
        }
        // The stroke is centred on the radius given, so subtracting half the stroke puts the
        // ring's outer edge at circleRadius. With defaults of 16 dp and 5 dp, the ring spans
        // roughly 11 to 16 dp.
        canvas.drawCircle(getMeasuredWidth() >> 1, centerY, circleRadius - (circleStrokeWidth / 2), paint);

        paint.setStyle(Paint.Style.FILL);
        if (isChecked) {
            paint.setColor(checkedFillColor);
        } else {
            paint.setColor(uncheckedFillColor);
        }
        // The fill stops where the ring starts, at circleRadius minus the stroke width.
        canvas.drawCircle(getMeasuredWidth() >> 1, centerY, circleRadius - circleStrokeWidth, paint);

    }

    private void drawTopLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);

        // Ends at the circle's outer edge, so the line does not cross into the circle;
        // drawBottomLine starts at the opposite edge.
        canvas.drawLine(getMeasuredWidth() >> 1, 0, getMeasuredWidth() >> 1, centerY - circleRadius, paint);
    }

    private void drawBottomLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);

        canvas.drawLine(getMeasuredWidth() >> 1, centerY + circleRadius, getMeasuredWidth() >> 1, getMeasuredHeight(), paint);
    }

}
