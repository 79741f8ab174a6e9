/*
 * Shows a centered loading dialog that can't be closed by touching outside it, and starts a frame
 * animation on its image when the views are set up.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;

@SuppressLint("NonConstantResourceId")
public class LoadingDialog extends BaseDialog {

    @BindView(R.id.image)
    ImageView image;


    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initViews() {
        // Looks the image up again by id, so the layout must contain R.id.image.
        image = findViewById(R.id.image);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) image.getDrawable();
        drawable.start();
    }
}
