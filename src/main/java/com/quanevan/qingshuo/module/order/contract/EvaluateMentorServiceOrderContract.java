package com.quanevan.qingshuo.module.order.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;

import java.util.List;

/**
 * Contract for rating a mentor service order with a grade, labels and text.
 */
public interface EvaluateMentorServiceOrderContract {

    interface View extends Contract.IView {
        void onPrepareLabelsSuccess(List<EvaluateLabelBean> beanList);

        void onEvaluateSuccess();
    }

    public abstract class Presenter extends BasePresenter<View> {

        /**
         * Results arrive through onPrepareLabelsSuccess.
         */
        public abstract void prepareLabels();

        /**
         * All chosen labels travel as one string.
         */
        public abstract void evaluate(long id, int grade, String labels, String content);
    }
}
