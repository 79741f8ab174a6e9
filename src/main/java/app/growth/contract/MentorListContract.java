/*
 * Declares the contract for a mentor list screen. The view receives tag key-value pairs, mentor
 * lists that may be null, or an empty-state call. The abstract presenter typed to it loads mentors
 * by recommendation, category id, tag id or search key.
 */
package app.growth.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;

import app.config.KeyValuePair;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.List;

public interface MentorListContract {

    interface MentorListView extends MvpContract.MvpView {

        void showMentorTags(List<KeyValuePair> tagsList); // 导师标签

        void showMentorsPage(@Nullable List<MentorsV2Bean> list);

        void showMentorsList(@Nullable List<MentorsV2Bean> list); // 导师

        void showEmptyView();
    }

    abstract class MentorListPresenter extends BasePresenter<MentorListView> {

        public abstract void loadRecommendMentors();

        public abstract void loadMentorTags(String tagId);

        public abstract void loadMentorsByCategory(long id);

        public abstract void loadMentorsByTag(String tagId);

        public abstract void searchMentors(String key);

        /**
         * Takes an Observable stream of strings rather than a single key, unlike searchMentors.
         */
        public abstract void loadCategoryList(Observable<String> searchView);
    }
}
