package download;

import com.quanevan.qingshuo.widget.download.DownloadManager;

import io.reactivex.schedulers.Schedulers;
import zlc.season.rxdownload2.entity.DownloadBean;

/**
 * Starts a background download into the app's files folder under the given file name.
 */
public final class DownloadHelper {

    private DownloadHelper() {
    }

    public static void download(String url, String fileName) {
        DownloadManager.getFilesInstance()
                .serviceDownload(new DownloadBean.Builder(url).setSaveName(fileName).build())
                .subscribeOn(Schedulers.io())
                .subscribe(o -> { }, Throwable::printStackTrace);
    }
}
