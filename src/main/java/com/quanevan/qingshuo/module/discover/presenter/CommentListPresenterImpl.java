/*
 * Pages a mentor's comment list, always asking for 10 records filtered by the mentorId given
 * through setMentorId. pullToRefresh restarts at page 1, while pullToLoad requests whatever page
 * mIndex currently holds. Each successful reply advances mIndex by one, so the two methods share
 * that counter and a refresh has to run first to reset it. Results and errors go to the matching
 * refresh or load callbacks on mView.
 */
package com.quanevan.qingshuo.module.discover.presenter;

import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.consult.bean.EvaluateBean;
import com.quanevan.qingshuo.module.discover.contract.CommentListContact;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.Map;

public class CommentListPresenterImpl extends CommentListContact.Presenter {
    /**
     * Filter sent with every page request; it stays null until setMentorId is called.
     */
    private String mentorId;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        mIndex = 1;
        Map<String,Object> entry = new HashMap<>();
        entry.put("thisPage",mIndex);
        entry.put("limit", 10);
        entry.put("mentorId", mentorId);

        HttpUtils.compat().getMentorCommentList(entry)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<EvaluateBean>() {
                    @Override
                    public void onSuccess(EvaluateBean response, String msg) {
                        // mIndex only grows on success, so a page that fails is asked for again on
                        // the next load; for example, a refresh fetches page 1 and leaves mIndex
                        // at 2.
                        mIndex++;
                        mView.onRefreshSuccess(response.getRecords());
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                       mView.onRefreshFailure(e);
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // Unlike pullToRefresh, this does not reset mIndex, so it continues from the page after
        // the last one that arrived.
        Map<String,Object> entry = new HashMap<>();
        entry.put("thisPage",mIndex);
        entry.put("limit", 10);
        entry.put("mentorId", mentorId);

        HttpUtils.compat().getMentorCommentList(entry)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<EvaluateBean>() {


                    @Override
                    public void onSuccess(EvaluateBean response, String msg) {
                        mIndex++;
                        mView.onLoadSuccess(response.getRecords());

                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                       mView.onLoadFailure(e);
                    }
                });
    }

    @Override
    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }
}
