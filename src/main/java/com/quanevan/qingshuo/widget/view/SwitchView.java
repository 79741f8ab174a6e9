/*
 * Draws a pill-shaped on/off switch and animates it between two settled states, passing through
 * two transient states that only a tap sets. onSizeChanged fits a box with a 0.68 height-to-width
 * ratio into the padded area and caches the track, thumb and shadow geometry that onDraw reuses on
 * every frame. A tap in a settled state moves to a transient state and calls the state listener,
 * whose default calls animateTo to settle it. animateTo and onDraw share animProgress and
 * clickProgress, which onDraw counts down by 0.1 per frame, redrawing until both reach zero. The
 * thumb's path in computeThumbOffset comes from state and lastState together.
 */
package com.quanevan.qingshuo.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.quanevan.qingshuo.R;

public class SwitchView extends View {

    /** 动画步长 */
    private final float animStep = 0.1f;
    /** 宽高比 */
    private final float aspectRatio = 0.68f;
    /**
     * With factor 2 the curve is t to the fourth power, so a progress of 0.5 maps to 0.0625.
     * Progress counts down from 1, so motion is fast at first and slows toward the end.
     */
    private final AccelerateInterpolator interpolator = new AccelerateInterpolator(2);
    private final Paint paint = new Paint();
    private final Path backgroundPath = new Path();
    private final Path thumbPath = new Path();
    private final RectF thumbRect = new RectF();

    /** 状态:已关闭 */
    private static final int STATE_CLOSED = 1;
    /** 状态:关闭时点击,正在切换到打开 */
    private static final int STATE_OPEN = 2;
    /** 状态:打开时点击,正在切换到关闭 */
    private static final int STATE_CLOSING = 3;
    /** 状态:已打开 */
    private static final int STATE_OPENING = 4;

    /**
     * Bounds of the 0.68-ratio box centred inside the padding, set in onSizeChanged.
     */
    private int contentLeft, contentRight, contentTop, contentBottom;

    private float trackWidth, trackDiameter;
    private float trackStartX, trackStartY, trackEndX, trackEndY;
    private float trackHeight, trackLeft, trackTop, trackBottom, trackRight;
    private float centerX, centerY;
    private float strokeWidth;
    private float shadowRadius, shadowOffset, shrinkRatio, inset;
    /**
     * Thumb left-edge positions: knobLeftX at the track start, knobRightX where the thumb meets
     * the right end, knobNearX shadowOffset short of that, and knobMidX shadowOffset past the
     * start.
     */
    private float knobLeftX, knobMidX, knobRightX, knobNearX;
    /**
     * Both count down from 1 to 0 in onDraw; animProgress drives the background colour reveal, and
     * clickProgress drives the thumb's movement and stretch.
     */
    private float animProgress, clickProgress;

    private int colorPrimary, colorPrimaryDark;
    /**
     * opened changes only when a settled state is reached, so it keeps its old value during a
     * transient tap state.
     */
    private boolean opened, shadowEnabled;

    /**
     * Settled values are STATE_CLOSED and STATE_OPENING, the only two that the constructor,
     * setOpened, animateTo and restore set. A tap sets STATE_OPEN from closed or STATE_CLOSING
     * from STATE_OPENING until something settles it.
     */
    private int state;
    /**
     * The state before the latest updateState; computeThumbOffset subtracts it from state to
     * choose the thumb's path.
     */
    private int lastState;

    private RadialGradient shadowGradient;
    private OnClickListener clickListener;

    /**
     * Stays false until onSizeChanged finds room inside the padding; onDraw draws nothing while it
     * is false.
     */
    private boolean ready = false;
    private int mWidth, mHeight;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Indices 0 to 3 of the SwitchView styleable are read below as the shadow flag, the
        // initial opened value, the primary colour and the dark colour; the defaults apply when an
        // entry is unset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);

        colorPrimary = array.getColor(2, ContextCompat.getColor(context, R.color.baseColor));

        colorPrimaryDark = array.getColor(3, ContextCompat.getColor(context, R.color.baseColorDark));

        shadowEnabled = array.getBoolean(0, true);

        opened = array.getBoolean(1, false);

        // Starting settled, with lastState equal to state, sends computeThumbOffset to its default
        // case, so the first frame draws the thumb at rest.
        state = opened ? STATE_OPENING : STATE_CLOSED;

        lastState = state;

        array.recycle();
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    /**
     * 设置主颜色与暗主颜色
     *
     * @param colorPrimary 主颜色
     * @param colorPrimaryDark 暗主颜色
     */
    public void setColor(int colorPrimary, int colorPrimaryDark) {
        this.colorPrimary = colorPrimary;

        this.colorPrimaryDark = colorPrimaryDark;

        invalidate();
    }

    /**
     * 控制是否开启阴影
     */
    public void setShadow(boolean shadow) {
        this.shadowEnabled = shadow;

        invalidate();
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        // Jumps without animation: it leaves animProgress and clickProgress alone, so unless a run
        // is already in progress the next frame draws the end position directly.
        int targetState = opened ? STATE_OPENING : STATE_CLOSED;

        if (targetState != state) {

            updateState(targetState);
        }
    }

    /**
     * 动画到指定状态
     *
     * @param targetOpened 开启状态
     */
    public void animateTo(boolean targetOpened) {
        int targetState = targetOpened ? STATE_OPENING : STATE_CLOSED;

        if (targetState != state) {

            // The background animation restarts only for the listed source states. Going from
            // STATE_CLOSING to open, or from STATE_OPEN to closed, moves the thumb but leaves
            // animProgress as it is.
            if ((targetState == STATE_OPENING && (state == STATE_CLOSED || state == STATE_OPEN))
                    || (targetState == STATE_CLOSED && (state == STATE_OPENING || state == STATE_CLOSING))) {

                animProgress = 1F;
            }

            // clickProgress always restarts, so the thumb slides along the path that
            // computeThumbOffset picks from the old and new state.
            clickProgress = 1F;

            updateState(targetState);
        }
    }

    private void updateState(int newState) {

        if (!opened && newState == STATE_OPENING) {
            opened = true;
        } else if (opened && newState == STATE_CLOSED) {

            opened = false;
        }

        // Recording the previous state lets computeThumbOffset tell a tap-driven move from 2 to 4
        // apart from a direct move from 1 to 4.
        lastState = state;

        state = newState;

        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // A wrap or unspecified width asks for 56 dp, rounded to whole pixels, plus horizontal
            // padding. At density 2 that is 112 px plus padding, capped by the parent under
            // AT_MOST.
            int desiredWidth = (int) (56 * getResources().getDisplayMetrics().density + 0.5F)
                    + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(desiredWidth, width);
            } else {
                width = desiredWidth;
            }
        }

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // The height follows the measured width, padding included, times 0.68. A 112 px width
            // with no padding gives (int) 76.16 = 76 px, plus vertical padding.
            int desiredHeight = (int) (width * aspectRatio) + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(desiredHeight, height);
            } else {
                height = desiredHeight;
            }
        }

        setMeasuredDimension(width, height);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        ready = mWidth > (getPaddingLeft() + getPaddingRight()) && mHeight > (getPaddingTop() + getPaddingBottom());

        if (ready) {
            int viewWidth = mWidth - getPaddingLeft() - getPaddingRight();

            int viewHeight = mHeight - getPaddingTop() - getPaddingBottom();

            // Letterboxes the 0.68 box. A 100 x 100 content area gives 68 < 100, so offset 32
            // trims 16 px from the top and from the bottom, leaving 100 x 68. An area that is too
            // wide is trimmed on the left and right instead.
            if ((viewWidth * aspectRatio) < viewHeight) {
                contentLeft = getPaddingLeft();
                contentRight = mWidth - getPaddingRight();

                int offset = (int) (viewHeight - aspectRatio * viewWidth);

                contentTop = getPaddingTop() + offset / 2;
                contentBottom = getHeight() - getPaddingBottom() - offset / 2;
            } else {
                int offset = (int) (viewWidth - viewHeight / aspectRatio);

                contentLeft = getPaddingLeft() + offset / 2;
                contentRight = getWidth() - getPaddingRight() - offset / 2;
                contentTop = getPaddingTop();
                contentBottom = getHeight() - getPaddingBottom();
            }

            // The track sits 9% of the box height inside it at top and bottom. For a 68 px box,
            // (int) 6.12 gives 6, so the track is 56 px tall.
            inset = (int) ((contentBottom - contentTop) * 0.09f);

            trackStartX = contentLeft;
            trackStartY = contentTop + inset;
            trackEndX = contentRight;
            trackEndY = contentBottom - inset;
            trackWidth = trackEndX - trackStartX;
            trackDiameter = trackEndY - trackStartY;
            centerX = (trackEndX + trackStartX) / 2;
            centerY = (trackEndY + trackStartY) / 2;

            trackLeft = trackStartX;
            trackTop = trackStartY;
            trackBottom = trackEndY;
            trackHeight = trackEndY - trackStartY;
            // Setting the right edge to the start plus the height makes the thumb's resting box a
            // square of the track's height at the left end.
            trackRight = trackStartX + trackHeight;

            float radius = trackHeight / 2f;

            // Continuing the 56 px track: radius 28, shadowRadius 26.6, shadowOffset 5.32 and
            // strokeWidth 2.8.
            shadowRadius = radius * 0.95f;
            shadowOffset = shadowRadius * 0.2f;
            strokeWidth = (radius - shadowRadius) * 2;

            knobRightX = trackEndX - trackHeight;
            knobNearX = knobRightX - shadowOffset;

            knobLeftX = trackStartX;
            knobMidX = knobLeftX + shadowOffset;

            // The white overlay scaled by this ratio leaves a border of strokeWidth / 2 at top and
            // bottom; 1 - 2.8 / 56 gives 0.95.
            shrinkRatio = 1 - strokeWidth / trackDiameter;

            // Builds a stadium: a left half circle swept 180 degrees from 90, then a right half
            // circle from 270; arcTo and close add the straight top and bottom edges.
            backgroundPath.reset();
            RectF rect = new RectF();
            rect.top = trackStartY;
            rect.bottom = trackEndY;
            rect.left = trackStartX;
            rect.right = trackStartX + trackDiameter;

            backgroundPath.arcTo(rect, 90, 180);
            rect.left = trackEndX - trackDiameter;
            rect.right = trackEndX;
            backgroundPath.arcTo(rect, 270, 180);
            backgroundPath.close();

            thumbRect.left = trackLeft;
            thumbRect.right = trackRight;

            thumbRect.top = trackTop + strokeWidth / 2F;
            thumbRect.bottom = trackBottom - strokeWidth / 2F;

            float centerX = (trackRight + trackLeft) / 2;
            float centerY = (trackBottom + trackTop) / 2;

            // The shadow gradient is centred on the thumb at its left resting place and fades from
            // opaque black to transparent over shadowRadius; onDraw moves it with the canvas
            // translation.
            shadowGradient = new RadialGradient(centerX, centerY, shadowRadius, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP);
        }

    }

    /**
     * Builds the thumb as two half circles inset by strokeWidth / 2 and bounded vertically by the
     * thumbRect top and bottom set in onSizeChanged. The left half stays at rest while the right
     * half moves right by shadowOffset * progress, so progress 1 stretches the circle into a pill
     * 5.32 px wider with the numbers above.
     */
    private void buildThumbPath(float progress) {
        thumbPath.reset();
        thumbRect.left = trackLeft + strokeWidth / 2F;
        thumbRect.right = trackRight - strokeWidth / 2F;
        thumbPath.arcTo(thumbRect, 90, 180);
        thumbRect.left = trackLeft + shadowOffset * progress + strokeWidth / 2F;
        thumbRect.right = trackRight + shadowOffset * progress - strokeWidth / 2F;

        thumbPath.arcTo(thumbRect, 270, 180);
        thumbPath.close();
    }

    /**
     * Returns the thumb's horizontal shift from knobLeftX. The value of state minus lastState
     * picks the path, and progress, the interpolated clickProgress counting down to 0, moves along
     * it; a difference of 0 pins the thumb to the settled end.
     */
    private float computeThumbOffset(float progress) {
        float offset = 0F;

        int newState = state - lastState;
        switch (newState) {
            // A move from 2 to 4, the default listener's open after a tap, runs from knobLeftX at
            // progress 1 to knobRightX at 0.
            case 2:
                if (state == STATE_OPENING) {

                    offset = knobRightX - ((knobRightX - knobLeftX) * progress);
                } else if (state == STATE_OPENING) {

                    offset = knobNearX - ((knobNearX - knobLeftX) * progress);
                }

                break;
            // A move from 1 to 2 keeps the thumb at knobLeftX while it stretches; a move from 3 to
            // 4 carries it from knobNearX back to knobRightX.
            case 1:

                if (state == STATE_OPEN) {

                    offset = knobLeftX;
                } else if (state == STATE_OPENING) {

                    offset = knobRightX - ((knobRightX - knobNearX) * progress);
                }

                break;
            // A direct move from 1 to 4, through setOpened or animateTo, slides the thumb from
            // knobLeftX to knobRightX.
            case 3:

                offset = knobRightX - ((knobRightX - knobLeftX) * progress);

                break;
            // A direct move from 4 to 1 slides the thumb from knobRightX back to knobLeftX.
            case -3:

                offset = knobLeftX + ((knobRightX - knobLeftX) * progress);

                break;
            // A move from 3 to 1, the default listener's close after a tap, runs from knobNearX
            // down to knobLeftX.
            case -2:

                if (state == STATE_CLOSED) {

                    offset = knobLeftX + ((knobNearX - knobLeftX) * progress);
                } else if (state == STATE_OPEN) {

                    offset = knobMidX + ((knobRightX - knobMidX) * progress);
                }

                break;

            // A move from 4 to 3, a tap on the open switch that is left unsettled, goes from
            // knobRightX to knobNearX while buildThumbPath stretches the thumb.
            case -1:

                if (state == STATE_CLOSED) {

                    offset = knobLeftX;
                } else if (state == STATE_CLOSING) {

                    offset = knobNearX + ((knobRightX - knobNearX) * progress);
                }

                break;

            default:

                if (state == STATE_CLOSED) {

                    offset = knobLeftX;
                } else if (state == STATE_OPENING) {

                    offset = knobRightX;
                }

                break;
        }

        // Subtracting knobLeftX turns the position into a translation, because thumbPath is built
        // at the rest position.
        return offset - knobLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (ready) {
            paint.setAntiAlias(true);

            // True for STATE_OPENING and STATE_CLOSING, which use colorPrimary and
            // colorPrimaryDark; the other two states use greys.
            boolean opening = state == STATE_OPENING || state == STATE_CLOSING;

            paint.setStyle(Paint.Style.FILL);

            paint.setColor(opening ? colorPrimary : 0xFFE3E3E3);

            canvas.drawPath(backgroundPath, paint);

            // Each frame uses up one animStep of both progresses, floored at 0.
            animProgress = (animProgress - animStep > 0F ? animProgress - animStep : 0F);

            clickProgress = (clickProgress - animStep > 0F ? clickProgress - animStep : 0F);

            float animInterp = interpolator.getInterpolation(animProgress);

            float progressInterp = interpolator.getInterpolation(clickProgress);

            // A white copy of the track is drawn over the fill. When open, its scale shrinks from
            // shrinkRatio to 0 and uncovers colorPrimary; when closed, it grows from 0 to
            // shrinkRatio and leaves only a grey rim. For example, closed with animProgress 0.5
            // gives (1 - 0.0625) * 0.95 ≈ 0.89.
            float ratio = (opening ? animInterp : 1.0F - animInterp) * shrinkRatio;

            // Moves the scale pivot right of centre by up to trackEndX - centerX - shadowRadius,
            // so the white shape shrinks toward, and grows back from, the right end.
            float offset = (opening ? 1.0F - animInterp : animInterp) * (trackEndX - centerX - shadowRadius);

            canvas.save();

            canvas.scale(ratio, ratio, offset + centerX, centerY);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(backgroundPath, paint);
            canvas.restore();

            canvas.save();

            // Shifts the canvas to the thumb's position and down by inset, so the shadow below is
            // drawn inset pixels lower than the thumb.
            canvas.translate(computeThumbOffset(progressInterp), inset);

            // In the two transient states the stretch grows as clickProgress falls; in the settled
            // states it shrinks, so a tap stretches the thumb and settling releases it.
            buildThumbPath(state == STATE_CLOSING || state == STATE_OPEN
                    ? 1.0F - progressInterp : progressInterp);

            if (shadowEnabled) {

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF333333);
                // The radial gradient supplies the shadow's fade; the shader is removed right
                // after so that later fills use plain colour.
                paint.setShader(shadowGradient);
                canvas.drawPath(thumbPath, paint);
                paint.setShader(null);
            }

            // Undoes the vertical inset so the thumb itself sits on the track while its shadow
            // stays lower.
            canvas.translate(0F, -inset);

            // Draws the thumb at 98% size, scaled about (trackHeight / 2, trackHeight / 2) in the
            // translated coordinates, then outlines it with a stroke of half strokeWidth.
            canvas.scale(0.98f, 0.98f, trackHeight / 2F, trackHeight / 2F);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(thumbPath, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth * 0.5F);
            paint.setColor(opening ? colorPrimaryDark : 0xFFBFBFBF);
            canvas.drawPath(thumbPath, paint);
            canvas.restore();

            // The paint is shared across frames; reset clears style, stroke width and
            // anti-aliasing, which is why each frame sets them again.
            paint.reset();

            if (animProgress > 0F || clickProgress > 0F) {
                invalidate();
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are accepted only in a settled state and only when at least one of the two
        // progresses has finished, which makes their product 0.
        if ((state == STATE_OPENING || state == STATE_CLOSED)
                && (animProgress * clickProgress) == 0F) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Claiming ACTION_DOWN is needed to receive the matching ACTION_UP.
                    return true;

                case MotionEvent.ACTION_UP:

                    lastState = state;

                    clickProgress = 1F;

                    // A tap moves to a transient state, then the state listener decides the
                    // settled one. The default listener calls animateTo, so the state is already
                    // settled when the listener returns, and both progresses have restarted at 1.
                    if (state == STATE_CLOSED) {
                        updateState(STATE_OPEN);

                        stateListener.onOpened(this);
                    } else if (state == STATE_OPENING) {
                        updateState(STATE_CLOSING);

                        stateListener.onClosed(this);
                    }

                    // With the default state listener, isOpened already reports the new value when
                    // this click listener runs.
                    if (clickListener != null) {

                        clickListener.onClick(this);
                    }

                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {

        // Keeps its own reference so that onTouchEvent can call the listener directly on
        // ACTION_UP.
        super.setOnClickListener(l);

        this.clickListener = l;
    }

    /**
     * Replaces the default listener, which calls animateTo, and rejects null. A replacement that
     * never calls animateTo or setOpened leaves the switch in STATE_OPEN or STATE_CLOSING, where
     * onTouchEvent accepts no further taps.
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        this.stateListener = listener;
    }

    /**
     * The default listener turns each tap straight into an animated settle on the matching side.
     */
    private OnStateChangedListener stateListener = new OnStateChangedListener() {
        @Override
        public void onOpened(SwitchView switchView) {

            animateTo(true);
        }

        @Override
        public void onClosed(SwitchView switchView) {

            animateTo(false);
        }
    };

    /**
     * Called from onTouchEvent on ACTION_UP: onOpened after a tap on a closed switch, and onClosed
     * after a tap on an open one.
     */
    public interface OnStateChangedListener {
        void onOpened(SwitchView switchView);

        void onClosed(SwitchView switchView);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only opened is saved; colours, the shadow flag and any running animation are not kept.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.opened = this.opened;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        opened = ss.opened;

        // Restores straight to a settled state with no animation; lastState is left as it was.
        this.state = opened ? STATE_OPENING : STATE_CLOSED;

        invalidate();
    }

    /**
     * Parcels opened as an int, 1 for true and 0 for false, after the superclass state; the Parcel
     * constructor reads them back in the same order.
     */
    static final class SavedState extends BaseSavedState {
        private boolean opened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            opened = in.readInt() == 1;
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt((this.opened ? 1 : 0));
        }
    }
}
