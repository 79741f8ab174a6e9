package mine.contract;

import app.ui.ResultCallback;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean;

import java.util.List;

/**
 * The MVP contract for a user's page and their dynamics. The presenter loads profile info, and its
 * paged list is filled by refreshDynamicList on refresh and by appendDynamicList on loading more,
 * followed by onLoadMoreFinished. setFilter narrows the list by a label and a mentor-only flag.
 * toggleLike takes the item's current liked state and reports the outcome through its callback.
 */
public interface UserInfoContract {

    interface DynamicView extends MvpContract.MvpView {

        void showUserInfo(UserInfoBean userInfo);

        void refreshDynamicList(List<DynamicItemBean> data);

        void appendDynamicList(List<DynamicItemBean> data);

        void onLoadMoreFinished();

        void dismissFullLoading();
    }

    abstract class DynamicPresenterBase extends BasePresenter<DynamicView> {

        public abstract void loadUserInfo();

        public abstract void loadMoreDynamics();

        public abstract void refreshDynamics();

        public abstract void setFilter(int label, boolean mentorOnly);

        public abstract void toggleLike(long id, boolean isLiked, ResultCallback<Boolean> callBack);
    }
}
