/*
 * Rescales Android's density values so that layouts sized in dp span the screen width as if it
 * were 415 dp wide. On its first call it records the system density and scaled density. It also
 * registers a callback that refreshes the recorded scaled density when the font scale changes.
 * Every call then writes the same target values into both the application's and the activity's
 * display metrics.
 */
package com.quanevan.qingshuo.utils;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;

public class LayoutAdaption {

    //Android 官方给的这个 density 未经过特殊处理
    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;

    /**
     * 按设计稿宽度等比适配
     * density := 设备屏幕宽度(像素) / 设计稿宽度(415)
     */
    public static void setCustomDensity(@NonNull AppCompatActivity activity, @NonNull Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        // A zero density means nothing has been recorded yet, so the original values and the
        // callback are set up only on the first call.
        if (0 == sNonCompatDensity) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;

            //系统字体大小发生变化时，重新获取缩放因子赋值给 sNonCompatScaledDensity
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }

        final float targetDensity = appDisplayMetrics.widthPixels / 415f;
        // Keeps the user's font scale. With system density 3.0 and scaled density 3.3, a 1080 px
        // wide screen gives density 1080/415 ≈ 2.602 and scaled density ≈ 2.602 × 1.1 ≈ 2.863.
        final float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        // 160 dpi corresponds to density 1.0, so density 2.602 gives (int) 416.4 = 416.
        final int targetDensityDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity keeps its own metrics, so they need the same three values.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
