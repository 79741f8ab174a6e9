/*
 * Defines a centred dialog over the dialog_empty_bg layout that leaves the screen behind it
 * undimmed and can't be closed by touching outside.
 */
package com.quanevan.qingshuo.module.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;

@SuppressLint("NonConstantResourceId")
public class CourseLoadingDialog extends BaseDialog {
    @BindView(R.id.image)
    ImageView image;

    public CourseLoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_empty_bg;
    }

    @Override
    public void initViews() {
        getWindow().setGravity(Gravity.CENTER);
        // With a dim amount of 0, the content behind stays at full brightness.
        getWindow().setDimAmount(0);
        setCanceledOnTouchOutside(false);
    }
}
