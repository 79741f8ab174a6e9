/*
 * Contract for a view whose displayed image can be replaced with a new drawable.
 */
package com.quanevan.qingshuo.view.tui;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;

public interface IImageView extends IView {
    void updateSrc(@NonNull Drawable src);
}
