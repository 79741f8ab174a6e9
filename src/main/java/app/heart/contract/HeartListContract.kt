/*
 * Pairs a view that shows separate live and pour lists with a presenter that loads or refreshes
 * them. Results reach the view only through the two show methods.
 */
package app.heart.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean

interface HeartListContract {
    interface HeartListView : MvpContract.MvpView {
        fun showLiveList(liveList: List<HeartLiveBean>)
        fun showPourList(pourList: List<HeartPourBean>)
    }
    abstract class HeartListPresenter : BasePresenter<HeartListView>() {
        abstract fun loadList()
        abstract fun refreshList()
    }
}
