/*
 * Base contract for views that accept a replacement background drawable.
 */
package com.quanevan.qingshuo.view.tui;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;

public interface IView {
    void updateBackground(@NonNull Drawable background);
}
