/*
 * Screen helpers. Sizes come either from the context's WindowManager display or from the system
 * Resources metrics. dp and px are converted using the context's density, with rounding.
 * wakeScreen briefly wakes the display through a wake lock and can disable the keyguard.
 * getTitleBarHeight reads the theme's action bar size in pixels.
 */
package com.quanevan.qingshuo.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.PowerManager;
import androidx.annotation.RequiresPermission;
import android.view.WindowManager;

@SuppressWarnings("deprecation")
public final class ScreenUtils {

  private ScreenUtils() {
    throw new IllegalStateException();
  }

  @TargetApi(13)
  public static int getScreenWidth(Context context) {
    final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Point point = new Point();
    windowManager.getDefaultDisplay().getSize(point);
    return point.x;
  }

  @TargetApi(13)
  public static int getScreenHeight(Context context) {
    final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Point point = new Point();
    wm.getDefaultDisplay().getSize(point);
    return point.y;
  }

  public static int dip2px(Context context, float dipValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncation rounds positive values. For example, 10dp at density 2.75 gives
    // 27.5 + 0.5 = 28px.
    return (int) (dipValue * scale + 0.5f);
  }

  public static int px2dip(Context context, float pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // This inverts dip2px with the same rounding: 100px at density 2.75 gives 36.36 + 0.5, which
    // truncates to 36dp.
    return (int) (pxValue / scale + 0.5f);
  }

  public static int getScreenWidth() {
    // This version needs no Context and reads the system-wide metrics, not the metrics of an app
    // context's configuration.
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight() {
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }

  /**
   * 点亮屏幕
   *
   * @param unlock true 解锁
   */
  @RequiresPermission(allOf = {Manifest.permission.WAKE_LOCK, Manifest.permission.DISABLE_KEYGUARD})
  public static void wakeScreen(boolean unlock) {
    PowerManager pm = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
    // The wake lock is only taken when the screen is off. If it is already on, nothing is
    // acquired.
    if (!pm.isScreenOn()) {
      @SuppressLint("InvalidWakeLockTag")
      PowerManager.WakeLock wl = pm.newWakeLock(
          PowerManager.ACQUIRE_CAUSES_WAKEUP |
              PowerManager.SCREEN_DIM_WAKE_LOCK,
          "bright");
      // With reference counting off, the single release() frees the lock. The 1000ms timeout on
      // acquire only bounds it if that release doesn't run. ACQUIRE_CAUSES_WAKEUP makes the
      // acquire itself turn the screen on.
      wl.setReferenceCounted(false);
      wl.acquire(1000);
      wl.release();
    }

    if (unlock) {
      KeyguardManager km = (KeyguardManager) Utils.getApp().getSystemService(Context.KEYGUARD_SERVICE);
      KeyguardManager.KeyguardLock keyguardLock = km.newKeyguardLock("unLock");
      // reenableKeyguard runs before disableKeyguard, so this lock always ends in the disabled
      // state.
      keyguardLock.reenableKeyguard();
      keyguardLock.disableKeyguard();
    }
  }

  /**
   * Height of the theme's action bar (the title bar), in px.
   */
  public static int getTitleBarHeight(Context context) {
    android.util.TypedValue value = new android.util.TypedValue();
    // If the theme does not resolve actionBarSize, value.data stays 0 and the result is 0px.
    context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true);
    return android.util.TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
  }
}
