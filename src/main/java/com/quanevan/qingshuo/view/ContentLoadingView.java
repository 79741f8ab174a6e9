/*
 * Shows a looping frame animation as a loading placeholder, with an image that closes the host
 * screen when tapped. The constructor inflates the layout into itself, binds the two image views,
 * starts the animation held by imageAnim, and makes imageFinish finish whichever Activity was last
 * passed to setActivity.
 */
package com.quanevan.qingshuo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;

@SuppressLint("NonConstantResourceId")
public class ContentLoadingView extends LinearLayout {

    @BindView(R.id.image_anim)
    ImageView imageAnim;
    @BindView(R.id.image_finish)
    ImageView imageFinish;
    public Activity activity;

    public ContentLoadingView(Context context) {
        this(context, null);
    }

    public ContentLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_content_loading, this);
        // This must run before the next line because imageAnim stays null until binding, and that
        // image's drawable must be an AnimationDrawable or the cast fails.
        ButterKnife.bind(this);
        ((AnimationDrawable) imageAnim.getDrawable()).start();
        imageFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
