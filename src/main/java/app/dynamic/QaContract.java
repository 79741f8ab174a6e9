/*
 * MVP contract for a paged, filtered dynamics feed. Every view method has an empty default, so a
 * view overrides only the events it shows. refreshFeed, loadNextPage and setFilter drive loading,
 * and setDynamicLike reports through its callback.
 */
package app.dynamic;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

import java.util.List;

import app.ui.ResultCallback;

/** A paged feed of dynamics (posts), filtered by label and by mentors only. */
public interface QaContract {

    interface DynamicFeedView extends MvpContract.MvpView {
        default void onRefreshSuccess(List<DynamicItemBean> list) {
        }

        default void onRefreshFailed(Throwable e) {
        }

        default void onLoadSuccess(List<DynamicItemBean> list) {
        }

        default void onLoadMoreFailed(Throwable e) {
        }

        /**
         * A failure kind separate from onRefreshFailed and onLoadMoreFailed; because the defaults
         * are empty, a view that does not override it drops it silently.
         */
        default void onLoadFailed(Throwable e) {
        }

        default void onEmptyResult() {
        }
    }

    abstract class BaseDynamicFeedPresenter extends BasePresenter<DynamicFeedView> {
        /** The next page to load, from 1. */
        public int page = 1;

        public abstract void refreshFeed();

        public abstract void loadNextPage();

        public abstract void setFilter(int label, boolean mentorOnly);

        public abstract void setDynamicLike(long id, boolean like, ResultCallback<Boolean> callBack);
    }
}
