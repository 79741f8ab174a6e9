/*
 * Pairs a list view that receives CustomerSayBean pages with an abstract pull-to-refresh/load
 * presenter bound to that view.
 */
package com.quanevan.qingshuo.module.discover.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean

interface CustomerSayContact {
    interface View : IListView<CustomerSayBean> {}

    abstract class Presenter : BasePullPresenter<View>()
}
