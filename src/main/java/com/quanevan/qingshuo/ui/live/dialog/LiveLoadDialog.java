/*
 * Non-cancelable loading dialog, centered and without background dimming. It shows a frame
 * animation and a tip whose last characters are trimmed and restored in a loop. Type 1 selects the
 * first message, and any other type selects the second. Both animations start when the dialog is
 * shown and stop in dismiss, before the base dismiss runs.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;

public class LiveLoadDialog extends BaseDialog {

    @BindView(R.id.image)
    AppCompatImageView image;
    @BindView(R.id.tip)
    AppCompatTextView tip;

    private ValueAnimator countAnimator;
    private String text;

    public LiveLoadDialog(Context context, int type) {
        super(context);
        text = type == 1 ? "正在创建房间..." : "正在进入房间...";
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                startAnimation();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_loading;
    }

    @Override
    protected void setupWindow() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setGravity(Gravity.CENTER);
        // Both touch-outside and back-key cancelling are off, so only code calling dismiss closes
        // this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void startAnimation() {
        ((AnimationDrawable) (image.getDrawable())).start();
        // The animator is built once and restarted on later shows, so the listener is added only
        // once.
        if (countAnimator == null) {
            // cycles through trimming 2, 1 and 0 trailing characters off the tip text
            countAnimator = ValueAnimator.ofInt(2, 1, 0, 0);
            // One cycle is 1200 ms in three equal 400 ms segments. The last segment runs from 0 to
            // 0, so the full text stays visible for that third of each cycle.
            countAnimator.setDuration(1200);
            countAnimator.setRepeatMode(ValueAnimator.RESTART);
            countAnimator.setRepeatCount(ValueAnimator.INFINITE);
            countAnimator.setInterpolator(new LinearInterpolator());
            countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int remove = (int) animation.getAnimatedValue();
                    // Both messages are longer than two characters, so removing up to two never
                    // gives a negative end index.
                    tip.setText(text.substring(0, text.length() - remove));
                }
            });
        }
        countAnimator.start();
    }

    @Override
    public void dismiss() {
        // Stopping first keeps the animator from updating the tip after the dialog has closed.
        stopAnimation();
        super.dismiss();
    }

    private void stopAnimation() {
        ((AnimationDrawable) (image.getDrawable())).stop();
        if (countAnimator != null) {
            // cancel stops the infinite repeat; start in the next show begins a new cycle from the
            // first value.
            countAnimator.cancel();
        }
    }
}
