/*
 * Wraps Android activity starts in static helpers that return quietly on null input. They cover
 * dialing a number, starting an intent only when some activity resolves it, moving between screens
 * with paired slide transitions, and opening an app's system details page. The navigation helpers
 * come in mirrored pairs: gotoActivity slides in from the right and closeActivity slides back out
 * to the right, while uptoActivity rises from the bottom and downActivity drops the page back
 * down. Each transition is set with overridePendingTransition directly after startActivity or
 * finish, which is the order that call needs to take effect.
 */
package com.quanevan.qingshuo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

import java.util.List;

public final class IntentUtils {
    private IntentUtils() {
        throw new IllegalStateException();
    }

    /**
     * 拨打电话
     *
     * @param context Context.
     * @param phoneNo 电话号码。
     */
    public static void callPhone(@Nullable Context context, @NonNull final String phoneNo) {
        if (context == null) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo)));
    }

    public static boolean startSafeActivity(@Nullable Context context, @Nullable Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // An empty match list means no activity can handle the intent. Returning false here avoids
        // the ActivityNotFoundException that startActivity would throw.
        final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolveInfos.isEmpty()) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * 替换页面。
     *
     * @param activity {@link Activity}.
     */
    public static void gotoActivity(@Nullable Activity activity, @Nullable Class<?> clazz, boolean needAnimation) {
        if (activity == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        // NO_ANIMATION suppresses the default window transition, so with needAnimation false the
        // new page appears with no animation at all.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        if (needAnimation) {
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * 关闭页面。
     *
     * @param activity {@link Activity}.
     */
    public static void closeActivity(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * 覆盖页面。
     *
     * @param activity {@link Activity}.
     */
    public static void uptoActivity(@Nullable Activity activity, @Nullable Class<?> clazz) {
        if (activity == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // keep_activity holds the current page still while the new one slides up over it.
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
    }

    /**
     * 向下关闭当前页面。
     *
     * @param activity {@link Activity}.
     */
    public static void downActivity(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
        // Mirrors uptoActivity: the page underneath stays still while this one slides down and
        // away.
        activity.overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
    }

    /**
     * 跳到设置界面
     */
    public static void toSetting() {
        toSetting(Utils.getApp().getPackageName());
    }

    /**
     * 进入设置界面
     *
     * @param packageName 应用包名
     */
    public static void toSetting(String packageName) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK allows the start to succeed from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Builds a package:<name> URI, which tells the details screen which app to show.
        intent.setData(Uri.fromParts("package", packageName, null));
        Utils.getApp().startActivity(intent);
    }
}
