/*
 * Runs two independent requests with the session token. loadData fetches the current manager list
 * without a dialog. search sends a keyword and shows its results behind a loading dialog. Results
 * go to ManagerView.Listener methods whose defaults do nothing, so a view that overrides only one
 * of them still works.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.LiveManagerSearch;
import com.quanevan.qingshuo.module.bean.MineLiveManager;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.ManagerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the current user's live-room managers and searches users to add as managers.
 */
public class ModifyManagerPresenter extends BasePresenter<ManagerView.Listener> {

    /**
     * No dialog is shown for this load, which is why its onFinish is empty.
     */
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.create().getLiveManagerList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<MineLiveManager>>(mView) {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<MineLiveManager> data, String msg) {
                        // Delivers the list as the server returned it; nothing is kept in the
                        // presenter.
                        mView.showManagers(data);
                    }
                });
    }

    public void search(String keyword) {
        // The dialog is closed in onFinish, whether the search succeeds or fails.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The keyword is sent as given, whether or not it is empty.
        map.put("keyword", keyword);
        HttpUtils.create().searchLiveManager(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<LiveManagerSearch>>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<LiveManagerSearch> data, String msg) {
                        // Each search result goes straight to the view; earlier results are not
                        // kept here.
                        mView.showSearchResult(data);
                    }
                });
    }
}
