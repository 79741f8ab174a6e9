/*
 * Shapes the image as a rounded rectangle inside the padding. Corner radii come from one uniform
 * attribute or from four per-corner attributes.
 */
package com.quanevan.qingshuo.widget.view.shapeimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.quanevan.qingshuo.R;

import java.util.Arrays;

public class ShapeRoundImageView extends ShapeImageView {

    /**
     * The order is top-left, top-right, bottom-right, bottom-left, matching Path.addRoundRect.
     */
    private int[] mRadii;

    public ShapeRoundImageView(Context context) {
        super(context);
    }

    public ShapeRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeRoundImageView);

        // A nonzero uniform radius overrides all per-corner values. Indices follow the attribute
        // order in R.styleable.ShapeRoundImageView.
        int radius = array.getDimensionPixelOffset(0, 0);
        mRadii = new int[4];
        if (radius != 0) {
            Arrays.fill(mRadii, radius);
        } else {
            mRadii[0] = array.getDimensionPixelOffset(2, 0);
            mRadii[1] = array.getDimensionPixelOffset(4, 0);
            mRadii[2] = array.getDimensionPixelOffset(3, 0);
            mRadii[3] = array.getDimensionPixelOffset(1, 0);
        }
        array.recycle();
    }

    @Override
    public void buildPath(Path path) {
        // buildPath can run from the superclass constructor, for example through setImageDrawable,
        // before mRadii is assigned.
        if (mRadii == null) {
            return;
        }
        RectF rectF = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Each corner is given the same x and y radius, so every corner is a circular arc.
        path.addRoundRect(rectF, new float[]{mRadii[0], mRadii[0], mRadii[1], mRadii[1],
                mRadii[2], mRadii[2], mRadii[3], mRadii[3]}, Path.Direction.CW);
    }

}
