/*
 * Loads the journal category list for the index screen. prepare shows a loading dialog, requests
 * page 1 with the token when logged in, and dismisses the dialog in the finish hook. On success it
 * passes the categories to the view's onPrepare.
 */
package com.quanevan.qingshuo.module.index.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryBean;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryChildBean;
import com.quanevan.qingshuo.module.index.contract.JournalIndexContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JournalIndexPresenterImpl extends JournalIndexContract.Presenter {

    @Override
    public void prepare() {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", 1);
        // Guests send no token key at all.
        if (App.isLoggedIn()) {
            map.put("token", App.token);
        }
        HttpUtils.compat().getJournalIndex(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<JournalCategoryBean>>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<JournalCategoryBean> beans, String message) {
                        // An empty result reaches the view as null, so onPrepare has to treat null
                        // as the case with no categories.
                        if (EmptyUtils.isEmpty(beans)) {
                            mView.onPrepare(null);
                            return;
                        }
                        Map<String, String> titleList = new HashMap<>();
                        List<JournalCategoryChildBean> childList = new ArrayList<>();
                        // A non-empty list goes to the view unchanged.
                        mView.onPrepare(beans);
                    }
                });
    }
}
