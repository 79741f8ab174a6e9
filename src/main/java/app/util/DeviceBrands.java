/*
 * Identifies the device maker by comparing Build.BRAND and Build.MANUFACTURER with fixed names,
 * ignoring case, and each check is true if either field matches. isMeizu also accepts one extra
 * fixed BRAND value, and isOppo also matches Realme, so one device can pass more than one check.
 */
package app.util;

import android.os.Build;

public class DeviceBrands {
    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER) ||
                "22c4185e".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isOppo() {
        // Realme devices count as Oppo here, whether the match comes from the brand or from the
        // manufacturer.
        return "oppo".equalsIgnoreCase(Build.BRAND) ||
                "oppo".equalsIgnoreCase(Build.MANUFACTURER) ||
                "Realme".equalsIgnoreCase(Build.BRAND) ||
                "Realme".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.BRAND) ||
                "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 荣耀手机
     */
    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

}
