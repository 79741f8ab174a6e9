/*
 * The view is a LiveBean list view that can also show banners given as strings, and the presenter
 * extends BasePullPresenter with a hook for when its fragment resumes.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.live.bean.LiveBean;

import java.util.List;

public interface LiveHotContract {
    interface View extends IListView<LiveBean> {

        void showBanner(List<String> banners);

    }

    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void onFragmentResume();

    }
}
