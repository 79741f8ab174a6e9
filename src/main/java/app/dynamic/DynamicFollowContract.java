/*
 * Pairs a DynamicItemBean list view with a paged presenter that must also implement setting the
 * follow state for an id.
 */
package app.dynamic;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

import app.ui.BasePagedPresenter;

public interface DynamicFollowContract {
    interface View2 extends ListView<DynamicItemBean> {
    }

    abstract class Presenter extends BasePagedPresenter<View2> {
        public abstract void updateFollowState(long id, boolean followed);
    }
}
