/*
 * Loads the meditation index and hands it to the view together with a default selection. The
 * presenter is open and concrete, so it works as is or can be subclassed. Its request is composed
 * with IoMainTransformer and tied to the presenter's lifecycle via bindLifecycle. It reports
 * through HttpCallbackCompat, which is given the view.
 */
package app.meditation.contract

import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.meditation.bean.MeditationBase
import com.quanevan.qingshuo.module.meditation.bean.MeditationIndex
import com.quanevan.qingshuo.module.meditation.bean.MeditationItem

class MeditationContract {
    open class MeditationPresenter : BasePresenter<MeditationView>() {

        open fun loadMeditations() {
            ApiManager.getVideoService()
                .getMeditationIndex(HashMap(), App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<MeditationIndex>(view) {
                    override fun onFinish() {
                    }

                    override fun onSuccess(data: MeditationIndex?, msg: String?) {
                        // A null data or indexList returns silently, without calling the view.
                        val types = data?.indexList ?: return
                        // The default is the first subject of the first type, or null if either
                        // list is empty; for example, types = [A with no subjects] passes null.
                        view?.showMeditations(types, types.firstOrNull()?.subjects?.firstOrNull())
                    }
                })
        }
    }

    interface MeditationView : MvpContract.MvpView {
        fun showMeditations(types: List<MeditationBase>, defaultSelect: MeditationItem?)
    }
}
