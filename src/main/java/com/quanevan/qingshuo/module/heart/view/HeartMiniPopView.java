/*
 * Inflates view_heart_mini_pop into this LinearLayout and starts the frame animation set as the
 * iv_anim background. Each of the three constructors calls its own super form and then
 * playFrameAnimation. They do not chain to one another, so inflating still happens exactly once
 * per instance.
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

public class HeartMiniPopView extends LinearLayout
{
    /**
     * Assigned in every constructor before playFrameAnimation, which needs it for inflating.
     */
    public Context context;

    public HeartMiniPopView(Context context)
    {
        super(context);
        this.context = context;
        // These constructors do not chain, so any new setup step must be added to all three.
        playFrameAnimation();
    }

    public HeartMiniPopView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        playFrameAnimation();
    }

    public HeartMiniPopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        playFrameAnimation();
    }

    public final void playFrameAnimation()
    {
        // attachToRoot true returns this layout, so the lookup searches the children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_heart_mini_pop, this, true);
        ImageView background = view.findViewById(R.id.iv_anim);
        // The cast requires an AnimationDrawable background on iv_anim. A null background simply
        // skips start.
        AnimationDrawable drawable = (AnimationDrawable) background.getBackground();
        if (drawable != null)
        {
            drawable.start();
        }
    }

}
