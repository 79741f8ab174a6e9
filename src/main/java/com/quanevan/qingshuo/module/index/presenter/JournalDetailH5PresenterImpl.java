/*
 * Fetches one journal article by id through two independent requests. getJournalDetails passes the
 * details to the view and dismisses the loading dialog in its finish hook. getShareData hands the
 * share data to the caller's callback and leaves the dialog alone.
 */
package com.quanevan.qingshuo.module.index.presenter;

import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.index.bean.JournalDetailsBean;
import com.quanevan.qingshuo.module.index.bean.JournalShareBean;
import com.quanevan.qingshuo.module.index.contract.JournalDetailH5Contract;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class JournalDetailH5PresenterImpl extends JournalDetailH5Contract.Presenter {

    @Override
    public void getJournalDetails(int articleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        HttpUtils.compat().getJournalDetail(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<JournalDetailsBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(JournalDetailsBean journalDetailsBean, String message) {
                        mView.loadJournalDetails(journalDetailsBean);
                    }
                });
    }

    @Override
    public void getShareData(int articleId, final Callback<JournalShareBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        HttpUtils.compat().getJournalShare(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<JournalShareBean>(mView) {
                    @Override
                    public void onSuccess(JournalShareBean shareBean, String message) {
                        callback.call(shareBean);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
