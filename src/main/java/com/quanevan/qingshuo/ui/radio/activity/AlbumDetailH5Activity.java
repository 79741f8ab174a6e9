/*
 * Hosts an album detail page in a web view and answers the page's JavaScript bridge calls for
 * back, subscribe, batch download and play. The album id arrives through an album_detail event
 * from AppEventHub, which also triggers the page load, and an album_detail_close event closes the
 * page. Bridge handlers parse JSON bodies into beans with Gson and then call the presenter and
 * reply to the page, or post an EventBus event and open the next screen. Reload and refresh
 * requests rebuild the URL from the current albumId and login token.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.RecordPlayEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.bean.AlbumDetailDownloadH5Bean;
import com.quanevan.qingshuo.module.bean.AlbumDetailRecordH5Bean;
import com.quanevan.qingshuo.module.bean.AlbumDetailSubscriptH5Bean;
import com.quanevan.qingshuo.ui.radio.contract.AlbumDetailContract;
import com.quanevan.qingshuo.ui.radio.presenter.AlbumDetailPresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.AppEventHub;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import app.util.StatusBarUtils;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class AlbumDetailH5Activity extends MVPActivity<AlbumDetailPresenter> implements AlbumDetailContract.AlbumDetailView, AppEventHub.EventListener,  CommonH5Layout.ReloadListener  {


    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Stays 0 until an album_detail event carries an Integer; the URL and play events use whatever
     * value it holds.
     */
    private int albumId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, Color.BLACK);
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);

        // Handlers are registered before the activity joins AppEventHub at the end of this method,
        // so they exist before the album_detail event triggers the first load.
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String body, CallBackFunction callback) {
                finish();
            }
        });

        h5Layout.getWebview().registerHandler("subscribe", new BridgeHandler() {
            @Override
            public void handler(String body, final CallBackFunction callback) {
                Logger.d("Radio", "电台_专辑详情_订阅", "subscribe", body);
                AlbumDetailSubscriptH5Bean bean = new Gson().fromJson(body, AlbumDetailSubscriptH5Bean.class);
                // flag is reduced to a boolean, true only for 1; the presenter's result goes back
                // to the page as "0" for true and "-1" for false.
                presenter.subscribe(bean.getProgramId(), bean.getFlag() == 1, new Callback<Boolean>() {
                    @Override
                    public void call(Boolean data) {
                        callback.onCallBack(data ? "0" : "-1");
                    }
                });
            }
        });

        h5Layout.getWebview().registerHandler("batchDownload", new BridgeHandler() {
            @Override
            public void handler(String body, CallBackFunction callback) {
                Logger.d("Radio", "电台_专辑详情_批量下载", "batchDownload", body);
                AlbumDetailDownloadH5Bean bean = new Gson().fromJson(body, AlbumDetailDownloadH5Bean.class);
                // Without a token the user is sent to log in and nothing is posted.
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.requireSelfByView(AlbumDetailH5Activity.this);
                } else {
                    // The program id travels to the download screen as a sticky
                    // album_pack_download event posted before that screen opens.
                    EventBus.postSticky(new Event<Object>("album_pack_download", bean.getProgramId()));
                    ActivityNavigator.openActivityFromRight(AlbumDetailH5Activity.this, AlbumPackDownloadActivity.class, true);
                }
            }
        });

        h5Layout.getWebview().registerHandler("playRadio", new BridgeHandler() {
            @Override
            public void handler(String body, CallBackFunction callback) {
                Logger.d("Radio", "电台_专辑详情_播放唱片", "playRadio", body);
                AlbumDetailRecordH5Bean bean = new Gson().fromJson(body, AlbumDetailRecordH5Bean.class);
                // Any current record playback is told to close first, then a sticky record_play
                // event carries this album's id and the chosen record id to the play screen.
                EventBus.post(new Event<>("record_play_close", null));
                RecordPlayEvent recordPlayEvent = new RecordPlayEvent();
                recordPlayEvent.setAlbumId(albumId);
                recordPlayEvent.setRecordId(bean.getRadioId());
                EventBus.postSticky(new Event<>("record_play", recordPlayEvent));
                ActivityNavigator.openActivityFromRight(AlbumDetailH5Activity.this, RecordPlayDetailActivity.class, true);
            }
        });

        // Paired with the unregister call in onDestroy.
        AppEventHub.getInstance().register(this);
    }

    @Override
    public void loadDetailUrl() {
        // Guards against a call while the view field is not bound.
        if (h5Layout != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("https://api.app.example/program/detail");
            builder.append("?");
            builder.append("programId=");
            builder.append(albumId);
            // The token is appended only when logged in; for album 42 and token abc the query is
            // programId=42&token=abc, and without a token it is just programId=42.
            if (!TextUtils.isEmpty(App.token)) {
                builder.append("&");
                builder.append("token");
                builder.append("=");
                builder.append(App.token);
            }
            h5Layout.getWebview().loadUrl(builder.toString());
        }
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()){
            case "album_detail":
                // Non-Integer data leaves albumId unchanged, and the page still reloads with the
                // previous id.
                if (event.getData() instanceof Integer) {
                    albumId = (int) event.getData();
                }
                loadDetailUrl();
                break;

            case "album_detail_close":
                closePage();
                break;
        }
    }

    @Override
    public void onPageStarted() {
    }

    @Override
    public void onProgressChanged() {
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void onPageError() {
    }

    @Override
    public void onReload() {
        // Reload and refresh both rebuild the URL, so a login since the last load adds the token.
        loadDetailUrl();
    }

    @Override
    public void onRefreshRequested() {
        loadDetailUrl();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventHub.getInstance().unregister(this);
    }
}
