/*
 * Fetches the discover page's guide data on each getGuideData call, sending an empty parameter map
 * and passing the parsed DiscoverGuideDataBean straight to mView.onGetGuideData.
 */
package com.quanevan.qingshuo.module.discover.presenter;

import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.discover.bean.DiscoverGuideDataBean;
import com.quanevan.qingshuo.module.discover.contract.DiscoverContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;

public class DiscoverPresenterImpl extends DiscoverContract.Presenter {

    @Override
    public void getGuideData() {
        // Only onSuccess and onFinish are overridden, so failures are left to HttpCallback's own
        // handling.
        HttpUtils.create().getDiscoverGuideData(new HashMap<>())
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<DiscoverGuideDataBean>() {
                    @Override
                    public void onSuccess(DiscoverGuideDataBean result, String message) {
                        mView.onGetGuideData(result);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
