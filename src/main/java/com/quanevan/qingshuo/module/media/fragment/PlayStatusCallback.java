/*
 * Takes player status from the service and marks the matching row in the album record list.
 * onStatusChanged drops repeated states and empty lists, parses the record's extra JSON, and posts
 * a PlayPositionRunnable to the fragment's handler. updatePlayingPosition then runs on the main
 * thread, finds the row with the matching id, and selects it only while the state is 2.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.os.RemoteException;

import app.media2.PlayListener;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

/**
 * 播放状态更新
 */
public class PlayStatusCallback extends PlayListener.Stub {
    private final AlbumDetailRecordFragment fragment;
    public PlayStatusCallback(AlbumDetailRecordFragment fragment) {
        this.fragment = fragment;
    }

    public Gson gson = new Gson();
    public int lastStatus = -1;
    public MediaExtraJsonBean albumExtra;

    @Override
    public void onStatusChanged(PlayStatus status) throws RemoteException {
        // A status with the same state as the last one handled is ignored, even if its record
        // differs.
        if (lastStatus == status.getState()) {
            return;
        }

        if (status.getRecord() == null || fragment.adapter.getItems().size() == 0) {
            return;
        }
        // Saved only after the checks above, so a dropped update does not block the next one with
        // the same state.
        lastStatus = status.getState();

        albumExtra = gson.fromJson(status.getRecord().getExtraJson(), MediaExtraJsonBean.class);
        fragment.handler.post(new PlayPositionRunnable(this));
    }

    @Override
    public void onPlayEvent(int errorCode, boolean isSuppressError) throws RemoteException {

    }

    public final void updatePlayingPosition() {
        if (albumExtra == null) {
            return;
        }

        // Stays -1 when no row id matches.
        int selection = -1;
        for (int i = 0; i < fragment.adapter.getItems().size(); i++) {
            if (albumExtra.getId() == fragment.adapter.getItem(i).getId()) {
                selection = i;
                break;
            }
        }
        // 仅在状态为 2 时选中对应条目，否则传 -1
        fragment.presenter.updateSelection(fragment.adapter, lastStatus == 2 ? selection : -1);
    }
}
