/*
 * Plays a pop-in animation on a view, growing scale and alpha together from 0.4 to 1 over 350 ms.
 */
package com.quanevan.qingshuo.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class DialogUtils {

    private DialogUtils(){
        throw new IllegalStateException();
    }

    public static void scaleAnimShow(View view){
        ObjectAnimator scaleX=ObjectAnimator.ofFloat(view,"scaleX", 0.4F, 1F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.4F, 1F);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.4F, 1F);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(350);
        // The overshoot interpolator pushes values briefly past 1 before they settle.
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(scaleX,scaleY,animator);
        set.start();
    }
}
