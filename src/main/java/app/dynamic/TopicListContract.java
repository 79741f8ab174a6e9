package app.dynamic;

import com.quanevan.qingshuo.base.BasePresenter;

/** Loads recommended topics and searches topics by text. */
public interface TopicListContract {

    abstract class Presenter extends BasePresenter<TopicSearchView> {
        public abstract void loadTopics();

        public abstract void searchTopics(String content);
    }
}
