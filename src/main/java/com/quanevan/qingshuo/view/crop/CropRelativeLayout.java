/*
 * Clips the RelativeLayout's children to a circle or rounded rectangle kept by a CropLayoutHelper.
 * onSizeChanged builds the path and touch region. dispatchDraw masks the children inside an
 * offscreen layer. Touch downs are hit-tested against the region.
 */
package com.quanevan.qingshuo.view.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.crop.ICropView;

public class CropRelativeLayout extends RelativeLayout implements ICropView {
    /**
     * Created on both constructor paths; getCropLayoutHelper hands it out so callers can change
     * the shape.
     */
    public CropLayoutHelper cropHelper;

    public CropRelativeLayout(Context context) {
        this(context, null);
    }

    public CropRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // The read calls take indices into this styleable array; the overall radius is read
            // first so the per-corner reads can replace individual corners.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropRelativeLayout);
            cropHelper = new CropLayoutHelper.Builder(this, a)
                    .readCircle(0)
                    .readRadius(3)
                    .readTopLeftRadius(7)
                    .readTopRightRadius(8)
                    .readBottomRightRadius(2)
                    .readBottomLeftRadius(1)
                    .readBorderWidth(6)
                    .readBorderColor(5)
                    .readInverted(4)
                    .build();
            a.recycle();
        } else {
            // Without attributes, the shape is a plain rectangle with no border.
            cropHelper = new CropLayoutHelper.Builder(this, null).build();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropHelper.updateShape(w, h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The layer opened here is closed by applyClip's restore, so the two calls must stay
        // around the children.
        cropHelper.saveLayer(canvas);
        super.dispatchDraw(canvas);
        cropHelper.applyClip(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A gesture that starts outside the clip region is refused and the children never see it.
        return (event.getActionMasked() != MotionEvent.ACTION_DOWN || cropHelper.isTouchInside(event))
                && super.dispatchTouchEvent(event);
    }

    @Override
    public void updateView() {
        // Invalidates only; the existing clip path, built at the last size change, is reused.
        invalidate();
    }

    @Override
    public CropLayoutHelper getCropLayoutHelper() {
        return cropHelper;
    }
}
