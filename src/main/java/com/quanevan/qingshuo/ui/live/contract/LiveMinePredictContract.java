/*
 * Callbacks for the user's predict list: load start, the list or a failure, appended pages,
 * refresh failures, and removal of a deleted predict by id.
 */
package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.LiveMinePredictBean;

import java.util.List;

public interface LiveMinePredictContract {

    interface View extends Contract.IView {

        void onLoadStart();

        void showPredictList(List<LiveMinePredictBean> data);

        void onLoadFailed(Throwable t);

        void onMoreLoaded(List<LiveMinePredictBean> data);

        void onRefreshFailed(Throwable t);

        /**
         * Receives the same id that was sent to the delete request.
         */
        void removePredict(int predictId);
    }
}
