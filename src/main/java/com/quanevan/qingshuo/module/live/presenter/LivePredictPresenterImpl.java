/*
 * Loads the live predict list page by page for its view. pullToRefresh restarts at page 1 and
 * pullToLoad asks for the next page, and both go through one private load. The inherited mIndex is
 * the next page to request and moves only on success, so a failed request is retried with the same
 * pageNo. The refresh flag decides which view callback gets the result or the error.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LivePredictBean;
import com.quanevan.qingshuo.module.live.contract.LivePredictContract;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePredictPresenterImpl extends LivePredictContract.Presenter {

    /**
     * Page size, sent as pageSize on every request.
     */
    public static final int PAGE = 10;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // Reset before load reads it, so a refresh always asks for pageNo 1.
        mIndex = 1;
        load(true);
    }

    @Override
    public void pullToLoad() {
        load(false);
    }

    private void load(final boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("pageNo", mIndex);
        map.put("pageSize", PAGE);
        HttpUtils.create()
                .getLivePredictList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<LivePredictBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<LivePredictBean> data, String msg) {
                        // Advances only after data arrives: a refresh gets page 1 and sets mIndex
                        // to 2, so the next pullToLoad asks for page 2.
                        mIndex++;
                        if (refresh) {
                            mView.onRefreshSuccess(data);
                        } else {
                            mView.onLoadSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        if (refresh) {
                            mView.onRefreshFailure(e);
                        } else {
                            mView.onLoadFailure(e);
                        }
                    }
                });
    }
}
