/*
 * Draws a circular progress ring: a background arc and a progress arc that both start at the top,
 * plus an optional marker dot and a thumb with text at the progress angle. onMeasure derives the
 * ring radius, the anchor point and a canvas translation from the view size and gravity, and
 * onDraw uses those fields each frame. Setters store values and rebuild the Paint objects that
 * carry them. Progress, marker and colors survive recreation through a Bundle.
 */
package com.quanevan.qingshuo.view.holocircularprogressbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.quanevan.qingshuo.R;
import app.util.DensityUtil;

public class HoloCircularProgressBar extends View {
	public static final String TAG = "HoloCircularProgressBar";

	/**
	 * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; KEY_SAVED_STATE wraps
	 * the superclass state.
	 */
	public static final String KEY_SAVED_STATE = "saved_state";
	public static final String KEY_PROGRESS = "progress";
	public static final String KEY_MARKER_PROGRESS = "marker_progress";
	public static final String KEY_PROGRESS_BACKGROUND_COLOR = "progress_background_color";
	public static final String KEY_PROGRESS_COLOR = "progress_color";
	public static final String KEY_THUMB_VISIBLE = "thumb_visible";
	public static final String KEY_MARKER_VISIBLE = "marker_visible";
	private static final String KEY_OVERFLOWING = "overflowing";

	/**
	 * Centred on the origin because onDraw translates the canvas to the ring's centre first.
	 */
	public final RectF progressBounds = new RectF();
	public final RectF thumbBounds = new RectF();

	public boolean markerEnabled = false;
	public boolean thumbEnabled = true;

	public float markerProgress = 0.0f;
	/**
	 * True while the constructor runs, so setProgress skips invalidate; cleared at the end of
	 * construction.
	 */
	public boolean initialized = true;

	/**
	 * A fraction of a full turn; setProgress reduces larger values modulo 1 and records the
	 * overflow in isOverflowing.
	 */
	public float progress = 0.3f;
	public boolean isOverflowing = false;

	public int markerColor;
	public int progressColor;

	public Paint progressPaint;
	public Paint progressBackgroundPaint = new Paint();
	public Paint thumbFillPaint;
	public Paint thumbStrokePaint;
	public Paint markerPaint;

	public float radius;

	public int markerTextOffset;
	/**
	 * The marker and thumb anchor: the ring point at angle zero, (radius, 0), in the translated
	 * canvas. onDraw rotates the canvas to carry it to the wanted angle.
	 */
	public float centerX;
	public float centerY;

	public int progressBackgroundColor;
	public int wheelSize = 10;

	public TextPaint thumbTextPaint;
	public Paint auxPaint;
	public int thumbSize = 20;
	public int thumbStrokeColor;
	public float thumbStrokeTextSize;
	public String thumbStrokeText;

	public TextPaint markerTextPaint;
	public String markerProgressText;
	public float markerProgressTextSize;

	// Translation offset
	public float offsetX;
	public float offsetY;
	public int gravity = Gravity.LEFT;
	public int gravityOffsetX = 0;
	public int gravityOffsetY = 0;

	public HoloCircularProgressBar(final Context context) {
		this(context, null);
	}

	public HoloCircularProgressBar(final Context context, final AttributeSet attrs) {
		this(context, attrs, com.quanevan.qingshuo.R.attr.circularProgressBarStyle);
	}

	public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The integers below index this styleable array; defStyle supplies values the layout
		// omits.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoloCircularProgressBar, defStyle, 0);

		if (a != null) {
			try {
				setProgressBackgroundColor(a.getColor(7, Color.GRAY));
				setProgress(a.getFloat(6, 0));
				setProgressColor(a.getColor(8, Color.CYAN));
				// setMarkerProgress switches the marker on, so the enabled flag read next must
				// come after it to have the last word.
				setMarkerProgress(a.getFloat(1, 0));
				setMarkerEnabled(a.getBoolean(5, true));
				setMarkerProgressText(a.getString(3));
				setMarkerProgressTextSize(a.getDimension(4, 12.0f));
				setMarkerProgressColor(a.getColor(2, Color.GRAY));
				setWheelSize((int) a.getDimension(9, 10.0f));

				setThumbEnabled(a.getBoolean(13, true));
				setThumbStrokeColor(a.getColor(10, Color.GRAY));
				setThumbStrokeText(a.getString(11));
				setThumbStrokeTextSize(a.getDimension(12, 16.0f));

				// Stored straight into the field; onMeasure applies it through
				// updateGravityOffsets.
				this.gravity = a.getInt(0, Gravity.CENTER);
			} finally {
				a.recycle();
			}
		}

		this.thumbSize = 20;

		// Rebuilds every paint with final values. setProgressColor and setWheelSize ran before the
		// thumb stroke color and text size were read, so without this the thumb paints would miss
		// them.
		setupBackgroundPaint();
		setupMarkerPaints();
		setupProgressPaints();

		initialized = false;
	}

	private float getCurrentRotation() {
		// Degrees clockwise from the top; 0.25 gives 90.
		return 360.0f * progress;
	}

	private float getMarkerRotation() {
		return 360.0f * markerProgress;
	}

	@Override
	public void onRestoreInstanceState(Parcelable savedInstanceState) {
		if (savedInstanceState instanceof Bundle) {
			Bundle b = (Bundle) savedInstanceState;
			// setProgress recomputes isOverflowing, so the saved flag is applied after it.
			// Likewise, setMarkerProgress turns the marker on, and markerEnabled is restored
			// afterwards.
			setProgress(b.getFloat(KEY_PROGRESS));
			isOverflowing = b.getBoolean(KEY_OVERFLOWING);
			setMarkerProgress(b.getFloat(KEY_MARKER_PROGRESS));
			int color = b.getInt(KEY_PROGRESS_COLOR);
			// Paints are rebuilt only when a restored color differs from the current one.
			if (color != progressColor) {
				progressColor = color;
				setupProgressPaints();
			}
			color = b.getInt(KEY_PROGRESS_BACKGROUND_COLOR);
			if (color != progressBackgroundColor) {
				progressBackgroundColor = color;
				setupBackgroundPaint();
			}
			thumbEnabled = b.getBoolean(KEY_THUMB_VISIBLE);
			markerEnabled = b.getBoolean(KEY_MARKER_VISIBLE);
			super.onRestoreInstanceState(b.getParcelable(KEY_SAVED_STATE));
			return;
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		final Bundle b = new Bundle();
		b.putParcelable(KEY_SAVED_STATE, super.onSaveInstanceState());
		b.putFloat(KEY_PROGRESS, progress);
		b.putFloat(KEY_MARKER_PROGRESS, markerProgress);
		b.putInt(KEY_PROGRESS_COLOR, progressColor);
		b.putInt(KEY_PROGRESS_BACKGROUND_COLOR, progressBackgroundColor);
		b.putBoolean(KEY_THUMB_VISIBLE, thumbEnabled);
		b.putBoolean(KEY_MARKER_VISIBLE, markerEnabled);
		b.putBoolean(KEY_OVERFLOWING, isOverflowing);
		return b;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = View.getDefaultSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		int width = View.getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);

		int size;

		// The circle fits the smaller side; a spec of 0 leaves the other side to decide.
		if (heightMeasureSpec == 0) {
			updateGravityOffsets(0, 0);
			size = width;
		} else if (widthMeasureSpec == 0) {
			updateGravityOffsets(0, 0);
			size = height;
		} else {
			// For an exact 400×300, size is 300 and 100 px of width is spare; updateGravityOffsets
			// decides where that goes.
			size = Math.min(width, height);
			updateGravityOffsets(width - size, height - size);
		}
		this.setMeasuredDimension(width, height);

		float halfOfVirtualCanvasSize = size * 0.5f;

		float outerRadius = halfOfVirtualCanvasSize;
		// The ring shrinks to make room for the largest decoration. With the thumb shown it loses
		// 0.8333 of thumbSize (16.67 px for 20). Otherwise it loses 1.4 wheel widths for the
		// marker, or half a wheel width for the bare stroke.
		if (this.isThumbEnabled()) {
			outerRadius -= thumbSize * 0.8333333f;
		} else if (this.isMarkerEnabled()) {
			outerRadius -= wheelSize * 1.4f;
		} else {
			outerRadius -= wheelSize / 2.0f;
		}

		float xBounds = 35.0f;
		float yBounds = 25.0f;
		// A fixed 35dp margin, converted by DensityUtil, comes off the radius; the 25dp yBounds
		// later raises the centre.
		outerRadius = outerRadius - DensityUtil.dpToPx(getContext(), xBounds);

		radius = outerRadius;
		progressBounds.set(-outerRadius, -outerRadius, outerRadius, outerRadius);

		centerX = (float) (radius * Math.cos(0));
		centerY = (float) (radius * Math.sin(0));

		// Moves the origin to the ring centre: half the square plus the gravity offset, lifted by
		// 25dp vertically.
		offsetX = halfOfVirtualCanvasSize + gravityOffsetX;
		offsetY = halfOfVirtualCanvasSize + gravityOffsetY - DensityUtil.dpToPx(getContext(), yBounds);
	}

	@SuppressLint("NewApi")
	public final void updateGravityOffsets(int widthAlong, int heightAlong) {
		// START and END are resolved against the layout direction. The circle then shifts by none
		// of the spare space for LEFT or TOP, all of it for RIGHT or BOTTOM, and half otherwise;
		// 100 px of spare width with centre gravity gives 50.
		int absoluteGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
		switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {

		case Gravity.LEFT:
			gravityOffsetX = 0;
			break;
		case Gravity.RIGHT:
			gravityOffsetX = widthAlong;
			break;
		default:
			gravityOffsetX = widthAlong / 2;
			break;
		}

		switch (absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {

		case Gravity.TOP:
			gravityOffsetY = 0;
			break;
		case Gravity.BOTTOM:
			gravityOffsetY = heightAlong;
			break;
		default:
			gravityOffsetY = heightAlong / 2;
			break;
		}
	}

	/**
	 * Resolves a height spec; without an exact size it falls back to the vertical padding.
	 */
	public final int measureHeight(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode != MeasureSpec.EXACTLY) {
			int padding = getPaddingTop() + getPaddingBottom();
			if (mode == MeasureSpec.AT_MOST) {
				size = Math.min(padding, size);
			} else {
				size = padding;
			}
		}
		return size;
	}

	/**
	 * Resolves a width spec; without an exact size it falls back to the horizontal padding.
	 */
	public final int measureWidth(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode != MeasureSpec.EXACTLY) {
			int padding = getPaddingLeft() + getPaddingRight();
			if (mode == MeasureSpec.AT_MOST) {
				size = Math.min(padding, size);
			} else {
				size = padding;
			}
		}
		return size;
	}

	public int getCircleStrokeWidth() {
		return wheelSize;
	}

	public float getMarkerProgress() {
		return markerProgress;
	}

	public float getProgress() {
		return progress;
	}

	public int getProgressColor() {
		return progressColor;
	}

	/**
	 * Creates the paint for the progress background arc.
	 */
	public final void setupBackgroundPaint() {
		// A new Paint each time, so the stroke width follows the current wheelSize.
		progressBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressBackgroundPaint.setColor(progressBackgroundColor);
		progressBackgroundPaint.setStyle(Paint.Style.STROKE);
		progressBackgroundPaint.setStrokeWidth(wheelSize);
		invalidate();
	}

	public final void setupMarkerPaints() {
		markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		markerPaint.setColor(markerColor);
		markerPaint.setStyle(Paint.Style.FILL);

		markerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		markerTextPaint.setColor(markerColor);
		markerTextPaint.setTextSize(markerProgressTextSize);
		markerTextPaint.setTextAlign(Paint.Align.CENTER);

		invalidate();
	}

	/**
	 * Creates the paints for the progress arc and the thumb.
	 */
	public final void setupProgressPaints() {
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(wheelSize);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);

		thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		thumbFillPaint.setColor(progressColor);
		thumbFillPaint.setStyle(Paint.Style.FILL);
		thumbFillPaint.setStrokeWidth(wheelSize);

		thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		thumbStrokePaint.setColor(thumbStrokeColor);
		thumbStrokePaint.setStyle(Paint.Style.STROKE);
		thumbStrokePaint.setStrokeWidth(wheelSize);

		thumbTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		thumbTextPaint.setColor(progressColor);
		thumbTextPaint.setTextSize(thumbStrokeTextSize);
		thumbTextPaint.setTextAlign(Paint.Align.CENTER);

		invalidate();
	}

	@Override
	public void onDraw(final Canvas canvas) {
		canvas.translate(offsetX, offsetY);
		float currentRotation = getCurrentRotation();
		if (!isOverflowing) {
			// The background sweeps counter-clockwise from the top over what the progress arc
			// leaves; progress 0.25 gives a 90° progress sweep and a -270° background sweep. When
			// overflowing, the progress arc covers the whole circle and the background is skipped.
			canvas.drawArc(progressBounds, 270, -(360.0f - currentRotation), false, progressBackgroundPaint);
		}
		canvas.drawArc(progressBounds, 270, isOverflowing ? 360.0f : currentRotation, false, progressPaint);

		if (this.isMarkerEnabled()) {
			//draw marker
			float markerRotation = getMarkerRotation();
			canvas.save();
			// Rotating by angle minus 90 carries the anchor from the 3 o'clock position to the
			// marker angle measured from the top.
			canvas.rotate(markerRotation - 90);
			// On the left half, the canvas is flipped 180° about the dot so the text is not upside
			// down. The offset sign flips with it, so the text sits 3.5 wheel widths inward from
			// the dot in both cases.
			if (markerRotation < 180) {
				canvas.rotate(0, centerX, centerY);
				markerTextOffset = -wheelSize;
			} else {
				canvas.rotate(180, centerX, centerY);
				markerTextOffset = wheelSize;
			}
			markerPaint.setColor(markerColor);
			canvas.drawCircle(centerX, centerY, wheelSize, markerPaint);
			canvas.drawText(markerProgressText, centerX + 3.5f * markerTextOffset, centerY, markerTextPaint);
			canvas.restore();
		}

		if (this.isThumbEnabled()) {
			//draw thumb
			canvas.save();
			canvas.rotate(currentRotation - 90);
			float thumbTextOffset;
			if (currentRotation < 180) {
				// The second rotation undoes the first about the thumb point, so the thumb stays
				// at the progress angle while its text stays upright. The text is placed 8 wheel
				// widths outward horizontally (right of the thumb on the right half, left on the
				// left half) and 2 wheel widths lower.
				canvas.rotate(90 - currentRotation, centerX, centerY);
				// thumbTextOffset holds ±wheelSize as a text offset; the text paint
				// keeps the size it was built with.
				thumbTextOffset = -wheelSize;
			} else {
				canvas.rotate(360 + 90 - currentRotation, centerX, centerY);
				thumbTextOffset = wheelSize;
			}
			// The thumb radii 12 and 17 are fixed pixels, independent of thumbSize.
			canvas.drawCircle(centerX, centerY, 12, thumbFillPaint);    // Draw thumb
			canvas.drawCircle(centerX, centerY, 17, thumbStrokePaint);    // draw thumb edge
			canvas.drawText(thumbStrokeText, centerX - thumbTextOffset * 8f, centerY + wheelSize * 2, thumbTextPaint); // write thumb text
			canvas.restore();
		}
	}

	public boolean isMarkerEnabled() {
		return this.markerEnabled;
	}

	public boolean isThumbEnabled() {
		return this.thumbEnabled;
	}

	/**
	 * Set the marker color .
	 */
	private void setMarkerProgressColor(int markerColor) {
		this.markerColor = markerColor;
		setupMarkerPaints();
	}

	public void setMarkerEnabled(boolean enabled) {
		markerEnabled = enabled;
		invalidate();
	}

	public void setMarkerProgress(float progress) {
		// Also turns the marker on.
		this.markerEnabled = true;
		this.markerProgress = progress;
		invalidate();
	}

	public void setMarkerProgressText(String progress) {
		// Null or empty input is stored as an empty string, so onDraw is not handed null once this
		// has run.
		if (!TextUtils.isEmpty(progress)) {
			markerProgressText = progress;
		} else {
			markerProgressText = "";
		}
	}

	/**
	 * Set the progress marker text size .
	 */
	private void setMarkerProgressTextSize(float markerProgressTextSize) {
		// The new size reaches markerTextPaint only when setupMarkerPaints runs again.
		this.markerProgressTextSize = markerProgressTextSize;
	}

	public void setProgress(float progress) {
		// Equal values return early without a redraw unless overflowing.
		if (progress == this.progress && !isOverflowing) {
			return;
		}
		// Exactly 1 draws a full ring without overflow. Values above 1 keep only the fraction and
		// set isOverflowing, so 1.25 stores 0.25 and onDraw paints the whole circle.
		if (progress == 1) {
			this.isOverflowing = false;
			this.progress = 1;
		} else {
			this.isOverflowing = progress >= 1;
			this.progress = progress % 1.0f;
		}
		if (!initialized) {
			invalidate();
		}
	}

	public void setProgressBackgroundColor(int color) {
		progressBackgroundColor = color;
		setupBackgroundPaint();
	}

	/**
	 * Sets the progress color. Stroke color in otherwords.
	 */
	public void setProgressColor(int color) {
		progressColor = color;
		setupProgressPaints();
	}

	public void setThumbEnabled(boolean enabled) {
		thumbEnabled = enabled;
		invalidate();
	}

	/**
	 * Sets the stroke color .
	 */
	private void setThumbStrokeColor(int color) {
		// The thumbStrokePaint picks this up only on the next setupProgressPaints.
		this.thumbStrokeColor = color;
	}

	/**
	 * Sets the stroke text.
	 */
	public void setThumbStrokeText(String text) {
		if (!TextUtils.isEmpty(text)) {
			this.thumbStrokeText = text;
		} else {
			this.thumbStrokeText = "";
		}
	}

	private void setThumbStrokeTextSize(float size) {
		// Reaches thumbTextPaint only when setupProgressPaints runs again.
		this.thumbStrokeTextSize = size;
	}

	public void setWheelSize(int width) {
		// Rebuilds every paint group, so stroke widths use the new value.
		wheelSize = width;
		setupBackgroundPaint();
		setupMarkerPaints();
		setupProgressPaints();
	}
}
