/*
 * Loads the two independent parts of the assessment index screen, a banner list and an index list,
 * each with one request whose result goes straight to the view. The banner request uses
 * IoMainTransformer and a callback built with the view, and it reports errors through onError. The
 * index request uses IoMainSchedulerTransformer and reports through onFailure. Both dismiss the
 * view's loading state when they finish.
 */
package app.assessment.presenter

import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import assessment.AssessIndexContract
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.assessment.bean.AssessmentIndexListBean
import com.quanevan.qingshuo.module.heart.bean.HeartIndexBanner

class AssessmentIndexPresenter : AssessIndexContract.AssessIndexPresenter() {

    override fun loadBanners() {
        val map: MutableMap<String, Any> = HashMap()
        map["menu"] = 10
        map["clientType"] = 3
        // Sends fixed menu and clientType values and no paging parameters, so the whole banner
        // list arrives in one response.
        ApiManager.getVideoService().getHeartBannerList(map,App.token,App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<List<HeartIndexBanner>>(view){

                override fun onSuccess(data: List<HeartIndexBanner>, msg: String) {
                    view.showBanners(data)
                }

                override fun onError(e: Throwable) {
                    // The text shown may be null when the throwable carries no message.
                    view.showTip(e.message)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })

    }

    override fun loadIndexList() {
        val map  = HashMap<String,Any>()
        // Sent with an empty parameter map, so the request carries only the two tokens.
        ApiManager.getMediaService().listAppraisalIndex(map, App.token,
            App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<List<AssessmentIndexListBean>>() {
                override fun onSuccess(data: List<AssessmentIndexListBean>, msg: String) {
                    view.showIndexList(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

}
