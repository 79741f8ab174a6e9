/*
 * Adapts RxJava's Observer to the app's Response envelope: a successful envelope goes to onSuccess
 * and a failed one to onFailure. Code 602 instead clears the login state and broadcasts a
 * login_expire tag. Transport errors are turned into user-facing messages. onFinish follows every
 * onNext and onError, and MediaApi's Response-typed calls are the ones this class fits.
 */
package app.network;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.Response;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

import app.analytics.EventPoster;
import app.error.ApiException2;
import app.util.LogUtil;
import app.util.NetworkUtils;

import retrofit2.HttpException;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public abstract class HttpCallback<R> implements Observer<Response<R>> {

    /**
     * Weak, so a pending request does not keep the view alive. It is null when the no-arg
     * constructor is used, and then onFailure shows nothing.
     */
    @Nullable
    public WeakReference<MvpContract.MvpView> reference;

    public HttpCallback() {
    }

    public HttpCallback(MvpContract.MvpView mvpView) {
        this.reference = new WeakReference<>(mvpView);
    }

    /**
     * No-op callback for requests whose result is ignored. The 602 handling in onNext still
     * applies, because onNext is not overridden.
     */
    public static <T> HttpCallback<T> createEmpty() {
        return new HttpCallback<T>() {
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
    public void onNext(Response<R> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData(), response.getMsg());
        } else {
            // 602：登录失效
            if (response.getCode() == 602) {
                // On 602 onFailure is skipped, so no tip is shown for this case, but onFinish
                // below still runs.
                App.clearLoginState();
                EventPoster.postTag("login_expire");
            } else {
                onFailure(new ApiException2(response.getMsg()), response.getMsg());
            }
        }
        onFinish();

    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof ApiException2) {
            this.onFailure(throwable, ((ApiException2) throwable).getMsg());
        } else if (throwable instanceof UnknownHostException) {
            this.onFailure(throwable, "网络异常，请检查网络是否连接");
        } else if (throwable instanceof HttpException) {
            // Appends the HTTP status, so a 500 reply shows 您的网络出小差了~500.
            this.onFailure(throwable, "您的网络出小差了~" + ((HttpException) throwable).code());
        } else {
             throwable.printStackTrace();
            // Reached only for other exception types; the connectivity check picks between the two
            // messages.
            if (!NetworkUtils.isNetworkConnected()) {
                this.onFailure(throwable, "网络异常，请检查当前APP网络");
            } else {
                this.onFailure(throwable, "您的网络出小差了~");
            }
        }
        LogUtil.error("服务器异常，HttpCallBack----->" + throwable.toString());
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
