/*
 * Creates a live room in two steps. confirm with a File uploads the cover as a multipart image,
 * then hands the returned url to confirm with a String. That second step posts the token, cover
 * url, title and label id to createLive. The loading dialog opens at the start and stays up across
 * both requests, because the upload's onFinish does nothing. It closes on upload failure or when
 * createLive finishes, and on success the view gets the title and the created live data.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.CreateLiveBean;
import com.quanevan.qingshuo.module.live.contract.PrepareLiveContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PrepareLivePresenterImpl extends PrepareLiveContract.Presenter {

    @Override
    public void confirm(File cover, final String title, final int labelId) {
        mView.showLoadingDialog(null);
        HttpUtils.create()
                .uploadImage(MultipartBody.Part.createFormData("file", cover.getName(), RequestBody.create(MediaType.parse("image/*"), cover)))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<String>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Base handling runs first, then the dialog is closed here, since a failed
                        // upload never reaches the second request.
                        super.onFailure(e, msg);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String url, String msg) {
                        // Chains into the second step with the uploaded url as coverUrl.
                        confirm(url, title, labelId);
                    }
                });
    }

    @Override
    public void confirm(String cover, final String title, int labelId) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("coverUrl", cover);
        map.put("title", title);
        map.put("labelId", labelId);
        HttpUtils.create()
                .createLive(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<CreateLiveBean>(mView) {
                    @Override
                    public void onFinish() {
                        // The only place the dialog closes once the upload has succeeded.
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(CreateLiveBean data, String msg) {
                        mView.onComplete(title, data);
                    }
                });
    }
}
