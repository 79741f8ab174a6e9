/*
 * Loads and posts comments for one recorded course in an audio column. The course id from prepare
 * is sent as courseId in every request. pullToRefresh resets the inherited page counter mIndex to
 * 1 and reports the total count, while pullToLoad asks for the page mIndex currently points at.
 * Each successful fetch advances mIndex by one. A successful send shows a toast, reloads from page
 * 1 and posts audio_column_record_comment_success carrying the course id.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordCommentListBean;
import com.quanevan.qingshuo.module.media.contract.AudioColumnRecordCommentContract;
import com.quanevan.qingshuo.module.media.entry.BaseCommentEntry;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class AudioColumnRecordCommentPresenterImpl extends AudioColumnRecordCommentContract.Presenter {
    /**
     * Course id set by prepare. It stays 0 until prepare runs.
     */
    private int id;

    @Override
    public void prepare(int id) {
        this.id = id;
    }

    @Override
    public void pullToRefresh() {
        mView.startRefresh();

        // Starting at 1 makes the refresh replace the list with the first page. The counter moves
        // on only after success.
        mIndex = 1;

        Map<String, Object> paramsMap = new HashMap<>();
        // The token is added only when present, so logged-out users can still read the comments.
        if (!EmptyUtils.isEmpty(App.token)) {
            paramsMap.put("token", App.token);
        }
        paramsMap.put("courseId", id);
        paramsMap.put("pageNumber", mIndex);

        HttpUtils.create()
                .getAudioColumnRecordComment(paramsMap)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<AudioColumnRecordCommentListBean>() {
                    @Override
                    public void onSuccess(AudioColumnRecordCommentListBean bean, String msg) {
                        // Example: after page 1 loads, mIndex is 2 and the next pullToLoad
                        // requests page 2.
                        mIndex++;
                        mView.showTotalCount(bean.getCount());
                        // When the server returns no comments, the view receives null instead of
                        // an empty list.
                        mView.onRefreshSuccess(EmptyUtils.isEmpty(bean.getCommentList()) ? null : BaseCommentEntry.transformAudioColumnRecord(bean.getCommentList()));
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
        paramsMap.put("courseId", id);
        // No reset here. After a failure mIndex stays where it was, and the same page is retried
        // on the next load.
        paramsMap.put("pageNumber", mIndex);

        HttpUtils.create()
                .getAudioColumnRecordComment(paramsMap)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<AudioColumnRecordCommentListBean>() {
                    @Override
                    public void onSuccess(AudioColumnRecordCommentListBean bean, String msg) {
                        mIndex++;
                        mView.onLoadSuccess(EmptyUtils.isEmpty(bean.getCommentList()) ? null : BaseCommentEntry.transformAudioColumnRecord(bean.getCommentList()));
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
        // The login check comes before the empty-text check, so a logged-out user with empty text
        // is sent to login and sees no toast.
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelfByView(mView);
            return;
        }

        if (EmptyUtils.isEmpty(s)) {
            mView.showToast("评论不能为空");
            return;
        }

        // Puts the list into its refreshing state for the duration of the send. It is ended by the
        // following pullToRefresh or by onRefreshFailure.
        mView.startRefresh();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", App.token);
        paramsMap.put("courseId", id);
        paramsMap.put("content", s);

        HttpUtils.create()
                .sendAudioColumnRecordComment(paramsMap)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(mView) {
                    @Override
                    public void onSuccess(Object o, String s) {
                        mView.showToast("评论成功");
                        mView.onSendSuccess();
                        // The reload is started before the event is posted, and it runs
                        // independently of that event.
                        pullToRefresh();

                        // Listeners receive only the course id, not the comment text.
                        EventHelper.post("audio_column_record_comment_success", id);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // After the base handling, onRefreshFailure ends the refresh state that
                        // send started.
                        super.onFailure(e, message);
                        mView.onRefreshFailure(e);
                    }
                });
    }
}
