/*
 * Adapts the older evaluation view to the current one by forwarding two callbacks.
 */
package com.quanevan.qingshuo.ui.order.contract;

import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;

import java.util.List;

/**
 * The older evaluation form view, fed by the current evaluation presenter.
 */
public interface EvaluateMentorServiceOrderContract {

    /**
     * Implementers provide only the two older methods, and the default methods route the current
     * callbacks to them.
     */
    interface EvaluateMentorServiceOrderView extends com.quanevan.qingshuo.module.order.contract.EvaluateMentorServiceOrderContract.EvaluateMentorServiceOrderView {
        void showLabels(List<EvaluateLabelBean> labels);

        void showEvaluateSuccess();

        @Override
        default void onLabelsLoaded(List<EvaluateLabelBean> data) {
            showLabels(data);
        }

        @Override
        default void showSuccessDialog() {
            showEvaluateSuccess();
        }
    }
}
