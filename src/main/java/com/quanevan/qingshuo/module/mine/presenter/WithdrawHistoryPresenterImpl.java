/*
 * Loads the user's withdrawal history page by page. pullToRefresh restarts at page 1 and shows the
 * total along with the first list, and pullToLoad appends the next page. Both share mIndex as the
 * next page to request, and it advances only on success.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.WithdrawHistoryBean;
import com.quanevan.qingshuo.module.mine.contract.WithdrawHistoryContract;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.Map;

public class WithdrawHistoryPresenterImpl extends WithdrawHistoryContract.Presenter {

    @Override
    public void pullToRefresh() {
        mView.showLoadingDialog(null);
        // Reset before building the request so that page 1 is asked for. On success mIndex becomes
        // 2, so the next pullToLoad asks for page 2.
        mIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        HttpUtils.compat().getWithdrawHistory(map, App.token, App.headToken).compose(new DelayCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<WithdrawHistoryBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(WithdrawHistoryBean result, String s) {
                        mIndex++;
                        // Only the refresh path updates the total. Later pages just add list
                        // entries.
                        mView.showTotalPrice(result.getTotal());
                        mView.onRefreshSuccess(result.getList());

                    }
                });
    }

    @Override
    public void pullToLoad() {
        // No loading dialog here. Because mIndex advances only on success, the next call after a
        // failure asks for the same page.
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        HttpUtils.compat().getWithdrawHistory(map, App.token, App.headToken).compose(new DelayCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<WithdrawHistoryBean>(mView) {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(WithdrawHistoryBean result, String s) {
                        mIndex++;
                        mView.onLoadSuccess(result.getList());
                    }
                });
    }
}
