/*
 * Drives a mentor keyword search screen and keeps a local search history of recent keywords in a
 * database through DatabaseManager. Keywords arriving as a stream go through loadCategoryList,
 * where switchMap cancels any in-flight lookup when a new keyword comes in. Each non-empty keyword
 * is saved to history and page one is requested. searchMentors loads following pages with the
 * shared page counter, and loadMentorsByTag restarts at page one for a chosen tag. Both store
 * their subscription in searchDisposable so that new input can cancel them. The history is read
 * back newest first, trimmed to five rows, and can be deleted row by row.
 */
package app.mentor;

import android.annotation.SuppressLint;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.dao.DiscoverSearchHistoryDao;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.consult.bean.MentorPageBean;

import app.config.KeyValuePair;
import app.heart.presenter.DatabaseManager;
import app.growth.contract.MentorListContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MentorSearchPresenter extends MentorListContract.MentorListPresenter {

    /**
     * Number of history rows kept and shown; every row beyond this count is deleted when the
     * history is read.
     */
    private static final int PAGE_SIZE = 5;

    /**
     * Page to request on the next searchMentors call; reset to one by each new keyword or tag and
     * advanced after each success.
     */
    private int page = 1;

    /**
     * Holds the request started by searchMentors or loadMentorsByTag, so that new input from
     * loadCategoryList can cancel it.
     */
    private Disposable searchDisposable;

    /**
     * Saves the keyword as a history row through insertOrReplace.
     */
    @Override
    public void loadMentorTags(String keyword) {
        KeyValuePair bean = new KeyValuePair();
        bean.setValue(keyword);
        DatabaseManager.getInstance().getSearchHistoryDao().insertOrReplace(bean);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadRecommendMentors() {
        // Reads the history on the IO scheduler, ordered by id from newest to oldest. Example:
        // with seven rows, the two with the lowest ids are deleted and the other five are emitted.
        Observable.create(new ObservableOnSubscribe<List<KeyValuePair>>() {

            @Override
            public void subscribe(ObservableEmitter<List<KeyValuePair>> emitter) {
                List<KeyValuePair> list = DatabaseManager.getInstance().getSearchHistoryDao().queryBuilder()
                        .orderDesc(DiscoverSearchHistoryDao.Properties.Id)
                        .list();
                // Only the newest entries are kept; older history is deleted
                if (list.size() > PAGE_SIZE) {
                    DatabaseManager.getInstance().getSearchHistoryDao().deleteInTx(list.subList(PAGE_SIZE, list.size()));
                    // The kept part is copied into a new list before it is emitted.
                    emitter.onNext(new ArrayList<>(list.subList(0, PAGE_SIZE)));
                    emitter.onComplete();
                } else {
                    emitter.onNext(list);
                    emitter.onComplete();
                }
            }
        }).compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Consumer<List<KeyValuePair>>() {
                    @Override
                    public void accept(List<KeyValuePair> searchHistoryBeans) {
                        view.showMentorTags(searchHistoryBeans);
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the database read are swallowed, so the view just shows no tags.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @Override
    public void loadCategoryList(Observable<String> observable) {
        // Each string from the input stream becomes one page one request. Through switchMap, a
        // newer string drops the result of an older request that has not arrived yet.
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<MentorPageBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<MentorPageBean>> apply(String s) {

                        page = 1;

                        // Also cancels requests started outside this stream by searchMentors or
                        // loadMentorsByTag, so their late results cannot overwrite the new search.
                        if (searchDisposable != null && !searchDisposable.isDisposed()) {
                            searchDisposable.dispose();
                        }

                        // For empty input, no request is made and nothing reaches the view, so the
                        // previous results stay on screen.
                        if (EmptyUtils.isEmpty(s)) {
                            return Observable.empty();
                        }

                        view.showEmptyView();

                        loadMentorTags(s);

                        Map<String, Object> map = new HashMap<>();
                        map.put("thisPage", page);
                        map.put("limit", 20);
                        map.put("gender", -1);
                        if (App.isLoggedIn()) {
                            map.put("token", App.token);
                        }
                        map.put("keyword", s);
                        map.put("age", -1);

                        return ApiManager.getVideoService().getMentorList(map)
                                .compose(new IoMainSchedulerTransformer<>())
                                .compose(bindLifecycle())
                                .onErrorResumeNext(Observable.just(new ResponseCompat<MentorPageBean>()));
                    }
                })
                .subscribe(new HttpCallbackCompat<MentorPageBean>(view) {
                    @Override
                    public void onSuccess(MentorPageBean data, String message) {

                        view.showMentorsList(data==null?null:data.getRecords());
                        // After a keyword search this moves page to 2, so the next searchMentors
                        // call continues with the second page.
                        page++;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Loads the page held in page for the given keyword and appends it through
     * view.showMentorsPage, unlike the list replacement done by the other two loaders.
     */
    @Override
    public void searchMentors(String keyWord) {


        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", page);
        map.put("limit", 20);
        map.put("gender", -1);

        if (App.isLoggedIn()) {
            map.put("token", App.token);
        }

        map.put("keyword", keyWord);
        map.put("age", -1);
        ApiManager.getVideoService().getMentorList(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                    @Override
                    public void onSuccess(MentorPageBean data, String message) {
                        page++;
                        view.showMentorsPage(data==null?null:data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the subscription lets loadCategoryList and loadMentorsByTag
                        // cancel this request.
                        searchDisposable = d;
                    }
                });
    }

    /**
     * Starts a fresh page one search for the tag, cancelling any earlier search request, and shows
     * the result as a new list.
     */
    @Override
    public void loadMentorsByTag(String tag) {
        page = 1;

        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", 1);
        map.put("limit", 20);
        map.put("gender", -1);
        if (App.isLoggedIn()) {
            map.put("token", App.token);
        }
        map.put("keyword", tag);
        map.put("age", -1);
        ApiManager.getVideoService().getMentorList(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                    @Override
                    public void onSuccess(MentorPageBean data, String message) {
                        page++;
                        view.showMentorsList(data==null?null:data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        searchDisposable = d;
                    }
                });
    }

    /**
     * Deletes a single history row by its key; no reload follows, so the view has to call
     * loadRecommendMentors to refresh the tags.
     */
    @Override
    public void loadMentorsByCategory(long id) {
        DatabaseManager.getInstance().getSearchHistoryDao().deleteByKey(id);
    }
}
