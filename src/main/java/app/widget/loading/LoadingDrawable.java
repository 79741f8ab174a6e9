package app.widget.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * Twelve-spoke spinner that rotates in whole 30-degree steps, with spokes fading around the wheel.
 */
public class LoadingDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public Path path;
    public ValueAnimator animator;

    public int cachedWidth = 0;
    public int cachedHeight = 0;

    public int rotationAngle = 0; //degree
    // The drawable's own alpha; draw scales each spoke's alpha by it.
    public int alpha = 255;

    public LoadingDrawable() {
        path = new Path();
        // Runs linearly from 30 to 3600 over 10 s and repeats. That is about one turn per second,
        // or one 30-degree step roughly every 84 ms.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        // A null interpolator makes ValueAnimator linear.
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final int count = 12;
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // Spoke unit, at least 1 px. For example, 44 px wide gives s = 2, and a spoke is a 6s by
        // 2s capsule touching the right edge.
        float s = Math.max(1, width / 22f);

        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            path.addCircle(width - s, height / 2f, s, Path.Direction.CW);
            path.addRect(width - s * 5, height / 2f - s, width - s, height / 2f + s, Path.Direction.CW);
            path.addCircle(width - s * 5, height / 2f, s, Path.Direction.CW);

            cachedWidth = width;
            cachedHeight = height;
        }

        // save and restore keep the rotations from leaking into later drawing on the canvas.
        canvas.save();
        // rotationAngle is a multiple of 30, so the spokes stay on the same 12 positions and only
        // their alphas shift.
        canvas.rotate(rotationAngle, width / 2f, height / 2f);
        for (int i = 0; i < count; i++) {
            // Alpha rises by 17 per spoke from 68 up to 255, scaled by the drawable's alpha,
            // which forms the fading tail.
            paint.setAlpha(17 * (i + 4) * getAlpha() / 255);
            // 360 / 12 is exactly 30 in integer division.
            canvas.rotate(360 / count, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    // Snaps the rotation to whole 30-degree steps.
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int offset = 30;
        // Integer division rounds down to a multiple of 30. For example, 95 becomes 90.
        int v = (int) animation.getAnimatedValue() / offset * offset;
        rotationAngle = v;
        invalidateSelf();
    }

    /**
     * Starts the animation, looping if necessary. This method has no effect
     * if the animation is running.
     *
     * @see #isRunning()
     */
    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added here and removed in stop, so repeated start and stop cycles do
            // not stack listeners.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    /**
     * Stops the animation. This method has no effect if the animation is
     * not running.
     *
     * @see #isRunning()
     * @see #start()
     */
    @Override
    public void stop() {
        if (animator.isRunning()) {
            // This also removes any other listeners that were added to this animator.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
