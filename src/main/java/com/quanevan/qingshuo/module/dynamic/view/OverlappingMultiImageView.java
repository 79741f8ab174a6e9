/*
 * Draws a row of circular avatars that overlap horizontally, each ringed by a stroke. Images are
 * keyed by user id: addImage inserts a placeholder at the front and asks the OnImageLoadListener
 * for the bitmap, and the callback stores it and triggers layout and redraw. onMeasure sizes the
 * view for at most mMaxCount entries. onDraw paints the first mMaxCount entries from left to
 * right, each filled through a BitmapShader that scales the bitmap to cover the circle.
 */
package com.quanevan.qingshuo.module.dynamic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import android.util.AttributeSet;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个动态图像重叠显示
 */
public class OverlappingMultiImageView extends View {

    /**
     * 最多显示多少个头像叠加显示
     */
    private int mMaxCount = 3;
    /**
     * 图像半径
     */
    private int mRadius;
    /**
     * 边框宽度
     */
    private int mStroke;
    /**
     * 边框颜色
     */
    private int mStrokeColor;
    /**
     * 重叠距离
     */
    private int mOverlapping;

    /**
     * A single paint is shared: first filled with the image shader, then switched to stroke with
     * no shader for the ring.
     */
    private Paint mPaint;
    /**
     * Reused by getShader for every avatar and reset on each call.
     */
    private Matrix mShaderMatrix;

    /**
     * Ordered newest first; each pair holds a user id and its bitmap, which stays null until the
     * loader calls back.
     */
    private List<Pair<String, Bitmap>> mUserImageList;
    private OnImageLoadListener<String> mLoadListener;

    public interface OnImageLoadListener<T> {
        void onLoadImage(T model, Callback<Bitmap> bitmapCallback);
    }

    public OverlappingMultiImageView(Context context) {
        super(context);

        mRadius = DensityUtil.dp2px(14f);
        mOverlapping = DensityUtil.dp2px(8f);
        mStroke = DensityUtil.dp2px(1f);
        mStrokeColor = Color.WHITE;

        mPaint = new Paint();
        mShaderMatrix = new Matrix();

        mUserImageList = new ArrayList<>();

        init();
    }

    public OverlappingMultiImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mRadius = DensityUtil.dp2px(14f);
        mOverlapping = DensityUtil.dp2px(8f);
        mStroke = DensityUtil.dp2px(1f);
        mStrokeColor = Color.WHITE;

        // Attributes are read before init so the paint picks up a configured stroke width and
        // color.
        initAttar(attrs);

        mPaint = new Paint();
        mShaderMatrix = new Matrix();

        mUserImageList = new ArrayList<>();

        init();
    }


    public OverlappingMultiImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setColor(mStrokeColor);
    }

    public void initAttar(AttributeSet attars) {
        if (attars == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attars, R.styleable.OverlappingMultiImageView);
        // Attributes are read by position 0 to 4, so they rely on the attribute order declared in
        // R.styleable.OverlappingMultiImageView; any attribute that is absent keeps the default
        // set in the constructor.
        mMaxCount = typedArray.getInt(0, mMaxCount);
        mOverlapping = typedArray.getDimensionPixelOffset(1, mOverlapping);
        mStroke = typedArray.getDimensionPixelOffset(2, mStroke);
        mStrokeColor = typedArray.getColor(3, mStrokeColor);
        mRadius = typedArray.getDimensionPixelOffset(4, mRadius);
        typedArray.recycle();
    }

    /**
     * 设置图片加载监听器
     */
    public void setLoadListener(OnImageLoadListener<String> mLoadListener) {
        this.mLoadListener = mLoadListener;
    }

    /**
     * 头像总数量
     */
    public int getCount() {
        return mUserImageList.size();
    }

    /**
     * 返回头像图像半径
     */
    public int getRadius() {
        return mRadius;
    }


    /**
     * 添加图片
     *
     * @param userId 用户ID
     */
    public void addImage(final String userId, String imagePath) {
        // Inserting at index 0 puts the newest image leftmost; mLoadListener must be set before
        // this call.
        mUserImageList.add(0, new Pair<String, Bitmap>(userId, null));
        mLoadListener.onLoadImage(imagePath, new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                // The callback looks the entry up by user id rather than by position, since other
                // adds and removes may have shifted the list; if the id was removed in the
                // meantime nothing is stored, and with duplicate ids the first (newest) match is
                // filled.
                for (int index = 0; index < mUserImageList.size(); index++) {
                    if (mUserImageList.get(index).first.equals(userId)) {
                        mUserImageList.set(index, new Pair<>(userId, bitmap));
                        break;
                    }
                }
                requestLayout();
                invalidate();
            }

        });
    }

    /**
     * 删除图像
     */
    public void removeImage(String userId) {
        // Only the first entry with this id is removed.
        for (int index = 0; index < mUserImageList.size(); index++) {
            if (mUserImageList.get(index).first.equals(userId)) {
                mUserImageList.remove(index);
                break;
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * 删除所有图像
     */
    public void clearAllImages() {
        mUserImageList.clear();
        requestLayout();
        invalidate();
    }

    /**
     * 创建本地像素渲染器
     *
     * @param bitmap  本地图像
     * @param offsetX 位移偏移量
     */
    private BitmapShader getShader(Bitmap bitmap, int offsetX) {
        int bmW = bitmap.getWidth();
        int bmH = bitmap.getHeight();
        // size is the circle's diameter; the bitmap's shorter side is scaled to it so the image
        // covers the circle.
        int size = (mRadius << 1);
        mShaderMatrix.set(null);
        float scale = 0;
        float valueW = 0;
        // 横向图片
        if (bmW * size > size * bmH) {
            scale = (float) (size) / (float) bmH;
            valueW = (size - (bmW * scale)) * 0.5f;
        }
        // 竖向图片
        else {
            // A portrait or square bitmap is scaled to the diameter by its width and keeps its top
            // edge, with no horizontal centering.
            scale = (float) size / (float) bmW;
        }
        int offset = (int) ((valueW) + 0.5f);
        mShaderMatrix.setScale(scale, scale);
        // offsetX moves the image into this avatar's slot, and CLAMP repeats the edge pixels
        // wherever the circle reaches past the scaled bitmap.
        mShaderMatrix.postTranslate(offset + offsetX, 1f);

        BitmapShader bitmapShader = new BitmapShader(bitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(mShaderMatrix);

        return bitmapShader;
    }

    /**
     * 控件测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, and the size depends only on the visible count. With
        // radius 28, stroke 2, overlap 16 px and three images, each slot is 60, the width is 180 -
        // 2*16 = 148 and the height is 60; with no images the width is 0.
        int averageSize = 0;
        int maxCount = Math.min(mUserImageList.size(), mMaxCount);
        averageSize = (mRadius << 1) + (mStroke << 1);
        averageSize = averageSize * maxCount - (Math.max((maxCount - 1), 0) * mOverlapping);
        setMeasuredDimension(averageSize, (mRadius << 1) + (mStroke << 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // startLeft is the center x of the current circle and starts one radius plus one stroke in
        // from the left edge.
        int startLeft = mRadius + mStroke;
        int maxCount = Math.min(mUserImageList.size(), mMaxCount);
        for (int i = 0; i < maxCount; i++) {
            Pair<String, Bitmap> pair = mUserImageList.get(i);
            // Entries still waiting for their bitmap are skipped and do not advance startLeft, so
            // the avatars after them move left into their slot.
            if (pair.second != null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setShader(getShader(pair.second, startLeft - mRadius - mStroke));
                canvas.drawCircle(startLeft, getMeasuredHeight() >> 1, mRadius, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setShader(null);
                canvas.drawCircle(startLeft, getMeasuredHeight() >> 1, mRadius, mPaint);
                // Each next center moves by one slot width minus the overlap, so every circle is
                // drawn over part of the one before it.
                startLeft += ((mRadius << 1) + (mStroke << 1)) - mOverlapping;
            }
        }
    }

}
