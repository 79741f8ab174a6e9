/*
 * Declares two MVP pairs: a paged list of DynamicItemBean entries with a topic display, and a
 * separate check of whether the user is forbidden. Like and topic actions report a Boolean through
 * ResultCallback, and topics can also reach the view through showTopics.
 */
package app.contract3;

import app.ui.BasePagedPresenter;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean;

import java.util.List;

public interface DynamicContract {

    interface DynamicView extends ListView<DynamicItemBean> {
        void showTopics(List<TopicBean> list);
    }

    abstract class DynamicPresenter extends BasePagedPresenter<DynamicView> {

        public abstract void loadDynamics();

        /**
         * The outcome comes back through the callback rather than the view, and isLike is passed
         * with the dynamicId it applies to.
         */
        public abstract void likeDynamic(long dynamicId, boolean isLike, ResultCallback<Boolean> callback);

        public abstract void loadTopics(ResultCallback<Boolean> callback);
    }

    /** A screen that lets the user post only when not forbidden from posting. */
    interface ForbidView extends MvpContract.MvpView {
    }

    /**
     * Typed to ForbidView, which declares no methods, so the result of checkForbidden can travel
     * only through its callback.
     */
    abstract class BaseForbidPresenter extends BasePresenter<ForbidView> {
        public abstract void checkForbidden(ResultCallback<Boolean> callBack);
    }
}
