/*
 * Inflates view_heart_room_anim_icon into this LinearLayout as soon as it is created and starts
 * the frame animation held as the iv_anim background. Each constructor calls its own super form
 * and then playFrameAnimation directly. None delegates to another, so each instance inflates once.
 * No method here stops the animation.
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

public class HeartRoomIconAnimView extends LinearLayout
{
    /**
     * Set in each constructor ahead of playFrameAnimation, which reads it for LayoutInflater.
     */
    public Context context;

    public HeartRoomIconAnimView(Context context)
    {
        super(context);
        this.context = context;
        // Every constructor repeats these two steps. Changing one constructor without the others
        // would make XML and code creation behave differently.
        playFrameAnimation();
    }

    public HeartRoomIconAnimView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        playFrameAnimation();
    }

    public HeartRoomIconAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        playFrameAnimation();
    }

    public final void playFrameAnimation()
    {
        // The returned view is this layout, because attachToRoot is true.
        View view = LayoutInflater.from(context).inflate(R.layout.view_heart_room_anim_icon, this, true);
        ImageView background = view.findViewById(R.id.iv_anim);
        // Assumes the iv_anim background is an AnimationDrawable. Only a null background is
        // tolerated, and it skips start.
        AnimationDrawable drawable = (AnimationDrawable) background.getBackground();
        if (drawable != null)
        {
            drawable.start();
        }
    }

}
