/*
 * Draws a row of maxRating stars from two drawables, an unselected one and a selected one, filling
 * the stars that rating covers and partly filling one star for a fractional rating. readAttributes
 * reads size, spacing, counts and drawables, then pre-renders both drawables into square bitmaps
 * whose size sets each star's place in onDraw. onMeasure sizes the row from the same star size.
 * With touch rating enabled, lifting a finger maps the x position to a whole star count, stores it
 * through setRating and reports it to the OnRatingListener.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.DrawableUtils;

public class TRatingbar extends View {

    /**
     * SRC_OVER is normal blending, so partial stars drawn with this paint simply layer over the
     * unselected star.
     */
    private static final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    private Bitmap normalBitmap, selectedBitmap;
    private Drawable normalDrawable, selectedDrawable;
    private int starSize;
    private int maxRating;
    /**
     * Kept between 0 and maxRating by readAttributes and setRating.
     */
    private double rating;
    private int starSpacing;
    private boolean touchRating = false;
    private Paint paint = new Paint();
    private Rect rect = new Rect();
    private OnRatingListener ratingListener;

    public TRatingbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    /**
     * Without attrs both drawables stay null, so onDraw draws nothing.
     */
    public TRatingbar(Context context) {
        super(context);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TRatingbar);

        // WRAP_CONTENT marks that no size was given; getStarSize replaces it with the drawable's
        // intrinsic width.
        starSize = a.getDimensionPixelOffset(3, ViewGroup.LayoutParams.WRAP_CONTENT);
        rating = a.getFloat(5, 0F);
        maxRating = a.getInteger(6, 5);
        starSpacing = a.getDimensionPixelOffset(4, DensityUtils.dp2px(5F));

        normalDrawable = DrawableUtils.getDrawable(context, a, 1);
        selectedDrawable = DrawableUtils.getDrawable(context, a, 2);
        touchRating = a.getBoolean(0, false);

        // A negative count becomes 1; a count of 0 is left as it is.
        if (maxRating < 0) maxRating = 1;

        // Clamps the initial rating to the range 0 to maxRating, the same range that setRating
        // accepts.
        if (rating < 0) rating = 0;
        else if (rating > maxRating) rating = maxRating;

        int starSize = getStarSize();

        // Both bitmaps are starSize square, with the drawable stretched to fill them; onDraw takes
        // every star's rectangle from the size of normalBitmap.
        if (normalDrawable != null)
            normalBitmap = drawableToBitmap(normalDrawable, starSize, starSize, starSize, starSize);
        if (selectedDrawable != null)
            selectedBitmap = drawableToBitmap(selectedDrawable, starSize, starSize, starSize, starSize);
        a.recycle();
    }

    private void init() {

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setXfermode(xfermode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both drawables are needed; the bitmaps exist only when the drawables do.
        if (normalDrawable == null || selectedDrawable == null) {
            return;
        }

        // Star i starts at the left padding plus i * (size + spacing) and spans one star width;
        // whether it is full, partial or empty depends on how rating compares with i and i + 1.
        for (int i = 0; i < maxRating; i++) {
            if (rating > i) {

                // A star is drawn fully selected only when the rating covers the whole star.
                if (rating >= i + 1) {

                    rect.top = getPaddingTop();   //设置绘制Bitmap边界和绘制到那个位置的Rect
                    rect.bottom = normalBitmap.getHeight() + rect.top;
                    rect.left = getPaddingLeft() + (normalBitmap.getWidth() + starSpacing) * i;
                    rect.right = getPaddingLeft() + normalBitmap.getWidth() * (i + 1) + starSpacing * i;

                    canvas.drawBitmap(selectedBitmap, null, rect, null);
                } else {   //如果Rating是一个小数的话,画出小数部分

                    rect.top = getPaddingTop();
                    rect.bottom = normalBitmap.getHeight() + rect.top;
                    rect.left = getPaddingLeft() + (normalBitmap.getWidth() + starSpacing) * i;
                    rect.right = getPaddingLeft() + normalBitmap.getWidth() * (i + 1) + starSpacing * i;

                    canvas.drawBitmap(normalBitmap, null, rect, paint);

                    // The partial star overlays a new bitmap holding the left overWidth pixels of
                    // the selected drawable. Rating 2.4 with 40 px stars gives overWidth 16, so
                    // the third star shows 16 px of the selected image over the unselected one.
                    int starSize = getStarSize();
                    int overWidth = (int) ((rating - i) * starSize);

                    // 小数部分不足一个像素时无需绘制
                    if (overWidth > 0) {
                        Bitmap overdrawable = drawableToBitmap(selectedDrawable, overWidth, starSize, starSize, starSize);

                        rect.top = getPaddingTop();
                        rect.bottom = normalBitmap.getHeight() + rect.top;
                        rect.left = getPaddingLeft() + (normalBitmap.getWidth() + starSpacing) * i;
                        // With 40 px stars and spacing s, rating 2.4 gives a left of 80 + 2s and a
                        // right of 96 + 2s past the left padding, i.e. 16 px wide.
                        rect.right = getPaddingLeft() + (int) (rating * normalBitmap.getWidth() + starSpacing * i);

                        canvas.drawBitmap(overdrawable, null, rect, paint);
                    }
                }
            } else {    //画没有选中的部分

                rect.top = getPaddingTop();
                rect.bottom = normalBitmap.getHeight() + rect.top;
                rect.left = getPaddingLeft() + (normalBitmap.getWidth() + starSpacing) * i;
                rect.right = getPaddingLeft() + (normalBitmap.getWidth() * (i + 1) + starSpacing * i);

                canvas.drawBitmap(normalBitmap, null, rect, null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The wanted width is maxRating stars plus the gaps between them: 5 stars of 40 px with 10
        // px spacing give 200 + 40 = 240 px before padding. Only an EXACTLY spec overrides it, so
        // an AT_MOST limit is not applied.
        int width = 0;
        for (int i = 0; i < maxRating; i++) {
            width += getStarSize();
        }

        width = width + (maxRating - 1) * starSpacing;
        int height = getStarSize();

        width = (widthMode == MeasureSpec.EXACTLY) ? widthSize : width + getPaddingLeft() + getPaddingRight();

        height = heightMode == MeasureSpec.EXACTLY ? heightSize : height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }

    /**
     * Values outside 0 to maxRating and unchanged values are ignored, and no listener is notified
     * here.
     */
    public void setRating(double rating) {

        if (rating != this.rating) {

            if (rating >= 0 && rating <= maxRating) {

                this.rating = rating;
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean handled;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handled = true;
                break;
            case MotionEvent.ACTION_UP:

                // Only ACTION_UP sets a rating, and only with touch rating on; ACTION_DOWN is
                // still claimed so that the UP arrives.
                if (touchRating) {
                    float x = event.getX();
                    float y = event.getY();

                    // Touches left of or above the padding, or beyond the view's size, are not
                    // handled.
                    if (x < getPaddingLeft() || x > getWidth() || y < getPaddingTop() || y > getHeight()) {

                        handled = false;
                    } else {

                        // Gives the position in star slots, each slot being one star plus one gap;
                        // any fractional part rounds up, so touching part of a star selects it.
                        // With 40 px stars and 10 px spacing, x at 75 past the padding gives 1.5
                        // and rating 2, while x at 100 gives exactly 2.0 and stays 2.
                        float rating1 = (x - getPaddingLeft()) / (getStarSize() + starSpacing);

                        int result = 0;

                        if ((rating1 * 10) % 10 != 0) {

                            result = (int) (rating1 + 1);
                        } else {

                            result = (int) rating1;
                        }

                        // The result is at least 1 and at most maxRating, so a touch always
                        // selects at least one star.
                        if (result == 0) {

                            result++;
                        } else if (result > maxRating) {

                            result = maxRating;
                        }

                        setRating(result);

                        // The listener receives the result even when setRating left the rating
                        // unchanged.
                        if (ratingListener != null) {

                            ratingListener.onRatingChanged(result);
                        }

                        handled = true;
                    }

                } else {
                    handled = false;
                }

                break;
            default:

                handled = super.onTouchEvent(event);
                break;
        }

        return handled;
    }

    /**
     * Creates a widthPixels by heightPixels bitmap and draws the drawable into it with bounds of w
     * by h. A narrower bitmap keeps only the drawable's left part, which onDraw uses for partial
     * stars.
     */
    private static Bitmap drawableToBitmap(Drawable drawable, int widthPixels, int heightPixels, int w, int h) {

        Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, w, h);

        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 星星的绘制尺寸,未指定时取图片的固有宽度
     *
     * @return 星星的绘制尺寸
     */
    private int getStarSize() {
        // With no unselected drawable the size is 0, so onMeasure then asks only for the gaps and
        // the padding.
        if (normalDrawable == null) return 0;

        if (starSize == ViewGroup.LayoutParams.WRAP_CONTENT) return normalDrawable.getIntrinsicWidth();
        else return starSize;
    }

    public void setOnRatingListener(OnRatingListener o) {
        this.ratingListener = o;
    }

    public double getRating() {
        return rating;
    }

    public interface OnRatingListener {
        void onRatingChanged(int rating);
    }
}
