/*
 * Publishing takes one or two requests. With a local cover file, the image is first uploaded as a
 * multipart part named "file", and the returned URL replaces coverUrl. Without a file, coverUrl is
 * published directly. release then sends the cover, title and start time, and reports the returned
 * bean together with the caller's title.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.ReleaseLivePredictBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.ReleasePredictContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Publishes a live predict; a local cover file is uploaded first and its URL used.
 */
public class ReleasePredictPresenter extends BasePresenter<ReleasePredictContract.ReleasePredictView> {

    public void releasePredict(File coverFile, String coverUrl, final String title, final long date) {
        // A null file means coverUrl is used as the cover and the upload is skipped.
        if (coverFile == null) {
            release(coverUrl, title, date);
            return;
        }
        // The dialog stays open across both requests: the upload's onFinish is empty, and release
        // opens its own dialog before its request.
        mView.showLoadingDialog(null);
        HttpUtils.create()
                .uploadImage(MultipartBody.Part.createFormData("file", coverFile.getName(), RequestBody.create(MediaType.parse("image/*"), coverFile)))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<String>(mView) {
                    // Left empty so the dialog is not closed between the upload and the publish
                    // request.
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        super.onFailure(e, msg);
                        // After a failed upload no publish request follows, so the dialog is
                        // closed here instead.
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String url, String msg) {
                        // The uploaded URL is used as the cover for the publish request.
                        release(url, title, date);
                    }
                });
    }

    /**
     * Shared by both paths: called directly when there is no file, and after a successful upload
     * otherwise.
     */
    private void release(String cover, final String title, long date) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("coverUrl", cover);
        map.put("title", title);
        // date is sent unchanged, as a long, under startTime.
        map.put("startTime", date);
        HttpUtils.create()
                .releaseLivePredict(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<ReleaseLivePredictBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ReleaseLivePredictBean data, String msg) {
                        // title is the caller's argument, not a value read from the response.
                        mView.showReleaseSuccess(title, data);
                    }
                });
    }
}
