/*
 * An EditText whose background, text color and compound drawables are produced by a
 * BackgroundApplier helper configured from styled attributes. The one- and two-argument
 * constructors chain into the three-argument one, so initAttributes runs exactly once, with
 * R.attr.editTextStyle as the default style attribute. initAttributes maps attribute positions
 * into the helper, builds it, applies the three styles and recycles the attributes. The view
 * implements the TUIWidget callbacks by forwarding to its setters, and it passes itself to the
 * helper on every size change so the compound drawables are set again.
 */
package com.quanevan.qingshuo.view.tui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;

import com.quanevan.qingshuo.view.tui.TUIWidget;

/**
 * Suppresses the lint warning about subclassing the framework EditText instead of the AppCompat
 * version.
 */
@SuppressLint("AppCompatCustomView")
public class TUIEditText extends EditText implements TUIWidget {

    /**
     * Set once in initAttributes and read in onSizeChanged.
     */
    public BackgroundApplier<TUIWidget> uiHelper;

    public TUIEditText(Context context) {
        // Chains with null attributes, so this path ends in the branch that applies nothing.
        this(context, null);
    }

    public TUIEditText(Context context, @Nullable AttributeSet attrs) {
        // Supplies R.attr.editTextStyle as the default style attribute instead of 0, so theme
        // styling for that attribute still reaches the framework constructor.
        this(context, attrs, R.attr.editTextStyle);

    }

    public TUIEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Final, because a constructor calls it and an override would run before subclass fields
     * exist.
     */
    public final void initAttributes(@Nullable AttributeSet attrs) {

        if (attrs == null) {
            uiHelper = new BackgroundApplier.StyleAttrs<TUIWidget>(this, null).build();
        } else {
            // Values below are read by their position within R.styleable.TUIEditText; the numbers
            // must track that styleable's attribute order.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TUIEditText);
            uiHelper = new BackgroundApplier.StyleAttrs<TUIWidget>(this, a)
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

                    .textSizeIndex(93)
                    .shadowDxIndex(96)
                    .shadowDyIndex(97)
                    .shadowRadiusIndex(95)
                    .shadowColorIndex(94)
                    .textColorIndex(61)
                    .textIndex(55)
                    .digitsIndex(54)
                    .drawableBottomIndex(62)
                    .drawableEndIndex(56)
                    .drawableLeftIndex(65)
                    .drawableRightIndex(59)
                    .drawableStartIndex(66)
                    .drawableTopIndex(60)
                    .drawablePaddingIndex(64)
                    .drawableTintIndex(58)
                    .drawableTintModeIndex(63)
                    .drawableGravityIndex(57)
                    .controlDisabledColorIndex(87)
                    .controlCheckedColorIndex(81)
                    .controlBgCheckedColorIndex(80)
                    .controlStrokeDisabledColorIndex(88)
                    .controlStrokeCheckedColorIndex(82)
                    .controlStrokeColorIndex(91)
                    .controlStrokeWidthIndex(85)
                    .controlRadiusIndex(92)
                    .controlRadiusTopLeftIndex(86)
                    .controlRadiusTopRightIndex(90)
                    .controlRadiusBottomRightIndex(84)
                    .controlRadiusBottomLeftIndex(89)
                    .controlColorStyleIndex(83)
                    .controlColorAngleIndex(74)
                    .controlSizeIndex(68)
                    .controlSizeTopIndex(67)
                    .controlPaddingLeftIndex(75)
                    .controlSizeBottomIndex(69)
                    .controlSizeRightIndex(78)
                    .controlSizeHeightIndex(72)
                    .controlSizeLeftIndex(79)
                    .controlSizeWidthIndex(73)
                    .controlPaddingIndex(77)
                    .controlPaddingTopIndex(71)
                    .controlPaddingBottomIndex(76)
                    .controlPaddingRightIndex(70)
                    .ripplePaddingIndex(48)
                    .rippleRadiusIndex(42)
                    .rippleColorIndex(41)
                    .rippleColorDisabledIndex(49)
                    .rippleColorEnabledFalseIndex(43)
                    .rippleColorCheckedFalseIndex(52)
                    .rippleColorPressedIndex(46)
                    .rippleColorCheckedTrueIndex(53)
                    .rippleColorUnPressedIndex(47)
                    .rippleColorBorderIndex(51)
                    .rippleColorFilledIndex(45)
                    .rippleColorActivatedIndex(50)
                    .rippleColorEnabledIndex(44)
                    .build();
            // Applied in the order background, text color, drawables, and only when attributes
            // were supplied.
            uiHelper.applyBackground();
            uiHelper.applyTextColor();
            uiHelper.applyDrawables();

            // Recycled after the helper has been built and applied; the array must not be read
            // afterwards.
            a.recycle();
        }
    }

    public BackgroundApplier<TUIWidget> getUiHelper() {
        return uiHelper;
    }

    @Override
    public void applyBackground(@NonNull Drawable drawable) {
        // Replaces the whole background, including whatever the default style attribute set.
        setBackground(drawable);
    }

    @Override
    public void applyTextColor(@NonNull ColorStateList textColor) {
        // A ColorStateList lets the text color follow states such as focused or disabled.
        setTextColor(textColor);
    }

    @Override
    public void applyCompoundDrawables(@NonNull Drawable[] cdArray) {
        // Left, top, right, bottom in array order; this setter keeps each drawable's existing
        // bounds, so they must be set beforehand, and the array must hold at least four entries.
        setCompoundDrawables(cdArray[0], cdArray[1], cdArray[2], cdArray[3]);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Gives the helper this view after the new size is recorded, so the compound drawables are
        // set again for it.
        uiHelper.applyCompoundDrawables(this);
    }


}
