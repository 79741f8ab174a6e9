/*
 * Inflates view_heart_mentor_list_anim_icon into this LinearLayout, starts the frame animation on
 * the iv_anim background, and keeps the tv_number text view for setData. The constructors chain to
 * the three-argument one, which runs playFrameAnimation once. After that, setData can be called
 * any number of times to replace the count line.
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
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.util.SpanBuilder;

public class HeartMentorListAnimView extends LinearLayout
{
    public Context context;
    /**
     * The result of inflate. Because attachToRoot is true, this is this layout itself, not a
     * separate child.
     */
    public View iconView;
    /**
     * Assigned inside playFrameAnimation. setData relies on it being non-null.
     */
    public TUITextView numberText;

    public HeartMentorListAnimView(Context context)
    {
        this(context, null);
    }

    public HeartMentorListAnimView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HeartMentorListAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        playFrameAnimation();
    }

    public final void playFrameAnimation()
    {
        iconView = LayoutInflater.from(context).inflate(R.layout.view_heart_mentor_list_anim_icon, this, true);
        ImageView background = iconView.findViewById(R.id.iv_anim);
        AnimationDrawable drawable = (AnimationDrawable) background.getBackground();
        if (drawable != null)
        {
            drawable.start();
        }
        // Looked up after the animation starts. It stays null only if the layout has no tv_number.
        numberText = iconView.findViewById(R.id.tv_number);

    }



    /**
     * Rebuilds the whole text on each call. For count "12" the text begins with "12" and the fixed
     * suffix, followed by a second fixed phrase using R.color.color_v2_ffb444. A null count
     * becomes the characters "null" through string concatenation.
     */
    public void setData(String count) {
        CharSequence builder = SpanBuilder.create(count + "人旁听 ")
                .append("心窝倾诉中")
                .foregroundColor(R.color.color_v2_ffb444)
                .build();
        numberText.setText(builder);
    }
}
