/*
 * Shows a centred modal loading dialog while a room is being created or entered. When the dialog
 * is shown, it starts a frame animation on the image and a looping animator that trims up to two
 * trailing characters off the tip text. Dismissing the dialog stops both. The user cannot cancel
 * it, so only a call to dismiss closes it.
 */
package com.quanevan.qingshuo.module.live.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;

public class LiveLoadingDialog extends BaseDialog {

    @BindView(R.id.image)
    AppCompatImageView image;
    @BindView(R.id.tip)
    AppCompatTextView tip;

    private ValueAnimator animator;
    private String text;

    public LiveLoadingDialog(Context context, boolean isCreate) {
        super(context);

        // One of two fixed texts, chosen once by isCreate; the animator below trims characters off
        // its end.
        text = isCreate ? "正在创建房间..." : "正在进入房间...";
        // The listener is registered in the constructor, so the animations restart each time the
        // dialog is shown again.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                startAnim();
            }
        });
    }

    @Override
    protected void onContentViewSet() {
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void startAnim() {
        ((AnimationDrawable) image.getDrawable()).start();

        // Created on the first show only; later shows restart the same animator.
        if (animator == null) {
            // Keyframes 2, 1, 0, 0 over 1200 ms: the value falls from 2 to 0 across the first 800
            // ms and stays 0 for the last 400 ms, then the cycle restarts.
            animator = ValueAnimator.ofInt(2, 1, 0, 0);
            animator.setDuration(1200);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(Animation.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // Value is the number of characters cut from the end. For a text of length 10,
                    // a value of 2 shows the first 8 characters and 0 shows all 10.
                    tip.setText(text.substring(0, text.length() - value));
                }
            });
        }
        animator.start();
    }

    @Override
    public void dismiss() {
        // Animations stop before the window goes away, so no update lands on a dismissed dialog.
        stopAnim();
        super.dismiss();
    }

    private void stopAnim() {
        ((AnimationDrawable) image.getDrawable()).stop();

        // The animator is null if the dialog is dismissed before it was ever shown.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_live_loading;
    }
}
