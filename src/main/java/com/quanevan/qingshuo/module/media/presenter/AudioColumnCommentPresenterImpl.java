/*
 * Loads and posts comments for one audio column. prepare stores the column id, and every request
 * sends that id. pullToRefresh fetches page 1 and reports the total count. pullToLoad fetches the
 * next page. send posts a comment and then calls pullToRefresh. The page counter mIndex comes from
 * the base presenter and is shared by these paths: a refresh resets it to 1, and each successful
 * fetch advances it by one. So pullToLoad always asks for the page after the last one that loaded.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.bean.AudioColumnCommentListBean;
import com.quanevan.qingshuo.module.media.contract.AudioColumnCommentContract;
import com.quanevan.qingshuo.module.media.entry.BaseCommentEntry;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class AudioColumnCommentPresenterImpl extends AudioColumnCommentContract.Presenter {
    /**
     * Column id set by prepare. It keeps its default of 0 if prepare was never called.
     */
    private int id;

    @Override
    public void prepare(int id) {
        this.id = id;
    }

    @Override
    public void pullToRefresh() {
        mView.startRefresh();

        // Reset before the params are built, so this request asks for page 1. It becomes 2 only
        // after that page succeeds.
        mIndex = 1;

        Map<String, Object> paramsMap = new HashMap<>();
        // Reading works without a login: when the token is empty, the list is requested with no
        // token entry.
        if (!EmptyUtils.isEmpty(App.token)) {
            paramsMap.put("token", App.token);
        }
        paramsMap.put("id", id);
        paramsMap.put("pageNumber", mIndex);

        HttpUtils.create()
                .getAudioColumnComment(paramsMap)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<AudioColumnCommentListBean>() {
                    @Override
                    public void onSuccess(AudioColumnCommentListBean bean, String msg) {
                        // Example: a refresh sends page 1 and the counter moves to 2, so the
                        // following pullToLoad requests page 2.
                        mIndex++;
                        mView.showTotalCount(bean.getCount());
                        // An empty comment list reaches the view as null rather than as an empty
                        // transformed list.
                        mView.onRefreshSuccess(EmptyUtils.isEmpty(bean.getCommentList()) ? null : BaseCommentEntry.transformAudioColumn(bean.getCommentList()));
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.onRefreshFailure(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void pullToLoad() {
        Map<String, Object> paramsMap = new HashMap<>();
        if (!EmptyUtils.isEmpty(App.token)) {
            paramsMap.put("token", App.token);
        }
        paramsMap.put("id", id);
        // mIndex is used as is. A failed load leaves it unchanged, so the next attempt asks for
        // the same page again.
        paramsMap.put("pageNumber", mIndex);

        HttpUtils.create()
                .getAudioColumnComment(paramsMap)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<AudioColumnCommentListBean>() {
                    @Override
                    public void onSuccess(AudioColumnCommentListBean bean, String msg) {
                        mIndex++;
                        mView.onLoadSuccess(EmptyUtils.isEmpty(bean.getCommentList()) ? null : BaseCommentEntry.transformAudioColumn(bean.getCommentList()));
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.onLoadFailure(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void send(String s) {
        // Without a login the user is sent to the login screen. Empty text only shows a toast. In
        // both cases no request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelfByView(mView);
            return;
        }

        if (EmptyUtils.isEmpty(s)) {
            mView.showToast("评论不能为空");
            return;
        }

        // The refresh indicator shown here is ended either by the pullToRefresh that follows a
        // successful send or by onRefreshFailure when the send fails.
        mView.startRefresh();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", App.token);
        paramsMap.put("id", id);
        paramsMap.put("content", s);

        HttpUtils.create()
                .sendAudioColumnComment(paramsMap)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onSuccess(Object o, String s) {
                        mView.showToast("评论成功");
                        mView.onSendSuccess();

                        // Reloading from page 1 brings in the new comment and the updated total
                        // count.
                        pullToRefresh();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The base failure handling runs first, then the list leaves its refresh
                        // state.
                        super.onFailure(e, message);
                        mView.onRefreshFailure(e);
                    }
                });
    }
}
