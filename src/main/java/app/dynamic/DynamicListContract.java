/*
 * MVP contract for the followed dynamics feed. The presenter refreshes, pages, filters and loads
 * recommended mentors, and handles likes, deletion and blocking through callbacks; the view
 * receives the first page, further pages, mentors and errors.
 */
package app.dynamic;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.RecommendMentorBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

import java.util.List;

import app.ui.ResultCallback;

/** The followed dynamics feed, paged, with recommended mentors. */
public interface DynamicListContract {

    interface View extends MvpContract.MvpView {
        void onDynamicLoaded(List<DynamicItemBean> blogs);

        void onMoreLoaded(List<DynamicItemBean> blogs);

        /**
         * Refresh failures and load-more failures reach the view through separate methods.
         */
        void onRefreshError(Throwable e);

        void onDynamicLoadError(Throwable e);

        /**
         * Empty default, so a view does not have to react when loading finishes.
         */
        default void onLoadFinished() {
        }

        void onMentorsLoaded(List<RecommendMentorBean> mentorList);
    }

    abstract class Presenter extends BasePresenter<View> {
        /** The next page to load, from 1. */
        public int page = 1;

        public abstract void refresh();

        public abstract void loadMore();

        public abstract void setFilter(int label, boolean isMentor);

        public abstract void loadRecommendMentors();

        public abstract void likeDynamic(long dynamicId, boolean isLike, ResultCallback<Boolean> callBack);

        /**
         * Targets are named by qingshuoNo strings, not by the long dynamic id that likeDynamic
         * takes.
         */
        public abstract void deleteDynamics(String qingshuoNo, ResultCallback<String> callback);

        public abstract void blockDynamics(String qingshuoNo, ResultCallback<String> callback);
    }
}
