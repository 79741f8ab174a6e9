/*
 * A TextView whose background, text colours, compound icons and press shadow come from styled
 * attributes. initAttributes reads the attributes into four-slot arrays, some per state and some
 * per side, then installs the icons, builds a background and optionally adds an elevation
 * animator. The background is a RippleDrawable when ripple is on, the API level is Lollipop or
 * newer, and the view is enabled and not selected. Otherwise it is a StateListDrawable keyed by
 * stateSets. setEnabled and setSelected rebuild the background because those flags decide which
 * kind is chosen, and onSizeChanged shifts the icons by their gravity once the text has a size.
 */
package com.quanevan.qingshuo.widget.view;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DrawableUtils;

import java.util.Arrays;

public class CompatTextView extends AppCompatTextView {

    //支持的4种状态
    public static final int[][] stateSets = new int[][]{
            new int[]{android.R.attr.state_selected},
            new int[]{android.R.attr.state_pressed},
            new int[]{-android.R.attr.state_enabled},
            new int[]{}
    };

    //4个角圆弧
    private float[] cornerRadii;
    //线宽
    private int strokeWidth;
    //4种状态的背景颜色
    private int[] backgroundColors;
    //4种状态的线条色
    private int[] strokeColors;
    //图标着色
    private int[] tintColors;
    //4个方向的显示图标
    private Drawable[] drawables;
    //4个方向的显示图标位置
    private int[] drawableGravities;
    //4种状态的渐变起始色
    private int[] gradientStartColors;
    //4种状态的渐变中心色
    private int[] gradientCenterColors;
    //4种状态的渐变结束色
    private int[] gradientEndColors;
    //4种状态的渐变方向
    private int[] gradientOrientations;
    //状态切换渐变播放时长
    private int fadeDuration = 0;
    //水波纹使能
    private boolean rippleEnabled = true;
    //状态动画使能，目前只设定阴影
    private boolean stateAnimatorEnabled = false;
    //状态动画时长
    private int animDuration = 120;
    //状态动画上浮高度
    private int pressedElevation = 8;

    /**
     * Only this constructor skips initAttributes. Every array stays null, buildBackground returns
     * null and no styling is applied.
     */
    public CompatTextView(Context context) {
        super(context);
    }

    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Read order matters. tintColors must be filled before readDrawables, which tints each icon as
     * it loads. readTextColors takes its fallback from the text colour the superclass already
     * applied, and the TypedArray is recycled only after the last read.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        //初始化分配内存
        cornerRadii = new float[4];
        backgroundColors = new int[4];
        strokeColors = new int[4];
        tintColors = new int[4];
        drawables = new Drawable[4];
        drawableGravities = new int[4];
        gradientStartColors = new int[4];
        gradientCenterColors = new int[4];
        gradientEndColors = new int[4];
        gradientOrientations = new int[4];
        //读取属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CompatTextView);

        //圆角属性
        readCornerRadii(array);
        //描边属性
        readStrokeAttributes(array);
        //填充色
        readBackgroundColors(array);
        //字色
        readTextColors(array);
        //图标填充色
        readTintColors(array);
        //图标
        readDrawables(array);
        //绘制位置
        readGravities(array);
        //渐变
        readGradientAttributes(array);
        //杂项
        readMiscAttributes(array);

        // Used as both the enter and exit fade of the state-list background, in milliseconds; 0
        // switches states instantly.
        fadeDuration = array.getInt(6, 0);

        array.recycle();

        //重新分配
        Drawable[] oldDrawables = getCompoundDrawables();
        // The arguments are in left, top, right, bottom order. Sides with no configured icon keep
        // what the superclass already set, and setCompoundDrawables draws with the bounds set in
        // applyTintAndBounds, not intrinsic ones.
        setCompoundDrawables(
                drawables[0] == null ? oldDrawables[0] : drawables[0],
                drawables[1] == null ? oldDrawables[1] : drawables[1],
                drawables[2] == null ? oldDrawables[2] : drawables[2],
                drawables[3] == null ? oldDrawables[3] : drawables[3]
        );

        // A null result means no state had anything configured, and the existing background is
        // left in place.
        Drawable background = buildBackground();
        if (background != null) {
            setBackgroundDrawable(background);
        }

        addStateListAnimator();
    }

    /**
     * 添加阴影动画
     */
    private void addStateListAnimator() {
        // Nothing is installed unless the attribute enabled it and the platform has translationZ
        // and StateListAnimator, that is, Lollipop or later.
        if (stateAnimatorEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            //按下动画
            ObjectAnimator animatorPressed = ObjectAnimator.ofFloat(this, "translationZ", new float[]{0, pressedElevation}).setDuration(animDuration);
            //抬起动画
            ObjectAnimator animatorDefault = ObjectAnimator.ofFloat(this, "translationZ", new float[]{0}).setDuration(animDuration);
            //添加按下与抬起动态，默认与抬起保持一致
            stateListAnimator.addState(stateSets[1], animatorPressed);
            // The pressed entry is added before the empty wildcard set because a StateListAnimator
            // plays the first matching entry; if the order were reversed, the wildcard would also
            // match presses.
            stateListAnimator.addState(stateSets[3], animatorDefault);
            //添加到控件
            setStateListAnimator(stateListAnimator);
        }
    }

    /**
     * 解析4个圆角属性
     */
    private void readCornerRadii(TypedArray array) {
        // A positive single radius overrides the four individual ones. The slots run top-left,
        // top-right, bottom-right, bottom-left, the corner order buildGradientDrawable passes to
        // setCornerRadii.
        float cornerRadius = array.getDimension(23, 0);
        if (cornerRadius > 0) {
            Arrays.fill(cornerRadii, cornerRadius);
        } else {
            cornerRadii[0] = array.getDimension(54, 0);
            cornerRadii[1] = array.getDimension(55, 0);
            cornerRadii[2] = array.getDimension(1, 0);
            cornerRadii[3] = array.getDimension(0, 0);
        }
    }

    /**
     * 解析描边属性
     */
    private void readStrokeAttributes(TypedArray array) {
        //描边宽度
        strokeWidth = array.getDimensionPixelOffset(33, 0);
        //描边色默认-2，表示未设置
        strokeColors[0] = array.getColor(29, -2);
        // strokeWidth is in pixels and is 0 when unset. Slots follow buildBackground's use: 0
        // normal, 1 pressed, 2 selected, 3 disabled, which is not the stateSets order.
        strokeColors[1] = array.getColor(31, -2);
        strokeColors[2] = array.getColor(32, -2);
        strokeColors[3] = array.getColor(30, -2);
    }

    /**
     * 解析背景色
     */
    private void readBackgroundColors(TypedArray array) {
        //填充色默认透明
        backgroundColors[0] = array.getColor(25, Color.TRANSPARENT);
        // Transparent is 0, which buildGradientDrawable treats as no fill. backgroundColors[1]
        // also becomes the ripple colour.
        backgroundColors[1] = array.getColor(27, Color.TRANSPARENT);
        backgroundColors[2] = array.getColor(28, Color.TRANSPARENT);
        backgroundColors[3] = array.getColor(26, Color.TRANSPARENT);
    }

    /**
     * 解析字色
     */
    private void readTextColors(TypedArray array) {
        // Unlike the background arrays, this array is indexed like stateSets (0 selected, 1
        // pressed, 2 disabled, 3 default). Each state falls back to the default, which falls back
        // to the current text colour. Because ColorStateList takes the first matching set, a view
        // that is both selected and pressed shows the selected colour.
        int[] color = new int[4];
        //默认是当前字色
        color[3] = array.getColor(34, getTextColors().getDefaultColor());
        color[1] = array.getColor(36, color[3]);
        color[0] = array.getColor(37, color[3]);
        color[2] = array.getColor(35, color[3]);

        ColorStateList colorStateList = new ColorStateList(stateSets, color);
        setTextColor(colorStateList);
    }

    /**
     * 解析图标填充色
     */
    private void readTintColors(TypedArray array) {
        //默认-2，表示不着色
        tintColors[0] = array.getColor(51, -2);
        // tintColors is indexed by side like drawables (0 left, 1 top, 2 right, 3 bottom), not by
        // state.
        tintColors[1] = array.getColor(53, -2);
        tintColors[2] = array.getColor(52, -2);
        tintColors[3] = array.getColor(38, -2);
    }

    /**
     * 解析图标
     */
    private void readDrawables(TypedArray array) {
        //左侧图标
        drawables[0] = DrawableUtils.loadDrawable(getContext(), array, 42);
        // Width and height default to the icon's intrinsic size. A null load leaves that side to
        // whatever the superclass set.
        if (drawables[0] != null) {
            int width = array.getDimensionPixelOffset(44, drawables[0].getIntrinsicWidth());
            int height = array.getDimensionPixelOffset(43, drawables[0].getIntrinsicHeight());
            drawables[0] = applyTintAndBounds(tintColors[0], drawables[0], width, height);
        }
        drawables[1] = DrawableUtils.loadDrawable(getContext(), array, 48);
        if (drawables[1] != null) {
            int width = array.getDimensionPixelOffset(50, drawables[1].getIntrinsicWidth());
            int height = array.getDimensionPixelOffset(49, drawables[1].getIntrinsicHeight());
            drawables[1] = applyTintAndBounds(tintColors[1], drawables[1], width, height);
        }

        drawables[2] = DrawableUtils.loadDrawable(getContext(), array, 45);
        if (drawables[2] != null) {
            int width = array.getDimensionPixelOffset(47, drawables[2].getIntrinsicWidth());
            int height = array.getDimensionPixelOffset(46, drawables[2].getIntrinsicHeight());
            drawables[2] = applyTintAndBounds(tintColors[2], drawables[2], width, height);
        }

        drawables[3] = DrawableUtils.loadDrawable(getContext(), array, 39);
        if (drawables[3] != null) {
            int width = array.getDimensionPixelOffset(41, drawables[3].getIntrinsicWidth());
            int height = array.getDimensionPixelOffset(40, drawables[3].getIntrinsicHeight());
            drawables[3] = applyTintAndBounds(tintColors[3], drawables[3], width, height);
        }
    }

    /**
     * 图标着色/规定范围
     */
    private Drawable applyTintAndBounds(int tintColor, Drawable drawable, int width, int height) {
        // -2 marks an unset tint, so the drawable skips the tint helper and keeps its own colours.
        if (tintColor != -2) {
            drawable = DrawableUtils.tintDrawable(drawable, tintColor);
        }
        // The bounds must be set here because setCompoundDrawables uses each drawable's existing
        // bounds.
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * 解析图标对齐位置
     */
    private void readGravities(TypedArray array) {
        // The default 1 leaves an icon unshifted in adjustDrawableBounds, while 0 and 2 move it to
        // opposite sides. Slots are per side, like drawables.
        drawableGravities[0] = array.getInt(3, 1);
        drawableGravities[1] = array.getInt(5, 1);
        drawableGravities[2] = array.getInt(4, 1);
        drawableGravities[3] = array.getInt(2, 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldew, int oldeh) {
        super.onSizeChanged(w, h, oldew, oldeh);
        // Reads the current compound drawables, so icons set in code after construction are
        // aligned too, using the new size and line count.
        Drawable[] compoundDrawables = getCompoundDrawables();
        adjustDrawableBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    /**
     * 调整图标对齐位置
     */
    private void adjustDrawableBounds(Drawable startDrawable, Drawable topDrawable, Drawable endDrawable, Drawable bottomDrawable) {
        // The content width inside the horizontal padding, against which top and bottom icons are
        // aligned.
        int with = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (startDrawable != null) {
            // Only side icons shorter than the whole text block are moved. With lineHeight 40 and
            // 3 lines, gravity 0 gives (40 - 120) >> 1 = -40, and gravity 2 gives -(-80) >> 1 =
            // 40, since unary minus binds before the shift. top is recomputed from zero each time,
            // so repeated size changes do not add up.
            if (startDrawable.getBounds().height() < getLineCount() * getLineHeight()) {
                int top = 0;
                switch (drawableGravities[0]) {
                    case 0:
                        top = (getLineHeight() - (getLineCount() * getLineHeight())) >> 1;
                        break;
                    case 2:
                        top = -(getLineHeight() - (getLineCount() * getLineHeight())) >> 1;
                        break;
                }
                startDrawable.setBounds(
                        startDrawable.getBounds().left,
                        top,
                        startDrawable.getBounds().right,
                        top + startDrawable.getBounds().height());
            }
        }

        if (topDrawable != null) {
            // For top and bottom icons, top holds a horizontal offset. A 50px icon in 250px of
            // content gets (50 - 250) >> 1 = -100 for gravity 0 and 100 for gravity 2, and its
            // vertical bounds are kept.
            if (topDrawable.getBounds().width() < with) {
                int top = 0;
                switch (drawableGravities[1]) {
                    case 0:
                        top = (topDrawable.getBounds().width() - with) >> 1;
                        break;
                    case 2:
                        top = -(topDrawable.getBounds().width() - with) >> 1;
                        break;
                }
                topDrawable.setBounds(
                        top,
                        topDrawable.getBounds().top,
                        top + topDrawable.getBounds().width(),
                        topDrawable.getBounds().bottom
                );
            }
        }

        if (endDrawable != null) {
            // The right-side icon uses the same vertical rule as the left one, keyed by
            // drawableGravities[2].
            if (endDrawable.getBounds().height() < getLineCount() * getLineHeight()) {
                int top = 0;
                switch (drawableGravities[2]) {
                    case 0:
                        top = (getLineHeight() - (getLineCount() * getLineHeight())) >> 1;
                        break;
                    case 2:
                        top = -(getLineHeight() - (getLineCount() * getLineHeight())) >> 1;
                        break;
                }
                endDrawable.setBounds(
                        endDrawable.getBounds().left,
                        top,
                        endDrawable.getBounds().right,
                        top + endDrawable.getBounds().height()
                );
            }
        }

        if (bottomDrawable != null) {
            if (bottomDrawable.getBounds().width() < with) {
                int top = 0;
                switch (drawableGravities[3]) {
                    case 0:
                        top = (bottomDrawable.getBounds().width() - with) >> 1;
                        break;
                    case 2:
                        top = -(bottomDrawable.getBounds().width() - with) >> 1;
                        break;
                }
                bottomDrawable.setBounds(
                        top,
                        bottomDrawable.getBounds().top,
                        top + bottomDrawable.getBounds().width(),
                        bottomDrawable.getBounds().bottom
                );
            }
        }
    }

    /**
     * 读取渐变属性
     */
    private void readGradientAttributes(TypedArray array) {
        //起始色
        gradientStartColors[0] = array.getColor(19, Color.TRANSPARENT);
        // A transparent (0) stop counts as unset. Slots are 0 normal, 1 pressed, 2 selected, 3
        // disabled, as buildGradientDrawable reads them.
        gradientStartColors[1] = array.getColor(21, Color.TRANSPARENT);
        gradientStartColors[2] = array.getColor(22, Color.TRANSPARENT);
        gradientStartColors[3] = array.getColor(20, Color.TRANSPARENT);

        //中心点
        gradientCenterColors[0] = array.getColor(7, Color.TRANSPARENT);
        // A zero centre colour makes buildGradientDrawable build a two-stop gradient from start
        // and end only.
        gradientCenterColors[1] = array.getColor(9, Color.TRANSPARENT);
        gradientCenterColors[2] = array.getColor(10, Color.TRANSPARENT);
        gradientCenterColors[3] = array.getColor(8, Color.TRANSPARENT);
        //中止色
        gradientEndColors[0] = array.getColor(15, Color.TRANSPARENT);
        gradientEndColors[1] = array.getColor(17, Color.TRANSPARENT);
        gradientEndColors[2] = array.getColor(18, Color.TRANSPARENT);
        gradientEndColors[3] = array.getColor(16, Color.TRANSPARENT);
        //方向
        gradientOrientations[0] = array.getInt(11, 0);
        // Values go through toOrientation, where 0 and any unknown value mean top to bottom.
        gradientOrientations[1] = array.getInt(13, 0);
        gradientOrientations[2] = array.getInt(14, 0);
        gradientOrientations[3] = array.getInt(12, 0);
    }

    /**
     * 读取杂项属性
     */
    private void readMiscAttributes(TypedArray array) {
        // pressedElevation defaults to 8 pixels, not 8dp, and animDuration is in milliseconds.
        rippleEnabled = array.getBoolean(24, true);
        stateAnimatorEnabled = array.getBoolean(56, false);
        animDuration = array.getInt(57, 120);
        pressedElevation = array.getDimensionPixelOffset(58, 8);
    }


    /**
     * 创建背景
     */
    private Drawable buildBackground() {
        Drawable drawable = null;
        // cornerRadii is null when initAttributes has not run, as with the single-argument
        // constructor, so no background is built.
        if (cornerRadii == null) {
            return null;
        }

        // Slot 0 is the normal shape and slot 1 the pressed shape. Either can be null when nothing
        // is configured for that state, which rules out the ripple.
        GradientDrawable normalDrawable = buildGradientDrawable(0);
        GradientDrawable pressedDrawable = buildGradientDrawable(1);
        if (isEnabled()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && rippleEnabled
                && !isSelected()
                && pressedDrawable != null
                && normalDrawable != null
                ) {
            // The pressed fill colour becomes the ripple colour, and the pressed shape is the mask
            // that limits where the ripple draws.
            drawable = new RippleDrawable(
                    ColorStateList.valueOf(backgroundColors[1]),
                    normalDrawable,
                    pressedDrawable
            );
        } else {
            // Slot 2 is the selected shape and slot 3 the disabled shape. States are added in
            // stateSets priority order, and the empty normal set must stay last because
            // StateListDrawable uses the first match.
            GradientDrawable selectedDrawable = buildGradientDrawable(2);
            GradientDrawable disabledDrawable = buildGradientDrawable(3);
            StateListDrawable selector = new StateListDrawable();
            if (selectedDrawable != null) {
                selector.addState(stateSets[0], selectedDrawable);
            }
            if (pressedDrawable != null) {
                selector.addState(stateSets[1], pressedDrawable);
            }
            if (disabledDrawable != null) {
                selector.addState(stateSets[2], disabledDrawable);
            }
            if (normalDrawable != null) {
                selector.addState(stateSets[3], normalDrawable);
            }
            // An empty selector becomes null so that callers keep the existing background.
            final DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) selector.getConstantState();
            if (drawableContainerState == null || drawableContainerState.getChildCount() == 0) {
                drawable = null;
            } else {
                selector.setEnterFadeDuration(fadeDuration);
                selector.setExitFadeDuration(fadeDuration);
                drawable = selector;
            }
        }
        return drawable;
    }

    /**
     * 渐变图形构建
     */
    private GradientDrawable buildGradientDrawable(int index) {
        GradientDrawable gradientDrawable = null;
        // Each corner radius is repeated as an x,y pair, the eight-value form setCornerRadii
        // expects.
        float[] radii = new float[]{
                cornerRadii[0], cornerRadii[0],
                cornerRadii[1], cornerRadii[1],
                cornerRadii[2], cornerRadii[2],
                cornerRadii[3], cornerRadii[3]
        };
        // Any non-zero gradient stop takes precedence over the plain fill colour for that state.
        if (gradientStartColors[index] != 0 || gradientCenterColors[index] != 0 || gradientEndColors[index] != 0) {
            int[] colors = gradientCenterColors[index] == 0 ? new int[]{
                    gradientStartColors[index],
                    gradientEndColors[index]
            } : new int[]{
                    gradientStartColors[index],
                    gradientCenterColors[index],
                    gradientEndColors[index]
            };
            gradientDrawable = new GradientDrawable(toOrientation(gradientOrientations[index]), colors);
            gradientDrawable.setCornerRadii(radii);
            // An unset stroke colour (-2) is drawn transparent, so a stroke width alone gives no
            // visible border.
            gradientDrawable.setStroke(strokeWidth, strokeColors[index] == -2 ? Color.TRANSPARENT : strokeColors[index]);
        } else if (backgroundColors[index] != 0 || -2 != strokeColors[index] || strokeWidth > 0) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(backgroundColors[index]);
            gradientDrawable.setCornerRadii(radii);
            gradientDrawable.setStroke(strokeWidth, strokeColors[index] == -2 ? Color.TRANSPARENT : strokeColors[index]);
        }
        return gradientDrawable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Rebuilt only under the ripple conditions, because isEnabled decides between ripple and
        // selector. A selected view already uses the selector, which handles the disabled state
        // itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && rippleEnabled
                && !isSelected()) {
            Drawable background = buildBackground();
            if (background != null) {
                setBackgroundDrawable(background);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection flips buildBackground between ripple and selector, so the background is
        // rebuilt whenever a ripple is possible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && rippleEnabled) {
            Drawable background = buildBackground();
            if (background != null) {
                setBackgroundDrawable(background);
            }
        }
    }

    /**
     * Any value outside 0 to 3 falls back to TOP_BOTTOM, the same as 0, so an out-of-range
     * attribute still yields an orientation.
     */
    private static GradientDrawable.Orientation toOrientation(int orientation) {
        GradientDrawable.Orientation result;
        switch (orientation) {
            case 0:
                result = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1:
                result = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 2:
                result = GradientDrawable.Orientation.TL_BR;
                break;
            case 3:
                result = GradientDrawable.Orientation.BL_TR;
                break;
            default:
                result = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
        }
        return result;
    }
}
