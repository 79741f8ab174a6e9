/*
 * Static helpers for files and storage on Android. Existence checks guard the recursive walks in
 * getFolderSize and deleteFiles, which getCacheSize and clearAllCache apply to the internal cache
 * and, when external storage is mounted or not removable, also to the external cache. Byte counts
 * become text through formatSize, which steps by 1024 from KB up to TB. Storage volumes are found
 * by calling StorageManager methods through reflection. Bitmaps are saved either directly as JPEG
 * or through Glide into a file that copy duplicates and addMediaStore registers, each path
 * reporting by toast and a Boolean Callback.
 */
package com.quanevan.qingshuo.utils;

import app.util.EmptyUtils;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.utils.file.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件工具类
 */

// 此处方法的所有方法，都没有做文件是否是绝对路径的判断。
public final class FileUtils {

    /**
     * Throws so the class can never be instantiated, even through reflection; every member is
     * static.
     */
    private FileUtils(){
        throw new IllegalStateException();
    }

    /**
     * 判断文件是否存在
     * @param filePath 带绝对路径的文件
     * @return 文件存在:true；文件不存在：false。
     * 调用时自动将filePath判空
     */
    public static boolean exist(@Nullable String filePath){
        // Paths that EmptyUtils.isEmpty rejects return false without touching the file system.
        if (EmptyUtils.isEmpty(filePath)) {
            return false;
        }
        return exist(new File(filePath));
    }

    /**
     * 判断文件是否存在
     * @param file 要判断的文件
     * @return 文件存在:true；文件不存在：false
     */
    public static boolean exist(@Nullable File file) {
        return file != null && file.exists();
    }

    /**
     * 判断SD卡是否可用
     * @param context 上下文对象
     * @return true：可用；false：不可用
     */
    public static boolean isSDEnable(@Nullable Context context){
        // Uses the first removable volume reported by getStoragePath; a null context or no such
        // volume means unavailable.
        String sdPath = getStoragePath(context, true);
        if(EmptyUtils.isEmpty(sdPath)){
            return false;
        }

        File sd = new File(sdPath);
        // Besides existing, the volume root must report a nonzero File.length(); a zero length
        // counts as unavailable.
        return (sd.exists() && 0 != sd.length());
    }
    /**
     * 获取手机外部存储SD卡的路径
     *
     * @param removable
     * true:获取外部扩展卡路径；false：获取外部存储卡路径
     *
     * @return SD卡路径
     */
    public static String getStoragePath(@Nullable Context context, boolean removable) {
        if(context == null){
            return null;
        }
        StorageManager mStorageManager = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);
        // getVolumeList, getPath and isRemovable are looked up and called by name; any lookup or
        // invocation failure lands in the catch, is printed, and the method returns null.
        try {
            Class<?> storageVolumeClazz = Class
                    .forName("android.os.storage.StorageVolume");
            Method getVolumeList = mStorageManager.getClass().getMethod(
                    "getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(mStorageManager);
            int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean res = (Boolean) isRemovable.invoke(storageVolumeElement);
                // Returns the first volume, in list order, whose removable flag equals the
                // requested one; if none matches the loop ends and null is returned.
                if (removable == res) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取手机内存中可用的空间大小
     * @return 可用容量
     */
    public static String getEnableSpace() {
        // Measures the volume holding the primary external storage directory.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes are available blocks times block size, multiplied as longs; the result keeps
        // one decimal, e.g. exactly 3 GB free gives "3.0GB".
        return formatSize(availableBlocks * blockSize);
    }

    /**
     * 获取外部缓存路径
     * @return 缓存目录路径
     */
    public static String getDiskCacheDir() {
        String cachePath;
        // External cache is used when media is mounted or the storage is not removable; otherwise
        // the internal cache directory is returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = Utils.getApp().getExternalCacheDir().getPath();
        } else {
            cachePath = Utils.getApp().getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 计算缓存文件大小
     * @param context 上下文对象
     * @return 缓存大小
     */
    private static long getCacheSize(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        // Starts with the internal cache and adds the external cache only under the same condition
        // clearAllCache uses, so the size covers what clearAllCache empties.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * 获取文件缓存
     * @param context 上下文对象
     * @return 文件缓存的格式化
     */
    public static String getCacheSizeFormat(@Nullable Context context){
        if(context == null){
            return null;
        }
        long sizeCache = getCacheSize(context);
        // Anything under 1 KB returns an empty string rather than formatSize's "0K", e.g. 800
        // bytes gives ""; larger sizes keep two decimals, e.g. 1536 bytes gives "1.50KB".
        if (sizeCache < 1024){
            return "";
        }
        return formatSize(sizeCache, 2);
    }

    /**
     * 清除所有缓存文件
     * @param context 上下文对象
     */
    public static void clearAllCache(@Nullable Context context) {
        if(context == null){
            return;
        }
        // Clears the internal cache first, then the external one under the same condition as
        // getCacheSize; both boolean results are ignored.
        deleteFiles(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            deleteFiles(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的子文件
     * @param filesDir 目录
     * @return true:删除成功；false:删除失败
     */
    public static boolean deleteFiles(@Nullable File filesDir) {
        // Null or missing files return false.
        if(!exist(filesDir)){
            return false;
        }
        // Directories are walked depth-first and only files are deleted, so a cleared tree keeps
        // its empty folders. The walk stops at the first child that fails and returns false; an
        // empty directory returns true.
        if (filesDir.isDirectory()) {
            for (File child : filesDir.listFiles()) {
                if (!deleteFiles(child)) {
                    return false;
                }
            }
            return true;
        } else {
            return filesDir.delete();
        }
    }
    /**
     * 获取文件大小
     * @param file 文件目录
     * @return 文件大小
     */
    public static long getFolderSize(@Nullable File file) {
        // Null or missing files count as 0 bytes.
        if(!exist(file)){
            return 0;
        }
        long size = 0;
        // Only regular files add their length; directories contribute just the sum of what lies
        // below them.
        if (file.isDirectory()) {
            for (File dir : file.listFiles()) {
                size += getFolderSize(dir);
            }
        } else {
            size += file.length();
        }
        return size;
    }

    /**
     * 格式化文件大小
     * @param s 字节大小
     * @return 格式化后的文件大小
     */
    public static String formatSize(double s) {
        // One-decimal shortcut, e.g. 1536 bytes gives "1.5KB".
        return formatSize(s, 1);
    }

    /**
     * 字节格式化变成TB GB MB KB
     * @param s 字节大小
     * @param keep 保留keep位小数
     * @return 格式化后的文件大小
     */
    public static String formatSize(double s, int keep) {
        // Units step by 1024; below 1 KB the fixed "0K" is returned whatever keep is, e.g. 1023
        // bytes gives "0K".
        String size = "0K";
        double kb = s / 1024;
        if (kb < 1) {
            return size;
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // The KB, MB and GB branches build the BigDecimal from Double.toString, so HALF_UP
            // rounds the printed decimal; e.g. 2359296 bytes is 2.25 MB and with keep 1 gives
            // "2.3MB".
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            size = bd.setScale(keep, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
        } else {
            double gb = mb / 1024;
            if (gb < 1) {
                BigDecimal bd = new BigDecimal(Double.toString(mb));
                size = bd.setScale(keep, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "MB";
            } else {
                double tb = gb / 1024;
                if (tb < 1) {
                    BigDecimal bd = new BigDecimal(Double.toString(gb));
                    size = bd.setScale(keep, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + "GB";
                } else {
                    // Sizes of 1024 GB and above are shown in TB; here the BigDecimal is built
                    // from the double directly instead of its string form.
                    BigDecimal bd = new BigDecimal(tb);
                    size = bd.setScale(keep, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + "TB";
                }
            }
        }
        return size;
    }

    /**
     * 判断目录是否存在，不存在则判断是否创建成功
     * @param file 文件
     * @return true：存在或创建成功；false：不存在或创建失败
     */
    public static boolean createOrExistsDir(@Nullable File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        if(file == null){
            return false;
        }
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    /**
     * 保存图片
     * @param mContext 上下文对象
     * @param bitmap     图片
     * @param callback  是否保存成功回调
     */
    public static void saveScreenShot(Context mContext, Bitmap bitmap, final Callback<Boolean> callback){
        // Writes to the root of primary external storage under a yyyyMMddHHmmss name plus ".JPEG";
        // two saves in the same second target the same file, and the second overwrites the first.
        String SavePath= Environment.getExternalStorageDirectory().toString();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = dateFormat.format(date);
        File file = new File(SavePath,filename+".JPEG");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting; the finally closes the stream even when
                // compress throws, and a close failure also takes the failure path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            // Success toast and callback run only after the stream closed without error; any
            // exception, such as a null bitmap or an unwritable directory, shows the failure toast
            // and reports false.
            Toast.makeText(mContext,"下载成功",Toast.LENGTH_SHORT).show();
            callback.call(true);
        } catch (Exception e) {
            Toast.makeText(mContext,"下载失败",Toast.LENGTH_SHORT).show();
            callback.call(false);
        }
    }

    /**
     * 保存图片
     * @param context 上下文对象
     * @param bitmap     图片
     * @param call  是否保存成功回调
     */
    public static void saveFile(Context context, Bitmap bitmap, Callback<Boolean> call) {
        // Glide resolves the bitmap to a File through downloadOnly and delivers it asynchronously
        // to onResourceReady or onLoadFailed; call is reported from whichever of the two Glide
        // invokes.
        Glide.with(context)
                .downloadOnly() //only download
                .load(bitmap)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        try {
                            // Target folder is download/pictures under the directory
                            // StorageUtils.getCacheDirectory returns; the mkdirs result is not
                            // read, so a folder that cannot be made shows up as copy returning
                            // false.
                            String dcimDir = StorageUtils.getCacheDirectory(context).getAbsolutePath() + File.separator + "download";
                            File floder = new File(dcimDir, "pictures");
                            if(!floder.exists()){
                                floder.mkdirs();
                            }
                            // Millisecond timestamps keep successive saves apart, and the .png
                            // suffix matches the image/png type addMediaStore records.
                            String picName = System.currentTimeMillis()+".png";
                            File targetFile = new File(floder, picName);
                            // Media registration runs only after a complete copy; if addMediaStore
                            // throws, the catch reports false even though the file was already
                            // copied.
                            if (copy(resource, targetFile)) {
                                // 最后通知图库更新
                                addMediaStore(context, targetFile, targetFile
                                        .getAbsolutePath(), picName);
                                Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                                call.call(true);
                            }else {
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                                call.call(false);
                            }
                        }catch (Exception e){
                            Logger.e(e.toString());
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            call.call(false);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        call.call(false);
                    }
                });
    }

    /**
     * Copies src to dst in 1 KB chunks, creating or truncating dst, and returns true only once src
     * was read to its end. Any exception returns false and may leave a partial dst. Each stream is
     * closed in its own try, so a failing close on one still closes the other.
     */
    public static boolean copy(File src, File dst) {
        int BUFFER_SIZE = 1024;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 at end of stream; the > 0 test also stops on a zero-byte read.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The file is registered by a direct insert, a scan and a broadcast; insertImage runs only when
     * the direct insert fails, and throws FileNotFoundException when path cannot be opened.
     */
    public static void addMediaStore(Context context, File file, String path, String fileName) throws FileNotFoundException{
        ContentResolver resolver = context.getContentResolver();
        // Initial capacity 5 matches the five columns put below.
        ContentValues values = new ContentValues(5);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME,  file.getName());
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        // DATE_MODIFIED is stored in seconds, so the millisecond clock is divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // The MIME type is fixed to image/png whatever the file holds.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri inserted = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The scan is requested whatever the insert returned, with no MIME type and no completion
        // listener.
        MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
        if (inserted == null) {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, fileName, null);
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

}
