/*
 * Thin static wrappers that forward to Canvas.saveLayerAlpha, taking either four edge coordinates
 * or a RectF; each returns the save count that restoreToCount needs to undo the layer.
 */
package app.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasUtils {

    public static int saveLayerAlpha(Canvas canvas, float bounds_left, float bounds_top, float bounds_right, float bounds_bottom, int alpha) {
        return canvas.saveLayerAlpha(bounds_left, bounds_top, bounds_right, bounds_bottom, alpha);
    }

    public static int saveLayerAlphaInRect(Canvas canvas, RectF bounds, int alpha) {
        return canvas.saveLayerAlpha(bounds, alpha);
    }
}
