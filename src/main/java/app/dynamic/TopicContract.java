/*
 * Declares a paged topic list contract: the presenter keeps the page counter and exposes refresh
 * and next-page loads, and its view gets separate success and failure callbacks for each kind of
 * load.
 */
package app.dynamic;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean;

import java.util.List;

/** All topics, paged. */
public interface TopicContract {

    abstract class BaseTopicPresenter extends BasePresenter<BaseTopicPresenter.TopicListView> {
        /** The next page to load, from 1. */
        public int page = 1;

        public abstract void refreshTopics();

        public abstract void loadNextPage();

        public interface TopicListView extends MvpContract.MvpView {
            void onRefreshSuccess(List<TopicBean> topics);

            void onRefreshFailed(Throwable error);

            void onLoadSuccess(List<TopicBean> topics);

            void onLoadMoreFailed(Throwable error);

            /**
             * Empty by default, so views that ignore empty results need not implement it.
             */
            default void onEmptyResult() {
            }
        }
    }
}
