/*
 * Converts between dp, sp and px using the system display metrics, and can rescale an activity's
 * metrics so a fixed dp width or height fills the screen.
 */
package com.quanevan.qingshuo.utils;

import android.app.Activity;
import android.content.res.Resources;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;

public final class DensityUtil {

    /**
     * These constants are computed once when the class loads, from the system density at that
     * time. At density 3.0, DP_4 is 12 and DP_THIN is round(1.5) = 2.
     */
    public static final int DP_4 = dp2px(4);
    public static final int DP_8 = dp2px(8);
    public static final int DP_10 = dp2px(10);
    public static final int DP_11 = dp2px(11);
    public static final int DP_12 = dp2px(12);
    public static final int DP_15 = dp2px(15);
    public static final int DP_16 = dp2px(16);
    public static final int DP_73 = dp2px(73);
    public static final int DP_THIN = dp2px(0.5f);
    public static final int DP_POINT_SEVEN = dp2px(0.7f);
    public static final int DP_1 = dp2px(1);


    private DensityUtil() {
        throw new IllegalStateException();
    }

    /**
     * 根据手机的分辨率 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float dpValue) {
        // Uses system metrics, not an activity's, so adaptScreen does not affect this. For
        // example, 10 dp at density 3.0 is 30 px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /**
     * 根据手机的分辨率 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
    }

    /**
     * 根据手机的分辨率 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(float pxValue) {
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return Math.round(pxValue / fontScale);
    }

    /**
     * 根据手机的分辨率 sp 的单位 转成为 px
     */
    public static int sp2px(float spValue) {
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return Math.round(spValue * fontScale);
    }

    /**
     * Overwrites the activity's own Resources metrics in place and leaves the system metrics
     * unchanged. It does nothing when activity is null.
     */
    public static void adaptScreen(@Nullable Activity activity, float sizeInDp, boolean isBaseWidth) {
        if (activity == null) {
            return;
        }
        // 三个参数
        //
        // targetDensity
        // targetScaledDensity
        // targetDensityDpi

        // Resources 的 display metrics
        DisplayMetrics activityDm = activity.getResources().getDisplayMetrics();
        // 系统的 display metrics
        DisplayMetrics systemDm = Resources.getSystem().getDisplayMetrics();

        // 计算目标 density
        if (isBaseWidth) {
            // For example, a width of 1080 px with sizeInDp 360 gives a density of 3.0.
            activityDm.density = activityDm.widthPixels / sizeInDp;
        } else {
            activityDm.density = activityDm.heightPixels / sizeInDp;
        }
        // Keeps the user's font scale. With a system ratio of 1.15 and a density of 3.0, the
        // result is 3.45.
        float targetScaleDensity = activityDm.density * (systemDm.scaledDensity / systemDm.density);
        activityDm.scaledDensity = targetScaleDensity;

        // 160 is the baseline dpi for a density of 1, so a density of 3.0 gives 480.
        int targetDensityDpi = (int) (160 * activityDm.density);
        activityDm.densityDpi = targetDensityDpi;
    }
}
