/*
 * Loads a paged list of consultation orders, filtered by status and optionally by mentor, and
 * cancels, confirms or hides single orders. refresh and loadMore share the inherited page counter
 * and one disposable. Starting either one disposes any list request still running, and each
 * advances page only when its request succeeds. The order actions show a loading indicator and
 * send the consultation id to the service. On success they broadcast an "order_status_change"
 * event with type 2 and an action code.
 */
package app.order;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.order.bean.OrderListBean;

import java.util.HashMap;
import java.util.Map;

import contract.OrderListContract;
import event.OrderStatusEvent;
import app.analytics.EventPoster;
import io.reactivex.disposables.Disposable;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;

public class OrderListPresenter extends OrderListContract.OrderListBasePresenter {
    /**
     * Subscription of the latest list request, captured in onSubscribe. The next refresh or
     * loadMore disposes it, so an older response is dropped instead of reaching the view after a
     * newer one.
     */
    public Disposable disposable;
    public int status;
    /**
     * Null or empty means no mentor filter; only a non-empty value is added to the request as
     * mentorId.
     */
    public String mentorId = "";

    @Override
    public void refresh() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Page goes back to 1 here and moves forward only in onSuccess. After a successful
        // refresh, page is 2, so the next loadMore asks for page 2.
        page = 1;
        Map<String, Object> param = new HashMap<>();
        param.put("thisPage", page);
        param.put("status", status);
        // The same optional-mentor rule is applied in loadMore, so both requests carry identical
        // filters.
        if (mentorId != null && !mentorId.equals("")) {
            param.put("mentorId", mentorId);
        }
        ApiManager.getVideoService().getUserOrderList(param, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping this handle lets a later call cancel this request before it
                        // delivers.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(OrderListBean result, String message) {
                        // Incrementing only on success means a failed request leaves page
                        // unchanged, so a retry asks for the same page again.
                        page++;
                        view.onRefreshSucceeded(result.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.onRefreshFailed(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadMore() {
        // This also cancels an unfinished refresh, so calling loadMore during a refresh drops the
        // refresh result.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Map<String, Object> param = new HashMap<>();
        // Uses the current page without resetting it. After a refresh and two successful loadMore
        // calls, this sends thisPage 4.
        param.put("thisPage", page);
        param.put("status", status);
        if (mentorId != null && !mentorId.equals("")) {
            param.put("mentorId", mentorId);
        }
        ApiManager.getVideoService().getUserOrderList(param, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(OrderListBean result, String message) {
                        page++;
                        view.onLoadMoreSucceeded(result.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.onLoadMoreFailed(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void cancelOrder(long id, int type) {
        // Loading stays visible until onFinish dismisses it, whether the request succeeds or
        // fails.
        view.showLoading(null);
        Map<String, Object> param = new HashMap<>();
        // Only the consultation id goes to the server. The caller's type appears only in the
        // posted event.
        param.put("consultationId", id);
        ApiManager.getVideoService().cancelConsultationOrder(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object result, String message) {
                        view.showToast("已取消订单");
                        OrderStatusEvent orderStatusEvent = new OrderStatusEvent();
                        orderStatusEvent.setOrderId(id);
                        // The status comes from the caller's type argument; the action is 1, unlike
                        // confirm (4) and delete (6).
                        orderStatusEvent.setStatus(type);
                        // Type 2 is set by all three order actions; only the action code (1, 4 or
                        // 6) tells them apart.
                        orderStatusEvent.setType(2);
                        orderStatusEvent.setAction(1);
                        EventPoster.post("order_status_change", orderStatusEvent);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The failure shows the message text passed to the callback, not the
                        // exception.
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void confirmOrder(long id, long orderId) {
        // Same loading, request and event pattern as cancelOrder, but against the confirm
        // endpoint.
        view.showLoading(null);
        Map<String, Object> param = new HashMap<>();
        param.put("consultationId", id);
        ApiManager.getVideoService().confirmConsultation(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object result, String message) {
                        view.showToast("已确认订单");
                        OrderStatusEvent orderStatusEvent = new OrderStatusEvent();
                        orderStatusEvent.setOrderId(id);
                        orderStatusEvent.setType(2);
                        orderStatusEvent.setAction(4);
                        EventPoster.post("order_status_change", orderStatusEvent);
                        // A second event carries the separate orderId argument, which is never
                        // sent to the server.
                        EventPoster.post("refresh_face_mentor_chat_order_change", orderId);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void deleteOrder(long id) {
        view.showLoading(null);
        Map<String, Object> param = new HashMap<>();
        param.put("consultationId", id);
        // Deleting is done through hideConsultation. The success event reports action 6.
        ApiManager.getVideoService().hideConsultation(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object result, String message) {
                        view.showToast("已删除订单");
                        OrderStatusEvent orderStatusEvent = new OrderStatusEvent();
                        orderStatusEvent.setOrderId(id);
                        orderStatusEvent.setType(2);
                        orderStatusEvent.setAction(6);
                        EventPoster.post("order_status_change", orderStatusEvent);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void setFilter(int status, String mentorId) {
        // Only stores the filter. Nothing reloads here, so the caller must call refresh for the
        // new status or mentor to take effect.
        this.status = status;
        this.mentorId = mentorId;
    }
}
