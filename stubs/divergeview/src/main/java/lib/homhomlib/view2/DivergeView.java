// Stand-in for the DivergeView library (lib.homhomlib.view2): each startDiverges call floats the provider's
// bitmap from the bottom centre to the end point while it fades out.
package lib.homhomlib.view2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DivergeView extends View {
    public interface DivergeViewProvider {
        Bitmap getBitmap(Object obj);
    }

    private static class Item {
        Bitmap bitmap;
        float progress;
    }

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DivergeViewProvider provider;
    private PointF endPoint;

    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndPoint(PointF point) {
        endPoint = point;
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        this.provider = provider;
    }

    public void startDiverges(Object obj) {
        if (provider == null) {
            return;
        }
        final Item item = new Item();
        item.bitmap = provider.getBitmap(obj);
        if (item.bitmap == null) {
            return;
        }
        items.add(item);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
        animator.addUpdateListener(a -> {
            item.progress = (float) a.getAnimatedValue();
            if (item.progress >= 1f) {
                items.remove(item);
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = getWidth() / 2f;
        float startY = getHeight();
        float endX = endPoint != null ? endPoint.x : startX;
        float endY = endPoint != null ? endPoint.y : 0f;
        for (Item item : new ArrayList<>(items)) {
            float x = startX + (endX - startX) * item.progress - item.bitmap.getWidth() / 2f;
            float y = startY + (endY - startY) * item.progress - item.bitmap.getHeight();
            paint.setAlpha((int) (255 * (1f - item.progress)));
            canvas.drawBitmap(item.bitmap, x, y, paint);
        }
    }
}
