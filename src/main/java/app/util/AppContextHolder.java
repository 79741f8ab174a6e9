/*
 * Keeps the process's Application in a static field that init sets. getAppContext throws
 * NullPointerException until init has run, so init must be called before any code that reads it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

/**
 * ApplicationContext 工具类
 */
public final class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static Application appContext;

    /**
     * Throws on any construction, so the holder is used only through its static members.
     */
    public AppContextHolder() {
        throw new IllegalStateException();
    }

    public static Application getAppContext() {
        Application app = appContext;
        if (app == null) {
            throw new NullPointerException("should init first !");
        }
        return app;
    }

    public static void init(@NonNull Application app) {
        appContext = app;
    }
}
