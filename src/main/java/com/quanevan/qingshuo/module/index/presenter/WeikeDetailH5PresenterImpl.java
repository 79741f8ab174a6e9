/*
 * Handles payment and follow actions for the detail web page view, with the same flow as the
 * column page presenter. A WeChat PayReq is passed straight to the WeChat SDK. An Alipay order
 * string is paid through payV2 inside an Observable whose result status decides between success,
 * silent cancel and an error toast. switchFollow toggles following a mentor, and on success shows
 * a toast and posts the change as an event.
 */
package com.quanevan.qingshuo.module.index.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.index.contract.WeikeDetailH5Contract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WeikeDetailH5PresenterImpl extends WeikeDetailH5Contract.Presenter {

  @Override
  public void payForWechat(PayReq payReq) {
    // The app id used to create the API object comes from payReq, so each call builds its API
    // object from the request it sends.
    IWXAPI api = WXAPIFactory.createWXAPI(mView.getContext(), payReq.appId);
    api.sendReq(payReq);
  }

  @Override
  public void payForAlipay(final String orderString) {
    Observable.create(new ObservableOnSubscribe<Boolean>() {

      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // This needs an Activity context; a view backed by any other context makes this cast
        // throw.
        PayTask alipay = new PayTask((Activity) mView.getContext());
        Map<String, String> result = alipay.payV2(orderString, true);
        String msg = result.get("memo");
        // Only "9000" reaches mView.onPaySuccess, through a true value. "6001" sends false, and
        // every other status is turned into an IErrorException built from the memo entry.
        switch (result.get("resultStatus")) {
          case "9000": {//支付成功
            emitter.onNext(true);
            emitter.onComplete();
            break;
          }
          case "6001": {//取消支付
            emitter.onNext(false);
            emitter.onComplete();
            break;
          }
          default: {
            emitter.onError(new IErrorException(msg));
            break;
          }
        }
      }
    })
        .compose(new AsyncCall<Boolean>())
        .compose(bindOnDestroy())
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(Boolean aBoolean) {
            // Cancellation arrives here as false and is deliberately ignored, so the user sees
            // nothing after backing out of payment.
            if (aBoolean) {
              mView.onPaySuccess();
            }
          }

          @Override
          public void onError(Throwable e) {
            mView.showErrorToast(e.getMessage());
          }

          @Override
          public void onComplete() {
          }
        });
  }

  @Override
  public void switchFollow(final long userId, final boolean follow) {
    // The dialog opened here is closed in onFinish.
    mView.showLoadingDialog(null);
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.token);
    // The mentor id is sent as qingshuoNos. App.token appears in the map and as an argument, with
    // App.headToken passed next to it.
    map.put("qingshuoNos", userId);

    (follow ? HttpUtils.compat().followMentor(map, App.token, App.headToken)
        : HttpUtils.compat().unFollowMentor(map, App.token, App.headToken))
        .compose(new AsyncCall<>())
        .compose(bindOnDestroy())
        .subscribe(new HttpCallbackCompat<Object>(mView) {

          @Override
          public void onFinish() {
            mView.dismissLoadingDialog();
          }

          @Override
          public void onSuccess(Object data, String msg) {
            if (follow) {
              mView.showToast("关注成功");
            } else {
              mView.showToast("已取消关注");
            }
            // The event carries the user id and the follow flag, so screens listening for
            // "user_follow_switch" can match the mentor and apply the new state.
            UserFollowSwitch userFollowSwitch = new UserFollowSwitch();
            userFollowSwitch.setUserId(userId);
            userFollowSwitch.setFollow(follow);
            EventHelper.post("user_follow_switch", userFollowSwitch);
          }
        });
  }
}
