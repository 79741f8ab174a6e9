package com.quanevan.qingshuo.view.tui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * A text view whose background, text colours and compound drawables a {@link BackgroundApplier}
 * sets.
 */
public interface TUIWidget extends TUILayout {

    void setTextColor(ColorStateList colors);

    void applyTextColor(ColorStateList textColor);

    /** Left, top, right and bottom drawables. */
    void applyCompoundDrawables(Drawable[] drawables);

    default void setDrawables(Drawable[] drawables) {
        applyCompoundDrawables(drawables);
    }
}
