/*
 * Pairs a list View of MentorBean items with an abstract pull-list Presenter whose prepare method
 * takes a keyword string.
 */
package com.quanevan.qingshuo.module.discover.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.discover.bean.MentorBean;

public interface DiscoverPageContract {

    interface View extends IListView<MentorBean> {
    }

    abstract class Presenter extends BasePullPresenter<View> {
        public abstract void prepare(String keyword);
    }

}
