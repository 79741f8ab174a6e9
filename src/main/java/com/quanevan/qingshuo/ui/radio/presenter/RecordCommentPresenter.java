/*
 * Loads a record's comments page by page and posts new comments to it. refresh and loadMore share
 * the page counter and build their query with pageParams, so each successful load moves page on to
 * the next page to fetch. sendComment checks login and non-empty text, posts the comment, and then
 * calls refresh so the list restarts from the first page. setId must run before any request,
 * because id is read each time a request is built.
 */
package com.quanevan.qingshuo.ui.radio.presenter;

import android.text.TextUtils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.radio.contract.RecordCommentContract.RecordCommentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged comments of the record set by setId; pages start at 1 and move on only on success.
 */
public class RecordCommentPresenter extends BasePresenter<RecordCommentView> {

    /**
     * Sent as radioId in both the page queries and the post; it stays 0 until setId is called.
     */
    private int id;
    /**
     * Number of the next page to request. refresh resets it, and only the success callbacks raise
     * it, so a failed load leaves it on the same page for a retry.
     */
    private int page = 1;

    public void setId(int id) {
        this.id = id;
    }

    public void refresh() {
        view.showLoading();
        // Reset before pageParams runs, so this request carries pageNumber 1; once it succeeds
        // page is 2, which is the page loadMore asks for next.
        page = 1;
        HttpUtils.create()
                .getRadioAlbumRecordComment(pageParams())
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<AlbumRecordCommentBean>>() {
                    @Override
                    public void onSuccess(List<AlbumRecordCommentBean> list, String message) {
                        // Advanced only after a successful response, matching the loadMore
                        // callback.
                        page++;
                        view.showRefreshedComments(list);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.onRefreshError(e);
                    }
                });
    }

    public void loadMore() {
        HttpUtils.create()
                .getRadioAlbumRecordComment(pageParams())
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<AlbumRecordCommentBean>>() {
                    @Override
                    public void onSuccess(List<AlbumRecordCommentBean> list, String message) {
                        // For example, after a refresh page is 2: this load fetches page 2 and
                        // leaves page at 3.
                        page++;
                        view.showMoreComments(list);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.onLoadMoreError(e);
                    }
                });
    }

    public void sendComment(String content) {
        // Login is checked before the content, so a logged-out user is sent to login even when the
        // text is empty.
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelfByView(view);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            view.showToast("评论不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("radioId", id);
        map.put("content", content);
        HttpUtils.create()
                .sendRadioAlbumRecordComment(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onSuccess(Object result, String message) {
                        view.showToast("评论成功！");
                        view.clearInput();
                        // Reloads from page 1, so the new comment appears in a freshly loaded list
                        // rather than being appended.
                        refresh();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private Map<String, Object> pageParams() {
        Map<String, Object> map = new HashMap<>();
        // The token is added only when present, so comments can be read without logging in, while
        // sendComment requires login.
        if (!TextUtils.isEmpty(App.token)) {
            map.put("token", App.token);
        }
        map.put("radioId", id);
        map.put("pageNumber", page);
        return map;
    }
}
