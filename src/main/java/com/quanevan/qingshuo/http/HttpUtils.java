/*
 * Builds, once, a single OkHttpClient and four Retrofit instances that share it, then hands out
 * lazily created API proxies: create() for API, compat() for APICompat, loginCreate() for APILogin
 * and course() for APICourse. init() must run before any accessor, since the Retrofit fields are
 * assigned only there and each accessor dereferences its instance. Every request from any proxy
 * passes through HeadTokenInterceptor and then the channel-header interceptor. Each Retrofit
 * parses bodies with ResponseConverterFactory and returns RxJava2 Observables.
 */
package com.quanevan.qingshuo.http;

import app.network.ApiManager;

import androidx.annotation.NonNull;

import app.network.converter.ResponseConverterFactory;
import app.network.interceptor.HeadTokenInterceptor;
import com.quanevan.qingshuo.utils.SharedPreferenceUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class HttpUtils {


    /**
     * Shared by all four Retrofit instances, so the 10-second connect timeout and both
     * interceptors apply to every API.
     */
    private volatile static OkHttpClient client;
    private volatile static Retrofit retrofit;
    private volatile static Retrofit retrofitCompat;
    private volatile static Retrofit retrofitLogin;
    private volatile static Retrofit retrofitCourse;

    /**
     * Proxies are cached after first use; the accessors check and assign them without locking.
     */
    private volatile static API api;
    private volatile static APICompat apiCompat;
    private volatile static APILogin API_LOGIN;
    private volatile static APICourse API_COURSE;

    /**
     * Throws so the class cannot be instantiated, even reflectively.
     */
    private HttpUtils() {
        throw new IllegalStateException();
    }

    public static void init() {
        // Double-checked locking on retrofit: the volatile fields make the assignments visible to
        // other threads, and later calls to init() return without rebuilding anything.
        if (retrofit == null) {
            synchronized (HttpUtils.class) {
                if (retrofit == null) {
                    OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder()
                            .connectTimeout(10L, TimeUnit.SECONDS)
                            .addInterceptor(new HeadTokenInterceptor());

                    // 为每个请求加上渠道头
                    builder.addInterceptor(chain -> {
                        // Reads the channel preference on every request, so a changed value
                        // applies to the next call. header() replaces any channel header already
                        // present, and the method and body carry over unchanged.
                        Request request = chain.request();
                        String channel = SharedPreferenceUtils.getString("jpush_ml_channel", "");
                        Request channelRequest = request.newBuilder().header("channel", channel).method(request.method(), request.body()).build();
                        return chain.proceed(channelRequest);
                    });
                    client = builder.build();

                    retrofit = new Retrofit.Builder()
                            .baseUrl(ApiManager.baseUrl("https://api.app.example/"))
                            .client(client)
                            .addConverterFactory(ResponseConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    // retrofitCompat and retrofitLogin are built from the same base URL but kept
                    // as separate instances behind separate accessors.
                    retrofitCompat = new Retrofit.Builder()
                            .baseUrl(ApiManager.baseUrl("https://v.app.example/v2/"))
                            .client(client)
                            .addConverterFactory(ResponseConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    retrofitLogin = new Retrofit.Builder()
                            .baseUrl(ApiManager.baseUrl("https://v.app.example/v2/"))
                            .client(client)
                            .addConverterFactory(ResponseConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    retrofitCourse = new Retrofit.Builder()
                            .baseUrl(ApiManager.baseUrl(" https://subject.api.app.example/"))
                            .client(client)
                            .addConverterFactory(ResponseConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
    }

    public static @NonNull
    APICompat compat() {
        if (apiCompat == null) {
            apiCompat = retrofitCompat.create(APICompat.class);
        }
        return apiCompat;
    }


    public static @NonNull
    API create() {
        if (api == null) {
            api = retrofit.create(API.class);
        }
        return api;
    }

    @NonNull
    public static APILogin loginCreate() {
        if (API_LOGIN == null) {
            API_LOGIN = retrofitLogin.create(APILogin.class);
        }
        return API_LOGIN;
    }

    @NonNull
    public static APICourse course() {
        if (API_COURSE == null) {
            API_COURSE = retrofitCourse.create(APICourse.class);
        }
        return API_COURSE;
    }

    /**
     * Both getters return null before init() has run.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public static OkHttpClient getClient() {
        return client;
    }

}
