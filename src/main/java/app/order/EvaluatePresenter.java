/*
 * Presenter for rating a consultation order: it fetches the selectable labels and submits a score
 * with chosen labels and text. Both requests go through IoMainTransformer and bindOnDestroy, so
 * work runs off the main thread, results arrive on it, and callbacks stop once the presenter is
 * destroyed. A successful submit broadcasts an OrderStatusEvent so order screens can refresh, then
 * shows the success dialog.
 */
package app.order;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;

import app.analytics.EventPoster;
import com.quanevan.qingshuo.module.order.contract.EvaluateMentorServiceOrderContract;
import event.OrderStatusEvent;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluatePresenter extends EvaluateMentorServiceOrderContract.EvaluateMentorServiceOrderPresenter {

    /**
     * The label request takes no parameters; the labels reach the view through onLabelsLoaded.
     */
    public void loadLabels() {
        HttpUtils.compat().getEvaluateLabels(new HashMap<>())
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<EvaluateLabelBean>>(view) {
                    @Override
                    public void onSuccess(List<EvaluateLabelBean> labels, String msg) {
                        view.onLabelsLoaded(labels);
                    }

                    // No loading indicator is shown for labels, so there is nothing to dismiss
                    // here.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void submitEvaluation(final long consultationId, int score, String modelIds, String content) {
        // Loading stays visible until onFinish, which runs after success or failure.
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        // The token is sent both inside the body map and as a separate header argument.
        params.put("token", App.token);
        params.put("consultationId", consultationId);
        params.put("score", score);
        // Chosen labels arrive already joined into one string and are sent as modelIdsStr.
        params.put("modelIdsStr", modelIds);
        params.put("content", content);
        ApiManager.getVideoService().addConsultationComment(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        OrderStatusEvent event = new OrderStatusEvent();
                        event.setOrderId(consultationId);
                        // The event carries the consultation id with type 2 and action 5, posted
                        // under the evaluate-refresh key that listeners match on.
                        event.setType(2);
                        event.setAction(5);
                        EventPoster.post("mine_order_refresh_evaluate", event);
                        view.showSuccessDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // On failure the server or network message is shown as a toast, and the
                        // success dialog is not shown.
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }
}
