/*
 * Loads the index screen's data, sending the login token only when a user is logged in. Article
 * groups with no entries are removed before the result is handed to the view, and onFinish stops
 * the view's refresh indicator.
 */
package com.quanevan.qingshuo.module.index.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.index.bean.IndexDataBean;
import com.quanevan.qingshuo.module.index.contract.IndexContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndexPresenterImpl extends IndexContract.Presenter {

  @Override
  public void initData() {
    Map<String, Object> map = new HashMap<>();
    if (App.isLoggedIn() ) {
      map.put("token",App.token);
    }
    HttpUtils.create().getIndexData(map)
        .compose(new AsyncCall<>())
        .compose(bindOnDestroy())
        .subscribe(new HttpCallback<IndexDataBean>(mView) {

          @Override
          public void onFinish() {
            mView.startRefresh(false);
          }

          @Override
          public void onSuccess(IndexDataBean indexDataBean, String message) {
            // Pruning uses the iterator's own remove, so the list can shrink while it is being
            // walked; with groups A, B (empty list) and C, the view receives only A and C.
            if (!EmptyUtils.isEmpty(indexDataBean.getArticleList())) {
              Iterator<IndexDataBean.JournalParentBean> iterator = indexDataBean.getArticleList().iterator();
              while (iterator.hasNext()) {
                if (EmptyUtils.isEmpty(iterator.next().getList())) {
                  iterator.remove();
                }
              }
            }
            mView.showData(indexDataBean);
          }
        });
  }
}
