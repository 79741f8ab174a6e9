/*
 * A frame layout that paints a white, shadowed arc behind its children, shaped by an offset read
 * from XML. onSizeChanged sets the arc's oval, inset 2 dp on each side. dispatchDraw draws the arc
 * before the children, so the children appear on top.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;

/**
 * 底部FrameLayout
 */

public class MainBottomLayout extends FrameLayout {

    private Paint paint = new Paint();

    private RectF arcRect;

    private int arcOffset;
    private int mPadding;

    public MainBottomLayout(Context context) {
        this(context, null);
    }

    public MainBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainBottomLayout);
        arcOffset = ta.getDimensionPixelOffset(0, 0);
        ta.recycle();

        // Software rendering so the shadow layer set below is drawn on the arc.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(0xFFFFFFFF);
        paint.setShadowLayer(1f, 0f, -1f, ContextCompat.getColor(context, R.color.dark_e5e5e5));

        mPadding = DensityUtils.dp(2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // With r as the oval's half-height, asin((r - arcOffset) / r) is where a chord lies
        // arcOffset below the top. For r = 50 and arcOffset = 20 that is asin(0.6), about 36.9
        // degrees. The arc then runs from -36.9 sweeping -106.2 degrees, filling the cap above
        // that chord.
        float startAngle = (float) (Math.asin((arcRect.height() / 2d - arcOffset) / (arcRect.height() / 2f)) * 180 / Math.PI);
        paint.setColor(0xFFFFFFFF);
        canvas.drawArc(arcRect, -startAngle, -(180f - 2f * startAngle), false, paint);

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcRect = new RectF(mPadding, mPadding, w - mPadding, h - mPadding);
    }
}
