/*
 * Creates a live room from a cover and a title, then tells the view to start it with the new room
 * id. Without a local file, the given cover URL goes straight into the create request. With a
 * file, the image is first uploaded as a multipart part, and the URL the server returns becomes
 * the cover. One loading dialog spans both requests: it opens before the upload, stays open after
 * a successful upload, and closes in the create request's onFinish or in the upload's onFailure.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.CreateLiveBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.StartLiveContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Creates a live room; a local cover file is uploaded first and its URL used.
 */
public class StartLivePresenter extends BasePresenter<StartLiveContract.StartLiveView> {

    public void createLive(File coverFile, String coverUrl, final String title) {
        // A null file means coverUrl is used as given, and the upload step is skipped.
        if (coverFile == null) {
            create(coverUrl, title);
            return;
        }
        mView.showLoadingDialog(null);
        HttpUtils.create()
                .uploadImage(MultipartBody.Part.createFormData("file", coverFile.getName(), RequestBody.create(MediaType.parse("image/*"), coverFile)))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<String>(mView) {
                    // Left empty so the dialog stays up after a successful upload; create opens it
                    // again and closes it when the room request ends.
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // The base class handles the error first. The dialog is closed here
                        // because the empty onFinish above does not close it.
                        super.onFailure(e, msg);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String url, String msg) {
                        create(url, title);
                    }
                });
    }

    /**
     * Sends the token, the cover URL and the title as the create request; on success the view gets
     * the new room id.
     */
    private void create(final String cover, final String title) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("coverUrl", cover);
        map.put("title", title);
        HttpUtils.create()
                .createLive(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<CreateLiveBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(CreateLiveBean data, String msg) {
                        // The create answer carries only the room id; the cover and title are the ones sent.
                        mView.startLive(data.getLiveRoomId(), null, cover, title, title);
                    }
                });
    }
}
