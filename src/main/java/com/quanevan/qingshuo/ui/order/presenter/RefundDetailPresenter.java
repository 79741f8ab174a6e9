/*
 * Adds an older-name loader and a refund amount change to the shared refund detail presenter.
 * modifyRefundPrice reads mRefundId from the parent class and returns at once while it still holds
 * -1, so a detail has to be loaded first.
 */
package com.quanevan.qingshuo.ui.order.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.ui.order.contract.OrderView;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

/**
 * The refund detail presenter with the price change of the older screen.
 */
public class RefundDetailPresenter extends app.order.RefundDetailPresenter {

    public void loadRefundDetail(long consultationId) {
        loadDetail(consultationId);
    }

    /**
     * Changes the amount of the refund loaded last; does nothing before a detail has loaded.
     */
    public void modifyRefundPrice(final String refundPrice) {
        if (mRefundId == -1) {
            return;
        }
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("refundId", mRefundId);
        // The amount is sent as the caller's string without parsing, and on success that same
        // string is shown, so the screen displays exactly what was sent.
        params.put("refundCash", refundPrice);
        ApiManager.getVideoService().updateConsultationRefund(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    // The view is cast to the refund detail view here, so the attached view must
                    // implement OrderView.RefundDetailView.
                    @Override
                    public void onSuccess(Object o, String msg) {
                        ((OrderView.RefundDetailView) view).showRefundPrice(refundPrice);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }
}
