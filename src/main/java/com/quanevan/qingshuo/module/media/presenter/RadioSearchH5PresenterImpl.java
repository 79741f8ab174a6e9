/*
 * Backs a radio search H5 screen with local search history, hot words and anchor follow toggles.
 * History methods query the DAO from DaoManager on the calling thread and pass results straight to
 * the view, ordered by descending Id. Hot words and follow toggles are async requests bound to the
 * presenter's destroy lifecycle. switchFollow sends the same requests and posts the same
 * user_follow_switch event as the anchor H5 presenter.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.dao.RadioSearchHistoryDao;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.db.entry.RadioSearchHistory;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;
import com.quanevan.qingshuo.module.media.contract.RadioSearchH5Contract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioSearchH5PresenterImpl extends RadioSearchH5Contract.Presenter {

    /**
     * Maximum number of history rows returned by getLimitSearchHistory.
     */
    public static final int LIMIT_HISTORY = 5;

    @Override
    public void getLimitSearchHistory() {
        List<RadioSearchHistory> list = DaoManager.getInstance().getRadioSearchHistoryDao()
                .queryBuilder()
                .orderDesc(RadioSearchHistoryDao.Properties.Id)
                .limit(LIMIT_HISTORY)
                .list();
        mView.showLimitSearchHistory(list);
    }

    @Override
    public void getAllSearchHistory() {
        List<RadioSearchHistory> list = DaoManager.getInstance().getRadioSearchHistoryDao()
                .queryBuilder()
                .orderDesc(RadioSearchHistoryDao.Properties.Id)
                .list();
        mView.showAllSearchHistory(list);
    }

    @Override
    public void deleteSearchHistory(long id) {
        // Deletes the row by primary key, then passes the id to the view so it can drop that row
        // without reloading.
        DaoManager.getInstance().getRadioSearchHistoryDao().deleteByKey(id);
        mView.onDeleteSearchHistory(id);
    }

    @Override
    public void insertSearchHistory(String keywords) {
        RadioSearchHistory history = new RadioSearchHistory();
        history.setKeywords(keywords);
        // Only the keywords are set. The view is not notified, so a later getLimitSearchHistory or
        // getAllSearchHistory is needed to show the new entry.
        DaoManager.getInstance().getRadioSearchHistoryDao().insertOrReplace(history);
    }

    @Override
    public void getHotwords() {
        HttpUtils.create()
                .getRadioHotWords(new HashMap<>())
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<RadioSearchHotwordsBean>>(mView) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<RadioSearchHotwordsBean> list, String message) {
                        mView.showHotwords(list);
                    }
                });
    }

    @Override
    public void switchFollow(long id, boolean follow) {
        // A logged-out user is sent to the login screen and nothing is requested.
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(mView.getContext());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("qingshuoNos", id);

        // The loading dialog is dismissed in onFinish.
        mView.showLoadingDialog(null);
        (follow ?
                HttpUtils.compat().followMentor(map, App.token, App.headToken) :
                HttpUtils.compat().unFollowMentor(map, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        if (follow) {
                            mView.showToast("关注成功");
                        } else {
                            mView.showToast("已取消关注");
                        }
                        UserFollowSwitch ufs = new UserFollowSwitch();
                        ufs.setUserId(id);
                        ufs.setFollow(follow);
                        EventHelper.post("user_follow_switch", ufs);
                    }
                });
    }
}
