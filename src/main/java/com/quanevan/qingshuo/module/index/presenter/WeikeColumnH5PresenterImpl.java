/*
 * Handles payment and follow actions for the column web page view. WeChat payment hands a prepared
 * PayReq to the WeChat SDK. Alipay payment runs the SDK's payV2 call inside an Observable and
 * turns its result status into success, cancel or error for the view. switchFollow sends a follow
 * or unfollow request, then shows a toast and broadcasts the new state.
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
import com.quanevan.qingshuo.module.index.contract.WeikeColumnH5Contract;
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

public class WeikeColumnH5PresenterImpl extends WeikeColumnH5Contract.Presenter {

  @Override
  public void payForWechat(PayReq payReq) {
    // The WeChat API object is created on each call with the app id carried in payReq itself.
    IWXAPI api = WXAPIFactory.createWXAPI(mView.getContext(), payReq.appId);
    api.sendReq(payReq);
  }

  @Override
  public void payForAlipay(final String orderString) {
    Observable.create(new ObservableOnSubscribe<Boolean>() {

      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // The view's context is cast to Activity, so this presenter must be attached to a view
        // whose context is an Activity, or the cast fails.
        PayTask alipay = new PayTask((Activity) mView.getContext());
        Map<String, String> result = alipay.payV2(orderString, true);
        String msg = result.get("memo");
        // Status "9000" emits true and "6001" emits false. Any other status becomes an error
        // carrying the result's memo text, which onError shows as an error toast.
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
            // A false value from status "6001" completes quietly, with no success callback and no
            // toast.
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
    // The loading dialog shown here is dismissed in onFinish.
    mView.showLoadingDialog(null);
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.token);
    // The mentor id goes under the key qingshuoNos. The token is sent both in the map and as a
    // separate argument, alongside App.headToken.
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
            // Posting the user id and the new follow state on "user_follow_switch" lets other
            // listeners for that event update their own state.
            UserFollowSwitch userFollowSwitch = new UserFollowSwitch();
            userFollowSwitch.setUserId(userId);
            userFollowSwitch.setFollow(follow);
            EventHelper.post("user_follow_switch", userFollowSwitch);
          }
        });
  }
}
