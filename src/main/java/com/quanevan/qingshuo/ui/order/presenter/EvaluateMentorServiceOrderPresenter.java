package com.quanevan.qingshuo.ui.order.presenter;

import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;

import java.util.HashMap;
import java.util.List;

import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.order.EvaluatePresenter;

/**
 * The evaluation presenter with the label request of the older form.
 */
public class EvaluateMentorServiceOrderPresenter extends EvaluatePresenter {

    public void loadLabels() {
        HttpUtils.compat().getEvaluateLabels(new HashMap<>())
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<EvaluateLabelBean>>(view) {
                    @Override
                    public void onSuccess(List<EvaluateLabelBean> labels, String msg) {
                        view.onLabelsLoaded(labels);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
