/*
 * Contract for a paged fans list: the view is a ListView of FansInfo that also shows a count and a
 * follow state keyed by a long user id.
 */
package mine.contract;

import app.ui.BasePagedPresenter;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;

public interface FansList {

    interface FansListView extends ListView<MineFansListBean.FansInfo> {

        void showFansCount(int count);

        void showFollowState(long userId, boolean follow);
    }

    abstract class FansListPresenter extends BasePagedPresenter<FansListView> {

        public abstract void loadFans(long userId);
    }
}
