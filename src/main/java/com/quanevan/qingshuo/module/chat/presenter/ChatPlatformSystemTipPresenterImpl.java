/*
 * Loads the signed-in user's push records of every type except 14, captioned as platform messages,
 * from the local database for display. The query returns them newest first. When there are more
 * than 50, the older rows are deleted in one transaction and only the 50 newest are kept. The
 * observer then re-sorts them oldest first before showing them, and any failure shows null.
 * ChatOrderTipPresenterImpl handles type 14 with the same logic.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.dao.PushCustomContentBeanDao;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;
import com.quanevan.qingshuo.module.chat.contract.ChatPlatformSystemTipContract;
import com.quanevan.qingshuo.rx.DelayCall;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc : 平台消息
 */
public class ChatPlatformSystemTipPresenterImpl extends ChatPlatformSystemTipContract.Presenter {
    /**
     * Cap on stored rows across all non-14 types for this user: with 70 rows, indexes 50 to 69
     * (the 20 oldest) are deleted and 50 are shown.
     */
    private static final int MAX = 50;

    @Override
    public void initData() {
        Observable.create(new ObservableOnSubscribe<List<PushCustomContentBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PushCustomContentBean>> e) {
                // All non-14 types share one query and one cap, so a burst of one type can push
                // out older rows of another.
                List<PushCustomContentBean> list = DaoManager.getInstance().getPushCustomContentBeanDao().queryBuilder()
                        .where(PushCustomContentBeanDao.Properties.MasterId.eq(App.user.getId()))
                        .where(PushCustomContentBeanDao.Properties.Type.notEq(14))
                        .orderDesc(PushCustomContentBeanDao.Properties.Time)
                        .list();
                // The cap is enforced only when exceeded; at 50 rows or fewer the full list is
                // emitted unchanged.
                if (list.size() > MAX) {
                    DaoManager.getInstance().getPushCustomContentBeanDao().deleteInTx(list.subList(MAX, list.size()));
                    // Copied into a new list so the emitted list no longer depends on the full
                    // query result that subList views into.
                    List<PushCustomContentBean> realList = new ArrayList<>(list.subList(0, MAX));
                    e.onNext(realList);
                    e.onComplete();
                } else {
                    e.onNext(list);
                    e.onComplete();

                }
            }
        })
                .compose(new DelayCall<>())
                .compose(this.bindOnDestroy())
                .subscribe(new Observer<List<PushCustomContentBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PushCustomContentBean> result) {
                        // Sorted by time, oldest first. The time-descending query
                        // order only decides which rows survive the trim.
                        Collections.sort(result, (a, b) -> Long.compare(a.getTime(), b.getTime()));
                        mView.showData(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a database error while trimming, sends null
                        // rather than an empty list, so showData has to accept null.
                        mView.showData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
