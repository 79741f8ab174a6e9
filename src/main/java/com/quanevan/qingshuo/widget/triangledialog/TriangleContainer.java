/*
 * Draws a filled rounded-rectangle bubble behind its children, with an optional triangular arrow
 * on one edge and an optional drop shadow, and clips the children to that shape. configure stores
 * the geometry and colours in the fields and pads the content so children sit inside the bubble.
 * onSizeChanged turns those fields into the shared Path, and dispatchDraw fills and clips with it.
 * The Path is rebuilt only when the size changes, so configure has to run before the view is first
 * laid out, or new geometry waits for the next size change.
 */
package com.quanevan.qingshuo.widget.triangledialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.FloatRange;

public class TriangleContainer extends FrameLayout {
    public int cornerRadius;
    public int arrowPosition;
    public int arrowWidth;
    public int arrowHeight;
    /**
     * Fraction from 0 to 1 of the free length along the arrow's edge, between the two corner arcs,
     * at which the arrow starts; 0.5 centres it.
     */
    public float arrowOffsetPercent;
    public int shadowRadius;
    /**
     * Fill paint for the bubble; it also carries the shadow layer set in configure.
     */
    public Paint paint = new Paint();
    /**
     * Outline shared by onSizeChanged, which builds it, and dispatchDraw, which fills and clips
     * with it.
     */
    public Path path = new Path();

    public TriangleContainer(@NonNull Context context) {
        this(context, null);
    }

    public TriangleContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A software layer makes the shadow layer set on the paint get drawn around the filled
        // path.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Position: 1 = left, 2 = top, 3 = right, 4 = bottom; any other value draws no arrow.
     */
    public void configure(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int cornerRadius,
                          int position, int arrowWidth, int arrowHeight,
                          @FloatRange(from = 0.0, to = 1.0) float offsetPercent, int backgroundColor, int shadowRadius, int shadowColor) {
        this.cornerRadius = cornerRadius;
        this.arrowPosition = position;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
        this.arrowOffsetPercent = offsetPercent;
        this.shadowRadius = shadowRadius;
        paint.setColor(backgroundColor);
        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        }
        // Each side gets the caller's padding plus shadowRadius, so children clear the shadow
        // band. The arrow side also gets arrowHeight, matching the inset applied to the rectangle
        // in onSizeChanged. For example, position 2 with top padding 8, shadow 6 and arrow height
        // 10 gives a top padding of 24.
        switch (position) {
            case 2:
                setPadding(paddingLeft + shadowRadius, paddingTop + shadowRadius + arrowHeight, paddingRight + shadowRadius, paddingBottom + shadowRadius);
                break;
            case 3:
                setPadding(paddingLeft + shadowRadius, paddingTop + shadowRadius, paddingRight + shadowRadius + arrowHeight, paddingBottom + shadowRadius);
                break;
            case 1:
                setPadding(paddingLeft + shadowRadius + arrowHeight, paddingTop + shadowRadius, paddingRight + shadowRadius, paddingBottom + shadowRadius);
                break;
            case 4:
                setPadding(paddingLeft + shadowRadius, paddingTop + shadowRadius, paddingRight + shadowRadius, paddingBottom + shadowRadius + arrowHeight);
                break;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The shape and its shadow are drawn before clipping, so the shadow outside the outline
        // survives; the clip then limits children to the bubble.
        canvas.drawPath(path, paint);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // Starts as the full view inset by the shadow radius on every side; the matching case
        // trims the arrow side by arrowHeight to leave room for the triangle.
        RectF rectF = new RectF(shadowRadius, shadowRadius, w - shadowRadius, h - shadowRadius);
        int tempArrowWidth;
        switch (arrowPosition) {
            case 1:
                // arrow on the left edge
                tempArrowWidth = (int) (arrowOffsetPercent * Math.max(0, h - 2 * shadowRadius - 2 * cornerRadius - arrowWidth));
                rectF.left += arrowHeight;
                path.moveTo(rectF.left, shadowRadius + cornerRadius + tempArrowWidth);
                path.rLineTo(0, arrowWidth);
                // Unary minus binds before the shift, so this is (-arrowWidth)>>1. From the lower
                // base corner it goes back up half the width and out by arrowHeight, putting the
                // tip at x = shadowRadius.
                path.rLineTo(-arrowHeight, -arrowWidth >> 1);
                path.close();
                break;
            case 2:
                // arrow on the top edge
                tempArrowWidth = (int) (arrowOffsetPercent * Math.max(0, w - 2 * shadowRadius - 2 * cornerRadius - arrowWidth));
                rectF.top += arrowHeight;
                path.moveTo(shadowRadius + cornerRadius + tempArrowWidth, rectF.top);
                path.rLineTo(arrowWidth, 0);
                path.rLineTo(-arrowWidth >> 1, -arrowHeight);
                path.close();
                break;
            case 3:
                // arrow on the right edge
                tempArrowWidth = (int) (arrowOffsetPercent * Math.max(0, h - 2 * shadowRadius - 2 * cornerRadius - arrowWidth));
                rectF.right -= arrowHeight;
                path.moveTo(rectF.right, shadowRadius + cornerRadius + tempArrowWidth);
                path.rLineTo(0, arrowWidth);
                path.rLineTo(arrowHeight, -arrowWidth >> 1);
                path.close();
                break;
            case 4:
                // arrow on the bottom edge
                tempArrowWidth = (int) (arrowOffsetPercent * Math.max(0, w - 2 * shadowRadius - 2 * cornerRadius - arrowWidth));
                rectF.bottom -= arrowHeight;
                path.moveTo(cornerRadius + shadowRadius + tempArrowWidth, rectF.bottom);
                path.rLineTo(arrowWidth, 0);
                path.rLineTo(-arrowWidth >> 1, arrowHeight);
                path.close();
                break;
        }
        // The rounded rectangle is a separate subpath added after the triangle, and the triangle's
        // base lies on the rectangle's edge, so the two fill as one bubble. For a position outside
        // 1 to 4, only this rectangle is added.
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
