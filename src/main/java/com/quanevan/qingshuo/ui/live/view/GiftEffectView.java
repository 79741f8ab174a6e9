/*
 * Builds a horizontal strip, inflated from a layout, that paints a left-to-right colour gradient
 * shape behind its children and can slide in from, and back out to, one of its own widths to the
 * left. onSizeChanged rebuilds the shared path and shader for each new size, and dispatchDraw
 * fills that path before the children draw. The two translate animations record their progress in
 * animState through their listeners, and the exit animation hides the view when it ends.
 */
package com.quanevan.qingshuo.ui.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;

import java.util.LinkedList;

public class GiftEffectView extends LinearLayout {

    public GiftEffectView(Context context) {
        this(context, null);
    }

    public GiftEffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Paint paint = new Paint();
    private Path path = new Path();

    public GiftEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.gift_effect_layout,
                this);

        setGravity(Gravity.CENTER_VERTICAL);//垂直居中
        setOrientation(HORIZONTAL);
        setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0);
        // Software layer type makes the gradient path and the children render on the CPU into an
        // off-screen layer instead of through the hardware pipeline.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.FILL);

        initAnimations();
    }

    private Animation inAnimation, outAnimation;
    /**
     * Written only by the animation listeners below: entry moves it from 1 to 2, and exit moves it
     * from 3 back to 0.
     */
    private int animState = 0;//0表示空闲，1表示入场动画，2表示入场完成，3表示退场动画

    private void initAnimations() {
        // Slides from one full own width to the left (fromX -1) to the resting position over 500
        // ms, and Y stays fixed throughout.
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        inAnimation.setInterpolator(new AccelerateDecelerateInterpolator());//前端加速，后端减速
        inAnimation.setDuration(500);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animState = 1;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animState = 2;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Mirror of the entry, from rest to one width left. When it ends the state returns to idle
        // and the view becomes GONE, so it no longer takes layout space.
        outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        outAnimation.setInterpolator(new AccelerateDecelerateInterpolator());//前端加速，后端减速
        outAnimation.setDuration(500);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animState = 3;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animState = 0;
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The gradient path is drawn before super.dispatchDraw so that it lies under the children;
        // swapping the two calls would paint it over them.
        canvas.drawPath(path, paint);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Reset first, otherwise each resize would append another round rect to the same path.
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // right corners are rounded, each with half the width, e.g. 200 px for w = 400.
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h),
                new float[]{0, 0, w >> 1, w >> 1, w >> 1, w >> 1, 0, 0},
                Path.Direction.CW);
        // The gradient runs horizontally across the full new width, from baseColor at x 0 to rose
        // at x w, and CLAMP holds the end colours outside that span.
        paint.setShader(new LinearGradient(0, 0, w, 0,
                ContextCompat.getColor(getContext(), R.color.baseColor),
                ContextCompat.getColor(getContext(), R.color.rose),
                Shader.TileMode.CLAMP));
    }

    private LinkedList<Object> pendingGifts = new LinkedList<>();

}
