/*
 * Pages through the comments on one radio album record and posts new comments. The inherited
 * mIndex holds the next page to fetch. pullToRefresh resets it to 1, each successful fetch
 * increments it, and pullToLoad continues from wherever the last success left it. prepare must run
 * first, because its id goes into every request. A successful send calls pullToRefresh, so the
 * list reloads from page 1.
 */
package com.quanevan.qingshuo.module.media.presenter;

import android.text.TextUtils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.module.media.contract.RadioAlbumRecordCommentContract;
import com.quanevan.qingshuo.module.media.entry.BaseCommentEntry;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioAlbumRecordCommentPresenterImpl extends RadioAlbumRecordCommentContract.Presenter {

    /**
     * Record id set by prepare; it stays 0 until prepare is called.
     */
    private int id;

    @Override
    public void prepare(int id) {
        this.id = id;
    }

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // For example, a successful refresh leaves mIndex at 2, so the next pullToLoad requests
        // page 2 and then moves it to 3.
        mIndex = 1;
        Map<String, Object> map = new HashMap<>();
        if (!EmptyUtils.isEmpty(App.token)) {
            map.put("token", App.token);
        }
        map.put("radioId", id);
        map.put("pageNumber", mIndex);
        HttpUtils.create()
                .getRadioAlbumRecordComment(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<AlbumRecordCommentBean>>() {
                    @Override
                    public void onSuccess(List<AlbumRecordCommentBean> list, String message) {
                        // mIndex was already set to 1, so after a failed refresh the next load
                        // asks for page 1 again.
                        mIndex++;
                        // A null or empty page reaches the view as null; only a non-empty list is
                        // converted by transformAlbumRecord.
                        mView.onRefreshSuccess(EmptyUtils.isEmpty(list) ? null : BaseCommentEntry.transformAlbumRecord(list));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.onRefreshFailure(e);
                    }
                });
    }

    @Override
    public void pullToLoad() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(App.token)) {
            map.put("token", App.token);
        }
        map.put("radioId", id);
        // No reset here: the page number comes from the previous successful fetch.
        map.put("pageNumber", mIndex);
        HttpUtils.create()
                .getRadioAlbumRecordComment(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<AlbumRecordCommentBean>>() {
                    @Override
                    public void onSuccess(List<AlbumRecordCommentBean> list, String message) {
                        // A failed load leaves mIndex unchanged, so the next pullToLoad retries
                        // the same page.
                        mIndex++;
                        mView.onLoadSuccess(EmptyUtils.isEmpty(list) ? null : BaseCommentEntry.transformAlbumRecord(list));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.onLoadFailure(e);
                    }
                });
    }

    @Override
    public void send(String content) {
        // The login check runs before the empty-content check, and neither failing case sends
        // anything.
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelfByView(mView);
            return;
        }
        if (EmptyUtils.isEmpty(content)) {
            mView.showToast("评论不能为空");
            return;
        }
        // The refresh indicator stands in for a loading dialog while the comment is sent; on
        // success, pullToRefresh calls startRefresh again.
        mView.startRefresh();
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("radioId", id);
        map.put("content", content);
        HttpUtils.create()
                .sendRadioAlbumRecordComment(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onSuccess(Object result, String message) {
                        mView.showToast("评论成功！");
                        mView.onSendSuccess();
                        pullToRefresh();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The base failure handling runs first, then the error goes to the same
                        // view callback that a failed refresh uses.
                        super.onFailure(e, message);
                        mView.onRefreshFailure(e);
                    }
                });
    }
}
