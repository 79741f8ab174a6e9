/*
 * Report contract. The presenter's report sends ids, a reason and a message, and the view is
 * called back through onReportSuccess.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface ReportDynamicContract {

    public interface View extends Contract.IView{
       void onReportSuccess();
    }


    public abstract static class Presenter extends BasePresenter<View>{
        public abstract void report(int dynamicID,long userId,String type,String message);
    }
}
