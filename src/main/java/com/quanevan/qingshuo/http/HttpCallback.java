/*
 * Turns an RxJava observer of Response into three hooks: onSuccess for a successful body,
 * onFailure with a user-facing message for a failed body or a transport error, and onFinish after
 * either. Code 602 instead clears the stored login and posts a login_expire event, skipping
 * onFailure.
 */
package com.quanevan.qingshuo.http;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class HttpCallback<R> implements Observer<Response<R>> {
    /**
     * Held weakly so a pending request does not keep the view alive. It stays null with the no-arg
     * constructor, and then the default onFailure shows nothing.
     */
    @Nullable
    private WeakReference<Contract.IView> reference;

    public HttpCallback(Contract.IView iView) {
        this.reference = new WeakReference<>(iView);
    }

    public HttpCallback() {
    }

    /**
     * Every hook, onFailure included, is a no-op, so errors show no toast.
     */
    public static <T> HttpCallback<T> createVoid() {
        return new HttpCallback<T>() {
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

    /**
     * onFinish runs here and in onError, not in onComplete, so a stream that completes with no
     * item does not reach it.
     */
    @Override
    public void onNext(Response<R> resp) {
        if (resp.isSuccess()) {
            onSuccess(resp.getData(), resp.getMsg());
        } else if (resp.getCode() == 602) {
            // 登录失效
            App.clearLoginState();
            EventHelper.postByTag("login_expire");
        } else {
            onFailure(new IErrorException(resp.getMsg()), resp.getMsg());
        }
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof IErrorException) {
            onFailure(e, ((IErrorException) e).getMsg());
        } else if (e instanceof UnknownHostException) {   //当前网络异常
            onFailure(e, "网络异常，请检查网络是否连接");
        } else if (e instanceof HttpException) //HTTP状态码异常
        {
            onFailure(e, "服务器异常" + ((HttpException) e).code());
        } else { //当前服务器异常
            // Reached only for exceptions other than the three above; the connectivity check picks
            // between a network message and a server message.
            e.printStackTrace();
            boolean connected = NetworkUtils.isConnected();
            if (!connected) {
                onFailure(e, "网络异常，请检查当前APP网络");
            } else {
                onFailure(e, "服务器异常");
            }
        }
        Logger.e("服务器异常，HttpCallBack----->" + e.toString());
        onFinish();
    }

}
