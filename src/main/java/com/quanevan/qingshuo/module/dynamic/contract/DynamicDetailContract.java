/*
 * Declares the view callbacks and two presenter shapes for a dynamic's detail screen. The View's
 * default methods let an implementer override only the callbacks its presenter actually uses,
 * while onDetailLoaded, onLoadMoreComments, onLoadFailed, onCommentSuccess and dismissFullLoading
 * must be implemented. Presenter works with int ids and reports through the View.
 * BaseDynamicDetailPresenter works with long ids and reports likes through ResultCallback. Neither
 * pullToRefresh nor loadDetailAndComments takes an id, so each relies on its presenter's id
 * setter.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean;

import java.util.List;

import app.ui.ResultCallback;

public interface DynamicDetailContract {

    interface View extends MvpContract.MvpView {
        default void onPullToRefreshSuccess(@NonNull DynamicDetailBean head, @NonNull DynamicDetailCommentPackageBean pack, int totalComment) {
        }
        default void onLoadCommentData(@NonNull DynamicDetailCommentPackageBean pack) {
        }
        /**
         * data may be null, so implementations must check it before appending.
         */
        default void onPullToLoadSuccess(@Nullable List<DynamicDetailCommentBean> data) {
        }
        default void onPullToLoadFailure() {
        }

        /** The dynamic and its first comment page, loaded together; id is the comment to show. */
        void onDetailLoaded(@NonNull DynamicDetailBean item, @NonNull DynamicDetailCommentPackageBean comment, long id);

        /**
         * records may be null and must be checked before use.
         */
        void onLoadMoreComments(@Nullable List<DynamicDetailCommentBean> records);

        void onLoadFailed();

        void onCommentSuccess();

        default void showComments(@NonNull DynamicDetailCommentPackageBean data, int count) {
        }

        void dismissFullLoading();
    }

    /**
     * Int-id presenter: the dynamic, deleted comments and the replied-to beCommentId are all int
     * values, and results come back through the View.
     */
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 设置动态id
         * @param id 动态id
         */
        public abstract void setId(int id);

        /**
         * 刷新
         * @param pageSize 每页评论条数
         */
        public abstract void pullToRefresh(int pageSize);

        /**
         * 加载更多评论
         */
        public abstract void pullToLoad();

        /**
         * 关注切换
         */
        public abstract void switchWarm(boolean isCancel);

        /**
         * 删除评论
         */
        public abstract void deleteComment(int id);

        /**
         * 发送评论
         */
        public abstract void sendComment(String content, int beCommentId);
    }

    /** Loads the dynamic and its comments by long id; comments, likes and replies report by callback. */
    abstract class BaseDynamicDetailPresenter extends BasePresenter<View> {
        public abstract void setDynamicId(long id);

        public abstract void loadDetailAndComments();

        public abstract void loadComments();

        /**
         * replyId is a long comment id, unlike the int beCommentId of Presenter.sendComment.
         */
        public abstract void sendComment(String content, long replyId);

        /**
         * The like outcome goes to callBack rather than through the View, so the caller can update
         * just that comment.
         */
        public abstract void likeComment(long dynamicCommentId, ResultCallback<Boolean> callBack);

        public abstract void cancelCommentLike(long dynamicCommentId, ResultCallback<Boolean> callBack);

        /**
         * isLike chooses between liking and unliking the dynamic itself; the result is delivered
         * to callback.
         */
        public abstract void setDynamicLike(boolean isLike, ResultCallback<Boolean> callback);
    }
}
