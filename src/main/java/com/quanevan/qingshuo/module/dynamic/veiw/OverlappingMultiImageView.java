/*
 * Draws up to maxCount circular images side by side, each overlapping its left neighbour by
 * overlapSpacing and ringed by a border. Images are added by key: addImage puts an entry with no
 * bitmap at the front of items and asks the ImageLoader for the bitmap, and the loader's callback
 * fills in the entry with the matching key and redraws. onMeasure sizes the view from the entry
 * count, while onDraw paints only entries whose bitmap has arrived. Each circle is filled through
 * a BitmapShader from createShader and then stroked for the border. setLoadListener must be called
 * before addImage.
 */
package com.quanevan.qingshuo.module.dynamic.veiw;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

import app.ui.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;

import android.util.Pair;

public class OverlappingMultiImageView extends View {

    /**
     * Only the first maxCount entries of items are measured and drawn; any further entries stay in
     * the list.
     */
    public int maxCount = 3;
    // 重叠部分宽度
    public int overlapSpacing = DensityUtil.dpToPx(8);
    // 圆圈的宽度
    public int borderWidth = DensityUtil.dpToPx(1);
    public int borderColor = Color.WHITE;
    // 圆的半径
    public int radius = DensityUtil.dpToPx(14);

    public Paint paint = new Paint();
    public Matrix matrix = new Matrix();
    public List<Pair<String, Bitmap>> items = new ArrayList<>();

    public ImageLoader<String> imageLoader;

    public OverlappingMultiImageView(Context context) {
        super(context);
        // The one-argument constructor skips initAttributes, so such instances keep the field
        // defaults.
        initPaint();
    }

    public OverlappingMultiImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlappingMultiImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initPaint();
    }

    public final void initPaint() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setDither(true);
        paint.setAntiAlias(true);
        // Stroke width and colour are copied into the paint here, so later changes to borderWidth
        // or borderColor do not reach it.
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
    }

    public void initAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.OverlappingMultiImageView);
        // Attributes are read by position in the styleable array, and any that are absent keep the
        // field's current default.
        maxCount = array.getInt(0, maxCount);
        overlapSpacing = array.getDimensionPixelOffset(1, overlapSpacing);
        borderWidth = array.getDimensionPixelOffset(2, borderWidth);
        borderColor = array.getColor(3, borderColor);
        radius = array.getDimensionPixelOffset(4, radius);
        array.recycle();
    }

    public void setLoadListener(ImageLoader<String> imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void addImage(String key,  String imageUrl) {
        // New entries go to the front, so the most recently added image is drawn leftmost and the
        // oldest ones are the first to fall past maxCount. The bitmap stays null until the loader
        // answers.
        items.add(0, new Pair<>(key, null));
        imageLoader.loadImage(imageUrl, new ResultCallback<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                // The entry is found by key rather than by index, because entries may have been
                // added or removed in the meantime. If the entry is gone, the bitmap is dropped
                // but layout is still requested. Duplicate keys resolve to the first match.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).first.equals(key)) {
                        items.set(i, new Pair<>(key, bitmap));
                        break;
                    }
                }
                requestLayout();
                invalidate();
            }
        });
    }

    public void removeImage(String key) {
        // Removes only the first entry with this key; an unknown key changes nothing but still
        // triggers a redraw.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).first.equals(key)) {
                items.remove(i);
                break;
            }
        }
        requestLayout();
        invalidate();
    }

    public void clearImages() {
        items.clear();
        requestLayout();
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = Math.min(items.size(), maxCount);
        int mw = radius * 2 + borderWidth * 2;
        int mh = mw;
        // The parent's measure specs are ignored. Each circle is 2 × (radius + borderWidth) wide,
        // and overlapSpacing is subtracted for every adjacent pair. With the defaults, a 14 dp
        // radius and 1 dp border give 30 dp circles; three of them measure 90 − 2 × 8 = 74 dp, and
        // zero entries give width 0.
        int width = mw * count - Math.max(count - 1, 0) * overlapSpacing;
        setMeasuredDimension(width, mh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // offsetX is the centre of the current circle, starting one radius plus border from the
        // left edge.
        int offsetX = radius + borderWidth;
        for (int i = 0, len = Math.min(items.size(), maxCount); i < len; i++) {
            Pair<String, Bitmap> image = items.get(i);
            // An entry without a bitmap is skipped without advancing offsetX, so loaded images
            // after it move left into its slot.
            if (image.second == null) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            // offset is the left edge of this circle's slot, and the shader uses it to move the
            // bitmap under the circle.
            int offset = offsetX - radius - borderWidth;
            paint.setShader(createShader(image.second, offset));
            canvas.drawCircle(offsetX, getMeasuredHeight() >> 1, radius, paint);

            // The same circle is then stroked with the shader removed, which draws the border ring
            // over the edge of the image.
            paint.setStyle(Paint.Style.STROKE);
            paint.setShader(null);
            canvas.drawCircle(offsetX, getMeasuredHeight() >> 1, radius, paint);
            offsetX += radius * 2 + borderWidth * 2 - overlapSpacing;
        }
    }

    public final BitmapShader createShader(Bitmap bitmap, int offset) {
        // sw holds the bitmap's height and sh its width, and size is the circle's diameter.
        int sw = bitmap.getHeight();
        int sh = bitmap.getWidth();
        int size = radius << 1;

        matrix.set(null);
        float scale;
        float dx = 0;

        // When the width is larger, the height is scaled to the diameter and the extra width is
        // split evenly on both sides. For example, radius 14 px and a 100×50 bitmap give size 28,
        // scale 0.56, a scaled width of 56 and dx −14, so the middle 28 px fall inside the circle.
        // Otherwise the width is scaled to the diameter with no horizontal shift.
        if (sh * size > sw * size) {
            scale = size / (float) sw;
            dx = (size - sh * scale) * 0.5f;
        } else {
            scale = size / (float) sh;
        }

        matrix.setScale(scale, scale);
        // dx is rounded to whole pixels before the slot offset is added, and the image is shifted
        // down 1 px. CLAMP repeats edge pixels wherever the scaled bitmap does not cover the
        // circle.
        matrix.postTranslate((int)(dx + 0.5f) + offset, 1f);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        return bitmapShader;
    }

    /**
     * Delivers a bitmap for a source of type T through the callback; this view passes the image
     * URL as that source.
     */
    public interface ImageLoader<T> {
        void loadImage(T object, ResultCallback<Bitmap> callback);
    }
}
