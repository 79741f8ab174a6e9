/*
 * Presenter for applying for, or editing, a refund on a consultation order. applyRefund builds a
 * different parameter map for each mode and sends it to either the update or the apply endpoint.
 * On success it posts an order-status event keyed by mRefundId and a chat refresh event carrying
 * mOrderId, so setOrderId must be called first for that second event to carry the right id.
 */
package app.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;

import app.analytics.EventPoster;
import com.quanevan.qingshuo.module.order.contract.ApplyMentorServiceRefundContract;
import event.OrderStatusEvent;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class RefundPresenter extends ApplyMentorServiceRefundContract.ApplyMentorServiceRefundPresenter {

    /**
     * Holds 0 until setOrderId is called; it is used only in the chat refresh event.
     */
    public long mOrderId;

    @Override
    public void applyRefund(final long mRefundId,
                             String refundCash,
                             @NonNull String refundReason,
                             @Nullable String explain,
                             boolean isRefund,
                             RefundDetailBean mRefundDetail
    ) {
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        // isRefund: update an existing refund, sending only the changed fields; otherwise apply for a new one
        if (isRefund) {
            params.put("refundId", mRefundId);

            // The new amount is parsed as a double and compared with the stored one, so "50"
            // against a stored 50.0 counts as unchanged and is not sent.
            if (mRefundDetail.getRefundCash() != Double.parseDouble(refundCash)) {
                params.put("refundCash", refundCash);
            }
            if (!mRefundDetail.getRefundReason().equals(refundReason)) {
                params.put("refundReason", refundReason);
            }
            // An explanation is sent only when the reason is 其他, the text is non-empty, and it
            // differs from the stored one.
            if (refundReason.equals("其他") && !EmptyUtils.isEmpty(explain)
                    && !mRefundDetail.getRefundExplain().equals(explain)) {
                params.put("explain", explain);
            }
        } else {
            // In apply mode, the value passed as mRefundId is sent as consultationId.
            params.put("consultationId", mRefundId);
            params.put("refundCash", refundCash);
            params.put("refundReason", refundReason);
            if (refundReason.equals("其他") && !EmptyUtils.isEmpty(explain)) {
                params.put("explain", explain);
            }
        }

        (isRefund ? ApiManager.getVideoService().updateConsultationRefund(params, App.token, App.headToken)
                : ApiManager.getVideoService().applyRefund(params, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        OrderStatusEvent event = new OrderStatusEvent();
                        // The event's order id is mRefundId in both modes.
                        event.setOrderId(mRefundId);
                        event.setType(2);
                        event.setAction(3);
                        EventPoster.post("order_status_change", event);
                        EventPoster.post("refresh_face_mentor_chat_order_change", mOrderId);
                        view.showSubmitResult();
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void setOrderId(long orderId) {
        mOrderId = orderId;
    }
}
