/*
 * Adds to the background contract two updates: the text color state list and an array of drawables
 * placed around the text.
 */
package com.quanevan.qingshuo.view.tui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;

public interface ITextView extends IView {
    void updateText(@NonNull ColorStateList textColor);

    void updateDrawable(@NonNull Drawable[] drawables);
}
