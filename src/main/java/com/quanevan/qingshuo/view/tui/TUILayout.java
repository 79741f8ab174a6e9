package com.quanevan.qingshuo.view.tui;

import android.graphics.drawable.Drawable;

/**
 * A view whose background a {@link BackgroundApplier} sets.
 */
public interface TUILayout {

    void setBackground(Drawable background);

    void applyBackground(Drawable background);
}
