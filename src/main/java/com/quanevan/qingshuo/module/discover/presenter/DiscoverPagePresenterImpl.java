/*
 * Pages the mentor list for the discover page, optionally narrowed by a name filter set through
 * prepare. pullToRefresh resets mIndex to 1 and pullToLoad continues from it. Both build the same
 * parameters, send them with getMentorList, and bump mIndex after a successful reply before
 * handing the list to mView. Failures reach onRefreshFailure or onLoadFailure and leave the page
 * counter unchanged.
 */
package com.quanevan.qingshuo.module.discover.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.discover.bean.DiscoverPageBean;
import com.quanevan.qingshuo.module.discover.contract.DiscoverPageContract;
import com.quanevan.qingshuo.rx.DelayCall;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverPagePresenterImpl extends DiscoverPageContract.Presenter {

    /**
     * Name filter from prepare; both pullToRefresh and pullToLoad read it, so a new value takes
     * effect on the next request rather than immediately.
     */
    private String data;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        mIndex = 1;
        Map<String,Object> entry = new HashMap<>();
        entry.put("pageNumber",mIndex);
        // The token is added only for a logged-in user; otherwise the key is left out of the map
        // entirely.
        if (App.isLoggedIn()){
            entry.put("token", App.token);
        }
        // A null or empty filter omits the name key, so no name filter is sent.
        if (!EmptyUtils.isEmpty(data)){
            entry.put("name",data);
        }

        HttpUtils.create().getMentorList(entry).compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<DiscoverPageBean>() {

                    @Override
                    public void onSuccess(DiscoverPageBean result, String message) {
                        // After page 1 arrives mIndex is 2, which is the page pullToLoad asks for
                        // next.
                        mIndex++;
                        mView.onRefreshSuccess(result.getList());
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
        Map<String,Object> entry = new HashMap<>();
        entry.put("pageNumber",mIndex);
        if (App.isLoggedIn()){
            entry.put("token", App.token);
        }
        if (!EmptyUtils.isEmpty(data)){
            entry.put("name",data);
        }
        HttpUtils.create().getMentorList(entry).compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<DiscoverPageBean>() {

                    @Override
                    public void onSuccess(DiscoverPageBean result, String message) {
                        mIndex++;
                        mView.onLoadSuccess(result.getList());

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
    public void prepare(String data) {
        this.data = data;

    }
}
