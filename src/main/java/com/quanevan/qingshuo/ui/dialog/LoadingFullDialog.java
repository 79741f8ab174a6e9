/*
 * Covers the whole screen with a loading animation without dimming what lies behind it. It also
 * offers a finish image that closes the host Activity passed to the constructor. initViews sizes
 * the window, starts the frame animation and wires the finish click. Both images come from
 * LoadingFullDialog_ViewBinding.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;

import app.util.ScreenUtils2;

@SuppressLint("NonConstantResourceId")
public class LoadingFullDialog extends BaseDialog {

    /**
     * Activity closed by the finish image; it is held for the life of the dialog and must be
     * non-null when that image is clicked.
     */
    public Activity activity;

    @BindView(R.id.image_anim)
    ImageView imageAnim;
    @BindView(R.id.image_finish)
    ImageView imageFinish;


    public LoadingFullDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_content_loading;
    }

    @Override
    public void initViews() {
        // Width and height come from the full screen size, so the dialog covers everything and
        // leaves no outside area to touch.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().getAttributes().height = ScreenUtils2.getScreenHeight();
        getWindow().setGravity(Gravity.CENTER);
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        getWindow().setDimAmount(0f);
        setCanceledOnTouchOutside(false);
        // The animated image's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable drawable = (AnimationDrawable) imageAnim.getDrawable();
        drawable.start();

        imageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the host Activity rather than only dismissing the dialog.
                activity.finish();
            }
        });

    }
}
