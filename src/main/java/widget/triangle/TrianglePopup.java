/*
 * Shows a list inside an arrow-shaped frame as a dialog placed next to an anchor view. Builder
 * collects sizes, colors, arrow settings, an adapter and an item decoration, and its build()
 * passes itself to the constructor, which copies every value into public fields and sets up the
 * window. Callers display the popup with showAt, because show() does nothing; showAt stores the
 * anchor before showing. onCreate builds a TriangleContainer holding a RecyclerView and configures
 * it, and onWindowFocusChanged then measures the anchor and the popup's decor view and sets the
 * window's x and y so the arrow points at the anchor.
 */
package widget.triangle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.widget.triangledialog.TriangleContainer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util.DensityUtil;

/**
 * 箭头弹窗
 * <p>
 * 可以自定义 RecyclerView <br>
 * 可以调整 RecyclerView 的 borderWidth 、 cornerRadius 、 borderColor <br>
 * 可以调整提示框的 marginLeft 、 marginRight 、 marginTop 、 marginBottom <br>
 * 支持 4 个箭头方向 <br>
 * 支持调整箭头宽度、高度、x 位置、y 位置、位置百分比 <br>
 * <p>
 * 是基于 RecyclerView 的 Dialog，而不是 PopupWindow<br>
 */
@SuppressWarnings("WeakerAccess")
public class TrianglePopup extends Dialog {
    /**
     * Both views are created in onCreate, so they stay null until the dialog is first shown.
     */
    public TriangleContainer container;
    public RecyclerView recyclerView;
    /**
     * Set by showAt; onWindowFocusChanged positions the window only while this is non-null.
     */
    public View anchorView;

    /**
     * These fields are copied from the Builder in the constructor. The container reads them only
     * once, in onCreate, while onWindowFocusChanged reads the arrow and size fields each time it
     * runs.
     */
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int cornerRadius;
    public int arrowDirection;
    public int arrowWidth;
    public int arrowHeight;
    public int arrowOffsetX;
    public int arrowOffsetY;
    public int backgroundColor;
    public int borderWidth;
    public int borderColor;

    /**
     * Fraction of the popup's free edge length by which the popup is shifted so the arrow lands at
     * that point; the free length is what remains after borders, corners and arrow width.
     */
    public float arrowPosition;
    /**
     * Filled from the Builder's itemDecoration field, which holds the list adapter; scrollListener
     * holds an ItemDecoration that is added to the list.
     */
    public RecyclerView.Adapter adapter;
    public RecyclerView.ItemDecoration scrollListener;

    public TrianglePopup(Context context) {
        // Uses a fresh Builder, so the popup gets all default settings and no adapter.
        this(context, new Builder(context));
    }

    public TrianglePopup(Context context, Builder builder) {
        super(context);

        // 需要固化builder的配置
        marginLeft = Builder.getMarginLeft(builder);
        marginTop = Builder.getMarginTop(builder);
        marginRight = Builder.getMarginRight(builder);
        marginBottom = Builder.getMarginBottom(builder);
        cornerRadius = Builder.getCornerRadius(builder);
        arrowDirection = Builder.getArrowDirection(builder);
        arrowWidth = Builder.getArrowWidth(builder);
        arrowHeight = Builder.getArrowHeight(builder);
        arrowOffsetX = Builder.getArrowOffsetX(builder);
        arrowOffsetY = Builder.getArrowOffsetY(builder);
        arrowPosition = Builder.getArrowPosition(builder);
        backgroundColor = Builder.getBackgroundColor(builder);
        borderWidth = Builder.getBorderWidth(builder);
        borderColor = Builder.getBorderColor(builder);
        adapter = Builder.getItemDecoration(builder);
        scrollListener = Builder.getScrollListener(builder);

        // The no-title feature is requested here, before onCreate calls setContentView, because
        // Android requires window features to be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉window的背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With a border the background behind the popup is not dimmed, and without one it is; the
        // default 2dp border therefore gives an undimmed popup.
        if (borderWidth > 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // Tapping outside the popup or pressing back dismisses it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(@NonNull Context context) {
        // Looks up the platform's status bar height by resource name; if the name resolves to 0,
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * 以某个View为锚点显示
     *
     * @param anchor 显示的锚点View
     */
    public void showAt(@NonNull View anchor) {
        // The anchor must be stored before super.show() so the focus callback that follows can
        // position the window against it.
        this.anchorView = anchor;
        super.show();
    }

    /**
     * Left empty so that show() alone displays nothing; showAt reaches Dialog.show through super.
     */
    @Deprecated
    @Override
    public void show() {
        // 请勿直接调用show方法
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view tree is built here, not in the constructor: a container holding a vertical
        // LinearLayoutManager list with no overscroll effect, whose size does not change when
        // adapter content changes.
        container = new TriangleContainer(getContext());
        recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if (scrollListener != null) {
            recyclerView.addItemDecoration(scrollListener);
        }
        container.addView(recyclerView);
        setContentView(container);

        // This call is the only place these settings reach the container, and it runs after the
        // list is added and the content set; later changes to the public fields do not re-run it.
        container.configure(
                marginLeft,
                marginTop,
                marginRight,
                marginBottom,
                cornerRadius,
                arrowDirection,
                arrowWidth,
                arrowHeight,
                arrowPosition,
                backgroundColor,
                borderWidth,
                borderColor);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Sizes are read when the window gains focus, after the dialog has been shown. This runs
        // on every focus gain, so the position is recomputed each time the popup regains focus.
        if (hasFocus && anchorView != null) {
            int[] windowLocation = new int[2];
            anchorView.getLocationInWindow(windowLocation);
            int anchorWidth = anchorView.getMeasuredWidth();
            int anchorHeight = anchorView.getMeasuredHeight();
            int decorViewWidth = getWindow().getDecorView().getMeasuredWidth();
            int decorViewHeight = getWindow().getDecorView().getMeasuredHeight();

            int statusBarHeight = getStatusBarHeight(getContext());
            // 箭头可移动的范围 = 弹窗边长 - 2 * borderWidth - 2 * cornerRadius - arrowWidth

            WindowManager.LayoutParams params = getWindow().getAttributes();
            // TOP|START gravity makes params.x and params.y offsets from the top-left corner, and
            // statusBarHeight is subtracted from every y set below.
            params.gravity = Gravity.TOP | Gravity.START;
            switch (arrowDirection) {
                case ArrowDirection.ARROW_LEFT:
                    // Each arrow case shifts the popup by arrowPosition times the free edge
                    // length, and Math.max keeps that length at 0 when borders, corners and arrow
                    // take up the whole side. Example: decorViewHeight 300, borderWidth 6,
                    // cornerRadius 12 and arrowWidth 36 give 300 - 12 - 24 - 36 = 228, so
                    // arrowPosition 0.5 moves the popup up by 114.
                    int leftArrowOffsetY = (int) (arrowPosition
                            * Math.max(0,
                            decorViewHeight - 2 * borderWidth - 2 * cornerRadius - arrowWidth));

                    // The popup's left edge starts at the anchor's right edge so the left-pointing
                    // arrow touches the anchor, and arrowOffsetX then moves it.
                    params.x = windowLocation[0]
                            + anchorWidth + arrowOffsetX;
                    params.y = windowLocation[1]
                            + anchorHeight / 2 - arrowWidth / 2 - cornerRadius - borderWidth - statusBarHeight + arrowOffsetY
                            - leftArrowOffsetY;
                    break;
                case ArrowDirection.ARROW_TOP:
                    int topArrowOffsetX = (int) (arrowPosition
                            * Math.max(0,
                            decorViewWidth - 2 * borderWidth - 2 * cornerRadius - arrowWidth));
                    // Centers the arrow on the anchor. With anchor x 100, width 80, arrowWidth 36,
                    // cornerRadius 12, borderWidth 6 and no offsets, x = 100 + 40 - 18 - 12 - 6 =
                    // 104. The arrow then starts at 104 + 6 + 12 = 122 and spans 122 to 158,
                    // centered on the anchor center at 140.
                    params.x = windowLocation[0] + anchorWidth / 2 - arrowWidth / 2 - cornerRadius - borderWidth
                            + arrowOffsetX - topArrowOffsetX;
                    // The popup hangs below the anchor's bottom edge: with anchor y 300, height 40
                    // and a status bar of 60, y = 280 before arrowOffsetY is added.
                    params.y = windowLocation[1]
                            + anchorHeight - statusBarHeight + arrowOffsetY
                    ;
                    break;
                case ArrowDirection.ARROW_RIGHT:
                    int rightArrowOffsetY = (int) (arrowPosition
                            * Math.max(0,
                            decorViewHeight - 2 * borderWidth - 2 * cornerRadius - arrowWidth));

                    // Subtracting the full popup width puts the popup's right edge at the anchor's
                    // left edge.
                    params.x = windowLocation[0] - decorViewWidth + arrowOffsetX;
                    params.y = windowLocation[1] + anchorHeight / 2 - arrowWidth / 2 - cornerRadius - borderWidth - statusBarHeight + arrowOffsetY
                            - rightArrowOffsetY;
                    break;
                case ArrowDirection.ARROW_BOTTOM:
                    int bottomArrowOffsetX = (int) (arrowPosition
                            * Math.max(0,
                            decorViewWidth - 2 * borderWidth - 2 * cornerRadius - arrowWidth));

                    params.x = windowLocation[0] + anchorWidth / 2 - arrowWidth / 2 - cornerRadius - borderWidth
                            + arrowOffsetX - bottomArrowOffsetX;
                    // Subtracting the full popup height puts the popup above the anchor's top
                    // edge.
                    params.y = windowLocation[1] - decorViewHeight - statusBarHeight
                            + arrowOffsetY;
                    break;
                default:
                    // Any direction other than the four constants puts the popup at the top-left
                    // corner.
                    params.x = 0;
                    params.y = 0;
                    break;
            }
            getWindow().setAttributes(params);
        }
    }

    /**
     * With SOURCE retention these values are checked only by lint where the annotation is applied;
     * at run time the direction is a plain int.
     */
    @IntDef({ArrowDirection.ARROW_LEFT, ArrowDirection.ARROW_TOP, ArrowDirection.ARROW_RIGHT, ArrowDirection.ARROW_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArrowDirection {
        /**
         * 箭头在左边的
         */
        int ARROW_LEFT = 1;

        /**
         * 箭头在上面
         */
        int ARROW_TOP = 2;
        /**
         * 箭头在右边的
         */
        int ARROW_RIGHT = 3;
        /**
         * 箭头在下面的
         */
        int ARROW_BOTTOM = 4;
    }

    /**
     * build() hands the builder to the popup constructor, which copies each value, so later
     * changes to the builder do not affect a popup already built.
     */
    public static final class Builder {
        public Context context;
        public int marginLeft = 0;
        public int marginTop = 0;
        public int marginRight = 0;
        public int marginBottom = 0;
        public int cornerRadius = DensityUtil.dpToPx(4.0F);
        public int arrowDirection = ArrowDirection.ARROW_BOTTOM;
        public int arrowWidth = DensityUtil.DP_12;
        public int arrowHeight = DensityUtil.dpToPx(10.0F);
        public int arrowOffsetX = 0;
        public int arrowOffsetY = 0;
        public float arrowPosition = 0.f;
        public int backgroundColor = Color.WHITE;
        public int borderWidth = DensityUtil.dpToPx(2.0F);
        public int borderColor = Color.GRAY;

        /**
         * Holds the RecyclerView adapter passed to the popup; scrollListener holds an
         * ItemDecoration.
         */
        public RecyclerView.Adapter itemDecoration = null;
        public RecyclerView.ItemDecoration scrollListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        public static int getMarginLeft(Builder builder) {
            return builder.marginLeft;
        }

        public static int getMarginTop(Builder builder) {
            return builder.marginTop;
        }

        public static int getMarginRight(Builder builder) {
            return builder.marginRight;
        }

        public static int getMarginBottom(Builder builder) {
            return builder.marginBottom;
        }

        public static int getCornerRadius(Builder builder) {
            return builder.cornerRadius;
        }

        public static int getArrowDirection(Builder builder) {
            return builder.arrowDirection;
        }

        public static int getArrowWidth(Builder builder) {
            return builder.arrowWidth;
        }

        public static int getArrowHeight(Builder builder) {
            return builder.arrowHeight;
        }

        public static int getArrowOffsetX(Builder builder) {
            return builder.arrowOffsetX;
        }

        public static int getArrowOffsetY(Builder builder) {
            return builder.arrowOffsetY;
        }

        public static float getArrowPosition(Builder builder) {
            return builder.arrowPosition;
        }

        public static int getBackgroundColor(Builder builder) {
            return builder.backgroundColor;
        }

        public static int getBorderWidth(Builder builder) {
            return builder.borderWidth;
        }

        public static int getBorderColor(Builder builder) {
            return builder.borderColor;
        }

        public static RecyclerView.Adapter getItemDecoration(Builder builder) {
            return builder.itemDecoration;
        }

        public static RecyclerView.ItemDecoration getScrollListener(Builder builder) {
            return builder.scrollListener;
        }

        /**
         * Size setters turn negative values into 0 and return this for chaining.
         */
        public Builder setCornerRadius(@IntRange(from = 0) int cornerRadius) {
            this.cornerRadius = Math.max(cornerRadius, 0);
            return this;
        }

        public Builder setArrowHeight(@IntRange(from = 0) int arrowHeight) {
            this.arrowHeight = Math.max(arrowHeight, 0);
            return this;
        }

        public Builder setArrowWidth(@IntRange(from = 0) int arrowWidth) {
            this.arrowWidth = Math.max(arrowWidth, 0);
            return this;
        }

        public Builder setArrowOffsetX(int arrowOffsetX) {
            this.arrowOffsetX = arrowOffsetX;
            return this;
        }

        public Builder setArrowOffsetY(int arrowOffsetY) {
            this.arrowOffsetY = arrowOffsetY;
            return this;
        }

        /**
         * @param arrowPosition 取值范围 0-1
         * @return builder
         */
        public Builder setArrowPosition(@FloatRange(from = 0, to = 1) float arrowPosition) {
            // Only the lower bound is enforced: negatives become 0, and values above 1 are stored
            // as given.
            this.arrowPosition = Math.max(arrowPosition, 0.f);
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setBorderWidth(@IntRange(from = 0) int borderWidth) {
            this.borderWidth = Math.max(borderWidth, 0);
            return this;
        }

        public Builder setBorderColor(@ColorInt int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.Adapter itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        public Builder setScrollListener(RecyclerView.ItemDecoration scrollListener) {
            this.scrollListener = scrollListener;
            return this;
        }

        public Builder setMarginLeft(@IntRange(from = 0) int marginLeft) {
            this.marginLeft = Math.max(marginLeft, 0);
            return this;
        }

        public Builder setMarginTop(@IntRange(from = 0) int marginTop) {
            this.marginTop = Math.max(marginTop, 0);
            return this;
        }

        public Builder setMarginRight(@IntRange(from = 0) int marginRight) {
            this.marginRight = Math.max(marginRight, 0);
            return this;
        }

        public Builder setMarginBottom(@IntRange(from = 0) int marginBottom) {
            this.marginBottom = Math.max(marginBottom, 0);
            return this;
        }

        /**
         * Stored without clamping or checking; values other than the four ArrowDirection constants
         * reach the default positioning case.
         */
        public Builder setArrowDirection(int arrowDirection) {
            this.arrowDirection = arrowDirection;
            return this;
        }

        public TrianglePopup build() {
            return new TrianglePopup(context, this);
        }
    }
}
