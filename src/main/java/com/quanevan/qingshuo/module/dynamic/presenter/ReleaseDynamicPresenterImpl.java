/*
 * Publishes a new dynamic post, with or without pictures. Each given file is compressed to a
 * Base64 string, and the strings are gathered into one list. A single release request then carries
 * that list with the title, content and anonymity flag. A loading dialog covers the whole chain
 * and is dismissed in onFinish. On success the view shows a toast, a refresh_mine_dynamic tag
 * event is posted, and the view is closed.
 */
package com.quanevan.qingshuo.module.dynamic.presenter;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.dynamic.contract.ReleaseDynamicContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseDynamicPresenterImpl extends ReleaseDynamicContract.Presenter {

    @Override
    public void complete(String title, String content, boolean isAnonymity, @Nullable List<File> list) {
        // Shown once for the entire compress-and-upload chain; onFinish dismisses it.
        mView.showLoadingDialog(null);

        ((EmptyUtils.isEmpty(list) ?
                Observable.just(new ArrayList<String>()) :
                Observable.fromIterable(list)
                        .flatMap(new Function<File, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(File file) throws Exception {
                                // Each file becomes one Base64 string via ImageUtils, called with
                                // 1080 and 1080. Observable.just emits that string at once, so the
                                // results keep the order of the files.
                                return Observable.just(ImageUtils.compressImgByBase64(mView.getContext(), file, 1080, 1080));
                            }
                        })
                        .compose(new AsyncCall<>())
                        .compose(bindOnDestroy())
                        .buffer(list.size())))
                .flatMap(new Function<List<String>, ObservableSource<Response<Object>>>() {
                    @Override
                    public ObservableSource<Response<Object>> apply(List<String> pictures) throws Exception {

                        // With no files, pictures is the empty list from Observable.just.
                        // Otherwise buffer(list.size()) has packed every compressed string into
                        // this one list, so three files give a single call with three entries.
                        // When EmptyUtils.isEmpty(list) holds, list.size() is never reached.
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.token);
                        map.put("isTeacher", 0);
                        map.put("title", title);
                        map.put("content", content);
                        // isAnonymity true is sent as anonymous 0, and false as 1.
                        map.put("anonymous", isAnonymity ? 0 : 1);

                        // pictureList is left out of the map entirely when there are no pictures.
                        if (!EmptyUtils.isEmpty(pictures)) {
                            map.put("pictureList", pictures);
                        }

                        return HttpUtils.create()
                                .releaseDynamic(map)
                                .compose(new AsyncCall<>())
                                .compose(bindOnDestroy());
                    }
                })
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        mView.showToast("发布成功");

                        // The tagged event is posted before close, while this view is still open.
                        EventHelper.postByTag("refresh_mine_dynamic");

                        mView.close();
                    }
                });
    }
}
