/*
 * Loads the label choices for rating a mentor service order and then submits the rating.
 * prepareLabels fetches the labels and hands the list to the view. evaluate sends the score, the
 * selected label ids and the text, and on success posts an order change event before telling the
 * view. Both calls show a loading dialog that the onFinish hook dismisses.
 */
package com.quanevan.qingshuo.module.order.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.OrderStatusChange;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuo.module.order.contract.EvaluateMentorServiceOrderContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateMentorServiceOrderPresenterImpl extends EvaluateMentorServiceOrderContract.Presenter {

    @Override
    public void prepareLabels() {
        mView.showLoadingDialog(null);
        // An empty parameter map is passed, so the labels request carries no filters.
        HttpUtils.compat().getEvaluateLabels(new HashMap<>())
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<EvaluateLabelBean>>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<EvaluateLabelBean> evaluateLabelBeanList, String message) {
                        mView.onPrepareLabelsSuccess(evaluateLabelBeanList);
                    }
                });
    }

    /**
     * modelIds is passed through as one string under modelIdsStr, so the caller must build the
     * joined id list.
     */
    @Override
    public void evaluate(long orderId, int score, String modelIds, String content) {
        mView.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();
        // The token goes into the form parameters and is also passed to the call with the head
        // token.
        param.put("token", App.token);
        param.put("consultationId", orderId);
        param.put("score", score);
        param.put("modelIdsStr", modelIds);
        param.put("content", content);
        HttpUtils.compat().evaluateMentorServiceOrder(
                param,
                App.token,
                App.headToken
        )
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        // Posted on the evaluate refresh channel rather than order_status_change,
                        // with order type 2 and target status 5.
                        OrderStatusChange statusChange = new OrderStatusChange();
                        statusChange.setOrderId(orderId);
                        statusChange.setOrderType(2);
                        statusChange.setToStatus(5);
                        EventHelper.post("mine_order_refresh_evaluate", statusChange);
                        mView.onEvaluateSuccess();
                    }

                    // On failure the server message is shown as a toast.
                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.showToast(message);
                    }
                });
    }
}
