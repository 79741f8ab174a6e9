/*
 * Draws the view's image only inside a Path that subclasses build. The drawable is turned into a
 * bitmap and wrapped in a BitmapShader on a shared paint, with a matrix that places it according
 * to the scale type; onDraw then fills the path with that paint. Every change to the image, color
 * filter, padding or size calls updatePath, which refreshes the shader, rebuilds the path and
 * invalidates. Scale type starts as CENTER_CROP.
 */
package com.quanevan.qingshuo.widget.view.shapeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

public abstract class ShapeImageView extends AppCompatImageView {

    private Bitmap mBitmap;
    private BitmapShader shader;
    private Paint paint;
    private Path shapePath;

    public ShapeImageView(Context context) {
        super(context);
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super.setScaleType sets CENTER_CROP directly at construction.
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The shader and path must be rebuilt whenever the drawable changes.
        updatePath();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updatePath();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updatePath();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updatePath();
    }

    private void initPaint() {
        // The paint is created once on the first updatePath and reused after that. White is its
        // colour when no shader is set.
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(Color.WHITE);
        }
    }

    private void updatePath() {
        initPaint();
        updateShader();
        // The path object is reused; reset hands buildPath an empty path each time.
        if (shapePath == null) {
            shapePath = new Path();
        } else {
            shapePath.reset();
        }
        buildPath(shapePath);
        invalidate();
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        // With no drawable, or when both width and height are 0, the shader is cleared, so the
        // path fills with plain white.
        if (drawable == null || (getWidth() == 0 && getHeight() == 0)) {
            mBitmap = null;
            shader = null;
            paint.setShader(null);
            return;
        }
        mBitmap = drawableToBitmap(drawable);
        shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // onDraw never calls super, so the color filter has to be copied onto this paint to take
        // effect.
        paint.setColorFilter(getColorFilter());
        updateMatrix();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        final int bitmapWidth = mBitmap.getWidth();
        final int bitmapHeight = mBitmap.getHeight();
        final int drawableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int drawableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        Matrix shaderMatrix = new Matrix();

        // Scale types other than the two handled here leave the shader's matrix untouched.
        switch (getScaleType()) {
            case CENTER_CROP:
                // Cross-multiplying compares aspect ratios without division. A 200x100 bitmap in a
                // 100x100 area gives 20000 > 10000, so scale = 1 and dx = -50, cropping both
                // sides.
                if (bitmapWidth * drawableHeight > drawableWidth * bitmapHeight) {
                    scale = (float) drawableHeight / (float) bitmapHeight;
                    dx = (drawableWidth - bitmapWidth * scale) * 0.5f;
                } else {
                    scale = (float) drawableWidth / (float) bitmapWidth;
                    dy = (drawableHeight - bitmapHeight * scale) * 0.5f;
                }
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(Math.round(dx), Math.round(dy));
                shader.setLocalMatrix(shaderMatrix);
                break;

            case CENTER_INSIDE:
                // A bitmap that fits is not enlarged; otherwise the smaller ratio wins. A 400x100
                // bitmap in a 100x100 area scales by 0.25 to 100x25, giving dy = round(37.5) = 38.
                scale = (bitmapWidth <= drawableWidth && bitmapHeight <= drawableHeight) ? 1
                        : Math.min((float) drawableWidth / bitmapWidth,
                                (float) drawableHeight / bitmapHeight);
                dx = Math.round((drawableWidth - bitmapWidth * scale) * 0.5f);
                dy = Math.round((drawableHeight - bitmapHeight * scale) * 0.5f);

                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(dx, dy);
                shader.setLocalMatrix(shaderMatrix);
                break;
            default:
                break;
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        super.setColorFilter(cf);
        updatePath();
    }

    /**
     * A BitmapDrawable supplies its own bitmap; any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, or any drawable without an intrinsic size, gets a 2x2 bitmap
                // that is stretched by the shader matrix.
                bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole bitmap, so the drawable fills it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draw is skipped, so only the shaped fill appears; an empty path draws
        // nothing.
        if (!shapePath.isEmpty()) {
            canvas.drawPath(shapePath, paint);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding changes the area the subclass path covers, so the path is rebuilt.
        updatePath();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updatePath();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader matrix and the path both depend on the view size.
        updatePath();
    }

    /**
     * Receives an empty path after the shader has been updated and should add the shape in view
     * coordinates.
     */
    public abstract void buildPath(Path path);

}
