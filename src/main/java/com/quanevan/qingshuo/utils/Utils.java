package com.quanevan.qingshuo.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import androidx.annotation.NonNull;

/**
 * Describe :工具类初始化
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Application app;

    /**
     * Init utils.
     * <p>Init it in the class of Application.</p>
     *
     * @param app application
     */
    public static void init(@NonNull final Application app) {
        // Must run before getApp. A later call replaces the stored application.
        Utils.app = app;
    }

    /**
     * Return the context of Application object.
     *
     * @return the context of Application object
     */
    public static Application getApp() {
        // Throws instead of returning null, so a call made before init fails right away.
        if (app != null) return app;
        throw new NullPointerException("should init first !");
    }

    /**
     * Holds static members only. The throw also stops construction through reflection.
     */
    private Utils() {
        throw new IllegalStateException();
    }


}
