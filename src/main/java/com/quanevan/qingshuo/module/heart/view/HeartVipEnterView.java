/*
 * Shows a banner that slides in and then out, giving a nickname and header image each time setData
 * is called. The constructors each call initViews, which inflates view_heart_vip_enter once and
 * stores the header image, nickname text and rl_container. setData then fills the text, loads the
 * image, and chains two view animations on the container. When the enter animation ends it starts
 * the leave animation, and when that ends it hides the container.
 */
package com.quanevan.qingshuo.module.heart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import image.glide.ImageLoader;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

@SuppressLint("SetTextI18n")
public class HeartVipEnterView extends LinearLayout
{
    /**
     * Used for inflating, image loading and animation loading, and set before initViews runs.
     */
    public Context context;
    public RoundedImageView headerImage;
    public TUITextView nicknameText;
    /**
     * The view that is animated and shown or hidden. The banner's visibility is driven entirely by
     * setData's listeners.
     */
    public RelativeLayout container;

    public HeartVipEnterView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public HeartVipEnterView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HeartVipEnterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews()
    {
        // attachToRoot true returns this layout, so all three lookups search the inflated
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_heart_vip_enter, this, true);
        headerImage = view.findViewById(R.id.img_header);
        nicknameText = view.findViewById(R.id.tv_nickname);
        container = view.findViewById(R.id.rl_container);
    }

    public void setData(String nickname, String imgPath)
    {
        // Plain concatenation, so for nickname "Tom" the text is "VIP", then "Tom", then the fixed
        // suffix. A null nickname appears as "null".
        nicknameText.setText("VIP" + nickname + "进入心窝");
        ImageLoader.load(context, headerImage, imgPath);
        // Loaded fresh on every call, so a call during an earlier run replaces the container's
        // animation with a new pair. The earlier pair's listeners may still fire when it is
        // cancelled.
        TranslateAnimation enterAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.heart_vip_enter);
        TranslateAnimation leaveAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.heart_vip_leave);
        // startAnimation only schedules the animation for the next frame, so the listener attached
        // below still receives onAnimationStart.
        container.startAnimation(enterAnimation);
        // Shown immediately, so the banner is visible even before the first animation frame is
        // drawn.
        container.setVisibility(VISIBLE);
        enterAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // Repeats the visibility change. This matters if the container was hidden between
                // the call and the first frame.
                container.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Starting the leave animation from the end callback makes the two animations run
                // strictly one after the other, with no timer needed.
                container.startAnimation(leaveAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        leaveAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Hiding only after leaving has finished keeps the banner on screen for the whole
                // exit. Afterwards it takes no layout space until setData runs again.
                container.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
    }

}
