package app.network.interceptor;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.util.NetworkUtils;

/**
 * 指定无网络时的缓存时间
 */
public final class OfflineCacheInterceptor implements Interceptor {

    public static final String LOG_TAG = "OfflineInterceptor";

    /**
     * Seconds placed in the max-stale directive of offline responses.
     */
    public int maxStaleSeconds;

    public OfflineCacheInterceptor() {
        // Integer.MAX_VALUE means a cached response is accepted however old it is.
        this.maxStaleSeconds = Integer.MAX_VALUE;
    }

    /**
     * 传入无网络缓存过期时间
     *
     * @param seconds 过期时间（秒）
     */
    public OfflineCacheInterceptor(int seconds) {
        this.maxStaleSeconds = seconds;
    }

    // 实现拦截器的接口中定义的方法
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // 使用chain获取请求
        Request request = chain.request();

        //检查当前网络状态
        if (!NetworkUtils.isConnected()) {
            //无网络时强制使用缓存
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            Log.d(LOG_TAG, "offline");
        }

        //使用 请求参数 执行 这次请求
        Response response = chain.proceed(request);

        //判断网络状态
        if (!NetworkUtils.isConnected()) {
            // Connectivity is checked again rather than reusing the first result, so a connection
            // restored during the call leaves the response headers unchanged.
            response = response.newBuilder()
                    //移除响应头的 Pragma
                    .removeHeader("Pragma")
                    //重新设置 响应头的 Cache-Control for response
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStaleSeconds)
                    .build();
        }
        return response;
    }
}
