/*
 * Static factories that each obtain the RxDownload instance for the application context and give
 * it the same limits (five downloads at once, five threads, three retries). They differ only in
 * the default save directory: the app files dir, its media subfolder, or a sound_cache folder
 * under the cache dir.
 */
package com.quanevan.qingshuo.widget.download;

import com.quanevan.qingshuo.utils.Utils;

import java.io.File;

import zlc.season.rxdownload2.RxDownload;

public class DownloadManager {

    /**
     * Throwing here blocks instantiation even through reflection, since only the static factories
     * are meant to be used.
     */
    private DownloadManager() {
        throw new IllegalStateException();
    }

    public static RxDownload getFilesInstance() {
        return RxDownload.getInstance(Utils.getApp())
                .maxDownloadNumber(5)
                .maxThread(5)
                .maxRetryCount(3)
                .defaultSavePath(Utils.getApp().getFilesDir().getAbsolutePath());
    }

    public static RxDownload getMediaInstance() {
        return RxDownload.getInstance(Utils.getApp())
                .maxDownloadNumber(5)
                .maxThread(5)
                .maxRetryCount(3)
                .defaultSavePath(Utils.getApp().getFilesDir().getAbsolutePath() + File.separator + "media");
    }

    /**
     * Unlike the other two, this path sits under the cache dir, where Android may delete files
     * when storage runs low.
     */
    public static RxDownload getSoundCacheInstance() {
        return RxDownload.getInstance(Utils.getApp())
                .maxDownloadNumber(5)
                .maxThread(5)
                .maxRetryCount(3)
                .defaultSavePath(new File(Utils.getApp().getCacheDir() + File.separator + "sound_cache").getAbsolutePath());
    }
}
