package app.contract3;

import app.ui.BasePagedPresenter;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean;

import java.util.List;

public interface DynamicContract {

    interface DynamicView extends ListView<DynamicItemBean> {
        void showTopics(List<TopicBean> list);
    }

    /**
     * Paging is inherited, and loadDynamics is declared alongside it.
     */
    abstract class DynamicPresenter extends BasePagedPresenter<DynamicView> {

        public abstract void loadDynamics();

        /**
         * Like and topic requests report through a Boolean callback. The topics themselves reach
         * the view through showTopics.
         */
        public abstract void likeDynamic(long dynamicId, boolean isLike, ResultCallback<Boolean> callback);

        public abstract void loadTopics(ResultCallback<Boolean> callback);
    }
}
