/*
 * Loads a mentor's comments ten per page for a pull-to-refresh list. pullToRefresh restarts at
 * page 1, pullToLoad requests the page held in the inherited mIndex, and each success advances
 * mIndex by one, so the two methods share that counter and setMentorId must run first.
 */
package com.quanevan.qingshuo.module.consult.presenter;

import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.consult.bean.EvaluateBean;
import com.quanevan.qingshuo.module.consult.contract.CommentListContact;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.Map;

public class CommentListPresenterImpl extends CommentListContact.Presenter {

    /**
     * Sent as mentorId with every page request; it stays null until setMentorId is called, and a
     * null is still put into the request map.
     */
    private String mentorId;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // Resetting to 1 makes a refresh always ask for the first page, whatever was loaded
        // before.
        mIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        map.put("limit", 10);
        map.put("mentorId", mentorId);

        HttpUtils.compat()
                .getMentorCommentList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<EvaluateBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(EvaluateBean data, String msg) {
                        // Advancing only on success sets up the next load: a refresh gets page 1
                        // and leaves mIndex at 2, so pullToLoad then asks for page 2.
                        mIndex++;
                        mView.onRefreshSuccess(data.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        mView.onRefreshFailure(error);
                    }
                });
    }

    @Override
    public void pullToLoad() {
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        map.put("limit", 10);
        map.put("mentorId", mentorId);
        HttpUtils.compat()
                .getMentorCommentList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<EvaluateBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(EvaluateBean data, String msg) {
                        // Failure skips this step, so after page 2 fails mIndex stays 2 and the
                        // next load retries the same page.
                        mIndex++;
                        mView.onLoadSuccess(data.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        mView.onLoadFailure(error);
                    }
                });
    }

    @Override
    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }
}
