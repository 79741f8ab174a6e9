/*
 * Contract for a paged follow list: the view is a ListView of FollowInfo that also shows a count
 * and drops an entry by a long user id.
 */
package mine.contract;

import app.ui.BasePagedPresenter;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;

public interface FollowList {

    interface FollowListView extends ListView<MineFollowListBean.FollowInfo> {

        void showFollowCount(int count);

        void removeFollow(long userId);
    }

    abstract class FollowListPresenter extends BasePagedPresenter<FollowListView> {

        public abstract void loadFollows(long userId);
    }
}
