package app.dynamic;

import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean;

import java.util.List;

/** Topic search: recommended topics before a search, matching topics after it. */
public interface TopicSearchView extends MvpContract.MvpView {
    void showRecommendTopics(List<TopicBean> recommendTopic);

    void showSearchResult(List<TopicBean> searchTopic);
}
