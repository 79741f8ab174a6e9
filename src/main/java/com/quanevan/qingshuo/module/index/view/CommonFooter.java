/*
 * Provides the load-more footer for a SmartRefreshLayout list, built on the library's classic
 * footer base. The constructor inflates view_common_footer, hands the arrow, progress and title
 * views to the inherited fields, applies styled attributes, and resolves each status text from its
 * attribute, then the static default, then a string resource. onStateChanged and onFinish swap the
 * title text and arrow as a load moves on. The noMoreData flag, set through setNoMoreData, swaps
 * the loading row for the empty row and makes those callbacks and onStartAnimator do nothing until
 * it is cleared.
 */
package com.quanevan.qingshuo.module.index.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.classics.ClassicsAbstract;

import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.drawable.ProgressDrawable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.util.DensityUtil;

/**
 * 继承默认的footer
 */
public class CommonFooter extends ClassicsAbstract<CommonFooter> implements RefreshFooter {

    /**
     * Process-wide fallbacks for the status texts: a non-null value is used by footers built
     * afterwards whose XML sets no matching attribute, so set these before inflation.
     */
    public static String defaultPullingText;
    public static String defaultReleaseText;
    public static String defaultLoadingText;
    public static String defaultRefreshingText;
    public static String defaultFinishText;
    public static String defaultFailedText;
    public static String defaultNothingText;

    /**
     * When true, the empty row shows instead of the loading row and the state, animation and
     * finish callbacks are ignored; only setNoMoreData changes it.
     */
    public boolean noMoreData = false;
    public RelativeLayout loadContainer;
    public LinearLayout emptyContainer;
    public TextView emptyText;
    /**
     * Per-instance texts fixed in the constructor; changing the static defaults later does not
     * touch an existing footer.
     */
    public String pullingText, releaseText, loadingText, refreshingText, finishText, failedText, nothingText;

    public CommonFooter(Context context) {
        // Delegates with null attributes, so every styled lookup below falls back to its default.
        this(context, null);
    }

    public CommonFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflating into this view must come before the findViewById calls, which search the
        // children it adds.
        View.inflate(context, R.layout.view_common_footer, this);
        ImageView arrowView = findViewById(R.id.srl_classics_arrow);
        ImageView progressView = findViewById(R.id.srl_classics_progress);
        emptyText = findViewById(R.id.tv_content);
        loadContainer = findViewById(R.id.rl_load_container);
        emptyContainer = findViewById(R.id.rl_empty_container);
        // mArrowView and mProgressView are given the arrow and progress views found above, so the drawable checks
        // further down act on those views.
        mArrowView = arrowView;
        mProgressView = progressView;
        mTitleText = findViewById(R.id.srl_classics_title);

        // 以下数字为样式属性数组中的索引
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // Both images get one shared right margin, taken from index 4 or else 20dp converted to
        // pixels.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, DensityUtil.dpToPx(20));

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Index 7 is read after indexes 3 and 6, so when it is set it overrides both the arrow
        // size and the progress size with one value.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        // Keeps the inherited finish duration when index 8 is absent.
        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The int at index 1 is used directly as an index into SpinnerStyle.values; without it, mSpinnerStyle.ordinal
        // is passed as the default.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        // An attribute drawable wins; otherwise a drawable already set by the inflated layout is
        // kept, and only an empty image view gets a newly built arrow drawable in a fixed color.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        // Same three-way choice for the progress image.
        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        // Title size changes only when index 17 is present; otherwise the size from the layout
        // stays.
        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, DensityUtil.dpToPx(16)));
        }

        // Primary and accent colors are applied only when their attributes exist.
        if (ta.hasValue(9)) {
            super.setPrimaryColor(ta.getColor(9, 0));
        }

        if (ta.hasValue(0)) {
            super.setAccentColor(ta.getColor(0, 0));
        }

        // Starts on the loading row; setNoMoreData(true) is the only place that switches to the
        // empty row.
        emptyContainer.setVisibility(View.GONE);
        loadContainer.setVisibility(View.VISIBLE);

        // Example: with no index 14 attribute and defaultPullingText null, pullingText becomes the
        // srl_footer_pulling string resource.
        this.pullingText = ta.hasValue(14) ?
                ta.getString(14) : defaultPullingText != null ? defaultPullingText : context.getString(R.string.srl_footer_pulling);
        this.releaseText = ta.hasValue(16) ?
                ta.getString(16) : defaultReleaseText != null ? defaultReleaseText : context.getString(R.string.srl_footer_release);
        this.loadingText = ta.hasValue(12) ?
                ta.getString(12) : defaultLoadingText != null ? defaultLoadingText : context.getString(R.string.srl_footer_loading);
        this.refreshingText = ta.hasValue(15) ?
                ta.getString(15) : defaultRefreshingText != null ? defaultRefreshingText : context.getString(R.string.srl_footer_refreshing);
        this.finishText = ta.hasValue(11) ?
                ta.getString(11) : defaultFinishText != null ? defaultFinishText : context.getString(R.string.srl_footer_finish);
        this.failedText = ta.hasValue(10) ?
                ta.getString(10) : defaultFailedText != null ? defaultFailedText : context.getString(R.string.srl_footer_failed);
        this.nothingText = ta.hasValue(13) ?
                ta.getString(13) : defaultNothingText != null ? defaultNothingText : context.getString(R.string.srl_footer_nothing);

        // Recycling follows the last read from ta; the code after it uses only fields and views.
        ta.recycle();

        progressView.animate().setInterpolator(null);
        // In the layout editor the footer previews its loading look with the progress image; at
        // runtime it starts on the pulling text with the arrow and hides the progress image.
        mTitleText.setText(isInEditMode() ? loadingText : pullingText);
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeating the current value leaves texts and visibility
        // alone; true is returned either way.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(nothingText);
                arrowView.setVisibility(GONE);
                emptyContainer.setVisibility(View.VISIBLE);
                loadContainer.setVisibility(View.GONE);
            } else {
                mTitleText.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                loadContainer.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        // While noMoreData is set every state is ignored, so the nothing text stays on screen.
        if (!noMoreData) {
            switch (newState) {
                // None has no break: it shows the arrow again and falls through to PullUpToLoad,
                // which sets the pulling text and turns the arrow to 180 degrees.
                case None:
                    arrowView.setVisibility(View.VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(pullingText);
                    arrowView.animate().rotation(180);
                    break;
                // Loading and LoadReleased share one branch; the arrow hidden here comes back only
                // on None or when no-more-data is cleared.
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(View.GONE);
                    mTitleText.setText(loadingText);
                    break;
                // Rotating back to 0 flips the arrow relative to the 180 degrees set for pulling.
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Skips the inherited start animation while there is no more data.
        if (!noMoreData) {
            super.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The title gets finishText or failedText before the superclass finishes; with no more
        // data nothing changes and 0 is returned instead of the superclass result.
        if (!noMoreData) {
            mTitleText.setText(success ? finishText : failedText);
            return super.onFinish(layout, success);
        }
        return 0;
    }

    /**
     * Sets the empty row's text, which is visible only while noMoreData is true.
     */
    public void setEmptyContent(String content) {
        emptyText.setText(content);
    }

    /**
     * Colors are forwarded only when mSpinnerStyle is SpinnerStyle.FixedBehind; for any other style the call is
     * ignored.
     */
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
}
