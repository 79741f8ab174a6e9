/*
 * Follows the same callback flow as HttpCallback, but for ResponseCompat bodies. A successful body
 * goes to onSuccess, code 602 clears the login and posts login_expire, other codes go to
 * onFailure, and onFinish runs after each item or error. Unlike HttpCallback, the IErrorException
 * passed to onFailure carries the response code, and failed bodies are logged. An IErrorException
 * with code 602 arriving through onError also ends the login.
 */
package com.quanevan.qingshuo.http;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class HttpCallbackCompat<R> implements Observer<ResponseCompat<R>> {
    @Nullable
    private WeakReference<Contract.IView> reference;

    public HttpCallbackCompat(Contract.IView iView) {
        this.reference = new WeakReference<>(iView);
    }

    public HttpCallbackCompat() {
    }

    /**
     * All hooks are no-ops, including onFailure, so no toast is shown.
     */
    public static <T> HttpCallbackCompat<T> createVoid() {
        return new HttpCallbackCompat<T>() {
            @Override
            public void onSuccess(T data, String msg) {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Throwable e, String msg) {

            }
        };
    }

    public abstract void onSuccess(R data, String msg);

    public abstract void onFinish();


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
    }

    public void onFailure(Throwable e, String msg) {
        if (reference != null && reference.get() != null) {
            reference.get().showErrorToast(msg);
        }
    }

    @Override
    public void onNext(ResponseCompat<R> resp) {
        if (resp.isSuccess()) {
            onSuccess(resp.getData(), resp.getMsg());
        } else if (resp.getCode() == 602) {
            // 登录失效
            App.clearLoginState();
            EventHelper.postByTag("login_expire");
        } else {
            // The exception carries the code so onFailure overrides can branch on it; 602 never
            // reaches this branch because the branch above handles it.
            onFailure(new IErrorException(resp.getCode(), resp.getMsg()), resp.getMsg());
            Logger.e("onError", new IErrorException(resp.getMsg()));
        }
        onFinish();
    }


    @Override
    public void onError(Throwable e) {
        // For code 602, onFailure runs first, so the message is still shown before the login state
        // is cleared and the expiry event is posted.
        if (e instanceof IErrorException) {
            IErrorException exception = ((IErrorException) e);
            onFailure(e, exception.getMsg());
            if (exception.getErrorCode() == 602) {
                App.clearLoginState();
                EventHelper.postByTag("login_expire");
            }
        } else if (e instanceof UnknownHostException) {   //当前网络异常
            onFailure(e, "网络异常，请检查网络是否连接");
        } else if (e instanceof HttpException) //HTTP状态码异常
        {
            onFailure(e, "服务器异常" + ((HttpException) e).code());
        } else { //当前服务器异常
            e.printStackTrace();
            // Only reached for exceptions that are not IErrorException, UnknownHostException or
            // HttpException; the connectivity check then decides between a network message and a
            // server message.
            boolean connected = NetworkUtils.isConnected();
            if (!connected) {
                onFailure(e, "网络异常，请检查当前APP网络");
            } else {
                onFailure(e, "服务器异常");
            }
        }
        Logger.e("服务器异常，HttpCallbackCompat----->" + e.toString());
        onFinish();
    }

}
