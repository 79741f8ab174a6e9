/*
 * A FrameLayout whose background is built by a BackgroundApplier helper from this layout's styled
 * attributes. All four constructors call initAttributes after the superclass constructor. It maps
 * background, stroke, radius, layout and drawable attribute positions into the helper, builds it,
 * applies the background and recycles the attributes. The layout is the helper's target and
 * implements the single TUILayout callback by calling setBackground.
 */
package com.quanevan.qingshuo.view.tui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanevan.qingshuo.R;

import com.quanevan.qingshuo.view.tui.TUILayout;

public class TUIFrameLayout extends FrameLayout implements TUILayout {

    /**
     * Assigned in initAttributes on every constructor path.
     */
    public BackgroundApplier<TUILayout> uiHelper;

    public TUIFrameLayout(Context context) {
        super(context);
        // Without attributes only a default helper is built, and no background is applied.
        initAttributes(null);
    }

    public TUIFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);

    }

    public TUIFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TUIFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * Final, so no subclass can override a step that runs from the constructors.
     */
    public final void initAttributes(@Nullable AttributeSet attrs) {
        if (attrs == null) {
            uiHelper = new BackgroundApplier.StyleAttrs<TUILayout>(this, null).build();
        } else {
            // The numbers below are positions within R.styleable.TUIFrameLayout and are correct
            // only while that styleable keeps its attribute order.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TUIFrameLayout);
            uiHelper = new BackgroundApplier.StyleAttrs<TUILayout>(this, a)
                    .backgroundColorIndex(26)
                    .disableColorIndex(29)
                    .highlightColorIndex(30)
                    .colorStyleIndex(28)
                    .colorAngleIndex(27)
                    .strokeWidthIndex(36)
                    .strokeColorIndex(39)
                    .strokeHighlightColorIndex(40)
                    .strokeDisableColorIndex(38)
                    .strokeColorStyleIndex(37)
                    .radiusIndex(31)
                    .radiusTopLeftIndex(34)
                    .radiusTopRightIndex(35)
                    .radiusBottomRightIndex(33)
                    .radiusBottomLeftIndex(32)

                    .gravityIndex(0)
                    .paddingTopIndex(3)
                    .paddingBottomIndex(4)
                    .paddingLeftIndex(2)
                    .paddingRightIndex(1)
                    .autoLinkIndex(25)
                    .linesIndex(20)
                    .maxLinesIndex(23)
                    .minLinesIndex(24)
                    .heightIndex(22)
                    .minHeightIndex(21)
                    .paddingIndex(5)
                    .layoutWidthIndex(8)
                    .layoutHeightIndex(9)
                    .layoutMarginIndex(7)
                    .layoutGravityIndex(6)

                    .drawableSizeIndex(15)
                    .drawableSizeTopIndex(18)
                    .drawableSizeBottomIndex(19)
                    .drawableSizeRightIndex(17)
                    .drawableSizeLeftIndex(16)
                    .drawableRadiusIndex(10)
                    .drawableRadiusTopLeftIndex(13)
                    .drawableRadiusTopRightIndex(14)
                    .drawableRadiusBottomRightIndex(12)
                    .drawableRadiusBottomLeftIndex(11)
                    .build();
            // Only the background is applied for this layout, and the TypedArray is recycled
            // afterwards and must not be read again.
            uiHelper.applyBackground();
            a.recycle();
        }
    }

    public BackgroundApplier<TUILayout> getUiHelper() {
        return uiHelper;
    }

    @Override
    public void applyBackground(@NonNull Drawable drawable) {
        // Replaces any background the layout already had with the helper's drawable.
        setBackground(drawable);
    }
}
