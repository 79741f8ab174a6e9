/*
 * Reads and sets the current user's online or hidden state through the video service. The server
 * encodes the state as 2 for online and 1 for hidden. fetchOnlineStatus turns the user info's
 * online field into a Boolean by that rule, and setOnlineStatus sends the reverse mapping. A
 * successful change also posts the new Boolean on the "user_privacy" event.
 */
package app.mine.presenter

import app.analytics.EventPoster
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean
import mine.contract.OnlineStatusContract
import java.util.HashMap

class OnlineStatusPresenter : OnlineStatusContract.Presenter() {
    override fun fetchOnlineStatus() {
        // With no stored user it returns before any request, so no loading indicator is dismissed
        // either.
        val user = App.user ?: return
        val params = HashMap<String, Any>()
        params["userId"] = user.id
        ApiManager.getVideoService()
                .getUserInfo(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<UserInfoBean>() {
                    override fun onFinish() {
                        view.dismissLoading()
                    }

                    override fun onSuccess(data: UserInfoBean, msg: String) {
                        // Only 2 counts as online; 1, 0 or any other value shows as not online.
                        view.showOnlineStatus(data.online==2)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                    }

                })
    }

    override fun setOnlineStatus(online: Boolean) {
        val params = HashMap<String, Any>()
        params["online"] = if (online) 2 else 1
        ApiManager.getVideoService()
                .updateOnlineStatus(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<Any>() {
                    override fun onFinish() {
                        view.dismissLoading()
                    }

                    override fun onSuccess(o: Any?, msg: String) {
                        // The view is updated from the requested value, not from anything in the
                        // response.
                        view.showToast(if (online) "已切换为在线状态" else "已切换为隐身状态")
                        view.showOnlineStatus(online)
                        EventPoster.post("user_privacy", online)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showTip(msg)
                    }
                })
    }
}
