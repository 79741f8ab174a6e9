/*
 * Inflates view_heart_live_anim_icon into this LinearLayout at construction time and starts the
 * frame animation set as the iv_anim background. All constructors chain to the three-argument
 * form, so inflating happens exactly once per instance. The animation keeps running until the
 * drawable itself stops.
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

public class HeartLiveAnimView extends LinearLayout
{
    /**
     * Kept for the inflater call in playFrameAnimation, and assigned before that call.
     */
    public Context context;

    public HeartLiveAnimView(Context context)
    {
        this(context, null);
    }

    public HeartLiveAnimView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HeartLiveAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs inside construction, so layouts that declare this view in XML get the animation
        // started as soon as they inflate.
        playFrameAnimation();
    }

    public final void playFrameAnimation()
    {
        // attachToRoot true adds the inflated children to this view and returns this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_heart_live_anim_icon, this, true);
        ImageView background = view.findViewById(R.id.iv_anim);
        // Requires an AnimationDrawable background on iv_anim. The null check only covers a
        // missing background.
        AnimationDrawable drawable = (AnimationDrawable) background.getBackground();
        if (drawable != null)
        {
            drawable.start();
        }
    }

}
