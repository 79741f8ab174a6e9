/*
 * Declares two view–presenter pairs for rating a mentor service order with a grade, labels and
 * text. The first presenter loads the selectable labels through prepareLabels and submits through
 * evaluate, answered by onPrepareLabelsSuccess and onEvaluateSuccess. The second pair exposes only
 * submitEvaluation, while its view has both onLabelsLoaded and showSuccessDialog.
 */
package com.quanevan.qingshuo.module.order.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;

import java.util.List;

public interface EvaluateMentorServiceOrderContract {

    interface View extends Contract.IView {
        void onPrepareLabelsSuccess(List<EvaluateLabelBean> beanList);

        void onEvaluateSuccess();
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void prepareLabels();

        /**
         * labels is passed as one String rather than a list, so several chosen labels travel as a
         * single value.
         */
        public abstract void evaluate(long id, int grade, String labels, String content);
    }

    interface EvaluateMentorServiceOrderView extends com.quanevan.qingshuo.base.MvpContract.MvpView {
        void onLabelsLoaded(List<EvaluateLabelBean> data);

        void showSuccessDialog();
    }

    abstract class EvaluateMentorServiceOrderPresenter extends BasePresenter<EvaluateMentorServiceOrderView> {
        public abstract void submitEvaluation(long consultationId, int score, String modelIds, String content);
    }
}
