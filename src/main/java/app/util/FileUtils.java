/*
 * Static helpers over java.io.File for existence checks, recursive delete and size, byte copy,
 * size text and JPEG export of a bitmap; the cache helpers pass the internal and external cache
 * directories through the recursive walkers and formatSize.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import app.ui.ResultCallback;

/**
 * Files, directories and sizes.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean createDirectory(File dir) {
        // mkdirs returns false for a directory that already exists, so isDirectory is tested first
        // to report success in that case.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because a directory can only be removed once empty; their own results
        // are ignored, and a failed child shows up only as the final delete returning false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the directory cannot be read.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** Copies a file; 1 on success, 0 on failure. */
    public static int copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Size of a file, or of everything in a directory, in bytes. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static String formatSize(long bytes) {
        return formatSizeWithScale(bytes, 2);
    }

    /** Bytes as B, KB, MB or GB with the given number of decimals. */
    public static String formatSizeWithScale(long bytes, int scale) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until below 1024 or the unit is GB, so 1536 with scale 2 gives "1.50KB"
        // and very large sizes stay in GB, such as "5120.00GB" for 5 TiB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, "%." + scale + "f%s", size, units[unit]);
    }

    public static String getAvailableStorageText() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return formatSize(stat.getAvailableBytes());
    }

    public static String getCacheSizeText(Context context) {
        // getFileSize treats a null directory as 0, which covers an absent external cache.
        long size = getFileSize(context.getCacheDir()) + getFileSize(context.getExternalCacheDir());
        return size == 0 ? "" : formatSize(size);
    }

    public static void clearCache(Context context) {
        // deleteFile removes each cache directory itself, not just its contents.
        deleteFile(context.getCacheDir());
        deleteFile(context.getExternalCacheDir());
    }

    /** Saves the bitmap as a JPEG in the app's pictures directory and reports whether it worked. */
    public static void saveBitmapAsJpeg(Context context, Bitmap bitmap, ResultCallback<Boolean> callback) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        boolean saved = false;
        if (dir != null && createDirectory(dir)) {
            // The file is named after the current time in milliseconds, with JPEG quality 90; the
            // callback runs on the calling thread once, with false when there is no pictures
            // directory, it cannot be created, or writing fails.
            try (OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException ignored) {
                saved = false;
            }
        }
        callback.onResult(saved);
    }
}
