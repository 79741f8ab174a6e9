/*
 * Sends profile edits to the video service: a photo list, the main profile fields, and a request
 * for a cloud credential. Each method builds its parameter map and passes the call through
 * IoMainTransformer and bindLifecycle(). It then reports the outcome to the view. Successful photo
 * and profile edits also post the "modify_data_success" tag through EventPoster.
 */
package app.mine.presenter

import app.analytics.EventPoster
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean
import mine.contract.EditProfileContract
import java.util.HashMap

class EditProfilePresenter : EditProfileContract.Presenter() {

    /**
     * The whole photo list goes as one string under "photos". Only success reaches the user, as a
     * toast. Failure and onFinish do nothing, so no loading indicator is dismissed here.
     */
    override fun uploadPhotos(photoList: String) {
        val params = HashMap<String, Any>()
        params["photos"] = photoList

        ApiManager.getVideoService()
            .updateUserPhoto(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onFinish() {
                }

                override fun onSuccess(t: Any?, msg: String) {
                    view.showToast("照片操作成功!")
                    EventPoster.postTag("modify_data_success")
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                }
            })
    }

    /**
     * Display labels are mapped to server codes. Sex "男" becomes 1, and any other value becomes 2.
     * Emotion maps its labels to 0–5: for example "热恋" gives 2, while both "保密" and any unknown
     * label give 0.
     */
    override fun updateProfile(name: String, sex: String, height: String, location: String, emotion: String, head: String) {
        val params = HashMap<String, Any>()
        params["photoUrl"] = head
        params["nickname"] = name
        params["gender"] = if (sex == "男") 1 else 2
        params["height"] = height
        params["mobileRegion"] = location
        params["relationshipStatus"] = when (emotion) {
            "单身" -> 1
            "热恋" -> 2
            "求交往" -> 3
            "离异" -> 4
            "已婚" -> 5
            "保密" -> 0
            else -> 0
        }

        ApiManager.getVideoService()
            .updateUserInfo(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onFinish() {
                    view.dismissLoading()
                }

                // The "request_user_data" tag is posted before the toast and the
                // "modify_data_success" tag, and the view is closed last.
                override fun onSuccess(t: Any?, msg: String) {
                    EventPoster.postTag("request_user_data")
                    view.showToast("修改成功")
                    EventPoster.postTag("modify_data_success")
                    view.close()
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }
            })
    }

    /**
     * Passes the returned QCloudCredentialBean to view.showCredential. A failure leaves the view
     * untouched and dismisses nothing.
     */
    fun fetchCredential(){
        ApiManager.getVideoService()
            .getQCloudSign("")
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<QCloudCredentialBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(data: QCloudCredentialBean, msg: String) {
                    view.showCredential(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                }
            })
    }
}
