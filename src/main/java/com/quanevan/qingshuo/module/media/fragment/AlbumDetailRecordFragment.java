/*
 * Shows a recorded album: a header with play, download and subscriber count, a thin divider, then
 * the record list. onViewCreated builds the list, then starts and binds the player service. Once
 * connected, a PlayStatusCallback is registered; it posts state changes to the main-thread handler
 * so the playing row can be highlighted. showAlbumDetail stores the album and fills the header and
 * list, the play button hands every record to the service, and onDestroy clears pending posts,
 * unregisters the callback and unbinds.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TaggedEvent;
import event.RadioAlbumSubscriptionEvent;
import app.media2.PlayListener;
import app.media2.Player;
import app.audio.adapter.AlbumDetailRecordAdapter;
import com.quanevan.qingshuo.base.BaseLazyFragment;
import app.util.EmptyUtils;
import app.util.NetworkUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.activity.MediaPackDownloadActivity;
import com.quanevan.qingshuo.module.media.activity.MediaPlayActivity;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumDetailBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.module.media.dialog.NoWIFIPlayDialog;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

// 专辑-录播专栏（播放交给应用内的播放服务，播放时需要判断网络）
public class AlbumDetailRecordFragment extends BaseLazyFragment implements RecyclerAdapter.OnItemClickListener,
        AlbumDetailRecordAdapter.ManuscriptClickListener, View.OnClickListener {
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Taken from the inflated header rather than through view binding, and set in onViewCreated.
     */
    public AppCompatTextView subscriptionCountView;
    /**
     * Last album passed to showAlbumDetail. It is kept even when the views could not be updated,
     * so the buttons and the subscription event can still use it.
     */
    public RadioAlbumDetailBean albumDetail;

    /**
     * Row helper that reports manuscript clicks back to this fragment; PlayStatusCallback also
     * uses it to mark the playing row.
     */
    public AlbumDetailRecordAdapter presenter;
    public RecyclerAdapter<RadioAlbumRecordBean> adapter;

    /**
     * Remote player interface. It is null until onServiceConnected, so the play button checks it
     * first.
     */
    public Player playerService;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AlbumDetailRecordFragment.this.playerService = Player.Stub.asInterface(service);
            try {
                // Registered as soon as the binder arrives, so status updates start flowing right
                // away.
                playerService.registerCallback(playCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (playerService != null && playCallback != null) {
                try {
                    playerService.unregisterCallback(playCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Holds a reference back to this fragment so it can reach adapter, handler and presenter.
     */
    public PlayListener.Stub playCallback = new PlayStatusCallback(this);

    /**
     * Main-looper handler: status callbacks arrive through the binder, and row updates are posted
     * here so views are touched on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending row updates so none of them run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (playerService != null && playCallback != null) {
            try {
                playerService.unregisterCallback(playCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Context context = getContext();
        // Pairs with the bindService call in onViewCreated.
        context.unbindService(serviceConnection);
    }

    public void showAlbumDetail(@NonNull RadioAlbumDetailBean detail) {
        albumDetail = detail;
        // The detail is stored before this check, so a later button press has the data even when
        // the views were not filled.
        if (getActivity() == null) {
            return;
        }
        // For example, a total of 12 gives the text "已有12订阅".
        subscriptionCountView.setText("已有" + detail.getTotalSubscribeCount() + "订阅");
        RecyclerUtils.refreshData(detail.getRadioList(), presenter, adapter);
    }

    @Override
    public void onManuscriptClick(RadioAlbumRecordBean bean) {
        WebActivity.start(requireActivity(), bean.getTitle(), "https://api.app.example/program/radio-detail?radioId=" + bean.getId());
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        // Opens the player page for the tapped record instead of playing through the bound
        // service.
        MediaPlayActivity.startPlayerForProgram(requireActivity(), adapter.getItem(position).getId(), -1, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new AlbumDetailRecordAdapter();
        presenter.setListener(this);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated against the list as parent but not attached, so the adapter can add it as a
        // header with the list's layout parameters.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_album_detail_record, recyclerContent, false);
        header.findViewById(R.id.btn_play).setOnClickListener(this);
        header.findViewById(R.id.btn_download).setOnClickListener(this);
        subscriptionCountView = header.findViewById(R.id.subscription_count);
        // Two header views come before the records: the play/download header and a thin divider.
        adapter = new RecyclerAdapter.Builder<RadioAlbumRecordBean>()
                .addHeaderView(header)
                .addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.include_divider_eaeaea_thin, recyclerContent, false))
                .setOnItemClickListener(this)
                .setLoadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(adapter);

        // Starting the service as well as binding it keeps it running after this fragment unbinds,
        // so playback can outlive the page.
        Intent intent = new Intent(getContext(), TPLayerService.class);
        Context context = getContext();
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                // Does nothing until the service is connected and an album with at least one
                // record has arrived.
                if (playerService == null || albumDetail == null || EmptyUtils.isEmpty(albumDetail.getRadioList())) {
                    return;
                }
                // Builds one PlayRecord per record, pairing its URL with the record turned into
                // JSON through MediaExtraJsonBean. PlayStatusCallback later reads that JSON back
                // to find the playing row by id.
                List<PlayRecord> list = new ArrayList<>(albumDetail.getRadioList().size());
                Gson gson = new Gson();
                for (int i = 0; i < albumDetail.getRadioList().size(); i++) {
                    RadioAlbumRecordBean record = albumDetail.getRadioList().get(i);
                    list.add(PlayRecord.create(record.getUrl(), gson.toJson(MediaExtraJsonBean.transform(record))));
                }
                // True on Wi-Fi, or once the tip flag is off. On mobile data with the flag still
                // on, isFull is false and the dialog below is shown.
                boolean isFull = NetworkUtils.isWifi() || !App.NO_WIFI_PLAY_TIP;

                try {
                    playerService.play(list, false, 0, false, isFull);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                if (!isFull) {
                    NoWIFIPlayDialog dialog = new NoWIFIPlayDialog(getContext());
                    dialog.setListener(new NoWIFIPlayDialog.PlayListener() {
                        @Override
                        public void onPlayConfirm() {
                            // Clearing the app-wide flag stops later plays in this process from
                            // asking again.
                            App.NO_WIFI_PLAY_TIP = false;
                            try {
                                playerService.resume();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.btn_download:
                // Download needs the album id, so it waits until an album has arrived.
                if (albumDetail == null) {
                    return;
                }
                MediaPackDownloadActivity.startMediaPackWithType(requireActivity(), albumDetail.getId());
                break;
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Reacts only to subscription switches, and only while an album is loaded and the fragment
        // is attached.
        if (event.tag.equals("radio_album_subscription_switch")
                && albumDetail != null && getActivity() != null) {
            RadioAlbumSubscriptionEvent bean = (RadioAlbumSubscriptionEvent) (event.body);
            // Ignores events for other albums by comparing the album id with the event's program
            // id.
            if (albumDetail.getId() != bean.getProgramId()) {
                return;
            }
            subscriptionCountView.setText("已有" + albumDetail.getTotalSubscribeCount() + "订阅");
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_album_detail_image_text;
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
    }
}
