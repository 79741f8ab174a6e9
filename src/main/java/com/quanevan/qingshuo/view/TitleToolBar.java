/*
 * A toolbar that shows its own centred single-line title, always shows a back icon that finishes
 * the hosting Activity, and can add an end-aligned image button. The three-argument constructor
 * reads size, colour, tints, title text and the right icon from the TITLE_TOOL_BAR styleable, then
 * sets ready so that setNavigationIcon starts tinting. The title view and the right button are
 * created lazily by setTitle and setRightButton and reused after that. Tints use -2 to mean none,
 * and setTintNavigation and setTintRight store a new tint and then re-apply the current icon.
 */
package com.quanevan.qingshuo.view;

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

import app.util.DensityUtil;
import com.quanevan.qingshuo.utils.DrawableUtils;
import app.util.EditTextUtils;

public class TitleToolBar extends Toolbar {
    public int titleSize = DensityUtil.spToPx(18.0F);
    public int titleColor = 0xff282828;
    // -2 表示不着色
    public int navigationTint = -2;
    /**
     * Uses the same -2 sentinel as navigationTint; as an ARGB int -2 is 0xFFFFFFFE, so that exact
     * colour can never be applied as a tint.
     */
    public int rightTint = -2;
    public Drawable rightIcon = null;
    public TextView titleView;
    public ImageButton rightButton;
    /**
     * Stays false until the constructor has read its attributes, so setNavigationIcon passes icons
     * through untinted before then, including any call made while the superclass constructor runs
     * and fields still hold their Java defaults.
     */
    public boolean ready;

    public TitleToolBar(Context context) {
        this(context, null);
    }


    public TitleToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public TitleToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TITLE_TOOL_BAR);
            // Styleable indexes 5, 4, 1, 2, 3 and 0 supply title size, title colour, navigation
            // tint, right tint, title text and right icon, each falling back to the current field
            // value when absent.
            titleSize = attributes.getDimensionPixelSize(5, titleSize);
            titleColor = attributes.getColor(4, titleColor);
            // Only a title view that already exists needs restyling here; otherwise setTitle below
            // builds it with these values.
            if (null != titleView) {
                titleView.getPaint().setTextSize(titleSize);
                titleView.setTextColor(titleColor);
            }
            navigationTint = attributes.getColor(1, navigationTint);
            rightTint = attributes.getColor(2, rightTint);

            // Creates the title view even when the attribute is missing and the text is null.
            setTitle(attributes.getString(3));
            rightIcon = DrawableUtils.getDrawable(getContext(), attributes, 0);
            attributes.recycle();
        }
        ready = true;
        if (-2 != navigationTint && null != getNavigationIcon()) {
            setNavigationIcon(DrawableUtils.tint(getNavigationIcon(), navigationTint));
        }
        // The back icon is set after the tint step, and because ready is now true the override
        // tints it whenever navigationTint is not -2.
        TitleToolBar.this.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.icon_back_new));

        // Adds the right button only when the attributes supplied an icon.
        setRightButton();
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the Activity found from this view only while a navigation icon is
                // shown; if no Activity is found, the click does nothing.
                if (null != TitleToolBar.this.getNavigationIcon()) {
                    Activity activity = EditTextUtils.findActivityFromView(TitleToolBar.this);
                    if (null != activity) {
                        activity.finish();
                    }
                }
            }
        });
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        // Tints only after construction and only when a tint is configured; otherwise the drawable
        // reaches Toolbar unchanged.
        super.setNavigationIcon(-2 != navigationTint && ready ? DrawableUtils.tint(icon, navigationTint) : icon);
    }

    public void setTintNavigation(@ColorInt int navigationTint) {
        this.navigationTint = navigationTint;
        // Re-applies the current icon so the new tint takes effect immediately.
        TitleToolBar.this.setNavigationIcon(getNavigationIcon());
    }


    public OnRightClickListener onRightClickListener;

    public interface OnRightClickListener {
        void onClick();
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        onRightClickListener = listener;
    }

    /**
     * Returns early while rightIcon is null; otherwise it creates the button once, end-aligned and
     * vertically centred, and on each call resets its image using the current tint.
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
                    // Clicks with no listener registered are ignored.
                    if (onRightClickListener != null) {
                        onRightClickListener.onClick();
                    }
                }
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            addView(rightButton, lp);
        }
        rightButton.setImageDrawable(-2 != rightTint ? DrawableUtils.tint(rightIcon, rightTint) : rightIcon);
    }

    /**
     * The tint is stored even when no icon exists yet and is used the next time setRightButton
     * finds an icon.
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
        // The view is built on first use with the size and colour held at that moment; later
        // changes to titleSize do not reach it, while setTitleColor updates its colour.
        if (null == this.titleView) {
            titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.getPaint().setTextSize(titleSize);
            titleView.setTextColor(titleColor);
            titleView.setMaxLines(1);
            titleView.setMaxEms(10);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(titleView, layoutParams);
        }
        CharSequence titleFin = title;
        // Titles longer than 10 chars are cut to their first 10 plus "...", so a 12-char title
        // becomes 13 chars; null, empty and short titles are passed through unchanged.
        if (title != null && !title.equals("") && title.length() > 10) {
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
