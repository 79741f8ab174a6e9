/*
 * Lets the mentor detail screen follow or unfollow a user and load a mentor's service data. Both
 * methods open a loading dialog, send the request through HttpUtils.compat() and dismiss the
 * dialog in onFinish. A follow change is confirmed with a toast and broadcast as a
 * user_follow_switch event. Loaded service data is tagged with the mentor id before it reaches the
 * view.
 */
package com.quanevan.qingshuo.module.discover.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.discover.contract.MentorDetailH5Contract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class MentorDetailH5PresenterImpl extends MentorDetailH5Contract.Presenter {

    @Override
    public void switchFollow(long userId, boolean follow) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("token", App.token);
        parms.put("qingshuoNos", userId);
        // The follow flag then chooses between followMentor and unFollowMentor; both receive the
        // same parameter map plus the token and the head token.
        mView.showLoadingDialog(null);

        (follow ? HttpUtils.compat().followMentor(parms, App.token, App.headToken)
                : HttpUtils.compat().unFollowMentor(parms, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object response, String msg) {
                        if (follow) {
                            mView.showToast("关注成功");
                        } else {
                            mView.showToast("已取消关注");
                        }
                        // Posted under the key user_follow_switch with the user id and new follow
                        // state, so any listener learns of the change from this one request.
                        UserFollowSwitch event = new UserFollowSwitch();
                        event.setUserId(userId);
                        event.setFollow(follow);

                        EventHelper.post("user_follow_switch", event);
                    }
                });
    }

    @Override
    public void loadMentorService(long userId) {
        mView.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();

        param.put("token", App.token);
        // The id goes under the key userId here, whereas switchFollow sends it as qingshuoNos.
        param.put("userId", userId);
        HttpUtils.compat().getMentorServiceData(param)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorServiceBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MentorServiceBean response, String msg) {
                        // The requested userId is stamped onto the bean before the view sees it,
                        // so the bean records which mentor it belongs to.
                        response.setMentorUserId(userId);
                        mView.onLoadMentorService(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failure shows msg as a toast, and no service data reaches the view.
                        mView.showToast(msg);
                    }
                });
    }
}
