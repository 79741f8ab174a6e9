/*
 * Presenter for a course package details screen: it sends course, note, VIP, balance and purchase
 * requests through HttpUtils and passes each decoded result to mView or to a Callback from the
 * caller. Every request is composed with AsyncCall or DelayCall and then bindOnDestroy before it
 * is subscribed, and responses come back through the HttpCallbackCompat hooks onSuccess, onFailure
 * and onFinish. Purchases return a PayForOrderBean whose channel decides the next step: a balance
 * payment finishes at once, Alipay runs PayTask.payV2 inside an Observable, and WeChat builds a
 * PayReq for the WeChat client. The only shared state is type, which setType must fill before
 * getCourseDetails reads it.
 */
package com.quanevan.qingshuo.module.course.presenter

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.http.exception.IErrorException
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.module.course.bean.StudyNoteBean
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.course.contract.CoursePackageDetailsContact
import com.quanevan.qingshuo.module.bean.WeChatPayBean
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall
import com.quanevan.qingshuo.utils.Logger
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CoursePackageDetailsPresenter : CoursePackageDetailsContact.Presenter() {

    /**
     * Category sent as "type" by getCourseDetails. It stays -1 until setType is called, and
     * getCourseDetailsList ignores it and sends a fixed 2 instead.
     */
    private var type = -1

    override fun setType(type: Int) {
        this.type = type
    }

    /**
     * Loads the member VIP info for a logged-in user and passes it to mView.loadVip. When nobody
     * is logged in it returns without a request and without touching the loading dialog.
     */
    override fun getVIPInfo() {
        if (!App.isLoggedIn())
            return

        // The request body is empty, so identity travels only in App.token and App.headToken.
        HttpUtils.compat().getVIPInfo(HashMap(), App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<VIPInfoBean>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: VIPInfoBean, msg: String) {
                    mView.loadVip(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }
            })

    }

    /**
     * Requests the package details by id plus the stored type. For example, after setType(3), a
     * call to getCourseDetails(10) sends id=10 and type=3.
     */
    override fun getCourseDetails(packageId: Long) {
        val map = HashMap<String, Any>()
        map["id"] = packageId
        map["type"] = type
        // A guest gets an empty token rather than a failure, so the details request is still sent
        // when no user is logged in.
        val token = if (App.user == null) "" else App.user!!.authorization
        HttpUtils.course().getPackageDetails(map, token)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<CourseDetailsBean>() {
                override fun onSuccess(data: CourseDetailsBean, msg: String) {
                    mView.loadCoursePackageDetails(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }

                // onFinish is left empty, so this request never dismisses a loading dialog.
                override fun onFinish() {

                }
            })
    }

    /**
     * Lists the courses in a package. The type is fixed at 2 here, unlike getCourseDetails, which
     * sends the stored field.
     */
    override fun getCourseDetailsList(packageId: Long) {
        val map = HashMap<String, Any>()
        map["packageId"] = packageId
        map["type"] = 2
        val token = if (App.user == null) "" else App.user!!.authorization
        HttpUtils.course().getCourseList(map, token)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<List<CourseInfoBean>>() {
                override fun onSuccess(data: List<CourseInfoBean>, msg: String) {
                    mView.loadCourseDetailsList(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }

                override fun onFinish() {

                }
            })
    }

    /**
     * Fetches only the first page of study notes, at most 5 items, using the package id as
     * subjectId. It passes both the records and the reported size to the view.
     */
    override fun getCourseDetailsNote(packageId: Long) {
        val param = HashMap<String, Any>()
        param["thisPage"] = 1
        param["limit"] = 5
        param["subjectId"] = packageId
        val token = if (App.user == null) "" else App.user!!.authorization
        HttpUtils.course().getStudyRecordList(param, token)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<StudyNoteBean>() {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: StudyNoteBean, msg: String) {
                    mView.loadCourseDetailsNote(data.records, data.size)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }
            })
    }

    /**
     * Sends a like status for one note and returns the updated item to the caller's Callback
     * rather than to the view.
     */
    override fun admireNote(noteId: String, status: Int, call: Callback<StudyNoteItem>) {
        val param = HashMap<String, Any>()
        param["status"] = status
        param["noteId"] = noteId
        // App.user is force-unwrapped, so calling this without a logged-in user throws before any
        // request is made.
        HttpUtils.course().admireNote(param, App.user!!.authorization)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<StudyNoteItem>() {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: StudyNoteItem, msg: String) {
                    call.call(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }
            })
    }

    /**
     * Creates a self-use course order and then settles it through whichever channel the server
     * picks. The loading dialog shown first is dismissed in onFinish.
     */
    override fun createPayInfo(
        money: String,
        payType: Int,
        targetId: String,
        count: Int,
        usedBalance: Boolean
    ) {
        mView.showLoadingDialog(null)

        val hashMap = HashMap<String, Any>()
        // targetType, originType and clientType are fixed at 2. payType and useBalance come from
        // the caller, and count is sent as given.
        hashMap["token"] = App.token
        hashMap["targetType"] = 2
        hashMap["targetId"] = targetId
        hashMap["count"] = count
        hashMap["buyType"] = "SELF_USE"
        hashMap["originType"] = 2
        hashMap["type"] = payType
        hashMap["useBalance"] = usedBalance
        hashMap["clientType"] = 2

        // This request also needs a logged-in user, because App.user is force-unwrapped.
        HttpUtils.course().buyCourse(hashMap, App.user!!.authorization)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<PayForOrderBean>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data1: PayForOrderBean, msg: String?) {

                    // A balance payment is already settled on the server, so the view is told at
                    // once and the nested data and orderString are never read.
                    if (data1.payChannelEnum == "BALANCE") {
                        mView.buyCourseSuccess()
                        //执行余额支付逻辑
                        return
                    }
                    val data = data1.data
                    val orderString = data.orderString
                    // Any channel other than ALIPAY or WECHAT falls through with no action and no
                    // message.
                    when (data1.payChannelEnum) {
                        "ALIPAY" -> {
                            // payV2 waits for the Alipay result, so it runs inside an Observable
                            // that is subscribed through AsyncCall and bindOnDestroy rather than
                            // directly inside this callback.
                            Observable.create(object : ObservableOnSubscribe<Boolean> {
                                override fun subscribe(e: ObservableEmitter<Boolean>) {
                                    Logger.e("tags---->order String", orderString)
                                    // mView.context must be an Activity here. Any other context
                                    // type makes the cast throw, and RxJava's create operator
                                    // routes that throw to onError.
                                    val alipay = PayTask(mView.context as Activity)
                                    // 调用支付接口，获取支付结果
                                    val map = alipay.payV2(orderString, true)
                                    val memo = map["memo"]
                                    val resultStatus = map["resultStatus"]
                                    // Result status "9000" emits true and "6001" emits false, each
                                    // followed by completion. Any other status, including a
                                    // missing one, becomes an IErrorException that carries the
                                    // memo text.
                                    when (resultStatus) {
                                        "9000" -> {
                                            //支付成功，执行购买成功逻辑
                                            e.onNext(true)
                                            e.onComplete()
                                            return
                                        }
                                        "6001" -> {
                                            //支付失败
                                            e.onNext(false)
                                            e.onComplete()
                                            return
                                        }
                                    }
                                    e.onError(IErrorException(memo))
                                }
                            }).compose(AsyncCall())
                                .compose(bindOnDestroy())
                                .subscribe(object : Observer<Boolean> {
                                    override fun onComplete() {

                                    }

                                    override fun onSubscribe(d: Disposable) {
                                    }

                                    // Only a true result posts "course_buy_success" and shows the
                                    // toast. A false result from status 6001 ends silently.
                                    override fun onNext(o: Boolean) {
                                        if (o) {
                                            EventHelper.postByTag("course_buy_success")
                                            mView.showToast("课程购买成功")
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        mView.showErrorToast(e.message)
                                    }
                                })

                        }
                        "WECHAT" -> {
                            // For WeChat, the server-signed fields are copied one to one into a
                            // PayReq. This method only launches the WeChat client and receives no
                            // payment outcome itself.
                            val wxApi = WXAPIFactory.createWXAPI(mView.context, data.appId)
                            val req = PayReq()
                            req.appId = data.appId
                            req.partnerId = data.partnerId
                            req.prepayId = data.prepayId
                            req.packageValue = data.packageValue
                            req.nonceStr = data.nonceStr
                            req.timeStamp = data.timeStamp
                            req.sign = data.sign
                            val bean = WeChatPayBean()
                            val data2 = WeChatPayBean.PayData().apply {
                                size = 1
                                totalPrice = money.toDouble()
                                unitPrice = money.toDouble()
                            }
                            bean.tag = "wechat_pay_tag_balance"
                            bean.json = Gson().toJson(data2)
                            req.extData = Gson().toJson(bean)
                            wxApi.sendReq(req)
                        }
                    }
                }

                // Order-creation failures show a plain toast rather than the error toast used
                // elsewhere.
                override fun onFailure(throwable: Throwable?, msg: String?) {
                    mView.showToast(msg)
                }
            })
    }

    /**
     * Shows the loading dialog, reads the user's asset info and passes only the balance to the
     * callback. No onFailure is overridden here, so failures are left to HttpCallbackCompat.
     */
    override fun getBalanceInfo(callback: Callback<Double>) {
        mView.showLoadingDialog(null)
        val params = HashMap<String, Any>()
        params["token"] = App.token
        HttpUtils.compat().getMineAsset(params, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<MineAssetBean>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: MineAssetBean, msg: String) {
                    callback.call(data.balance)
                }
            })
    }

    override fun giveCourseBuy(
        money: String,
        payType: Int,
        targetId: String,
        count: Int,
        callback: Callback<Boolean>
    ) {
        val params = HashMap<String, Any>()
        params["token"] = App.token
        params["money"] = money
        params["targetId"] = targetId
        params["count"] = count
        params["originType"] = 2
        params["type"] = payType
        params["buyType"] = "GIVE"
        params["targetType"] = 2

    }

    /**
     * Buys one VIP membership for the chosen config. type sets both the pay type sent to the
     * server and the branch taken below: 1 for WeChat and 2 for Alipay, while other values do
     * nothing after the order is created. This method shows no loading dialog, though onFinish
     * dismisses one.
     */
    override fun buyVIPInfo(extraBean: VIPInfoBean, type: Int, authorization: String) {
        val params = HashMap<String, Any>()
        params["memberConfigId"] = extraBean.memberConfigId
        params["count"] = 1
        params["buyType"] = "SELF_USE"
        params["originType"] = 2
        params["type"] = type
        params["appId"] =
            "YOUR_WECHAT_APP_ID"
        // Unlike createPayInfo, this call takes the authorization from the caller and sends both
        // App tokens along with it.
        HttpUtils.course().buyVip(params, App.token, App.headToken, authorization)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<PayForOrderBean>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data1: PayForOrderBean, msg: String) {
                    val data = data1.data
                    // The Alipay string is read from the top-level order bean here, not from its
                    // nested data as in createPayInfo.
                    val orderString = data1.orderString
                    when (type) {
                        1 -> {
                            val wxApi = WXAPIFactory.createWXAPI(mView.context, data.appId)
                            val req = PayReq()
                            req.appId = data.appId
                            req.partnerId = data.partnerId
                            req.prepayId = data.prepayId
                            req.packageValue = data.packageValue
                            req.nonceStr = data.nonceStr
                            req.timeStamp = data.timeStamp
                            req.sign = data.sign
                            val gson = Gson()
                            val bean = WeChatPayBean()
                            // The prices come from extraBean.price instead of a money string, and
                            // the tag set below differs from the one in the course purchase flow.
                            val data2 = WeChatPayBean.PayData().apply {
                                size = 1
                                totalPrice = extraBean.price
                                unitPrice = extraBean.price
                            }
                            bean.tag = "wechat_pay_tag_gold"
                            bean.json = gson.toJson(data2)
                            req.extData = gson.toJson(bean)
                            wxApi.sendReq(req)
                        }
                        2 -> {
                            Observable.create(object : ObservableOnSubscribe<Boolean> {
                                override fun subscribe(e: ObservableEmitter<Boolean>) {
                                    val alipay = PayTask(mView.context as Activity)
                                    // 调用支付接口，获取支付结果
                                    val map = alipay.payV2(orderString, true)
                                    val memo = map["memo"]
                                    val resultStatus = map["resultStatus"]
                                    when (resultStatus) {
                                        "9000" -> {
                                            //支付成功，执行购买成功逻辑
                                            e.onNext(true)
                                            e.onComplete()
                                            return
                                        }
                                        "6001" -> {
                                            //支付失败
                                            e.onNext(false)
                                            e.onComplete()
                                            return
                                        }
                                    }
                                    e.onError(IErrorException(memo))
                                }
                            }).compose(AsyncCall())
                                .compose(bindOnDestroy())
                                .subscribe(object : Observer<Boolean> {
                                    override fun onComplete() {

                                    }

                                    override fun onSubscribe(d: Disposable) {
                                    }

                                    // A true result posts "refresh_mine_asset" and calls
                                    // buyVIPSuccess. A false result ends silently, as in the
                                    // course flow.
                                    override fun onNext(o: Boolean) {
                                        if (o) {
                                            EventHelper.postByTag("refresh_mine_asset")
                                            mView.buyVIPSuccess()
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        mView.showErrorToast(e.message)
                                    }
                                })
                        }
                    }
                }
            })
    }


    /**
     * Posts a reply to a note, and success calls replyNoteSuccess. It requires a logged-in user
     * because App.user is force-unwrapped.
     */
    fun addCommented(content: String, noteId: Long) {
        val param = HashMap<String, Any>()
        param["noteId"] = noteId
        param["content"] = content
        HttpUtils.course().replyCourseNote(param, App.user!!.authorization)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: Any?, msg: String) {
                    mView.replyNoteSuccess()
                }

                // onError is overridden directly, so this handler dismisses the dialog and shows
                // the throwable's message itself.
                override fun onError(e: Throwable) {
                    mView.dismissLoadingDialog()
                    mView.showErrorToast(e.message)
                }
            })

    }

    /**
     * Requests a course token with source 1 and passes the result to the caller as text through
     * toString, whatever type the response decoded to. onFinish is empty, so no dialog is touched.
     */
    fun courseStatus(call: Callback<String>) {
        val param = HashMap<String, Any?>()
        param["source"] = 1
        HttpUtils.compat().getCourseToken(param, App.token, App.headToken).compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onFinish() {
                }

                override fun onSuccess(data: Any, msg: String) {
                    call.call(data.toString())
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }
            })
    }

}
