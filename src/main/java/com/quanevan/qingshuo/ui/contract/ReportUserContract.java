/*
 * Links the report-user screen and its presenter: the presenter sends a user id, report type and
 * content, and the view is told on success.
 */
package com.quanevan.qingshuo.ui.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface ReportUserContract {

    interface View extends Contract.IView {

        void onReportSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void report(String userId, String type, String content);

    }

}
