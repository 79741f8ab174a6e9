/*
 * Backs the live tab: it checks the user's anchor application status, looks up a live room still
 * open for an anchor or mentor, and closes a room. loadApplyStatus uses the create() API with a
 * token map and a loading dialog. The three room calls use the compat API with the user id and
 * both tokens, show no dialog, and build their callbacks without the view. checkLiveRoom and
 * checkLiveRoomForStart send the same request and differ only in which view method receives the
 * room id, so the view can react in two ways to one lookup.
 */
package com.quanevan.qingshuo.module.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.ApplyAnchorStatusBean;
import com.quanevan.qingshuo.module.live.bean.SurvivalLiveRoomBean;
import com.quanevan.qingshuo.module.live.contract.LiveFragmentContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class LiveFragmentPresenterImpl extends LiveFragmentContract.Presenter {

    @Override
    public void loadApplyStatus() {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.create()
                .getApplyAnchorStatus(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<ApplyAnchorStatusBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApplyAnchorStatusBean data, String msg) {
                        // Status codes map to view calls: 0 calls onNoApply, 1 calls
                        // onApplySuccess, 2 calls onApplyChecking, and 3 calls onApplyFailure with
                        // data.getReason(). Any other value matches no case, so the view gets no
                        // call beyond the dialog being dismissed.
                        switch (data.getStatus()) {
                            case 1:
                                mView.onApplySuccess();
                                break;
                            case 2:
                                mView.onApplyChecking();
                                break;
                            case 3:
                                mView.onApplyFailure(data.getReason());
                                break;
                            case 0:
                                mView.onNoApply();
                                break;
                        }
                    }
                });
    }

    @Override
    public void checkLiveRoom() {
        // A user who is not logged in, or is neither anchor nor mentor, returns before any
        // request, so the view gets no callback at all in that case.
        if (!App.isLoggedIn())
            return;
        if (!App.user.isAnchor() && !App.user.isMentor())
            return;
        // Unlike loadApplyStatus, the callback is built without the view, and onFinish does
        // nothing because no dialog was opened.
        HttpUtils.compat()
                .getSurvivalLiveRoom(App.user.getId(), App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<SurvivalLiveRoomBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(SurvivalLiveRoomBean data, String msg) {
                        mView.onCheckLiveRoom(data.getRoomId());
                    }
                });
    }

    @Override
    public void checkLiveRoomForStart() {
        if (!App.isLoggedIn())
            return;
        if (!App.user.isAnchor() && !App.user.isMentor())
            return;
        HttpUtils.compat()
                .getSurvivalLiveRoom(App.user.getId(), App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<SurvivalLiveRoomBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(SurvivalLiveRoomBean data, String msg) {
                        mView.onCheckLiveRoomForStart(data.getRoomId());
                    }
                });
    }

    @Override
    public void closeLiveRoom(String liveRoomId) {
        // No login check is made here, so App.user must be set before this call, because its id is
        // read to build the request.
        HttpUtils.compat()
                .closeLiveRoom(liveRoomId, App.user.getId(), App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFinish() {
                        // The "refresh_live_list" tag is posted from onFinish, while onSuccess
                        // does nothing, so the list refresh is tied to the request ending.
                        EventHelper.postByTag("refresh_live_list");
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {

                    }
                });
    }

}
