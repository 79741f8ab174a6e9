/*
 * Loads the pending connection list for one live session in two steps. loadApplyList records the
 * session id in a field. loadData then sends that id with App.token, keeps a loading dialog up
 * until the request finishes, and passes the rows to showApplies.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.LiveApplyConnectBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.SelectConnectContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the pending connection applications of the live session set by loadApplyList.
 */
public class SelectConnectPresenter extends BasePresenter<SelectConnectContract.View> {

    /**
     * Stays 0 until loadApplyList is called, so calling loadData first asks for live id 0.
     */
    private int liveSessionId;

    /**
     * Only stores the id; no request is sent until loadData is called.
     */
    public void loadApplyList(int liveSessionId) {
        this.liveSessionId = liveSessionId;
    }

    public void loadData() {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("liveId", liveSessionId);
        HttpUtils.create().getLiveApplyConnectList(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<LiveApplyConnectBean>>(mView) {
                    @Override
                    public void onFinish() {
                        // Closes the dialog opened at the start of loadData.
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<LiveApplyConnectBean> data, String msg) {
                        mView.showApplies(data);
                    }
                });
    }
}
