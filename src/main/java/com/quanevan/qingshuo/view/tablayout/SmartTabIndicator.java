/*
 * Lays out tab views in a row and paints on its own canvas a colored bar for the selected tab,
 * thin vertical lines between tabs, a strip along the top edge and a strip along the bottom edge.
 * The constructor reads every size, color and flag once from styled attributes and falls back to
 * density-scaled defaults. onPageScrolled stores the selected position and the fraction scrolled
 * toward the next tab, then requests a redraw. drawTabLayout uses that state to place and tint the
 * bar, sliding and blending it toward the next tab. Colors come from a custom provider when one is
 * set, otherwise from the array-backed default provider.
 */
package com.quanevan.qingshuo.view.tablayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;

import ui.interpolator.InterpolatorFactory;
import ui.interpolator.ViewUtils;

/**
 * SmartTabIndicator 是一个 LinearLayout，负责绘制选中选项卡的指示器、选项卡之间的分隔线以及顶部分割线和底部边框。
 */
public class SmartTabIndicator extends LinearLayout {
    /**
     * 指示器绘制在选项卡的顶部。
     */
    public static final int GRAVITY_TOP = 1;

    /**
     * 指示器绘制在选项卡的垂直中心。
     */
    public static final int GRAVITY_CENTER = 2;

    /**
     * 指示器绘制在选项卡的底部。
     */
    public static final int GRAVITY_BOTTOM = 0;

    /**
     * Equals -1, the same value Android uses for match_parent, so an XML match_parent width makes
     * the bar span the whole tab in drawIndicator.
     */
    public static final int MATCH_PARENT_WIDTH = -1;

    /**
     * All alpha bytes are below 0x80, so they widen to the same positive int inside Color.argb;
     * 0x20 is 32 of 255, about 12.5% opacity.
     */
    public static final byte DEFAULT_UNSELECTED_ALPHA = 0x20;
    public static final byte DEFAULT_DIVIDER_ALPHA = 0x26;
    public static final byte DEFAULT_BORDER_ALPHA = 0x26;
    /**
     * Half the layout height; drawSeparators clamps this into the range 0 to 1 before using it.
     */
    public static final float DEFAULT_SEPARATOR_HEIGHT_RATIO = 0.5f;

    /**
     * 0 matches GRAVITY_BOTTOM, and drawIndicator also treats any value other than 1 or 2 as
     * bottom.
     */
    public static final int DEFAULT_INDICATOR_GRAVITY = 0;
    /**
     * Sizes in dp are multiplied by the display density in the constructor; at density 2.0, 8 dp
     * becomes 16 px.
     */
    public static final int DEFAULT_INDICATOR_HEIGHT_DP = 8;
    public static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    public static final int DEFAULT_DIVIDER_THICKNESS_DP = 1;
    /**
     * A zero radius makes drawIndicator use a plain rectangle instead of a rounded one.
     */
    public static final float DEFAULT_CORNER_RADIUS = 0f;
    public static final int DEFAULT_BORDER_HEIGHT_DP = 2;
    public static final boolean DEFAULT_INDICATOR_AT_TOP = false;
    public static final boolean DEFAULT_USE_MARGINS = false;
    public static final boolean DEFAULT_DIVIDERS_BEFORE_INDICATOR = false;
    public static final boolean DEFAULT_DRAW_AFTER_CHILDREN = false;
    public static final int DEFAULT_INTERPOLATOR_TYPE = 0;

    public final int indicatorHeight; // 指示器高度。
    public final int indicatorWidth; // 当用户选择选项卡时，指示灯的x尺寸。
    /**
     * Compared against GRAVITY_TOP and GRAVITY_CENTER; any other value puts the bar at the bottom.
     */
    public final int indicatorGravity; // 选择所选选项卡的指示器对齐。
    public final Paint indicatorPaint; // 选择的选项卡指示器。
    public final float indicatorCornerRadius; // 选择选项卡指示器的半径。
    public final boolean indicatorAtTop; // 当用户切换选项卡时，选择指示灯是否应该在选项卡的顶部。
    /**
     * Reused on every draw, so drawIndicator creates no new rectangle per frame; its contents only
     * mean something during that call.
     */
    public final RectF indicatorRect = new RectF(); // 画布更新指示器的矩形。
    /**
     * Shared by drawTopDivider and drawBottomBorder, and each sets its own color just before
     * drawing.
     */
    public final Paint dividerPaint; // 顶部分割线和底部边框的画笔。
    public final int bottomBorderHeight; // 底部边框的高度。
    public final int bottomBorderColor; // 底部边框的颜色。
    public final int topDividerHeight; // 顶部分割线的高度。
    public final int topDividerColor; // 顶部分割线的颜色。
    public final boolean useMargins; // 是否考虑margins
    public final boolean drawAfterChildren; // 是否在子视图绘制之后再绘制指示器。
    public final boolean dividersBeforeIndicator; // 是否先绘制分割线和边框，再绘制指示器。
    public final float separatorHeightRatio; // 分隔线高度占布局高度的比例。
    public final Paint separatorPaint; // 选项卡之间分隔线的画笔。
    public final int separatorWidth; // 选项卡之间分隔线的粗细 (px)。
    /**
     * Used whenever customColorProvider is null; setDividerColors and setSelectedIndicatorColors
     * replace its arrays.
     */
    public final ColorArrayProvider defaultColorProvider; // 由属性得到的默认颜色提供者。
    /**
     * Changes only when a scroll settles with an offset of exactly 0 on a different position; no
     * drawing code here reads it.
     */
    public int lastPosition;
    /**
     * Takes precedence over defaultColorProvider while it is non-null.
     */
    public SmartTabLayout.TabColorProvider customColorProvider;
    /**
     * Index of the child the bar sits on; it must be a valid child index whenever tabs exist,
     * because drawTabLayout passes it to getChildAt.
     */
    public int currentPosition;
    /**
     * Fraction moved from currentPosition toward the next tab; 0 means settled, and only values
     * above 0 start the sliding calculation.
     */
    public float positionOffset;
    /**
     * Shapes both edge positions and the thickness while sliding; setInterpolator replaces it.
     */
    public InterpolatorFactory positionInterpolator;

    /**
     * attrs is read only against this class's styleable; the LinearLayout superclass is built from
     * the context alone.
     */
    public SmartTabIndicator(Context context, AttributeSet attrs) {
        super(context);
        // ViewGroups skip onDraw by default, so without this line nothing would be drawn when
        // drawAfterChildren is false.
        setWillNotDraw(false);

        // Get screen resolution values
        final Resources res = getResources();
        final DisplayMetrics metrics = res.getDisplayMetrics();
        final float density = metrics.density;

        // Get system theme default
        final TypedValue a = new TypedValue();
        // The resolved foreground color is the base for the default strip and separator colors, so
        // they follow the theme; withAlpha replaces only its alpha.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, a, true);
        final int themeForegroundColor = a.data;

        // Default values
        final int defaultIndicatorHeight = (int) (DEFAULT_INDICATOR_HEIGHT_DP * density);
        final float defaultIndicatorCornerRadius = DEFAULT_CORNER_RADIUS * density;
        final int defaultBottomBorderColor = withAlpha(themeForegroundColor, DEFAULT_BORDER_ALPHA);
        final int defaultTopDividerColor = withAlpha(themeForegroundColor, DEFAULT_DIVIDER_ALPHA);
        // Taken from the corner-radius default, which is 0, so the top strip has zero height and
        // drawTopDivider draws nothing unless the attribute is set.
        final int defaultTopDividerHeight = (int) defaultIndicatorCornerRadius;
        final int defaultBottomBorderHeight = (int) (DEFAULT_BORDER_HEIGHT_DP * density);
        final int defaultDividerColor = withAlpha(themeForegroundColor, DEFAULT_UNSELECTED_ALPHA);
        final int defaultDividerHeight = (int) (density * DEFAULT_DIVIDER_THICKNESS_DP);

        // Values below are read by position within R.styleable.SmartTabIndicator; each number must
        // match that styleable's attribute order, and every read must come before recycle().
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmartTabIndicator);

        // Retrieve styles attributes
        final boolean indicatorAtTop = typedArray.getBoolean(14, DEFAULT_INDICATOR_AT_TOP);
        final boolean useMargins = typedArray.getBoolean(23, DEFAULT_USE_MARGINS);
        final boolean dividersBeforeIndicator = typedArray.getBoolean(19, DEFAULT_DIVIDERS_BEFORE_INDICATOR);
        final int interpolatorType = typedArray.getInt(20, DEFAULT_INTERPOLATOR_TYPE);
        final int indicatorGravity = typedArray.getInt(18, DEFAULT_INDICATOR_GRAVITY);
        final int indicatorColor = typedArray.getColor(15, DEFAULT_INDICATOR_COLOR);
        // -1 marks "not set"; a set resource replaces the single indicator color with a whole
        // integer array.
        final int indicatorColorsId = typedArray.getResourceId(16, -1);
        final int indicatorHeight = typedArray.getDimensionPixelSize(21, defaultIndicatorHeight);
        // getLayoutDimension accepts either a dimension or a layout keyword, so match_parent
        // arrives as -1.
        final int indicatorWidth = typedArray.getLayoutDimension(22, MATCH_PARENT_WIDTH);
        final float indicatorCornerRadius = typedArray.getDimension(17, defaultIndicatorCornerRadius);
        final int topDividerColor = typedArray.getColor(24, defaultTopDividerColor);
        final int topDividerHeight = typedArray.getDimensionPixelSize(25, defaultTopDividerHeight);
        final int bottomBorderColor = typedArray.getColor(28, defaultBottomBorderColor);
        final int bottomBorderHeight = typedArray.getDimensionPixelSize(29, defaultBottomBorderHeight);
        final int dividerColor = typedArray.getColor(10, defaultDividerColor);
        final int dividerColorsId = typedArray.getResourceId(11, -1);
        final int dividerThickness = typedArray.getDimensionPixelSize(12, defaultDividerHeight);
        final boolean drawAfterChildren = typedArray.getBoolean(13, DEFAULT_DRAW_AFTER_CHILDREN);
        typedArray.recycle();

        // Defines indicator's and divider's colors
        final int[] indicatorColors = indicatorColorsId == -1 ? new int[]{indicatorColor} : res.getIntArray(indicatorColorsId);
        final int[] dividerColors = dividerColorsId == -1 ? new int[]{dividerColor} : res.getIntArray(dividerColorsId);
        defaultColorProvider = new ColorArrayProvider();
        defaultColorProvider.setIndicatorColors(indicatorColors);
        defaultColorProvider.setDividerColors(dividerColors);
        this.topDividerHeight = topDividerHeight;
        this.topDividerColor = topDividerColor;
        this.bottomBorderHeight = bottomBorderHeight;
        this.bottomBorderColor = bottomBorderColor;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorAtTop = indicatorAtTop;
        this.useMargins = useMargins;
        this.dividersBeforeIndicator = dividersBeforeIndicator;
        this.indicatorHeight = indicatorHeight;
        this.indicatorWidth = indicatorWidth;
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorCornerRadius = indicatorCornerRadius;
        this.indicatorGravity = indicatorGravity;
        // Default values
        separatorHeightRatio = DEFAULT_SEPARATOR_HEIGHT_RATIO;
        separatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The same thickness is the stroke width of each separator line and the guard in
        // drawSeparators, where 0 or less turns separators off.
        separatorPaint.setStrokeWidth(dividerThickness);
        separatorWidth = dividerThickness;
        this.drawAfterChildren = drawAfterChildren;
        // The interpolator is chosen by the integer attribute value.
        positionInterpolator = InterpolatorFactory.forId(interpolatorType);
    }

    /**
     * Mixes each channel linearly, with ratio as the weight of color1: red (255,0,0) with blue
     * (0,0,255) at 0.25 gives (63,0,191) after truncation. The alpha of both inputs is dropped and
     * the result is fully opaque.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        final float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        final float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Keeps the RGB channels of color and replaces only its alpha.
     */
    public static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Draw order decides overlap: with dividersBeforeIndicator set, the strips go first and the
     * bar paints over them; otherwise the strips cover the bar. Separators are drawn last, on top
     * of both.
     */
    public final void drawTabLayout(Canvas canvas) {
        final int height = getHeight();
        final int width = getWidth();
        final int tabCount = getChildCount();
        final SmartTabLayout.TabColorProvider colorProvider = getColorProvider();
        final boolean isRtl = ViewUtils.isLayoutRtl(this);
        int indicatorStart;
        int indicatorEnd;
        int selectedTitleStart;
        int selectedTitleEnd;
        if (dividersBeforeIndicator) {
            drawTopDivider(canvas, 0, width);
            drawBottomBorder(canvas, 0, width, height);
        }
        // With no children the bar is skipped entirely, but the strips still draw.
        if (tabCount > 0) {

            final View selectedTitle = getChildAt(currentPosition);
            selectedTitleStart = ViewUtils.getStart(selectedTitle, useMargins);
            selectedTitleEnd = ViewUtils.getEnd(selectedTitle, useMargins);
            // In RTL the selected tab's start and end values trade places before they feed
            // indicatorStart and indicatorEnd.
            if (isRtl) {
                final int tempStart = selectedTitleStart;
                selectedTitleStart = selectedTitleEnd;
                selectedTitleEnd = tempStart;
            }

            int color = colorProvider.getIndicatorColor(currentPosition);
            float thickness = indicatorHeight;

            // Sliding applies only while some offset remains and a next tab exists; on the last
            // tab the bar stays put even with a positive offset.
            if (positionOffset > 0f && currentPosition < getChildCount() - 1) {
                final int nextColor = colorProvider.getIndicatorColor(currentPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by positionOffset, so at offset 0.25
                    // the color is 25% next tab and 75% current; equal colors skip the blend.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // 根据插值器计算滑动过程中指示器两端的位置和粗细
                final float offsetX1 = positionInterpolator.accelerate(positionOffset);
                final float offsetX2 = positionInterpolator.decelerate(positionOffset);
                final float thicknessMultiplier = positionInterpolator.getMultiplier(positionOffset);

                // 下一个选项卡的起止位置
                final View nextTitle = getChildAt(currentPosition + 1);
                final int nextTitleStart = ViewUtils.getStart(nextTitle, useMargins);
                final int nextTitleEnd = ViewUtils.getEnd(nextTitle, useMargins);
                if (isRtl) {
                    // RTL pairs the start edge with the decelerate value and the end edge with the
                    // accelerate value, the reverse of the LTR branch.
                    indicatorStart = (int) ((offsetX2 * nextTitleEnd) + ((1.0f - offsetX2) * selectedTitleStart));
                    indicatorEnd = (int) ((offsetX1 * nextTitleStart) + ((1.0f - offsetX1) * selectedTitleEnd));
                } else {
                    // Each edge is a weighted mix of the current and next edge. With tabs at 0–100
                    // and 100–250 and both curve values 0.5: start = 0.5·100 + 0.5·0 = 50, end =
                    // 0.5·250 + 0.5·100 = 175.
                    indicatorStart = (int) ((offsetX1 * nextTitleStart) + ((1.0f - offsetX1) * selectedTitleStart));
                    indicatorEnd = (int) ((offsetX2 * nextTitleEnd) + ((1.0f - offsetX2) * selectedTitleEnd));
                }

                // drawIndicator keeps the scaled thickness centered on the same y, so the bar
                // grows or shrinks about its middle.
                thickness *= thicknessMultiplier;
            } else {
                indicatorStart = selectedTitleStart;
                indicatorEnd = selectedTitleEnd;
            }

            drawIndicator(canvas, indicatorStart, indicatorEnd, height, thickness, color);
        }
        if (!dividersBeforeIndicator) {
            drawTopDivider(canvas, 0, width);
            drawBottomBorder(canvas, 0, getWidth(), height);
        }
        drawSeparators(canvas, height, tabCount);
    }

    /**
     * Finds the bar's vertical center from indicatorGravity, spans thickness around it, fits the
     * width, then fills a rounded or plain rectangle with color.
     */
    public final void drawIndicator(Canvas canvas, int startPosition, int endPosition, int height, float thickness, int color) {
        // A zero height or zero width attribute turns the bar off; the center uses
        // indicatorHeight, while the passed thickness sets only the drawn height.
        if (indicatorHeight > 0 && indicatorWidth != 0) {

            // 找出Indicator的最终Y轴位置
            final float y;
            switch (indicatorGravity) {
                case GRAVITY_TOP:
                    // With height 48 and indicatorHeight 8 the center is 4, so an unscaled bar
                    // covers 0–8.
                    y = indicatorHeight / 2f;
                    break;
                case GRAVITY_CENTER:
                    y = height / 2f;
                    break;
                default:
                    // Bottom and fallback case: height 48 and indicatorHeight 8 give center 44 and
                    // an unscaled bar at 40–48.
                    y = height - (indicatorHeight / 2f);
                    break;
            }
            final float top = y - (thickness / 2f);
            final float bottom = y + (thickness / 2f);
            indicatorPaint.setColor(color);

            // 宽度为 MATCH_PARENT 时铺满选项卡，否则在选项卡内居中绘制指定宽度
            if (indicatorWidth == MATCH_PARENT_WIDTH) {
                indicatorRect.set(startPosition, top, endPosition, bottom);
            } else {
                // A fixed width is centered in the span: span 0–100 with width 40 gives margin 30
                // and a bar from 30 to 70. A width larger than the span makes margin negative, and
                // the bar extends past both edges.
                final int diffMargin = Math.abs(startPosition - endPosition);
                final float margin = (diffMargin - indicatorWidth) / 2f;

                indicatorRect.set(startPosition + margin, top, endPosition - margin, bottom);
            }

            if (indicatorCornerRadius > 0f) {
                canvas.drawRoundRect(indicatorRect,
                        indicatorCornerRadius,
                        indicatorCornerRadius,
                        indicatorPaint);
            } else {
                canvas.drawRect(indicatorRect, indicatorPaint);
            }
        }
    }

    public final void drawTopDivider(Canvas canvas, int left, int right) {
        // A height of 0 or less draws nothing; otherwise the strip runs from y 0 to
        // topDividerHeight between left and right.
        if (topDividerHeight <= 0) {
            return;
        }
        dividerPaint.setColor(this.topDividerColor);
        canvas.drawRect(left, 0, right, topDividerHeight, dividerPaint);

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are painted first by super.dispatchDraw, so drawing here puts the decorations
        // on top of the tab views.
        super.dispatchDraw(canvas);
        if (drawAfterChildren) {
            drawTabLayout(canvas);
        }
    }

    /**
     * Draws the separators relative to each new tab.
     * Separators will be drawn at vertical center of size based on @separatorHeightRatio.
     *
     * @param canvas The canvas to draw the separators
     * @param height The height to compute the center
     * @param tabCount The tabs count
     */
    public final void drawSeparators(Canvas canvas, int height, int tabCount) {
        // Zero or negative thickness turns off every separator.
        if (separatorWidth <= 0) {
            return;
        }
        // Ensure ratio is between 0f and 1f
        final float ratio = Math.min(Math.max(0f, separatorHeightRatio), 1f);
        final int separatorHeight = (int) (ratio * height);
        final SmartTabLayout.TabColorProvider colorProvider = getColorProvider();
        // Centers each line vertically: height 48 and ratio 0.5 give a 24 px line from y 12 to 36.
        final int paddingMiddle = (height - separatorHeight) / 2;
        final boolean isRtl = ViewUtils.isLayoutRtl(this);
        // Draws tabCount - 1 lines, one after each tab except the last, so 0 or 1 tabs get none;
        // each line uses the divider color for that tab's index.
        for (int i = 0; i < tabCount - 1; i++) {
            final View tab = getChildAt(i);
            final int paddingEnd = ViewUtils.getStartEdge(tab);
            final int width = ViewUtils.getMeasuredWidthWithMargins(tab);
            // Moves from the tab's start edge by its width including margins, subtracting in RTL
            // and adding in LTR.
            final int x = isRtl ? paddingEnd - width : paddingEnd + width;
            separatorPaint.setColor(colorProvider.getDividerColor(i));
            canvas.drawLine(x, paddingMiddle, x, paddingMiddle + separatorHeight, separatorPaint);
        }
    }

    // 绘制底部边框
    public final void drawBottomBorder(Canvas canvas, int left, int right, int height) {
        // Fills the last bottomBorderHeight pixels of the given height; 0 or less skips it.
        if (bottomBorderHeight <= 0) {
            return;
        }
        dividerPaint.setColor(bottomBorderColor);
        canvas.drawRect(left, height - bottomBorderHeight, right, height, dividerPaint);
    }

    public SmartTabLayout.TabColorProvider getColorProvider() {
        return customColorProvider == null ? defaultColorProvider : customColorProvider;
    }

    public boolean isIndicatorAtTop() {
        return indicatorAtTop;
    }

    public void onPageScrolled(int position, float positionOffset) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        // lastPosition follows position only once the scroll has settled exactly on a page.
        if (positionOffset == 0f && lastPosition != position) {
            lastPosition = position;
        }
        // Requests a redraw so drawTabLayout reads the new position and offset.
        invalidate();
    }

    public void setColorProvider(SmartTabLayout.TabColorProvider provider) {
        // Passing null hands colors back to the default array provider.
        customColorProvider = provider;
        invalidate();
    }

    public void setDividerColors(int... colors) {
        // Clears any custom provider so the new colors take effect. The varargs array is stored as
        // passed, and an empty one makes getDividerColor divide by zero.
        customColorProvider = null;
        defaultColorProvider.setDividerColors(colors);
        invalidate();
    }

    public void setInterpolator(InterpolatorFactory mInterpolator) {
        this.positionInterpolator = mInterpolator;
        invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Clearing the custom provider is needed; otherwise getColorProvider would keep returning
        // it and the new indicator colors would never show.
        customColorProvider = null;
        defaultColorProvider.setIndicatorColors(colors);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so in this mode the tab views paint over the
        // decorations.
        if (!drawAfterChildren) {
            drawTabLayout(canvas);
        }
    }

    /**
     * Cycles through its arrays by position modulo length: with 3 colors, position 4 uses index 1.
     * An empty array throws ArithmeticException on the modulo, and a null one throws
     * NullPointerException.
     */
    public static class ColorArrayProvider implements SmartTabLayout.TabColorProvider {
        public int[] indicatorColors;
        public int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        public void setDividerColors(int... colors) {
            dividerColors = colors;
        }

        public void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }
}
