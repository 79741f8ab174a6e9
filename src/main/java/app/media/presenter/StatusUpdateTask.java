package app.media.presenter;

import com.quanevan.qingshuo.module.media.aidl.PlayStatus;

public class StatusUpdateTask implements Runnable {

    private final PlayCallback playCallback;
    private final PlayStatus status;

    public StatusUpdateTask(PlayCallback playCallback, PlayStatus status) {
        this.playCallback = playCallback;
        this.status = status;
    }

    @Override
    public void run() {
        // The presenter may already be detached from its view.
        if (playCallback.presenter.mView == null) {
            return;
        }

        playCallback.presenter.mView.showStatus(playCallback.currentBean, status);
    }
}
