package com.quanevan.qingshuo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.util.StatusBarUtils;

/**
 * Status bar helpers (see {@link StatusBarUtils}).
 */
public final class BarUtils {

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight();
    }

    /** Content under a black status bar of the given alpha (0-255). */
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        StatusBarUtils.setTranslucent(activity, alpha);
    }

    /** Makes a fake status bar view as tall as the status bar, black with the given alpha. */
    public static void setStatusBarAlpha(View fakeStatusBar, int alpha) {
        setStatusBarColor(fakeStatusBar, Color.BLACK, alpha);
    }

    /** Makes a fake status bar view as tall as the status bar, in the colour with the given alpha. */
    public static void setStatusBarColor(View fakeStatusBar, int color, int alpha) {
        ViewGroup.LayoutParams lp = fakeStatusBar.getLayoutParams();
        lp.height = getStatusBarHeight();
        fakeStatusBar.setLayoutParams(lp);
        fakeStatusBar.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        StatusBarUtils.setLightMode(activity, light);
    }

    public static void addMarginTopEqualStatusBarHeight(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += getStatusBarHeight();
        view.setLayoutParams(lp);
    }
}
