/*
 * Pairs a list view of CustomerSayBean rows with a pull presenter that adds no members beyond
 * BasePullPresenter.
 */
package com.quanevan.qingshuo.module.consult.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean

interface CustomerSayContact {
    interface View : IListView<CustomerSayBean>{
    }

    abstract class Presenter : BasePullPresenter<View>() {
    }
}
