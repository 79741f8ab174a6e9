/*
 * Pages through the list of accounts the user follows and lets the user unfollow one of them.
 * mIndex, inherited from the contract's presenter, is the next page: a refresh resets it to 1 and
 * each accepted page moves it forward. mRefreshGeneration is captured by every load, and the load
 * discards its result if a refresh started after it, so an older page cannot be added to a newer
 * list. unFollow shows a loading dialog and removes the id from the view only when the server
 * confirms.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.module.mine.contract.MineFollowListContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.Map;

public class MineFollowListPresenterImpl extends MineFollowListContract.Presenter {

    // Bumped on every refresh so that page loads started earlier can be ignored.
    private int mRefreshGeneration;

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // Bumping the counter before resetting mIndex and sending the request marks every load
        // already in flight as stale.
        mRefreshGeneration++;
        mIndex = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", mIndex);
        params.put("token", App.token);

        HttpUtils.compat().getMineFollowList(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineFollowListBean>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineFollowListBean paging, String desc) {
                        // After the first page arrives mIndex is 2, which is the page the next
                        // pullToLoad asks for.
                        mIndex++;
                        mView.showTotalCount(paging.getTotal());
                        mView.onRefreshSuccess(paging.getRecords());
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // Example: a load captures generation 5. If the user refreshes and the counter becomes 6
        // before the page arrives, the check below drops that page and leaves mIndex untouched.
        final int generation = mRefreshGeneration;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", mIndex);
        params.put("token", App.token);

        HttpUtils.compat().getMineFollowList(params, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineFollowListBean>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineFollowListBean paging, String desc) {
                        // A stale page returns early, before mIndex++, so the refresh's own paging
                        // is not pushed forward.
                        if (generation != mRefreshGeneration) {
                            return;
                        }
                        mIndex++;
                        mView.onLoadSuccess(paging.getRecords());
                    }
                });
    }

    @Override
    public void unFollow(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        // The followed account's id is sent under the key qingshuoNos.
        params.put("qingshuoNos", id);
        mView.showLoadingDialog(null);
        HttpUtils.compat().unFollowMentor(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String desc) {
                        // The view removes the entry only after success. A failed request leaves
                        // the list as it was.
                        mView.onUnFollow(id);
                    }
                });
    }
}
