/*
 * Submits an order for a room with an amount and a trade password, both as strings; the view only
 * learns of success.
 */
package app.heart.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract

interface OrderContract {

    interface OrderView : MvpContract.MvpView {
        fun showSuccess()
    }

    abstract class OrderPresenter : BasePresenter<OrderView>() {
        abstract fun submitOrder(roomId: String, money: String, tradePws: String)
    }
}
