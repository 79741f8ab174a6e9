/*
 * Captures views as bitmaps. byView copies the view's drawing cache, cropped to the chosen size,
 * or draws the view into a new bitmap when no cache is produced. The byScrollView overloads add up
 * their children's heights or widths so the full content is drawn, not just the visible area. Each
 * call returns a new Bitmap that the caller owns.
 */
package com.quanevan.qingshuo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public final class ScreenShotUtils {
    private ScreenShotUtils() {
        throw new IllegalStateException();
    }

    public static Bitmap byActivity(@NonNull Activity activity) {
        return byView(activity.getWindow().getDecorView(), true);
    }

    public static Bitmap byView(@NonNull View view, boolean recycle) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap bitmap = view.getDrawingCache();
        // recycle selects the laid-out size; otherwise the measured size is used. byActivity
        // passes true for the decor view.
        int w = recycle ? view.getWidth() : view.getMeasuredWidth();
        int h = recycle ? view.getHeight() : view.getMeasuredHeight();

        Bitmap newB = null;
        if (bitmap == null) {
            // When no cache exists, the view is drawn directly. A width or height of 0 makes
            // createBitmap throw IllegalArgumentException.
            newB = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(newB);
            view.draw(c);
        } else {
            // The crop is copied into a separate bitmap because the cache is destroyed two lines
            // below.
            newB = Bitmap.createBitmap(bitmap, 0, 0, w, h);
        }
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return newB;
    }

    public static Bitmap byScrollView(@NonNull ScrollView view, boolean recycle) {
        int h = 0;
        for (int i = 0; i < view.getChildCount(); i++)
            h += view.getChildAt(i).getHeight();

        // For example, children totalling 800px in a 1200px view give 1200 with recycle and 800
        // without. With no children and recycle false, h is 0 and createBitmap throws.
        h = recycle ? Math.max(h, view.getHeight()) : h;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap byScrollView(@NonNull HorizontalScrollView view, boolean recycle) {
        int w = 0;
        for (int i = 0; i < view.getChildCount(); i++)
            w += view.getChildAt(i).getWidth();

        // This mirrors the vertical case on width; the height is always the view's own height.
        w = recycle ? Math.max(w, view.getWidth()) : w;
        Bitmap bitmap = Bitmap.createBitmap(w, view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap byScrollView(@NonNull NestedScrollView view, boolean recycle) {
        int h = 0;
        for (int i = 0; i < view.getChildCount(); i++)
            h += view.getChildAt(i).getHeight();
        // This is the same height rule as the ScrollView overload, applied to NestedScrollView.
        h = recycle ? Math.max(h, view.getHeight()) : h;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
