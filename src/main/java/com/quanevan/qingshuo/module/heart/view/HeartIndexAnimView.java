/*
 * Inflates view_heart_index_anim_icon into this LinearLayout when the view is created and starts
 * the frame animation held as the iv_anim background. The one- and two-argument constructors chain
 * to the three-argument one, which does the work once. Nothing here stops or restarts the
 * animation.
 */
package com.quanevan.qingshuo.module.heart.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

public class HeartIndexAnimView extends LinearLayout
{
    /**
     * Must be set before playFrameAnimation, which uses it for the inflater.
     */
    public Context context;

    public HeartIndexAnimView(Context context)
    {
        this(context, null);
    }

    public HeartIndexAnimView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HeartIndexAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Calling this again would inflate a second copy of the layout and start that copy's
        // animation too.
        playFrameAnimation();
    }

    public final void playFrameAnimation()
    {
        // The children are added to this layout, and the returned view is this layout, so iv_anim
        // is searched among them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_heart_index_anim_icon, this, true);
        ImageView background = view.findViewById(R.id.iv_anim);
        AnimationDrawable drawable = (AnimationDrawable) background.getBackground();
        // A null background is skipped. A non-animation background would already have failed the
        // cast above.
        if (drawable != null)
        {
            drawable.start();
        }
    }

}
