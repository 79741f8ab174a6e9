/*
 * Applies the same envelope handling as HttpCallback, but for ResponseCompat, the type returned by
 * the assessment, captcha, course and login APIs. It differs in three ways. A failed envelope
 * carries its code in the ApiException2 and is also logged. An ApiException2 arriving through
 * onError with code 602 both calls onFailure and clears the login state. ConnectException gets its
 * own message. onFinish still follows every onNext and onError.
 */
package app.network;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.ResponseCompat;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;

import app.analytics.EventPoster;
import app.error.ApiException2;
import app.util.LogUtil;
import app.util.NetworkUtils;

import retrofit2.HttpException;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public abstract class HttpCallbackCompat<R> implements Observer<ResponseCompat<R>> {

    /**
     * Private here, so unlike in HttpCallback a subclass cannot replace the view; only the
     * one-argument constructor sets it.
     */
    @Nullable
    private WeakReference<MvpContract.MvpView> reference;

    public HttpCallbackCompat() {
    }

    public HttpCallbackCompat(MvpContract.MvpView mvpView) {
        this.reference = new WeakReference<>(mvpView);
    }

    /**
     * Returns a callback whose three hooks do nothing. Login expiry in onNext and onError still
     * runs, since those methods are inherited.
     */
    public static <T> HttpCallbackCompat<T> createVoid() {
        return new HttpCallbackCompat<T>() {
            @Override
            public void onSuccess(T data, String msg) {
            }

            @Override
            public void onFailure(Throwable e, String msg) {
            }

            @Override
            public void onFinish() {
            }
        };
    }


    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseCompat<R> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData(), response.getMsg());
        } else {
            // 602：登录失效
            if (response.getCode() == 602) {
                App.clearLoginState();
                EventPoster.postTag("login_expire");
            } else {
                // The code is kept on the exception, so an onFailure override can tell failures
                // apart through getErrorCode.
                onFailure(new ApiException2(response.getCode(), response.getMsg()), response.getMsg());
                LogUtil.error("onError", new ApiException2(response.getMsg()));
            }
        }
        onFinish();

    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof ApiException2) {
            final ApiException2 apiException = (ApiException2) throwable;
            this.onFailure(throwable, apiException.getMsg());
            // Here onFailure has already run before the login state is cleared, unlike onNext,
            // where a 602 envelope skips onFailure.
            if (apiException.getErrorCode()==602){
                App.clearLoginState();
                EventPoster.postTag("login_expire");
            }
        } else if (throwable instanceof UnknownHostException) {
            this.onFailure(throwable, "网络异常，请检查网络是否连接");
        } else if (throwable instanceof HttpException) {
            this.onFailure(throwable, "您的网络出小差了~" + ((HttpException) throwable).code());
        } else if (throwable instanceof ConnectException) {
            // ConnectException and UnknownHostException are separate IOException subclasses and
            // HttpException is neither, so the order of these checks does not change which branch
            // matches.
            this.onFailure(throwable, "连接服务器失败");
        } else {
            throwable.printStackTrace();
            if (!NetworkUtils.isNetworkConnected()) {
                this.onFailure(throwable, "网络异常，请检查当前APP网络");
            } else {
                this.onFailure(throwable, "您的网络出小差了~");
            }
        }
        LogUtil.error("服务器异常，HttpCallbackCompat----->" + throwable.toString());
        this.onFinish();
    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求成功
     *
     * @param data 服务端返回的数据
     * @param msg  服务端返回的消息
     */
    public abstract void onSuccess(R data, String msg);

    /**
     * 请求失败
     *
     * @param e   异常信息
     * @param msg 提示
     */
    public void onFailure(Throwable e, String msg) {
        if (reference != null && reference.get() != null) {
            reference.get().showTip(msg);
        }
    }

    /**
     * 请求结束
     */
    public abstract void onFinish();


}
