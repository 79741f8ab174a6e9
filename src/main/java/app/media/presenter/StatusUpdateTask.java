/*
 * Runnable posted by PlayCallback that shows one play status and its parsed item in the
 * presenter's view on the main thread.
 */
package app.media.presenter;

import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

public class StatusUpdateTask implements Runnable {

    private final PlayCallback playCallback;
    private final PlayStatus status;
    private final MediaExtraJsonBean bean;

    public StatusUpdateTask(PlayCallback playCallback, PlayStatus status) {
        this.playCallback = playCallback;
        this.status = status;
        // Copies currentBean at construction, so a later status cannot change the bean shown with
        // this one.
        this.bean = playCallback.currentBean;
    }

    @Override
    public void run() {
        // The view may have detached between the post and this run.
        if (playCallback.presenter.mView == null) {
            return;
        }

        playCallback.presenter.mView.showStatus(bean, status);
    }
}
