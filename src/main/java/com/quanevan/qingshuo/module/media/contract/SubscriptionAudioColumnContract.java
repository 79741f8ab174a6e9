/*
 * Lists subscribed audio columns with pull-to-refresh; unsubscribe takes a list item, and the
 * view's onUnsubscribe receives an item of the same type.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.media.bean.SubscriptionAudioColumnBean;

public interface SubscriptionAudioColumnContract {

    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void unsubscribe(SubscriptionAudioColumnBean item);
    }

    interface View extends IListView<SubscriptionAudioColumnBean> {

        void onUnsubscribe(SubscriptionAudioColumnBean item);

    }
}
