/*
 * Loads the list of live labels. initData shows a loading dialog and sends the session token
 * through the create() API on the AsyncCall schedule, bound to the view's destroy. On success it
 * passes the list to showData, and onFinish closes the dialog. No state is kept, so each call
 * fetches the list again.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LiveLabelBean;
import com.quanevan.qingshuo.module.live.contract.LiveLabelContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveLabelPresenterImpl extends LiveLabelContract.Presenter {

    @Override
    public void initData() {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.create()
                .getLiveLabelList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<LiveLabelBean>>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<LiveLabelBean> data, String msg) {
                        mView.showData(data);
                    }
                });
    }

}
