/*
 * Holds the clip shape and border settings for a cropping layout, and does its path building,
 * layered masking and hit testing. The nested Builder collects the settings and then stays the
 * live configuration that the setters here change in place. A host must call updateShape with its
 * size before drawing, then bracket each draw pass with saveLayer and applyClip. refresh hands
 * control back to the host's updateView, which decides whether the path is rebuilt.
 */
package com.quanevan.qingshuo.view.crop;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.annotation.StyleableRes;
import com.quanevan.qingshuo.view.crop.ICropView;

import java.util.Arrays;

public class CropLayoutHelper {
    public final Path clipPath;
    public final Region clipRegion;
    public final Paint paint;
    /**
     * Read again on every updateShape and applyClip, so edits to its fields show in the next
     * rebuild or draw.
     */
    public Builder config;
    /**
     * Null until the first updateShape; saveLayer and applyClip rely on it being set.
     */
    public RectF bounds;

    public CropLayoutHelper(Builder builder) {
        this.config = builder;
        this.clipPath = new Path();
        this.clipRegion = new Region();
        this.paint = new Paint();
        this.paint.setColor(0xFFFFFFFF);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
    }

    public CropLayoutHelper setCircle(boolean circle) {
        Builder.setCircle(config, circle);
        return this;
    }

    public CropLayoutHelper setRadius(@Px int radius) {
        // Radius and circle changes live in the path, so they show only after updateShape runs
        // again; border settings are read directly at draw time.
        Arrays.fill(Builder.getRadii(config), radius);
        return this;
    }

    public CropLayoutHelper setTopLeftRadius(@Px int radius) {
        // Each corner has an x and y radius pair, in the order top-left, top-right, bottom-right,
        // bottom-left, as Path.addRoundRect expects. Both halves get the same value, so the corner
        // is a circular arc.
        Builder.getRadii(config)[0] = Builder.getRadii(config)[1] = radius;
        return this;
    }

    public CropLayoutHelper setTopRightRadius(@Px int radius) {
        Builder.getRadii(config)[2] = Builder.getRadii(config)[3] = radius;
        return this;
    }

    public CropLayoutHelper setBottomRightRadius(@Px int radius) {
        Builder.getRadii(config)[4] = Builder.getRadii(config)[5] = radius;
        return this;
    }

    public CropLayoutHelper setBottomLeftRadius(@Px int radius) {
        Builder.getRadii(config)[6] = Builder.getRadii(config)[7] = radius;
        return this;
    }

    public CropLayoutHelper setBorderWidth(@Px int width) {
        Builder.setBorderWidth(config, width);
        return this;
    }

    public CropLayoutHelper setBorderColor(@ColorInt int color) {
        Builder.setBorderColor(config, color);
        return this;
    }

    public CropLayoutHelper setInverted(boolean inverted) {
        Builder.setInverted(config, inverted);
        return this;
    }

    public void refresh() {
        Builder.getHost(config).updateView();
    }

    public void saveLayer(Canvas canvas) {
        // Opens an offscreen layer the size of the view, so the blend modes in applyClip act only
        // on the children's pixels.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
    }

    public void applyClip(Canvas canvas) {
        // The border takes two passes. A DST_OUT stroke of twice the width erases a band centred
        // on the path edge, and the border color is then stroked over that band. The clip step
        // below removes the outer half, so a width of 4 strokes 8 px and leaves 4 px inside the
        // edge.
        if (Builder.getBorderWidth(config) > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(Builder.getBorderWidth(config) * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(Builder.getBorderColor(config));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
        }
        // Color and style are reset because the border passes leave the shared paint as a stroke.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Both branches give the same mask. Up to O_MR1, DST_IN keeps only layer pixels under the
        // filled path. Later versions fill the box minus the path with DST_OUT to erase everything
        // outside.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(clipPath, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path mirror = new Path();
            mirror.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            mirror.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(mirror, paint);
        }
        // Pops the layer opened in saveLayer and composites the masked result onto the view's
        // canvas.
        canvas.restore();
    }

    public void updateShape(int w, int h) {
        bounds = new RectF(0, 0, w, h);
        clipPath.reset();
        if (Builder.isCircle(config)) {
            // The circle is centred in the box with a radius of half the shorter side; w=200 and
            // h=100 give centre (100, 50) and radius 50.
            clipPath.addCircle(w >> 1, h >> 1, Math.min(w, h) / 2, Path.Direction.CW);
            clipPath.moveTo(-1, -1);
            clipPath.moveTo(w + 1, h + 1);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, w, h), Builder.getRadii(config), Path.Direction.CW);
        }
        // The region is the path limited to the view box, and isTouchInside tests against it, so
        // hit testing follows the drawn shape.
        clipRegion.setPath(clipPath, new Region(0, 0, w, h));
    }

    public boolean isTouchInside(MotionEvent event) {
        return clipRegion.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * Reads settings from a TypedArray through the read methods; after build, the helper keeps
     * reading and writing it through the static accessors.
     */
    public static final class Builder {
        public ICropView host;
        /**
         * May be null, and then no read method can be called; the hosts call only build in that
         * case.
         */
        public TypedArray attributes;

        public boolean circle = false;
        /**
         * Eight floats, an x and y radius per corner; all zero gives square corners.
         */
        public final float[] radii = new float[8];
        public int borderWidth = 0;
        public int borderColor = -2;
        public boolean inverted = false;

        public Builder(ICropView host, TypedArray attributes) {
            this.host = host;
            this.attributes = attributes;
        }

        public static ICropView getHost(Builder config) {
            return config.host;
        }

        public static boolean isCircle(Builder config) {
            return config.circle;
        }

        public static boolean setCircle(Builder config, boolean circle) {
            return config.circle = circle;
        }

        public static float[] getRadii(Builder config) {
            return config.radii;
        }

        public static int getBorderWidth(Builder config) {
            return config.borderWidth;
        }

        public static int setBorderWidth(Builder config, int borderWidth) {
            return config.borderWidth = borderWidth;
        }

        public static int getBorderColor(Builder config) {
            return config.borderColor;
        }

        public static int setBorderColor(Builder config, int borderColor) {
            return config.borderColor = borderColor;
        }

        public static boolean setInverted(Builder config, boolean inverted) {
            return config.inverted = inverted;
        }

        public Builder readCircle(@StyleableRes int resId) {
            this.circle = attributes.getBoolean(resId, false);
            return this;
        }

        public Builder readRadius(@StyleableRes int resId) {
            // Sets every corner, and later corner reads override single pairs. Radius 8 followed
            // by top-left 16 gives [16,16,8,8,8,8,8,8].
            Arrays.fill(radii, attributes.getDimensionPixelOffset(resId, 0));
            return this;
        }

        public Builder readTopLeftRadius(@StyleableRes int resId) {
            // A default of -1 marks the attribute as absent and leaves the value from readRadius
            // in place.
            int dpx = attributes.getDimensionPixelOffset(resId, -1);
            if (dpx != -1) {
                radii[0] = radii[1] = dpx;
            }
            return this;
        }

        public Builder readTopRightRadius(@StyleableRes int resId) {
            int dpx = attributes.getDimensionPixelOffset(resId, -1);
            if (dpx != -1) {
                radii[2] = radii[3] = dpx;
            }
            return this;
        }

        public Builder readBottomRightRadius(@StyleableRes int resId) {
            int dpx = attributes.getDimensionPixelOffset(resId, -1);
            if (dpx != -1) {
                radii[4] = radii[5] = dpx;
            }
            return this;
        }

        public Builder readBottomLeftRadius(@StyleableRes int resId) {
            int dpx = attributes.getDimensionPixelOffset(resId, -1);
            if (dpx != -1) {
                radii[6] = radii[7] = dpx;
            }
            return this;
        }

        public Builder readBorderWidth(@StyleableRes int resId) {
            this.borderWidth = attributes.getDimensionPixelOffset(resId, 0);
            return this;
        }

        public Builder readBorderColor(@StyleableRes int resId) {
            this.borderColor = attributes.getColor(resId, -2);
            return this;
        }

        public Builder readInverted(@StyleableRes int resId) {
            this.inverted = attributes.getBoolean(resId, false);
            return this;
        }

        public CropLayoutHelper build() {
            return new CropLayoutHelper(this);
        }
    }
}
