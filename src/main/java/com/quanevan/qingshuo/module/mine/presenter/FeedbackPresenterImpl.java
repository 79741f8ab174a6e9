/*
 * Backs the feedback form with two independent server calls. getTencentInfo fetches a
 * QCloudCredentialBean and hands it to the view through loadTencentBean. submit posts the problem
 * type, the description, the contact, the app version and an optional list of image URLs. Neither
 * call shows a loading dialog, and both report failures only through showErrorToast with the
 * server message. On success, submit shows a thank-you toast and closes the view.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.mine.contract.FeedbackContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackPresenterImpl extends FeedbackContract.Presenter {

    @Override
    public void getTencentInfo() {
        HttpUtils.compat().getTencentSign("")
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<QCloudCredentialBean>() {

                    @Override
                    public void onSuccess(QCloudCredentialBean data, String message) {
                        mView.loadTencentBean(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void submit(List<String> urlList, int problemType, String problemDesc, String phoneNumber) {
        Map<String, Object> map = new HashMap<>();
        // The token is added only for a logged-in user, so the form can also be submitted without
        // one.
        if (App.isLoggedIn()) {
            map.put("token", App.token);
        }
        map.put("content", problemDesc);
        map.put("contact", phoneNumber);
        // urlList must not be null, because isEmpty is called on it directly. An empty list leaves
        // photoUrl out of the request entirely.
        if (!urlList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each URL is followed by a comma, so the list ["a", "b"] is sent as "a,b," with a
            // trailing comma.
            for (String url : urlList) {
                stringBuilder.append(url).append(",");
            }
            String urls = stringBuilder.toString();
            map.put("photoUrl", urls);
        }
        map.put("type", problemType);
        // The installed app's version name goes with every report.
        map.put("appVersion", AppUtils.getVerName());

        HttpUtils.compat().feedback(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // The view is closed only after the server has accepted the feedback; on
                        // failure it stays open with its input.
                        mView.showToast("上传成功，感谢您的反馈！");
                        mView.close();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
