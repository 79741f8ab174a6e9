package com.quanevan.qingshuo.module.dynamic.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean;

import java.util.List;

/**
 * MVP contract for the detail page of one dynamic and its comment list.
 */
public interface DynamicDetailContract {

    interface View extends Contract.IView {
        /**
         * A refresh delivers the dynamic, the first comment page and the total comment count
         * together; the two objects are never null.
         */
        void onPullToRefreshSuccess(@NonNull DynamicDetailBean head, @NonNull DynamicDetailCommentPackageBean pack, int totalComment);
        void onLoadCommentData(@NonNull DynamicDetailCommentPackageBean pack);
        /**
         * A load-more page may be null; request errors go to onPullToLoadFailure instead.
         */
        void onPullToLoadSuccess(@Nullable List<DynamicDetailCommentBean> data);
        void onPullToLoadFailure();
    }

    /**
     * Ids here are int, while the feed contracts pass long dynamic ids.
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
}
