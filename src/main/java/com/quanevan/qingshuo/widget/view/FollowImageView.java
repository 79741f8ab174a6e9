/*
 * An image view that shows one of two drawables read from XML. Switching to the checked state with
 * animation plays a pop-in scale. Every other change sets the image at once and clears any running
 * animation.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DrawableUtils;

public class FollowImageView extends AppCompatImageView {

    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private ScaleAnimation scaleAnimation;

    public FollowImageView(Context context) {
        super(context);
    }

    public FollowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FollowImageView);
        // The initial state is applied without animation at the end of the constructor, after the
        // animation has been built.
        boolean isChecked = ta.getBoolean(2, false);
        checkedDrawable = DrawableUtils.getDrawable(context, ta, 0);
        uncheckedDrawable = DrawableUtils.getDrawable(context, ta, 1);
        ta.recycle();

        // Scales from a quarter size to full around the view's centre. The overshoot interpolator
        // briefly passes full size before settling.
        scaleAnimation = new ScaleAnimation(0.25f, 1f, 0.25f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(getResources().getInteger(R.integer.base_anim));
        scaleAnimation.setInterpolator(new OvershootInterpolator());

        setChecked(isChecked, false);
    }

    public void setChecked(boolean isFollow, boolean animate) {
        if (animate && isFollow) {
            // Skips re-setting an identical drawable; the animation restarts either way.
            if (getDrawable() != checkedDrawable) {
                setImageDrawable(checkedDrawable);
            }
            if (scaleAnimation != null) {
                startAnimation(scaleAnimation);
            }
        } else {
            clearAnimation();
            setImageDrawable(isFollow ? checkedDrawable : uncheckedDrawable);
        }
    }

}
