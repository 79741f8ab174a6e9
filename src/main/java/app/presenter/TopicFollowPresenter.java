/*
 * Subscribes to or unsubscribes from a topic for the current token. On success it reports the new
 * state to the view, and a loading indicator covers the request.
 */
package app.presenter;

import com.quanevan.qingshuo.App;

import java.util.HashMap;
import java.util.Map;

import app.contract.AppointmentContract;
import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.transform.IoMainTransformer;

/**
 * desc:appointment presenter
 */
public class TopicFollowPresenter extends AppointmentContract.AppointmentPresenter {

    @Override
    public void submitAppoint(final boolean subscribe, int topciId) {
        // Shown before the request; the onFinish below dismisses it.
        view.showLoading(null);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", App.token);
        // A subscribe call sends flag 0, and an unsubscribe call sends flag 1.
        paramMap.put("flag", subscribe ? 0 : 1);
        paramMap.put("topicId", topciId);
        ApiManager.getMainService().subscribeTopic(paramMap)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.showToast(subscribe ? "订阅成功" : "取消订阅成功");
                        // The view's state changes only after success, and then to the subscribe
                        // value that was sent; a failed request leaves it as it was.
                        view.setAppointable(subscribe);
                    }
                });
    }
}
