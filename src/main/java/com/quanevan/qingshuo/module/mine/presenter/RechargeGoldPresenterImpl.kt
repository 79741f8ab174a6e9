/*
 * Drives gold recharging and the related balance requests. recharge asks the server for a payment
 * order, then hands it to WeChat or Alipay depending on payType. getBalanceInfo and exchange query
 * the asset balance and exchange gold, and report through a Callback. Every request is composed
 * with AsyncCall and bindOnDestroy and closes the loading dialog in onFinish. A completed Alipay
 * payment posts "refresh_mine_asset" and calls onPaySuccess.
 */
package com.quanevan.qingshuo.module.mine.presenter

import android.app.Activity

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.http.exception.IErrorException
import com.quanevan.qingshuo.module.bean.RechargeBean
import com.quanevan.qingshuo.module.bean.WeChatPayBean
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean
import com.quanevan.qingshuo.module.mine.contract.RechargeGoldContract
import com.quanevan.qingshuo.rx.AsyncCall
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * des:金豆充值
 */
class RechargeGoldPresenterImpl : RechargeGoldContract.Presenter() {

  fun createPayInfo(courseBean: CourseBean, payType: Int, count: Int) {
    mView.showLoadingDialog(null)

    val map = HashMap<String, Any?>()
    map["token"] = App.token
    map["money"] = courseBean.discountPrice
    map["targetId"] = courseBean.targetId
    map["count"] = count
    map["originType"] = 2
    map["type"] = payType
    map["buyType"] = "SELF_USE"
    map["targetType"] = 2
  }

  /**
   * Builds the same fields as createPayInfo, but with buyType GIVE and with money and targetId
   * taken directly rather than from a CourseBean.
   */
  fun giveCourseBuy(money: String, payType: Int, targetId: String, count: Int, callBack: Callback<Boolean>) {

    val map = HashMap<String, Any?>()
    map["token"] = App.token
    map["money"] = money
    map["targetId"] = targetId
    map["count"] = count
    map["originType"] = 2
    map["type"] = payType
    map["buyType"] = "GIVE"
    map["targetType"] = 2
  }

  override fun recharge(money: Double, payType: Int) {
    mView.showLoadingDialog(null)
    val map = HashMap<String, Any>()
    // The server receives whole units because toInt truncates, so 9.99 is sent as 9, while the
    // WeChat extData below still carries 9.99.
    map["money"] = money.toInt()
    map["payWay"] = payType
    map["clientType"] = "ANDROID"
    HttpUtils.compat().rechargeGold(map, App.token, App.headToken)
      .compose(AsyncCall())
      .compose(bindOnDestroy())
      .subscribe(object : HttpCallbackCompat<RechargeBean>(mView) {
        override fun onSuccess(data: RechargeBean, msg: String) {
          // Only 0 (WeChat) and 1 (Alipay) are handled; any other payType stops after the order is
          // created, and no payment starts.
          when (payType) {
            0 -> {    //微信支付
              // The API object is created from data.appId, whereas every PayReq field comes from
              // the nested data.data object.
              val mApi = WXAPIFactory.createWXAPI(mView.context, data.appId)
              val req = PayReq()
              req.appId = data.data.appId
              req.partnerId = data.data.partnerId
              req.prepayId = data.data.prepayId
              req.packageValue = data.data.packageValue
              req.nonceStr = data.data.nonceStr
              req.timeStamp = data.data.timeStamp
              req.sign = data.data.sign

              val gson = Gson()
              val bean = WeChatPayBean()
              val payData = WeChatPayBean.PayData()
              payData.size = 1
              payData.totalPrice = money
              payData.unitPrice = money
              // extData holds a JSON WeChatPayBean whose json field is itself a JSON string of
              // PayData for one item priced at money.
              bean.tag = "wechat_pay_tag_gold"
              bean.json = gson.toJson(payData)
              req.extData = gson.toJson(bean)
              mApi.sendReq(req)
            }
            1 -> {  //支付宝支付
              // PayTask.payV2 blocks until Alipay returns, so it runs inside an Observable whose
              // status becomes events: 9000 emits true, 6001 emits false, and any other status
              // errors with the memo text.
              Observable.create<Boolean> { emitter ->
                val task = PayTask(mView.context as Activity)
                val map = task.payV2(data.data.orderString, true)
                val retMsg = map.get("memo")
                when (map.get("resultStatus")) {
                  "9000" -> {
                    emitter.onNext(true)
                    emitter.onComplete()
                  }
                  "6001" -> {
                    emitter.onNext(false)
                    emitter.onComplete()
                  }
                  else -> emitter.onError(IErrorException(retMsg))
                }
              }
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : Observer<Boolean> {
                  override fun onSubscribe(d: Disposable) {
                  }

                  // Only true triggers the asset refresh and onPaySuccess; false ends without any
                  // message.
                  override fun onNext(success: Boolean) {
                    if (success) {
                      EventHelper.postByTag("refresh_mine_asset")
                      mView.onPaySuccess(money)
                    }
                  }

                  override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                  }

                  override fun onComplete() {
                  }
                })
            }
          }
        }

        override fun onFinish() {
          // This belongs to the order request, so the dialog closes without waiting for the WeChat
          // or Alipay flow to report back.
          mView.dismissLoadingDialog()
        }
      })
  }

  fun getBalanceInfo(callback: Callback<Double>) {
    mView.showLoadingDialog(null)
    val map = HashMap<String, Any>()
    map["token"] = App.token
    HttpUtils.compat().getMineAsset(map, App.token, App.headToken)
      .compose(AsyncCall())
      .compose(bindOnDestroy())
      .subscribe(object : HttpCallbackCompat<MineAssetBean>(mView) {
        override fun onSuccess(data: MineAssetBean, msg: String) {
          // Passes only the gold field to the caller; on failure a toast is shown and the callback
          // is not called.
          callback.call(data.gold)
        }

        override fun onFailure(throwable: Throwable?, msg: String?) {
          mView.showToast(msg)
        }

        override fun onFinish() {
          mView.dismissLoadingDialog()
        }
      })
  }

  fun exchange(money: Double, callback: Callback<Boolean>) {
    mView.showLoadingDialog(null)
    val map = HashMap<String, Any>()
    map["money"] = money
    // clientType here is the number 2, whereas recharge sends the string ANDROID.
    map["clientType"] = 2
    HttpUtils.compat().exchangeGold(map, App.token, App.headToken)
      .compose(AsyncCall())
      .compose(bindOnDestroy())
      .subscribe(object : HttpCallbackCompat<Any>(mView) {
        override fun onSuccess(data: Any, msg: String) {
          // The callback only ever receives true; failures show a toast instead.
          callback.call(true)
        }

        override fun onFailure(throwable: Throwable?, msg: String?) {
          mView.showToast(msg)
        }

        override fun onFinish() {
          mView.dismissLoadingDialog()
        }
      })
  }

}
