/*
 * Binds a pull-to-refresh list view of HeartLiveBean items to a BasePullPresenter and adds no
 * members of its own.
 */
package com.quanevan.qingshuo.module.heart.contact

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean

interface HeartLiveListContact {

    interface View : IListView<HeartLiveBean>

    abstract class Presenter : BasePullPresenter<View>()
}
