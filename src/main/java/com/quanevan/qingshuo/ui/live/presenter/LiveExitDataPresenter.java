/*
 * Keeps the LiveExitBean given by setExitData and follows the ended live's anchor through the
 * compat endpoint. setExitData must come first: without it getLiveId returns 0 and follow does
 * nothing. After a successful follow, the stored bean is marked as followed before the view is
 * told.
 */
package com.quanevan.qingshuo.ui.live.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.LiveExitBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.live.contract.LiveExitDataContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the data of an ended live and follows its anchor.
 */
public class LiveExitDataPresenter extends BasePresenter<LiveExitDataContract.View> {

    /**
     * Stays null until setExitData runs; both other methods check it.
     */
    private LiveExitBean exitData;

    public void setExitData(LiveExitBean exitData) {
        this.exitData = exitData;
    }

    public int getLiveId() {
        // 0 means no exit data has been set yet.
        return exitData == null ? 0 : exitData.getId();
    }

    public void follow() {
        // Returning early also skips the loading dialog, so nothing is left open.
        if (exitData == null) {
            return;
        }
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // The anchor's user id goes under qingshuoNos. The token is sent in the map and again as a
        // separate argument, alongside headToken.
        map.put("qingshuoNos", exitData.getUserId());
        HttpUtils.compat().followMentor(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Setting hasFollowed to 1 keeps the held bean in step with the server, so
                        // later readers of the bean see the follow.
                        exitData.setHasFollowed(1);
                        mView.showFollowed();
                    }
                });
    }
}
