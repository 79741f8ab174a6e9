/*
 * Stacks one FreeParentView per free zone that has radios and connects them to the playback
 * service. Attaching to a window starts and binds TPLayerService; once connected, the Player
 * interface is stored and a PlayStatusCallback is registered, and detaching unregisters it and
 * unbinds. A row click either pauses the current radio or turns the radios of all zones into one
 * play list handed to the Player. Status callbacks are reduced to a state and media URL and posted
 * as a PlaySyncTask that updates every row, with pendingPlay shutting out other statuses while
 * that update runs.
 */
package com.quanevan.qingshuo.module.index.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.index.bean.IndexDataBean;
import com.quanevan.qingshuo.module.media.activity.RadioAlbumDetailActivity;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.media2.PlayListener;
import app.media2.Player;

import app.util.EditTextUtils;
import app.util.EmptyUtils;

/**
 * 首页免费专区View容器
 */
public class FreeViewContainer extends TUILinearLayout implements FreeParentView.OnFreeParentListener {

    /**
     * Kept as given, empty zones included; the play-list builders skip zones without radios just
     * as setZones does.
     */
    public List<IndexDataBean.FreeZoneBean> zones;

    public List<FreeParentView> parentViews = new ArrayList<>();

    /**
     * Null until the service connection reports in; both play paths return early while it is null.
     */
    public Player playerService;

    /**
     * Volatile because it is written on the main thread and read in onStatusChanged, which may run
     * on another thread.
     */
    public volatile boolean pendingPlay = false;

    public FreeViewContainer(Context context) {
        this(context, null);
    }

    public FreeViewContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeViewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(TUILinearLayout.VERTICAL);
    }

    public void setZones(@Nullable List<IndexDataBean.FreeZoneBean> zones) {
        // 设置新数据时，将pendingPlay恢复到默认状态
        pendingPlay = false;

        this.zones = zones;

        parentViews.clear();
        removeAllViews();

        // A null or empty list leaves the container with no children.
        if (EmptyUtils.isEmpty(zones)) return;
        for (int i = 0; i < zones.size(); i++) {
            if (EmptyUtils.isEmpty(zones.get(i).getRadioArray())) {
                // 当前数据为空（小于1条），不展示
                continue;
            }

            FreeParentView parentView = new FreeParentView(getContext());
            parentView.setOnFreeParentListener(this);
            parentView.bind(zones.get(i));
            parentViews.add(parentView);

            addView(parentView, generateDefaultLayoutParams());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 播放服务绑定
        Intent intent = new Intent(getContext(), TPLayerService.class);
        // Starting before binding keeps the service running after this view unbinds, as with any
        // started Android service.
        getContext().startService(intent);

        getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 播放服务解绑
        if (playerService != null && playStatusListener != null) {
            try {
                playerService.unregisterCallback(playStatusListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Paired with the bind in onAttachedToWindow, so every detach unbinds.
        getContext().unbindService(serviceConnection);
    }

    @Override
    public void onProgramClick(int id) {
        // Opens the album page only when an Activity can be found from this view.
        Activity activity = EditTextUtils.findActivityFromView(this);
        if (activity != null) {
            RadioAlbumDetailActivity.start(activity, id);
        }
    }

    @Override
    public void onPlayClick(String url) {
        if (playerService == null) return;

        try {
            // 得到当前的播放状态，判断是否有播放记录
            PlayStatus status = playerService.getStatus();
            PlayRecord currentRecord = status.getRecord();

            // The clicked URL is compared with the current record's id; a match while playing
            // means a second tap pauses it.
            if (playerService.isPlaying() && currentRecord != null && currentRecord.getId().equals(url)) {
                // 播放过当前动态中的电台，并且正在播放中，则暂停播放
                playerService.pause();

            } else {
                // 未播放或播放其他音频、并且是暂停状态，则将当前容器中的所有电台封装成播放记录
                // 并找到点击的对象在播放列表中的索引，传递给play方法用来开始播放指定的电台

                // 判断是否需要从上次播放的位置开始播放，如果播放过当前电台，并且未在播放中，则代表着从上次播放的位置开始播放
                boolean fromLast = !playerService.isPlaying() && currentRecord != null && currentRecord.getId().equals(url);
                // 当前音频上次播放的进度
                int lastPosition = currentRecord == null ? 0 : currentRecord.getPosition();

                // 要进行播放的所有记录
                List<PlayRecord> records = new ArrayList<>();
                Gson gson = new Gson();

                // recordIndex counts every record up to and including the clicked one. Example:
                // zones [r1, r2] and [r3], click r3: it becomes 0, 1, 2 and stays 2 once flag is
                // set; with no match it ends on the last record.
                int recordIndex = -1;
                boolean flag = false; // 是否找到了当前要播放的电台的标记
                for (int i = 0; i < zones.size(); i++) {
                    if (EmptyUtils.isEmpty(zones.get(i).getRadioArray())) continue;

                    for (RadioAlbumRecordBean bean : zones.get(i).getRadioArray()) {
                        if (!flag) {
                            recordIndex++;
                        }

                        PlayRecord record = PlayRecord.create(bean.getUrl(), gson.toJson(MediaExtraJsonBean.transform(bean)));
                        if (bean.getUrl().equals(url)) {
                            record.setPosition(lastPosition); // 当前需要播放的记录设置上次播放的进度
                            flag = true;
                        }
                        records.add(record);
                    }
                }

                // Math.max turns the -1 left when no zone has radios into 0.
                playerService.play(records, false, Math.max(recordIndex, 0), fromLast, true);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playAll() {
        if (playerService == null) return;

        try {
            // 要进行播放的所有记录
            List<PlayRecord> records = new ArrayList<>();
            Gson gson = new Gson();

            // Builds the same list as onPlayClick, but playback starts at index 0 without
            // resuming.
            for (int i = 0; i < zones.size(); i++) {
                if (EmptyUtils.isEmpty(zones.get(i).getRadioArray())) continue;

                for (RadioAlbumRecordBean bean : zones.get(i).getRadioArray()) {
                    records.add(PlayRecord.create(bean.getUrl(), gson.toJson(MediaExtraJsonBean.transform(bean))));
                }
            }

            playerService.play(records, false, 0, false, true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Converts the binder into the Player proxy before registering the status callback on
            // it.
            playerService = Player.Stub.asInterface(iBinder);

            try {
                playerService.registerCallback(playStatusListener);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            if (playerService != null && playStatusListener != null) {
                // 服务将要销毁，注销已监听的播放监听
                try {
                    playerService.unregisterCallback(playStatusListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Built by the field initializer, so it exists before the service connection can first use it.
     */
    public PlayListener.Stub playStatusListener = new PlayStatusCallback(this);

    public final void updateItemStates(int status, String mediaUrl) {
        // 状态值为2时视为正在播放
        boolean isPlaying = status == 2;
        // Every parent view gets the same call, so only rows whose URL matches are marked, across
        // all zones.
        for (FreeParentView parentView : parentViews) {
            parentView.updatePlaying(isPlaying, mediaUrl);
        }
    }

    /**
     * Static nested class that reaches the container only through its final container field.
     */
    public static class PlayStatusCallback extends PlayListener.Stub {

        public final FreeViewContainer container;
        public Gson gson;
        public MediaExtraJsonBean extra;
        public int lastStatus;

        public PlayStatusCallback(FreeViewContainer container) {
            gson = new Gson();
            lastStatus = -1; // 初始值为不存在的值
            this.container = container;
        }

        @Override
        public void onPlayEvent(int event, boolean isNeedNetwork) throws RemoteException {
        }

        @Override
        public void onStatusChanged(PlayStatus status) throws RemoteException {
            if (lastStatus != status.getState() && status.getRecord() != null) {
                // 如果两次状态改变不一致，且当前正在播放的数据不为空，才对其他地方设置播放状态
                if (container.pendingPlay) {
                    // 正在同步播放状态中，不接受其他来源的状态
                    return;
                }

                // lastStatus is updated only after the pendingPlay check, so a status dropped
                // during a sync is accepted when it next arrives.
                lastStatus = status.getState();
                // The record's extra JSON is parsed to get the media URL that is passed on to the
                // rows.
                extra = gson.fromJson(status.getRecord().getExtra(), MediaExtraJsonBean.class);

                // 这里将需要执行的操作Post到主线程的队列中执行
                container.post(new PlaySyncTask(this));
            }
        }
    }

    /**
     * Posted to the container's message queue; its constructor copies the callback's values on the
     * callback's thread, so later callbacks changing lastStatus or extra do not alter a task
     * already queued.
     */
    public static class PlaySyncTask implements Runnable {

        public final PlayStatusCallback callback;

        private final int status;

        private final String mediaUrl;

        public PlaySyncTask(PlayStatusCallback callback) {
            this.callback = callback;
            this.status = callback.lastStatus;
            this.mediaUrl = callback.extra.getMediaUrl();
        }

        /**
         * Runs on the main thread and uses the lastStatus and extra values taken from the callback
         * when it was posted.
         */
        @Override
        public void run() {
            // 同步状态标记设置为true，之后不再接受其他来源的状态
            callback.container.pendingPlay = true;

            // While this sync runs, onStatusChanged returns early; pendingPlay is cleared once the
            // item states are updated.
            callback.container.updateItemStates(status, mediaUrl);
            callback.container.pendingPlay = false;
        }
    }
}
