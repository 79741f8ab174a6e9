/*
 * Receives play-status pushes from the play service and passes them to the presenter on the main
 * thread. A status is dropped until the presenter has play data; otherwise its record JSON is
 * parsed into currentBean, used to update mediaId when no load is running, and handed to a
 * StatusUpdateTask posted to mainHandler.
 */
package app.media.presenter;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import app.media2.PlayListener;

public class PlayCallback extends PlayListener.Stub {
    final MediaPlayPresenterImpl presenter;
    public Gson gson = new Gson();
    public MediaExtraJsonBean currentBean;

    public PlayCallback(MediaPlayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStatusChanged(PlayStatus status) throws RemoteException {
        if (!presenter.hasPlayData() || status.getRecord() == null) {
            return;
        }

        MediaExtraJsonBean bean = gson.fromJson(status.getRecord().getJson(), MediaExtraJsonBean.class);
        currentBean = bean;
        if (bean == null) {
            return;
        }

        // 不在加载时，以播放服务当前的条目为准
        if (!presenter.loading) {
            // During a load the requested mediaId is kept, so the old item's status cannot replace
            // it.
            presenter.mediaId = (int) bean.getId();
        }

        presenter.mainHandler.post(new StatusUpdateTask(this, status));
    }

    @Override
    public void onPlayEvent(int event, boolean hasNext) throws RemoteException {
    }
}
