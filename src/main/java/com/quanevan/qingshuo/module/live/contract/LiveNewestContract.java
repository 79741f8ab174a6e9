/*
 * A LiveBean list view over BasePullPresenter, whose presenter adds only an onResumeFragment hook.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.live.bean.LiveBean;

public interface LiveNewestContract {
    interface View extends IListView<LiveBean> {
    }

    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void onResumeFragment();

    }
}
