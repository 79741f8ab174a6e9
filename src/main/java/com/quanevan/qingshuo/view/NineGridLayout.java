/*
 * ViewGroup that lays out image children as a grid of up to three columns, or shows a single image
 * sized by its aspect ratio. setContent reuses, removes or appends ImageViews to match the list
 * length and hands each to the listener for loading and clicks. onMeasure stores the row and
 * column counts from computeGridSize for onLayout to use, so layout relies on a measure pass
 * first. Grid cells are square and a third of the available width minus two spacings, even with
 * fewer columns.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;

import java.util.List;

import app.util.DensityUtil;
import app.util.EmptyUtils;

public class NineGridLayout extends ViewGroup {

    public interface NineGridListener<T> {
        void onBindImage(ImageView iv, T data, int position);

        void onImageClick(ImageView iv, T data, int position, List<T> list);
    }

    public int rowCount;
    public int columnCount;
    /**
     * Gap in pixels between cells, across and down.
     */
    public int spacing = DensityUtil.dpToPx(5.0F);
    /**
     * These four ratios are fractions of the available width that bound a single image's size.
     */
    public float minWidthRatio = 0.5f;
    public float minHeightRatio = 0.5f;
    public float maxWidthRatio = 1f;
    public float maxHeightRatio = 1f;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        spacing = ta.getDimensionPixelOffset(0, spacing);
        minWidthRatio = ta.getFloat(4, minWidthRatio);
        minHeightRatio = ta.getFloat(3, minHeightRatio);
        maxWidthRatio = ta.getFloat(2, maxWidthRatio);
        maxHeightRatio = ta.getFloat(1, maxHeightRatio);
        // Clamps each ratio to 0..1 and then lifts each max to at least its min, so min 0.8 and
        // max 0.6 become 0.8 and 0.8.
        minWidthRatio = Math.min(1, Math.max(minWidthRatio, 0));
        minHeightRatio = Math.min(1, Math.max(minHeightRatio, 0));
        maxWidthRatio = Math.min(1, Math.max(maxWidthRatio, 0));
        maxHeightRatio = Math.min(1, Math.max(maxHeightRatio, 0));
        maxWidthRatio = Math.max(minWidthRatio, maxWidthRatio);
        maxHeightRatio = Math.max(minHeightRatio, maxHeightRatio);
        ta.recycle();
    }

    /**
     * One to three images give one row of num columns, four a 2x2 grid, five or six 2x3, and seven
     * or more 3x3.
     */
    public final void computeGridSize(int num) {
        if (num <= 3) {
            rowCount = 1;
            columnCount = num;
        } else if (num <= 6) {
            rowCount = 2;
            // Four images are laid out as a 2x2 grid
            if (num == 4) {
                columnCount = 2;
            } else {
                columnCount = 3;
            }
        } else {
            rowCount = 3;
            columnCount = 3;
        }
    }

    public ImageView createImageView() {
        ImageView iv = new ImageView(getContext());
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        computeGridSize(childCount);
        if (childCount == 0) {
            setMeasuredDimension(0, 0);
        } else if (childCount == 1) {
            final View child = getChildAt(0);
            // A single child must be an ImageView.
            final ImageView iv = (ImageView) child;
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int minWidth = (int) (width * minWidthRatio);
            final int minHeight = (int) (width * minHeightRatio);
            final int maxWidth = (int) (width * maxWidthRatio);
            final int maxHeight = (int) (width * maxHeightRatio);
            final Drawable drawable = iv.getDrawable();
            // Without a drawable the view takes the minimum box and keeps it until another measure
            // pass runs after an image is set.
            if (drawable == null) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(minWidth, minHeight);
                return;
            }
            final int originWidth = drawable.getIntrinsicWidth();
            final int originHeight = drawable.getIntrinsicHeight();
            int measureWidth;
            int measureHeight;
            // A single image keeps its aspect ratio within the configured bounds
            if (originWidth > maxWidth) {
                measureWidth = maxWidth;
                measureHeight = (int) ((originHeight / (float) originWidth) * measureWidth);
            } else if (originWidth < minWidth) {
                measureWidth = minWidth;
                measureHeight = (int) ((originHeight / (float) originWidth) * measureWidth);
            } else {
                measureWidth = originWidth;
                measureHeight = originHeight;
            }
            measureHeight = Math.max(Math.min(measureHeight, maxHeight), minHeight);
            measureChild(child, MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // Always divides by three columns: width 1000 and spacing 15 gives (1000 - 30) / 3 =
            // 323 px per cell.
            final int childWidth = (width - 2 * spacing) / 3;
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                measureChild(child, MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY));
            }
            // For two rows this gives 2 * 323 + 15 = 661 px.
            int height = childWidth * rowCount + spacing * Math.max((rowCount - 1), 0);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 1) {
            // Fills exactly the size chosen in onMeasure.
            getChildAt(0).layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        } else {
            for (int i = 0; i < childCount; i++) {
                // Places children row by row using the columnCount from the last measure; with
                // four images the column wraps at 2, leaving the third column empty.
                int column = i % columnCount;
                int row = i / columnCount;
                final int d = (getMeasuredWidth() - 2 * spacing) / 3;
                int left = (d + spacing) * column;
                int top = (d + spacing) * row;
                getChildAt(i).layout(left, top, left + d, top + d);
            }
        }
    }

    /**
     * A null or empty list removes all children. Surplus children are removed from the end and
     * missing ones appended, so existing ImageViews are reused in order. Binding and clicks are
     * wired only when a listener is given, and the click handler reports items from the list
     * passed in this call.
     */
    public <T> void setContent(final List<T> list, final NineGridListener<T> listener) {
        if (EmptyUtils.isEmpty(list)) {
            removeAllViews();
            return;
        }
        int childCount = getChildCount();
        if (list.size() < childCount) {
            removeViews(list.size(), childCount - list.size());
        } else if (list.size() > childCount) {
            for (int i = 0, d = list.size() - childCount; i < d; i++) {
                addView(createImageView());
            }
        }
        childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final ImageView iv = (ImageView) getChildAt(i);
            if (listener != null) {
                listener.onBindImage(iv, list.get(i), i);
                final int position = i;
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onImageClick(iv, list.get(position), position, list);
                    }
                });
            }
        }
    }
}
