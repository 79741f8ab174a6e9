/*
 * A LinearLayout that inflates view_heart_anim_icon into itself as soon as it is built and starts
 * the frame animation set as the iv_anim background. Every constructor funnels into the
 * three-argument one, so the inflate runs once per instance. No method stops the animation.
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

public class HeartAnimView extends LinearLayout
{
    /**
     * Stored before playFrameAnimation runs, because inflating needs it.
     */
    public Context context;

    public HeartAnimView(Context context)
    {
        this(context, null);
    }

    public HeartAnimView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HeartAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Running this from the constructor means the animation starts even before the view is
        // attached.
        playFrameAnimation();
    }

    public final void playFrameAnimation()
    {
        // With attachToRoot true, inflate returns this layout itself, so findViewById below
        // searches the newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_heart_anim_icon, this, true);
        ImageView background = view.findViewById(R.id.iv_anim);
        // The cast assumes the iv_anim background is an AnimationDrawable. A null background
        // passes the cast and skips start.
        AnimationDrawable drawable = (AnimationDrawable) background.getBackground();
        if (drawable != null)
        {
            drawable.start();
        }
    }

}
