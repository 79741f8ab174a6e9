/*
 * Renders views into new ARGB_8888 bitmaps. The scroll-view helpers add up the children's extent
 * along the scroll axis, optionally raise it to the view's own size, and draw the whole view onto
 * a bitmap of that size. captureView tries the view's drawing cache first and falls back to
 * drawing onto a fresh bitmap. captureActivity applies captureView to the window's decor view.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public final class ViewScreenshot {

    public ViewScreenshot() {
        throw new IllegalStateException();
    }

    public static Bitmap captureActivity(@NonNull Activity activity) {
        // Passing true sizes the copy by the decor view's laid-out width and height.
        return captureView(activity.getWindow().getDecorView(), true);
    }


    public static Bitmap captureHorizontalScrollView(@NonNull HorizontalScrollView view,
                                                     boolean fillView) {
        int totalWidth = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            // Adds the widths of all children; a HorizontalScrollView has at most one child, so
            // this is that child's full content width.
            totalWidth += view.getChildAt(i).getWidth();
        }

        if (fillView) {
            // Example: a 300 px child in a 480 px view gives 480 with fillView and 300 without it.
            totalWidth = Math.max(totalWidth, view.getWidth());
        }

        // A total of zero, as with no children before layout and fillView false, makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(totalWidth,
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureScrollView(@NonNull ScrollView view, boolean fillView) {
        int height = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            // Same summing as the horizontal case, along the height.
            height += view.getChildAt(i).getHeight();
        }

        if (fillView) {
            height = Math.max(height, view.getHeight());
        }

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                height,
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureNestedScrollView(@NonNull NestedScrollView view, boolean fillView) {
        int height = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            // Same measuring as captureScrollView, for the androidx NestedScrollView.
            height += view.getChildAt(i).getHeight();
        }

        if (fillView) {
            height = Math.max(height, view.getHeight());
        }

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                height,
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(@NonNull View view, boolean actualSize) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        // actualSize picks the laid-out size. Otherwise the measured size is used, which can
        // differ from it between a measure pass and layout.
        int width = actualSize ? view.getWidth() : view.getMeasuredWidth();
        int height = actualSize ? view.getHeight() : view.getMeasuredHeight();
        // getDrawingCache can return null, for example when the view is too large for the cache,
        // so the view is then drawn directly instead.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        } else {
            // Copies the top-left width by height region of the cache. This happens before the
            // cache is destroyed below.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
        // The cache is turned off and freed here whatever its state was before the call.
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }
}
