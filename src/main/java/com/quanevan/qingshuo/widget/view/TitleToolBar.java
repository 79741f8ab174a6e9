/*
 * Toolbar that shows its title in its own centered, single-line, end-ellipsized TextView and can
 * add an image button at the end, tinting the navigation and right icons by color. The constructor
 * reads the TitleToolBar styled attributes for title size and color, both tints, the title text
 * and the right icon, then applies them. The Toolbar superclass constructor can call the
 * overridden setTitle and setNavigationIcon before these fields are read, so the initialized flag
 * and the constructor's reapply steps cover an icon or title view created that early.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.DrawableUtils;

public class TitleToolBar extends Toolbar {
    // A tint of -2 means the icon is left untinted
    private int titleColor, navigationTint, rightTint;
    /**
     * Title text size in pixels, set straight on the title paint; the default is 18sp converted to
     * pixels.
     */
    private int titleSize;
    // False while the superclass constructor runs, before the attributes below are read
    private boolean initialized;
    /**
     * Untinted source of the right button image; each tint starts from this drawable, not from the
     * button's current image.
     */
    private Drawable rightIcon;
    private TextView titleView;
    private ImageButton rightButton;
    private RightClickListener rightClickListener;

    public TitleToolBar(Context context) {
        this(context, null);
    }

    public TitleToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public TitleToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set as soon as super returns. While the superclass constructor runs, navigationTint is
        // still 0, not -2, so without this flag an early icon would be tinted with 0.
        initialized = true;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleToolBar);
        titleSize = typedArray.getDimensionPixelSize(5, DensityUtils.sp2px(18));
        titleColor = typedArray.getColor(4, Color.BLACK);
        // A title view made by setTitle during the superclass constructor was built with size and
        // color 0, since the fields were not read yet, so the real values are applied now.
        if (null != titleView) {
            titleView.getPaint().setTextSize(titleSize);
            titleView.setTextColor(titleColor);
        }
        navigationTint = typedArray.getColor(1, -2);
        rightTint = typedArray.getColor(2, -2);
        // Any icon set while the superclass constructor ran was left untinted, since navigationTint
        // was not yet read, so it is tinted now.
        if (-2 != navigationTint && null != getNavigationIcon()) {
            setNavigationIcon(DrawableUtils.tint(getNavigationIcon(), navigationTint));
        }
        // Always called, so titleView exists after construction even when the title attribute is
        // absent and getString returns null.
        setTitle(typedArray.getString(3));
        rightIcon = DrawableUtils.getDrawable(context, typedArray, 0);
        // Adds the right button only if the icon attribute gave a drawable.
        setRightButton();

        typedArray.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }

    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        super.setNavigationIcon(!initialized || -2 == navigationTint ? icon : DrawableUtils.tint(icon, navigationTint));
    }

    /**
     * Re-sets the current icon through setNavigationIcon so the new color takes effect; with -2
     * the icon is set back as it is.
     */
    public void setTintNavigation(int color) {
        this.navigationTint = color;
        setNavigationIcon(getNavigationIcon());
    }

    /**
     * Retints from the stored rightIcon; does nothing when there is no right icon.
     */
    public void setTintRight(int color) {
        this.rightTint = color;
        setRightButton();
    }

    @Override
    public void setTitle(int resId) {
        // Routed through the CharSequence overload so the text lands in the custom title view.
        setTitle(getContext().getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Created on the first call, which may come from the superclass constructor.
        if (null == titleView) {
            titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.getPaint().setTextSize(titleSize);
            titleView.setTextColor(titleColor);
            addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        titleView.setText(title);
    }

    /**
     * Creates the button once, when rightIcon is set, then only swaps its image; with rightIcon
     * null it does nothing.
     */
    public void setRightButton() {
        if (null != rightIcon) {
            if (null == rightButton) {
                // Uses the navigation button style so both ends of the bar look alike.
                rightButton = new ImageButton(getContext(), null, R.attr.toolbarNavigationButtonStyle);
                rightButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up at click time, so it can be set before or
                        // after the button exists; with none set a click does nothing.
                        if (null != rightClickListener) {
                            rightClickListener.onClick();
                        }
                    }
                });
                addView(rightButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            }

            rightButton.setImageDrawable(-2 == rightTint ? rightIcon : DrawableUtils.tint(rightIcon, rightTint));
        }

    }

    public void setOnRightClickListener(RightClickListener listener) {
        this.rightClickListener = listener;
    }

    public interface RightClickListener {
        void onClick();
    }

}
