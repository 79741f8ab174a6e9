/*
 * Holds one shared OkHttp client plus the Retrofit instances and API proxies built on it, all in
 * static volatile fields. init() builds the client and the Retrofits under a lock on the class.
 * Each get…Service method then creates its API proxy from the matching Retrofit on first use and
 * caches it. App.registrationId picks the base URL of the video, album, media and radio Retrofits
 * and, when non-empty, makes each init() call rebuild them. baseUrl lets a system property send
 * each base URL's path to another host.
 */
package app.network;

import com.quanevan.qingshuo.App;

import app.network.converter.ResponseConverterFactory;
import app.network.interceptor.HeadTokenInterceptor;
import app.util.SpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiManager {

    /**
     * Shared by every Retrofit that init() builds, so the timeouts and interceptors apply to all
     * of them; null until init() has run.
     */
    public static volatile OkHttpClient httpClient;

    /**
     * Each service field caches the proxy its getter creates; a null value makes the next getter
     * call create it again from the current Retrofit field.
     */
    public static volatile ApiService videoService;
    public static volatile Retrofit videoRetrofit;

    public static volatile LoginApi albumService;
    public static volatile Retrofit albumRetrofit;

    public static volatile AssessmentApi mediaService;
    public static volatile Retrofit mediaRetrofit;

    public static volatile CaptchaApi radioService;
    public static volatile Retrofit radioRetrofit;

    public static volatile MediaApi mainService;
    public static volatile Retrofit mainRetrofit;

    public static volatile CourseApi topicService;
    public static volatile Retrofit subjectRetrofit;

    /**
     * Creates the proxy on the first call and returns the cached one after that. init() must have
     * run first: before that mediaRetrofit is null and create throws NullPointerException. The
     * other service getters follow the same pattern.
     */
    public static AssessmentApi getMediaService() {
        if (mediaService == null) {
            mediaService = mediaRetrofit.create(AssessmentApi.class);
        }

        return mediaService;
    }

    public static CaptchaApi getRadioService() {
        if (radioService == null) {
            radioService = radioRetrofit.create(CaptchaApi.class);
        }

        return radioService;
    }

    public static ApiService getVideoService() {
        if (videoService == null) {
            videoService = videoRetrofit.create(ApiService.class);
        }

        return videoService;
    }

    /**
     * Built from subjectRetrofit, whose base URL does not depend on App.registrationId.
     */
    public static CourseApi getTopicService() {
        if (topicService == null) {
            topicService = subjectRetrofit.create(CourseApi.class);
        }

        return topicService;
    }

    public static MediaApi getMainService() {
        if (mainService == null) {
            mainService = mainRetrofit.create(MediaApi.class);
        }

        return mainService;
    }

    /**
     * The setting for runs and tests: with the system property "qingshuo.api" set (e.g.
     * "http://127.0.0.1:8080/"), every API base URL keeps its path on that host instead. Without
     * it the code's own URLs stay.
     */
    public static String baseUrl(String url) {
        // The property is read on every call, so it must be set before init() builds the Retrofits
        // to take effect.
        String host = System.getProperty("qingshuo.api");
        return host == null ? url : host + url.trim().replaceFirst("^https?://[^/]+/", "");
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Throws on any instantiation; the class is used only through its static members.
     */
    public ApiManager() {
        throw new IllegalStateException();
    }

    public static LoginApi getAlbumService() {
        if (albumService == null) {
            albumService = albumRetrofit.create(LoginApi.class);
        }

        return albumService;
    }

    public static Retrofit getMainRetrofit() {
        return mainRetrofit;
    }

    /**
     * Must run before any getter. A non-empty App.registrationId first clears mainRetrofit and
     * five cached services, so the block below rebuilds everything. With it empty, calls after the
     * first do nothing once mainRetrofit exists.
     */
    public static void init() {
        if (!App.registrationId.equals("")) {
            mainRetrofit = null;
            mainService = null;
            videoService = null;
            albumService = null;
            mediaService = null;
            radioService = null;
        }
        if (mainRetrofit == null) {
            // Double-checked locking: mainRetrofit is tested again under the class lock so that
            // two threads which both saw null do not both build. The volatile fields make the
            // built objects visible to other threads.
            synchronized (ApiManager.class) {
                if (mainRetrofit == null) {
                    // Connect and read timeouts are 60000 ms, i.e. 60 s. Application interceptors
                    // run in the order they were added, so HeadTokenInterceptor handles each
                    // request before the channel header is set.
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(60000, TimeUnit.MILLISECONDS)
                            .readTimeout(60000, TimeUnit.MILLISECONDS)
                            .addInterceptor(new HeadTokenInterceptor())
                            .addInterceptor(chain -> {
                                Request original = chain.request();
                                // Read on each request, so a newly stored channel is sent from the
                                // next call on without rebuilding the client.
                                String channel = SpUtils.getString("jpush_ml_channel", "");
                                // header replaces any existing channel header. Method and body are
                                // carried over, so the rebuilt request matches the original apart
                                // from that header.
                                Request withChannel = original.newBuilder()
                                        .header("channel", channel)
                                        .method(original.method(), original.body())
                                        .build();
                                return chain.proceed(withChannel);
                            })
                            .build();

                    mainRetrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl("https://api.service.example/"))
                            .client(httpClient)
                            .addConverterFactory(ResponseConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    // With an empty App.registrationId the four Retrofits share the fixed v2 base
                    // URL; otherwise App.registrationId itself is passed through baseUrl as their
                    // base URL.
                    if (App.registrationId.equals("")) {
                        videoRetrofit = new Retrofit.Builder()
                                .baseUrl(baseUrl("https://v.service.example/v2/"))
                                .client(httpClient)
                                .addConverterFactory(ResponseConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();

                        albumRetrofit = new Retrofit.Builder()
                                .baseUrl(baseUrl("https://v.service.example/v2/"))
                                .client(httpClient)
                                .addConverterFactory(ResponseConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();

                        mediaRetrofit = new Retrofit.Builder()
                                .baseUrl(baseUrl("https://v.service.example/v2/"))
                                .client(httpClient)
                                .addConverterFactory(ResponseConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();

                        radioRetrofit = new Retrofit.Builder()
                                .baseUrl(baseUrl("https://v.service.example/v2/"))
                                .client(httpClient)
                                .addConverterFactory(ResponseConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();
                    } else {
                        // Retrofit rejects a base URL that does not end in '/', so
                        // App.registrationId must be a full URL ending with one, or the builder
                        // throws IllegalArgumentException.
                        videoRetrofit = new Retrofit.Builder()
                                .baseUrl(baseUrl(App.registrationId))
                                .client(httpClient)
                                .addConverterFactory(ResponseConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();

                        albumRetrofit = new Retrofit.Builder()
                                .baseUrl(baseUrl(App.registrationId))
                                .client(httpClient)
                                .addConverterFactory(ResponseConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();

                        mediaRetrofit = new Retrofit.Builder()
                                .baseUrl(baseUrl(App.registrationId))
                                .client(httpClient)
                                .addConverterFactory(ResponseConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();

                        radioRetrofit = new Retrofit.Builder()
                                .baseUrl(baseUrl(App.registrationId))
                                .client(httpClient)
                                .addConverterFactory(ResponseConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();
                    }

                    // Rebuilt each time this block runs, whatever App.registrationId holds.
                    subjectRetrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl("https://subject.api.service.example/"))
                            .client(httpClient)
                            .addConverterFactory(ResponseConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();


                }
            }
        }
    }

}
