/*
 * Converts between dp, sp and px using the system display metrics, and lets an activity override
 * its own density so that a design width or height fills the screen. The DP_ constants are
 * computed once, when the class loads, from the system density. adaptDensity changes only the
 * activity's metrics, so it does not affect those constants or the converters here.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

/** Android dp、sp、px转换工具类，顺便提供常见px计算和屏幕适配 */
public final class DensityUtil {

    public static final int DP_4   = dpToPx(4);
    public static final int DP_8   = dpToPx(8);
    public static final int DP_10  = dpToPx(10);
    public static final int DP_11  = dpToPx(11);
    public static final int DP_12  = dpToPx(12);
    public static final int DP_14  = dpToPx(14);
    public static final int DP_15  = dpToPx(15);
    public static final int DP_16  = dpToPx(16);
    public static final int DP_63  = dpToPx(63);
    public static final int DP_73  = dpToPx(73);
    /**
     * Rounding makes small values depend on density: 0.5 dp is 2 px at density 3.0 but 1 px at
     * density 2.0.
     */
    public static final int DP_0_5 = dpToPx(0.5f);
    public static final int DP_0_7 = dpToPx(0.7f);
    public static final int DP_1   = dpToPx(1f);
    public static final int defaultCornerRadius = DP_4;
    public static final int DIVIDER_HEIGHT = DP_0_5;
    public static final int ITEM_SPACING = DP_10;

    public DensityUtil() { throw new IllegalStateException(); }

    /** 根据手机的分辨率将dp的单位转成px */
    public static int dpToPx(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /**
     * The context is not used; the result is the same as dpToPx(dp).
     */
    public static int dpToPx(android.content.Context context, float dp) {
        return dpToPx(dp);
    }

    /** 根据手机的分辨率将px的单位转成dp */
    public static int pxToDp(float px) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(px / scale);
    }

    /** 根据手机的分辨率将px的单位转成sp */
    public static int pxToSp(float px) {
        // scaledDensity includes the user's font scale, so the same px value gives a smaller sp
        // value when larger text is set.
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return Math.round(px / fontScale);
    }

    /** 根据手机的分辨率将sp单位转成px */
    public static int spToPx(float sp) {
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return Math.round(sp * fontScale);
    }


    /**
     * 修改 Density 或 ScaledDensity 的值，以达到适配目的
     *
     * @param activity      activity
     * @param designSize    UI图的设计尺寸
     * @param isUseWidth    是否以宽度为适配的基准，否则以高度为基准
     */
    public static void adaptDensity(@Nullable Activity activity, float designSize, boolean isUseWidth) {
        if (activity == null) return;

        // 设备提供的参数（principle）
        DisplayMetrics activityDM = activity.getResources().getDisplayMetrics();
        DisplayMetrics systemDM = Resources.getSystem().getDisplayMetrics();

        float density;

        // Example: a screen 1080 px wide with a design width of 360 gives a density of 3.0.
        if (isUseWidth)  density = activityDM.widthPixels  / designSize;
        else             density = activityDM.heightPixels / designSize;


        // This keeps the system's font-scale ratio: system values of 3.3 and 3.0 give a ratio of
        // 1.1, so the new scaledDensity is 3.3 at density 3.0.
        float scaledDensity = systemDM.scaledDensity / systemDM.density * density;

        // 替换参数
        activityDM.density       = density;
        activityDM.scaledDensity = scaledDensity;
        // 160 dpi corresponds to density 1.0, so density 3.0 maps to 480; the cast drops any
        // fraction.
        activityDM.densityDpi    = ((int)(160 * density));
    }
}
