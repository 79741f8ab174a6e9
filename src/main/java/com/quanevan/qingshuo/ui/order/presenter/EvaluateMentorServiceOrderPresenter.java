package com.quanevan.qingshuo.ui.order.presenter;

import app.order.EvaluatePresenter;

/**
 * The evaluation presenter of the older screen: the current presenter's label and submit requests.
 */
public class EvaluateMentorServiceOrderPresenter extends EvaluatePresenter {
}
