/*
 * A white-themed toolbar with the same flow as the other titled toolbar: the constructor reads
 * styleable attributes and then sets ready, a back icon finishes the hosting Activity, and a
 * centred title and an optional end button are built lazily. -2 means no tint. Unlike the other
 * toolbar, the title view takes its initial colour from the color_v2_282828 resource rather than
 * from titleColor. Right-button clicks go through TitleToolBar.OnRightClickListener.
 */
package com.quanevan.qingshuo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;

import app.util.AppContextHolder;
import app.util.DensityUtil;
import com.quanevan.qingshuo.utils.DrawableUtils;
import app.util.EditTextUtils;

//白色的头部布局
@SuppressLint("NewApi")
public class TitleToolBarWhite extends Toolbar {
    public int titleSize = DensityUtil.spToPx(18.0F);
    /**
     * The title view's colour comes from a resource when the view is created, or from
     * setTitleColor's argument, not from this field.
     */
    public int titleColor = 0xff696969;
    // -2 表示不着色
    public int navigationTint = -2;
    public int rightTint = -2;
    public Drawable rightIcon = null;
    public TextView titleView;
    public ImageButton rightButton;

    public TitleToolBarWhite(Context context) {
        this(context, null);
    }

    public TitleToolBarWhite(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public TitleToolBarWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TITLE_TOOL_BAR);
            // Styleable indexes 5, 4, 1, 2, 3 and 0 supply title size, title colour, navigation
            // tint, right tint, title text and right icon, each keeping the current value when
            // absent.
            titleSize = attributes.getDimensionPixelSize(5, titleSize);
            titleColor = attributes.getColor(4, titleColor);
            navigationTint = attributes.getColor(1, navigationTint);
            rightTint = attributes.getColor(2, rightTint);

            // Builds the title view here, after titleSize has been read, so the attribute size is
            // applied to it.
            setTitle(attributes.getString(3));
            rightIcon = DrawableUtils.getDrawable(getContext(), attributes, 0);
            attributes.recycle();
        }
        ready = true;
        if (-2 != navigationTint && null != getNavigationIcon()) {
            setNavigationIcon(DrawableUtils.tint(getNavigationIcon(), navigationTint));
        }
        // Set after ready is true, so this back icon is tinted whenever navigationTint is not -2.
        TitleToolBarWhite.this.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.icon_back_new));

        setRightButton();
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting Activity only while a navigation icon is shown and an
                // Activity can be found from this view.
                if (null != TitleToolBarWhite.this.getNavigationIcon()) {
                    Activity activity = EditTextUtils.findActivityFromView(TitleToolBarWhite.this);
                    if (null != activity) {
                        activity.finish();
                    }
                }
            }
        });
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        // Passes the icon through untinted until construction finishes or when no tint is set.
        super.setNavigationIcon(-2 != navigationTint && ready ? DrawableUtils.tint(icon, navigationTint) : icon);
    }

    public void setTintNavigation(@ColorInt int navigationTint) {
        this.navigationTint = navigationTint;
        // Re-applies the current icon so the new tint shows at once.
        TitleToolBarWhite.this.setNavigationIcon(getNavigationIcon());
    }

    /**
     * Has no initializer, so it is false while the superclass constructor runs and until the
     * constructor sets it.
     */
    public boolean ready;

    /**
     * Typed with TitleToolBar's listener interface, so the same listener object can be passed to
     * either toolbar.
     */
    public TitleToolBar.OnRightClickListener rightClickListener;

    public interface RightClickListener {
        void onClick();
    }

    public void setOnRightClickListener(TitleToolBar.OnRightClickListener listener) {
        rightClickListener = listener;
    }

    /**
     * Returns early without an icon; otherwise it creates the end-aligned button once and retints
     * its image on every call.
     */
    public void setRightButton() {
        if (null == rightIcon) {
            return;
        }
        if (null == rightButton) {
            rightButton = new ImageButton(getContext(), null, R.attr.toolbarNavigationButtonStyle);
            rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onClick();
                    }
                }
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            addView(rightButton, lp);
        }
        rightButton.setImageDrawable(-2 != rightTint ? DrawableUtils.tint(rightIcon, rightTint) : rightIcon);
    }

    /**
     * The tint is stored even when there is no icon and is applied once setRightButton has one.
     */
    public void setTintRight(@ColorInt int rightTint) {
        this.rightTint = rightTint;
        setRightButton();
    }


    @Override
    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getText(resId));
    }


    @Override
    public void setTitle(CharSequence title) {
        if (null == this.titleView) {
            titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.getPaint().setTextSize(titleSize);
            // The colour is resolved through the application context, so it ignores any theme on
            // this view's own context.
            titleView.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_v2_282828));

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(titleView, layoutParams);
        }
        CharSequence titleFin = title;
        // Empty titles need no separate check, because length 0 never exceeds 10; longer titles
        // keep 10 chars plus "...".
        if (title != null && title.length() > 10) {
            String titleString = title.toString().substring(0, 10) + "...";
            titleFin = titleString;

        }
        titleView.setText(titleFin);
    }


    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }
}
