/*
 * Draws a filled downward arrow that spans the drawable's bounds, rebuilding the cached path only
 * when the bounds change size.
 */
package app.widget.loading;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends PaintDrawable {
    public Path path;

    public int cachedWidth = 0;
    public int cachedHeight = 0;

    public ArrowDrawable() {
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The path is cached per size; a draw with unchanged width and height reuses it as is.
        if (cachedWidth != width || cachedHeight != height) {
            // Downward arrow with its tip at the bottom center.
            int scaleWidth = width * 30 / 225;
            path.reset();

            // 0.70710677 is cos 45°, so d is the horizontal and vertical step of a 45° edge of
            // thickness scaleWidth, and h2 is that band's vertical span; for width 225, scaleWidth
            // is 30, d about 21.2 and h2 about 42.4.
            float d = scaleWidth * 0.70710677F;
            float h2 = scaleWidth / 0.70710677F;
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(d, height / 2f - d);
            path.lineTo(width / 2f - scaleWidth / 2f, height - h2 - scaleWidth / 2f);
            // The shaft is scaleWidth wide, centred, and runs up to the top edge.
            path.lineTo(width / 2f - scaleWidth / 2f, 0);
            path.lineTo(width / 2f + scaleWidth / 2f, 0);
            path.lineTo(width / 2f + scaleWidth / 2f, height - h2 - scaleWidth / 2f);
            path.lineTo(width - d, height / 2f - d);
            path.lineTo(width, height / 2f);
            path.close();

            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
