/*
 * Sends the user to vendor screens that control whether the app may start by itself, and to the
 * system prompt for exempting the app from battery optimizations. openAutoStartSettings checks
 * Build.BRAND against each brand and calls the matching opener. Each opener reaches a vendor
 * activity either by explicit component (startActivityByComponent) or by that package's launch
 * intent (launchAppByPackage). showAutoStartDialog puts this behind a confirmation dialog. All
 * methods are static and keep no state, and the class is marked for API 23 and up, which
 * isIgnoringBatteryOptimizations needs.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.quanevan.qingshuo.module.mine.dialog.SwitchConfirmDialog;

@RequiresApi(api = Build.VERSION_CODES.M)
public class AutoStartPermission {


   //华为厂商
    public static void openHuaweiStartupManager(Activity activity) {
        // If no installed activity matches this explicit component, startActivity throws, so any
        // failure here falls back to the general system Settings screen.
        try {
            startActivityByComponent("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",activity);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        }
    }

    //魅族
    public static void openMeizuSafeCenter(Activity activity) {
        launchAppByPackage("com.meizu.safe",activity);
    }

    /***
     * OPPO ：ColorOS
     * @param activity
     */
    public static void openColorOsSafeCenter(Activity activity) {
        // Each launch attempt that throws moves on to the next package name in order; an exception
        // from the last one, com.coloros.safecenter, reaches the caller.
        try {
            launchAppByPackage("com.coloros.phonemanager",activity);
        } catch (Exception e1) {
            try {
                launchAppByPackage("com.oppo.safe",activity);
            } catch (Exception e2) {
                try {
                    launchAppByPackage("com.coloros.oppoguardelf",activity);
                } catch (Exception e3) {
                    launchAppByPackage("com.coloros.safecenter",activity);
                }
            }
        }
    }

    /***
     * 三星：DeviceCare
     * @param activity
     */
    public static void openSamsungDeviceCare(Activity activity) {
        try {
            launchAppByPackage("com.samsung.android.sm_cn",activity);
        } catch (Exception e) {
            launchAppByPackage("com.samsung.android.sm",activity);
        }
    }

    /**
     * 打开权限设置页
     */
    public static void openAutoStartSettings(Activity activity) {
        // These are separate ifs rather than else-ifs, but each compares the lowercased brand with
        // a different literal, so at most one opener runs; an unmatched or null brand opens
        // nothing.
        if (isHuaweiOrHonorDevice()) {
            openHuaweiStartupManager(activity);
        }

        if (isXiaomiDevice()) {
            openXiaomiAutoStart(activity);
        }

        if (isOppoDevice()) {
            openColorOsSafeCenter(activity);
        }

        if (isVivoDevice()) {
            openIqooSecure(activity);
        }

        if (isMeizuDevice()) {
            openMeizuSafeCenter(activity);
        }

        if (isSamsungDevice()) {
            openSamsungDeviceCare(activity);
        }
    }

    public static void openIqooSecure(Activity activity) {
        launchAppByPackage("com.iqoo.secure",activity);
    }

    public static void openXiaomiAutoStart(Activity activity) {
        // There is no catch here, unlike the Huawei opener, so a failed MIUI launch reaches the
        // caller as an exception.
        startActivityByComponent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity",activity);
    }

    public static boolean isHuaweiOrHonorDevice() {
        String brand = Build.BRAND;
        if (brand == null) return false;
        // Matching ignores case through toLowerCase, so brands of "HONOR" and "Huawei" both return
        // true.
        return brand.toLowerCase().equals("huawei") || brand.toLowerCase().equals("honor");
    }

    public static boolean isIgnoringBatteryOptimizations(Activity activity) {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager)activity.getSystemService(Context.POWER_SERVICE);

        if (powerManager != null) {
            // When the power service is unavailable the method returns false, the same answer as
            // for a package that is still optimized.
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
        }
        return isIgnoring;
    }

    public static boolean isMeizuDevice() {
        String brand = Build.BRAND;
        if (brand == null) return false;
        return brand.toLowerCase().equals("meizu");
    }

    public static boolean isOppoDevice() {
        String brand = Build.BRAND;
        if (brand == null) return false;
        return brand.toLowerCase().equals("oppo");
    }

    public static boolean isSamsungDevice() {
        String brand = Build.BRAND;
        if (brand == null) return false;
        return brand.toLowerCase().equals("samsung");
    }

    public static boolean isVivoDevice() {
        String brand = Build.BRAND;
        if (brand == null) return false;
        return brand.toLowerCase().equals("vivo");
    }

    public static boolean isXiaomiDevice() {
        String brand = Build.BRAND;
        if (brand == null) return false;
        return brand.toLowerCase().equals("xiaomi");
    }

    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The data URI is "package:" followed by this app's own package name, so the system
            // prompt asks about this app only.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // The result comes back to the activity's onActivityResult with request code 999;
            // launch failures are only printed, and the caller then receives no result.
            activity.startActivityForResult(intent,999);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void launchAppByPackage(@NonNull String packageName,Activity activity) {
        // Exceptions from startActivity propagate to the caller; the ColorOS and Samsung openers
        // rely on this to try their next package.
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
    }

    public static void startActivityByComponent(@NonNull String packageName, @NonNull String componentName,Activity activity) {
        Intent intent = new Intent();
        // NEW_TASK starts the vendor screen in a task of its own rather than on this activity's
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(packageName, componentName));
        activity.startActivity(intent);
    }

    public static void showAutoStartDialog(Activity activity) {
        SwitchConfirmDialog dialog = new SwitchConfirmDialog(activity, 5);
        dialog.setListener(new SwitchConfirmDialog.SwitchListener() {
            @Override
            public void onConfirm(int switchType) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(int switchType) {
                // Only the cancel callback opens the settings screens before it dismisses; the
                // confirm callback only dismisses.
                AutoStartPermission.openAutoStartSettings(activity);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
