/*
 * Loads the pending connect applications for a live room and tells other screens which users are
 * waiting. loadData switches the view's refresh indicator on and fetches the list through the
 * compat API with both session tokens. onSuccess hands the list to the view and then posts a
 * "refresh_live_connect_apply_member" event carrying the applicants' user ids. onFinish switches
 * the indicator off.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.live.bean.LiveConnectApplyBean;
import com.quanevan.qingshuo.module.live.contract.LiveConnectApplyListContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveConnectApplyListPresenterImpl extends LiveConnectApplyListContract.Presenter {


    @Override
    public void loadData(String roomId) {
        mView.onStartRefresh(true);
        HttpUtils.compat()
                .getLiveConnectApplyList(roomId, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<LiveConnectApplyBean>>(mView) {
                    @Override
                    public void onFinish() {
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onSuccess(List<LiveConnectApplyBean> data, String msg) {
                        mView.onLoadData(data);
                        // When EmptyUtils reports no entries, the event carries null instead of an
                        // empty id list, so subscribers must read null as no applicants.
                        if (EmptyUtils.isEmpty(data)) {
                            EventHelper.post("refresh_live_connect_apply_member", null);
                        } else {
                            List<Long> userIds = new ArrayList<>();
                            // Each user id arrives as a string and is parsed to Long, so a
                            // non-numeric id throws NumberFormatException inside onSuccess after
                            // the view already has the list; ids "12" and "40" post [12, 40].
                            for (LiveConnectApplyBean bean : data)
                                userIds.add(Long.parseLong(bean.getUserId()));
                            EventHelper.post("refresh_live_connect_apply_member", userIds);
                        }
                    }
                });
    }

}
