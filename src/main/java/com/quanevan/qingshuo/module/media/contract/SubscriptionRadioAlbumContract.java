/*
 * Same pattern for radio albums, using the nested SubscriptionRadioAlbumBean.Item type as the list
 * element, the unsubscribe argument and the callback argument.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;

public interface SubscriptionRadioAlbumContract {

    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void unsubscribe(SubscriptionRadioAlbumBean.Item item);
    }

    interface View extends IListView<SubscriptionRadioAlbumBean.Item> {

        void onUnsubscribe(SubscriptionRadioAlbumBean.Item item);

    }
}
