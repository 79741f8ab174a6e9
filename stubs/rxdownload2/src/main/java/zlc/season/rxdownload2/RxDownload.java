/*
 * Stand-in for RxDownload2 (zlc.season:rxdownload2), which no reachable registry serves: downloads
 * on a background thread over HttpURLConnection; records are kept in memory for the process.
 */
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private static final Map<String, DownloadRecord> RECORDS = new LinkedHashMap<>();
    private static final Map<String, BehaviorSubject<DownloadEvent>> EVENTS = new LinkedHashMap<>();

    private String defaultSavePath;

    private RxDownload() {
    }

    public static RxDownload getInstance(Context context) {
        RxDownload rxDownload = new RxDownload();
        rxDownload.defaultSavePath = context.getFilesDir().getAbsolutePath();
        return rxDownload;
    }

    /**
     * Ignored in this stub, as are maxThread and maxRetryCount: each download gets one thread,
     * parallel downloads are not limited and a failure is not retried, unlike RxDownload2, which
     * honours all three settings.
     */
    public RxDownload maxDownloadNumber(int max) {
        return this;
    }

    public RxDownload maxThread(int max) {
        return this;
    }

    public RxDownload maxRetryCount(int max) {
        return this;
    }

    public RxDownload defaultSavePath(String savePath) {
        this.defaultSavePath = savePath;
        return this;
    }

    public Observable<DownloadStatus> download(String url) {
        return serviceDownload(url).flatMap(o -> receiveDownloadStatus(url))
                .takeUntil(e -> e.getFlag() == DownloadFlag.COMPLETED || e.getFlag() == DownloadFlag.FAILED)
                .map(DownloadEvent::getDownloadStatus);
    }

    public Observable<?> serviceDownload(String url) {
        return serviceDownload(new DownloadBean.Builder(url).build());
    }

    public Observable<?> serviceDownload(DownloadBean bean) {
        return Observable.fromCallable(() -> {
            start(bean, null);
            return new Object();
        });
    }

    public Observable<?> serviceMultiDownload(String missionId, DownloadBean... beans) {
        return Observable.fromCallable(() -> {
            for (DownloadBean bean : beans) {
                start(bean, missionId);
            }
            return new Object();
        });
    }

    public Observable<?> pauseServiceDownload(String url) {
        return Observable.fromCallable(() -> {
            DownloadRecord record = record(url);
            if (record != null && record.getFlag() != DownloadFlag.COMPLETED) {
                emit(record, DownloadFlag.PAUSED, null);
            }
            return new Object();
        });
    }

    public Observable<?> deleteServiceDownload(String url, boolean deleteFile) {
        return Observable.fromCallable(() -> {
            DownloadRecord record;
            synchronized (RECORDS) {
                record = RECORDS.remove(url);
            }
            if (record != null) {
                emit(record, DownloadFlag.DELETED, null);
                if (deleteFile) {
                    new File(record.getSavePath(), record.getSaveName()).delete();
                }
            }
            return new Object();
        });
    }

    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return subject(url);
    }

    public Observable<List<DownloadRecord>> getTotalDownloadRecords() {
        return Observable.fromCallable(() -> {
            synchronized (RECORDS) {
                return new ArrayList<>(RECORDS.values());
            }
        });
    }

    public Observable<DownloadRecord> getDownloadRecord(String url) {
        return Observable.fromCallable(() -> {
            DownloadRecord record = record(url);
            return record == null ? new DownloadRecord() : record;
        });
    }

    private static DownloadRecord record(String url) {
        synchronized (RECORDS) {
            return RECORDS.get(url);
        }
    }

    private static BehaviorSubject<DownloadEvent> subject(String url) {
        synchronized (EVENTS) {
            BehaviorSubject<DownloadEvent> subject = EVENTS.get(url);
            if (subject == null) {
                DownloadRecord record = record(url);
                subject = BehaviorSubject.createDefault(new DownloadEvent(
                        record == null ? DownloadFlag.NORMAL : record.getFlag(),
                        record == null ? new DownloadStatus() : record.getStatus(), null));
                EVENTS.put(url, subject);
            }
            return subject;
        }
    }

    private static void emit(DownloadRecord record, int flag, Throwable error) {
        record.setFlag(flag);
        subject(record.getUrl()).onNext(new DownloadEvent(flag, record.getStatus(), error));
    }

    private void start(DownloadBean bean, String missionId) {
        String url = bean.getUrl();
        String name = bean.getSaveName() != null ? bean.getSaveName() : url.substring(url.lastIndexOf('/') + 1);
        String path = bean.getSavePath() != null ? bean.getSavePath() : defaultSavePath;
        DownloadRecord record = record(url);
        if (record != null && (record.getFlag() == DownloadFlag.STARTED || record.getFlag() == DownloadFlag.COMPLETED)) {
            return;
        }
        if (record == null) {
            record = new DownloadRecord(new DownloadBean.Builder(url).setSaveName(name).setSavePath(path)
                    .setExtra1(bean.getExtra1()).setExtra2(bean.getExtra2()).build(), missionId);
            synchronized (RECORDS) {
                RECORDS.put(url, record);
            }
        }
        final DownloadRecord target = record;
        emit(target, DownloadFlag.WAITING, null);
        new Thread(() -> run(target), "RxDownload").start();
    }

    private static void run(DownloadRecord record) {
        emit(record, DownloadFlag.STARTED, null);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(record.getUrl()).openConnection();
            long total = connection.getContentLengthLong();
            File dir = new File(record.getSavePath());
            dir.mkdirs();
            long done = 0;
            // The file is opened without append, so a download started again after a pause writes
            // from byte zero, unlike RxDownload2, which resumes from where it stopped.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, record.getSaveName()))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (record.getFlag() != DownloadFlag.STARTED) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    record.setStatus(new DownloadStatus(done, total));
                    emit(record, DownloadFlag.STARTED, null);
                }
            }
            record.setStatus(new DownloadStatus(done, total > 0 ? total : done));
            emit(record, DownloadFlag.COMPLETED, null);
        } catch (Exception e) {
            if (record.getFlag() == DownloadFlag.STARTED) {
                emit(record, DownloadFlag.FAILED, e);
            }
        }
    }
}
