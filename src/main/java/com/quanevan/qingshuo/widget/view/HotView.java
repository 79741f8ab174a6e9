/*
 * Draws a corner ribbon: a filled band across the top-left corner in the base colour, with "HOT"
 * in white text rotated to run along it. onSizeChanged rebuilds the band's path from the view's
 * size. onDraw then paints the path and the text with one shared Paint.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;

public class HotView extends View {

    private Paint paint = new Paint();
    private Path path = new Path();
    private Matrix matrix;

    private int mColor;
    private int textOffset;

    public HotView(Context context) {
        super(context);
        init();
    }

    public HotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.sp(10));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Font top is negative and bottom positive. Subtracting their sum from the height before
        // halving moves the baseline so the glyphs sit vertically centred.
        textOffset = (int) (fontMetrics.bottom + fontMetrics.top);

        mColor = ContextCompat.getColor(getContext(), R.color.baseColor);
        matrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(mColor);
        canvas.drawPath(path, paint);

        paint.setColor(Color.WHITE);
        matrix.reset();
        // Rotates -45 degrees about the centre so the text follows the band, then shifts it up and
        // left by an eighth of the size. For an 80 px view that is 10 px each way.
        matrix.preRotate(-45, getWidth() >> 1, getHeight() >> 1);
        matrix.postTranslate((-getWidth()) >> 3, (-getHeight()) >> 3);
        canvas.concat(matrix);
        canvas.drawText("HOT", getWidth() >> 1, (getHeight() - textOffset) >> 1, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        path.moveTo(w / 2.5f, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.lineTo(0, h / 2.5f);
        path.close();
    }

}
