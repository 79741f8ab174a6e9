/*
 * Pages through the user's recharge history, always asking for records of type 0. The server
 * returns a plain list of records. A refresh shows the refresh indicator, resets mIndex (from the
 * contract's presenter) to 1 and requests that page. A load requests whatever page mIndex
 * currently holds. Loads and refreshes are not cancelled or checked against each other, so any
 * success that arrives advances mIndex and is passed to the view.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;
import com.quanevan.qingshuo.module.mine.contract.MineRechargeHistoryContract;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineRechargeHistoryPresenterImpl extends MineRechargeHistoryContract.Presenter {

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        mIndex = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", mIndex);
        // The type value 0 is the same in both the refresh and the load requests.
        params.put("type", 0);
        params.put("token", App.token);
        HttpUtils.compat().getRechargeHistory(params, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<RechargeHistoryBean>>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<RechargeHistoryBean> beans, String desc) {
                        // Once page 1 arrives, mIndex becomes 2, which is the page the next load
                        // asks for.
                        mIndex++;
                        mView.onRefreshSuccess(beans);
                    }
                });
    }

    @Override
    public void pullToLoad() {
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", mIndex);
        params.put("type", 0);
        params.put("token", App.token);
        HttpUtils.compat().getRechargeHistory(params, App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<RechargeHistoryBean>>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<RechargeHistoryBean> paging, String desc) {
                        // Example: after a refresh and one load, mIndex goes from 2 to 3, and the
                        // records are added to the view's list through onLoadSuccess.
                        mIndex++;
                        mView.onLoadSuccess(paging);
                    }
                });
    }
}
