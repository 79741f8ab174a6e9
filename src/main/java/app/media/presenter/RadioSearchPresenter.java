/*
 * Backs a radio search screen. Search history lives in a local database table of KeyName rows
 * reached through DatabaseManager, and hot words come from the server. search stores a query.
 * loadAlbums lists the whole history, and clearHistory lists at most HISTORY_LIMIT rows; both
 * order by descending id. loadHotwords deletes one row. The database queries return their lists
 * directly, while the network calls go through IoMainTransformer and bindLifecycle.
 */
package app.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.dao.RadioSearchHistoryDao;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.EventPoster;
import app.config.KeyName;
import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import contract.HotwordsContract;
import app.heart.presenter.DatabaseManager;
import event.FollowSwitchEvent;

public class RadioSearchPresenter extends HotwordsContract.Presenter {

    /**
     * Maximum number of history rows clearHistory hands to the view.
     */
    public static final int HISTORY_LIMIT = 5;

    @Override
    public void loadHotwords(long id) {
        // Removes the history row whose key is id, then reports that same id to the view through
        // showCount.
        DatabaseManager.getInstance().getRadioSearchHistoryDao().deleteByKey(id);
        view.showCount(id);
    }

    @Override
    public void loadAlbums() {
        List<KeyName> list = DatabaseManager.getInstance().getRadioSearchHistoryDao()
                .queryBuilder().orderDesc(RadioSearchHistoryDao.Properties.Id).list();
        view.showAlbums(list);
    }

    @Override
    public void loadTracks() {
        // Sent with no parameters, not even a token.
        Map<String, Object> param = new HashMap<>();
        ApiManager.getMainService().listFrequentRecord(param)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<List<RadioSearchHotwordsBean>>(view) {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<RadioSearchHotwordsBean> radioSearchHotwordsBeans, String msg) {
                        view.showHotwords(radioSearchHotwordsBeans);
                    }
                });
    }

    @Override
    public void clearHistory() {
        List<KeyName> list = DatabaseManager.getInstance().getRadioSearchHistoryDao()
                .queryBuilder().orderDesc(RadioSearchHistoryDao.Properties.Id).limit(HISTORY_LIMIT).list();
        view.showTracks(list);
    }

    @Override
    public void search(String query) {
        KeyName keyName = new KeyName();
        keyName.setName(query);
        // The query is stored as given; empty or repeated text is not filtered here.
        DatabaseManager.getInstance().getRadioSearchHistoryDao().insertOrReplace(keyName);
    }

    @Override
    public void setFollowed(long qingshuoNo, boolean follow) {
        // Following needs a session, so guests are sent to login and no request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromBaseView(view);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("token", App.token);
        // A single user number goes under the plural key.
        data.put("qingshuoNos", qingshuoNo);
        // addFollow or cancelFollow is chosen by follow. Each gets the token both in the body and
        // as an argument, along with headToken.
        view.showLoading(null);
        (follow
                ? ApiManager.getVideoService().addFollow(data, App.token, App.headToken)
                : ApiManager.getVideoService().cancelFollow(data, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object videoFollowBean, String msg) {
                        if (follow) {
                            view.showToast("关注成功");
                        } else {
                            view.showToast("已取消关注");
                        }
                        // The event carries the user number and the new follow state to listeners
                        // on user_follow_switch.
                        FollowSwitchEvent switchEvent = new FollowSwitchEvent();
                        switchEvent.setUserId(qingshuoNo);
                        switchEvent.setFollowed(follow);
                        EventPoster.post("user_follow_switch", switchEvent);
                    }
                });
    }
}
