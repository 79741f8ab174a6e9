/*
 * Pairs a DynamicItemBean list view with a paged presenter; subclasses must implement initData and
 * releaseData, which are redeclared abstract here, plus like-state updates and deletion by id.
 */
package app.dynamic;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

import app.ui.BasePagedPresenter;

public interface DynamicActionContract {

    interface View2 extends ListView<DynamicItemBean> {
    }

    abstract class Presenter extends BasePagedPresenter<View2> {
        @Override
        public abstract void initData();

        @Override
        public abstract void releaseData();

        public abstract void updateLikeState(long id, boolean likeState);

        public abstract void deleteDynamic(long id);
    }
}
