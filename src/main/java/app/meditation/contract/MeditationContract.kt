package app.meditation.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.meditation.bean.MeditationBase
import com.quanevan.qingshuo.module.meditation.bean.MeditationItem

class MeditationContract {
    abstract class MeditationPresenter : BasePresenter<MeditationView>() {

        abstract fun loadMeditations()
    }

    interface MeditationView : MvpContract.MvpView {
        /**
         * defaultSelect may be null, so the view must handle having nothing preselected.
         */
        fun showMeditations(types: MutableList<MeditationBase>, defaultSelect: MeditationItem?)
    }
}
