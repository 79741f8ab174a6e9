/*
 * Clips the FrameLayout's children to a circle or rounded rectangle, with an optional border, and
 * hands all shape work to a CropLayoutHelper. Size changes rebuild the clip path. Each draw pass
 * wraps the children between the helper's saveLayer and applyClip. A touch down is tested against
 * the same shape.
 */
package com.quanevan.qingshuo.view.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.crop.ICropView;

public class CropFrameLayout extends FrameLayout implements ICropView {
    /**
     * Assigned on both constructor paths; callers change the shape through getCropLayoutHelper and
     * then call refresh, which lands in updateView.
     */
    public CropLayoutHelper cropHelper;

    public CropFrameLayout(Context context) {
        this(context, null);
    }

    public CropFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // The integers passed to the read calls are indices into this styleable array.
            // readRadius must stay before the corner reads, because it fills all eight radii that
            // they then override one corner at a time.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropFrameLayout);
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
            // Without XML attributes the Builder defaults stand: no circle, zero radii and zero
            // border width.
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
        // This saveLayer is balanced by the restore at the end of applyClip, so the two calls must
        // keep bracketing the children.
        cropHelper.saveLayer(canvas);
        super.dispatchDraw(canvas);
        cropHelper.applyClip(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A down outside the clip region is refused and the children never see that gesture;
        // later events of an accepted gesture always reach them.
        return (event.getActionMasked() != MotionEvent.ACTION_DOWN || cropHelper.isTouchInside(event))
                && super.dispatchTouchEvent(event);
    }

    @Override
    public void updateView() {
        // Rebuilds the path from the measured size, so circle or radius changes made through the
        // helper take effect on the next draw.
        cropHelper.updateShape(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    @Override
    public CropLayoutHelper getCropLayoutHelper() {
        return cropHelper;
    }
}
