package com.quanevan.qingshuo.utils.file;

import android.content.Context;

import java.io.File;

/**
 * App storage directories.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** The external cache directory, or the internal one when there is no external storage. */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** The app's external files directory, or the internal one when there is no external storage. */
    public static File getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
