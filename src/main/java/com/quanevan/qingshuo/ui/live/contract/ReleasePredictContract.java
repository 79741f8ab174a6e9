/*
 * View told when a predict is published, with the title sent and the bean the server returned.
 */
package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.ReleaseLivePredictBean;

public interface ReleasePredictContract {

    interface ReleasePredictView extends Contract.IView {

        void showReleaseSuccess(String title, ReleaseLivePredictBean liveBean);
    }
}
