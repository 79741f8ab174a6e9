package app.dynamic;

import com.quanevan.qingshuo.base.BasePresenter;

import app.ui.ResultCallback;

/** The dynamics of one topic, paged. */
public interface TopicDynamicListContract {

    abstract class Presenter extends BasePresenter<DynamicListView> {
        /** The next page to load, from 1. */
        public int page = 1;

        public abstract void refresh();

        public abstract void loadMore();

        public abstract void setFilter(long label, boolean isMentor, long topicId);

        public abstract void likeDynamic(long dynamicId, boolean isLike, ResultCallback<Boolean> callBack);
    }
}
