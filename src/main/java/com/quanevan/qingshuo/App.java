/*
 * Boots the process and holds the app-wide session in static state. onCreate registers the context
 * holder and then sets up fonts, the database, networking, the default list footer and the WebView
 * provider. It also records the newest created or resumed activity. initSdks runs initSession,
 * which loads the stored user, settles a device ID and derives the token, and then starts the
 * analytics, crash, push, verification and sharing SDKs. Both use AppContextHolder and the
 * database, so onCreate must have run before initSdks. IM login through checkTimLogin or loginIm
 * calls initPush, which registers the vendor push channel for the device brand. Incoming IM
 * messages pass through handleNewMessage to MessageDispatcher and MessageObserver.
 */
package com.quanevan.qingshuo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.analytics.EventPoster;
import app.config.UserProfile;
import app.error.ApiException2;
import app.network.ApiManager;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.index.view.CommonFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import util.AndroidIdProvider;
import app.util.AppContextHolder;
import app.util.AppUtil;
import app.util.Base64Utils;
import app.util.ChatNotifier;
import app.util.DeviceBrands;
import util.DeviceIdProvider;
import app.util.EmptyUtils;
import app.util.ImMessageSender;
import app.util.LogUtil;
import util.NetworkMonitor;
import app.util.PhoneValidator;
import app.util.SpUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.quanevan.qingshuo.module.bean.HeadToken;
import com.quanevan.qingshuo.module.bean.Token;
import com.quanevan.qingshuo.module.chat.bean.CustomerTransferBean;
import com.quanevan.qingshuo.receiver.OPPOPushImpl;
import com.quanevan.qingshuo.widget.image.GlideConfig;
import com.quanevan.qingshuo.widget.image.GlideModuleImpl;
import com.meizu.cloud.pushsdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.heart.presenter.DatabaseManager;

import message.MessageDispatcher;
import message.MessageObserver;

import push.PushTokenManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.alipay.sdk.app.EnvUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

@SuppressLint("CheckResult")
public class App extends Application {

    /**
     * Loaded by initSession from the preferences "tip_no_wifi_play" and "tip_no_wifi_download", so
     * both are true until the user turns them off.
     */
    public static boolean NO_WIFI_PLAY_TIP;
    public static boolean NO_WIFI_DOWNLOAD_TIP;

    public static  boolean  app_init = false;
    /**
     * The reference is weak so this static field does not keep a finished activity alive; callers
     * must expect get() to return null.
     */
    public static WeakReference<Activity> currentActivity; // 持有当前 Activity 引用

    static {
        // RxJava 2 reads this property when it builds its scheduler pools, so setting it in the
        // static initializer makes the purge thread run every 60 seconds for all later Rx work.
        System.setProperty("rx2.purge-period-seconds", "60");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called from attachBaseContext, the earliest application callback, so the watchdog is
        // stopped before onCreate and any SDK setup run.
        disableFinalizerWatchdog();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because every later step and the static init methods get their context
        // from AppContextHolder.getAppContext().
        AppContextHolder.init(App.this);
        com.quanevan.qingshuo.utils.Utils.init(App.this);
        // Swapped before any view is inflated, so every serif text lookup picks up the bundled
        // font.
        replaceSerifFont();
        LogUtil.setEnabled(true);
        // The database must be ready before initSession queries the user table.
        DatabaseManager.getInstance().init();
        ApiManager.init();
        HttpUtils.init();
        // The lists' refresh layouts hold no footer of their own: pull-up loads the next page through the app's footer.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new CommonFooter(context));
        // Runs before any WebView is built, because the method returns early once the framework
        // has created its provider.
        hookWebViewFactory();

        // Both onActivityCreated and onActivityResumed overwrite the reference, so returning to an
        // older activity points it back there. Pause, stop and destroy leave it alone, so it can
        // name a finishing activity until the garbage collector clears it.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity); // 初始化 currentActivity
            }
            @Override
            public void onActivityStarted(@NonNull Activity activity) {}
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }
            @Override
            public void onActivityPaused(@NonNull Activity activity) {}
            @Override
            public void onActivityStopped(@NonNull Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {}
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetworkMonitor.getInstance().unregister(this);
    }

    public final void replaceSerifFont() {
        // Font loading is outside the try, so a missing asset throws out of onCreate; only the
        // reflection failures below are caught.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/pf_medium.ttf");
        try {
            // Typeface.SERIF is a static field, so null is passed as the target. If the field is
            // missing or locked, the error is printed and the platform serif face stays.
            Field field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static boolean firstLaunch = false;

    public static volatile String deviceId="";
    public static  String  registrationId = "";
    /**
     * The Character '_' joins as text because the left operand is already a String. For release
     * "13", brand B and model M this gives "Android_13_B_M".
     */
    public static String getClientType() {
        return "Android" + '_' + Build.VERSION.RELEASE + '_' + Build.BRAND + '_' + android.os.Build.MODEL;
    }

    /**
     * Sets the JPush alias only when isLoggedIn holds and the push preference is on. Record ID 42
     * gives alias "id42"; the sequence number 1 is what JPush hands back in its callback for this
     * request.
     */
    public static void registerUserPush(){
        if(!isLoggedIn()) return;
        Log.e("PushMessageReceiver","[registerUserPush] id"+App.user.getRecordId()+"getPushStatus()"+getPushStatus());
        if (App.user == null || !App.getPushStatus()) {
            return;
        }
        JPushInterface.setAlias(AppContextHolder.getAppContext(),1,"id"+ App.user.getRecordId());
    }

    public static boolean getPushStatus(){
        // Push is on by default; clearLoginState writes true back, so a logout re-enables it for
        // the next account.
        return SpUtils.getBoolean("tip_no_push", true);
    }

    public static void setRegistrationId(String id){
        registrationId = id;
    }

    public static WeakReference<Activity> getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Does nothing without a user. This is why clearLoginState calls it before setting user to
     * null.
     */
    public static void clearPushAlias() {
        if (App.user == null) {
            return;
        }

        JPushInterface.deleteAlias(AppContextHolder.getAppContext(),1);

    }

    /**
     * Raw WeakReference types; the method returns the value it stored.
     */
    public static WeakReference setCurrentActivity(WeakReference currentA) {
        currentActivity = currentA;
        return currentActivity;
    }

    @SuppressLint("SoonBlockedPrivateApi")
    public static void hookWebViewFactory() {
        int sdkInt = Build.VERSION.SDK_INT;

        try {
            Class factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field sProviderInstanceField = factoryClass.getDeclaredField("sProviderInstance");

            sProviderInstanceField.setAccessible(true);
            Object sProviderInstance = sProviderInstanceField.get(null);

            // The framework has already created a provider, so there is nothing to replace.
            if (sProviderInstance != null) {
                LogUtil.error("11", "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod;
            getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");

            getProviderClassMethod.setAccessible(true);

            // getProviderClass is static, so the receiver passed to invoke is ignored.
            Class factoryProviderClass = (Class) getProviderClassMethod.invoke(factoryClass);

            Class delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor delegateConstructor = delegateClass.getDeclaredConstructor();

            delegateConstructor.setAccessible(true);
            // Below Android 8.0 the provider is built from a public constructor that takes a
            // WebViewDelegate. From 8.0 on, a static factory is called instead, its name read from
            // CHROMIUM_WEBVIEW_FACTORY_METHOD.
            if (sdkInt < Build.VERSION_CODES.O) { // Android 8.0以下
                Constructor providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create"; // 默认的方法名
                }
                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }

            if (sProviderInstance != null) {
                // sProviderInstance is static, so Field.set ignores its first argument and the
                // string passed there has no effect.
                sProviderInstanceField.set("sProviderInstance", sProviderInstance);
                LogUtil.error("11", "Hook success!");
            } else {
                LogUtil.error("11", "Hook failed!");
            }
        } catch (Throwable e) {
            LogUtil.error("11", e);
        }
    }

    /**
     * The throws clause matches RxJava's Consumer, so initSdks can use App::setAppForeground as a
     * method reference. Each value the network monitor emits is posted under "app_foreground".
     */
    public static void setAppForeground(Boolean appForeground) throws Exception {
        EventPoster.post("app_foreground", appForeground);
    }

    /**
     * The stored account. Null means logged out, and the isLoggedIn, refreshToken and getter
     * results all depend on it.
     */
    public static UserProfile user = null;
    /**
     * Derived by refreshToken from deviceId and the user; null whenever there is no user.
     */
    public static String token = null;
    /**
     * Base64 of the HeadToken JSON, built once per initSession from the client type, version and
     * OS release.
     */
    public static String headToken = "";

    public static void initSession() {
        final HeadToken head = new HeadToken();
        head.setClientType(App.getClientType());
        head.setClientVersion("v" + AppUtil.getVersionName());
        head.setSystemType("Android " + Build.VERSION.RELEASE);
        headToken = Base64Utils.encode(new Gson().toJson(head));
        LogUtil.debug("HEAD_TOKEN",headToken);
        // limit(1) means unique() sees at most one row. It yields the first stored user, or null
        // when the table is empty.
        user = DatabaseManager.getInstance().getUserDao()
                .queryBuilder()
                .limit(1)
                .build()
                .unique();

        deviceId = DeviceIdProvider.getDeviceId(AppContextHolder.getAppContext());
        // Fallback when DeviceIdProvider returns nothing. The value saved under "device_id_new" is
        // reused on later launches, so the ID stays the same across restarts.
        if(EmptyUtils.isEmpty(deviceId)|| deviceId==null){
            // On Android 10 and above a random 32-digit ID is created. Below 10, the Android ID is
            // tried first and a random ID is used only when it is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10+
                // 直接通过生成随机数的方法来产生 id
                deviceId = SpUtils.getString("device_id_new", null);
                if (EmptyUtils.isEmpty(deviceId) || deviceId == null) {
                    deviceId = randomDeviceId();
                    SpUtils.putString("device_id_new", deviceId);
                }

            } else {
                deviceId = SpUtils.getString("device_id_new", null);
                if (EmptyUtils.isEmpty(deviceId) || deviceId == null) {
                    deviceId = AndroidIdProvider.getAndroidId(AppContextHolder.getAppContext());
                    if (deviceId == null) {
                        deviceId = randomDeviceId();
                    }
                    SpUtils.putString("device_id_new", deviceId);
                }
            }
        }
        LogUtil.error("DEVICE_ID",deviceId+"Build.VERSION.SDK_INT - >"+Build.VERSION.SDK_INT);
        // 已保存的用户信息不完整时清除
        if (user != null && !user.isComplete()) {
            user = null;
            DatabaseManager.getInstance().getUserDao().deleteAll();
        }
        // Must follow the device ID step, because the token embeds deviceId.
        refreshToken();
        // Reloaded on every initSession, so changes made by preference writers take effect here.
        NO_WIFI_PLAY_TIP = SpUtils.getBoolean("tip_no_wifi_play", true);
        NO_WIFI_DOWNLOAD_TIP = SpUtils.getBoolean("tip_no_wifi_download", true);
    }

    /**
     * Emits false at once when logged out. Otherwise it logs in to IM with the user's display ID
     * as the account and the phone as the signature, and emits true once that succeeds.
     */
    public static Observable<Boolean> ensureImLogin(){
        if(!isLoggedIn()) return Observable.just(false);
        String userID = user.getDisplayId();
        String sig = user.getPhone();

        return checkTimLogin(true, userID, sig);
    }

    //判断当前账号是否已经被登录
    public static <T> Observable<T> checkTimLogin(final T t, final String imAccount, final String imSign) {
        String currentIM = V2TIMManager.getInstance().getLoginUser();
        if (!EmptyUtils.isEmpty(currentIM)) {
            Log.d("App", "IM已登录 imAccount ："+imAccount);
            initPush();
            return Observable.just(t);
        }
        LogUtil.debug("LoginLog", "checkTIMLogin()：IM登录账号：" + imAccount);
        LogUtil.debug("LoginLog", "checkTIMLogin()：IM登录签名：" + (imSign == null ? "null" : "***"));
        // The Observable is cold, so each subscription starts a new IM login attempt.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<T> emitter) {
                V2TIMManager.getInstance().login(imAccount, imSign, new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {
                        // A disposed emitter is skipped so no error reaches a gone subscriber;
                        // RxJava would otherwise pass it to its global error handler.
                        if (emitter.isDisposed()) {
                            return;
                        }

                        // 6023 / 6208：UserSig 已失效，需要重新登录
                        if (i == 6023 || i == 6208) {
                            emitter.onError(new ApiException2("登录状态已过期，请重新登录"));
                            return;
                        }

                        // Other codes get a message from ImMessageSender.getErrorMessage, which
                        // falls back to the generic text given here.
                        emitter.onError(new ApiException2(ImMessageSender.getErrorMessage(i, "登录聊天服务器失败，请稍后尝试刷新页面")));
                    }

                    @Override
                    public void onSuccess() {
                        Log.d("App", "IM已登录 imAccount ："+imAccount);
                        // Push registration runs on every successful login, even when the
                        // subscriber has already disposed.
                        initPush();

                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(t);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget login: failures are dropped and only success triggers initPush.
     */
    public static void loginIm(String APP_ID,String token) {
        V2TIMManager.getInstance().login(APP_ID, token, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // 登录失败
            }

            @Override
            public void onSuccess() {
                initPush();
            }
        });
    }

    /**
     * Order matters: UMeng pre-init, then initSession for the session fields, then crash
     * reporting, JPush and the verification SDK, whose result goes to onVerifyResult, then the
     * share setup.
     */
    public static void initSdks() {
        UMConfigure.init(AppContextHolder.getAppContext(), 1, "");
        initSession();
        CrashReport.initCrashReport(AppContextHolder.getAppContext(), "YOUR_BUGLY_APP_ID", false);     //Bugly
        JPushInterface.init(AppContextHolder.getAppContext());
        JPushInterface.setDebugMode(false);
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(AppContextHolder.getAppContext(), (code, message) -> onVerifyResult(code, message));

        initUmeng();
        // Only the main process starts the deferred thread and the network monitor, so other app
        // processes skip this work.
        if (AppUtil.isMainProcess()) {
            //避免在主线程同步阻塞
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initDeferred();
                }
            }).start();
            NetworkMonitor.getInstance().register(AppContextHolder.getAppContext());
            // Subscribed without an error handler; each emission is forwarded to setAppForeground.
            NetworkMonitor.getInstance().observe().subscribe(App::setAppForeground);
        }
    }


    public static void onVerifyResult(int code, String msg) {
        LogUtil.error("tag", "JVerificationInterface code = " + code + " msg = " + msg);

    }
    /**
     * Runs on the background thread started by initSdks, keeping share and image setup off the
     * main thread.
     */
    public static void initDeferred() {
        initShareAndImages();
    }

    public static void initShareAndImages() {
        // The flag defaults to true, so X5 starts only after something has written
        // "first_install_protocol" as false.
        if (!SpUtils.getBoolean("first_install_protocol", true)) {
            initX5();
        }
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);

        // The same wechat_appid resource is used to create the API and to register it.
        IWXAPI api = WXAPIFactory.createWXAPI(
                AppContextHolder.getAppContext(),        // 从应用上下文获取
                AppContextHolder.getAppContext().getResources().getString(R.string.wechat_appid)
        );
        // 将应用注册到微信
        api.registerApp(AppContextHolder.getAppContext().getResources().getString(R.string.wechat_appid));

        // Glide gets the builder's default settings.
        GlideModuleImpl.setConfig(new GlideConfig.GlideConfigBuilder()
                .build());
    }


    public static void initUmeng() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        // WeChat and Weibo sharing are given the same FileProvider authority for file access.
        PlatformConfig.setWXFileProvider("com.quanevan.qingshuo.fileProvider");
        PlatformConfig.setSinaFileProvider("com.quanevan.qingshuo.fileProvider");

        //微信
        PlatformConfig.setWeixin(AppContextHolder.getAppContext().getResources().getString(R.string.wechat_appid), AppContextHolder.getAppContext().getResources().getString(R.string.wechat_secret));
        //QQ
        PlatformConfig.setQQZone(AppContextHolder.getAppContext().getResources().getString(R.string.qq_appid), AppContextHolder.getAppContext().getResources().getString(R.string.qq_secret));

        //微博
        PlatformConfig.setSinaWeibo(AppContextHolder.getAppContext().getResources().getString(R.string.weibo_appid), AppContextHolder.getAppContext().getResources().getString(R.string.weibo_secret), AppContextHolder.getAppContext().getResources().getString(R.string.weibo_redirect));

        UMShareConfig config = new UMShareConfig();
        // Requires an authorization step when share user info is fetched.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppContextHolder.getAppContext()).setShareConfig(config);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * The SDK must be initialized before any V2TIMManager login. The message listener sends each
     * new message to onNewMessage.
     */
    public static void initIm() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);
        // 初始化 SDK
        V2TIMManager.getInstance().initSDK(AppContextHolder.getAppContext(), 1400098242, config, new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();

            }
        });

        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }

            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                onNewMessage(msg);
                LogUtil.debug("App TIMMessage", msg.toString());
            }
        });

        TXLiveBase.setConsoleEnabled(false);
        TXLiveBase.setLogLevel(1);
    }

    /**
     * The brand checks are separate ifs, so a device that matches several checks registers each
     * matching channel. Huawei, vivo and Honor upload their tokens through PushTokenManager here;
     * Xiaomi, OPPO and Meizu only register.
     */
    public static void initPush() {
        LogUtil.debug("APP", "initPush regID: " + JPushInterface.getRegistrationID(AppContextHolder.getAppContext()));
        if(DeviceBrands.isHuawei()) { //华为厂商通道的获取
            LogUtil.debug("APP", "initPush 华为");
            // HMS getToken blocks, so it runs on its own thread; a failure is only logged.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        //get token
                        String token = HmsInstanceId.getInstance(AppContextHolder.getAppContext()).getToken("YOUR_HMS_APP_ID", "HCM");
                        PushTokenManager.getInstance().setToken(token);
                        PushTokenManager.getInstance().uploadToken();
                        LogUtil.debug("APP", "get huawei token success" + token);
                    } catch (ApiException e) {
                        LogUtil.error("APP","get huawei token failed" + e.getMessage());
                    }
                }
            };
            thread.start();
        }
        if(DeviceBrands.isXiaomi()){  //小米厂商通道的获取
            LogUtil.debug("APP", "initPush 小米");
            MiPushClient.registerPush(AppContextHolder.getAppContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
        if(DeviceBrands.isVivo()){  //vivo厂商通道的获取
            LogUtil.debug("APP", "initPush vivo");
            // vivo asks for the regId first. Only a non-empty ID goes on to initialize, turnOnPush
            // and, when the state is 0, the token upload.
            PushClient.getInstance(AppContextHolder.getAppContext()).getRegId(new IPushQueryActionListener() {
                @Override
                public void onSuccess(String s) {
                    if (s.isEmpty()) {
                        return;
                    }
                    LogUtil.debug("APP","获取RegId成功: " + s);
                    try{
                        PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
                        PushClient.getInstance(AppContextHolder.getAppContext()).initialize(config);
                    } catch (VivoPushException e) {
                        Log.e("APP","init Vivo Push error: " + e.getMessage());
                    }
                    PushClient.getInstance(AppContextHolder.getAppContext()).turnOnPush(state -> {
                        // State 0 means push was turned on; only then is the regId stored and
                        // uploaded.
                        if(state == 0){
                            PushTokenManager.getInstance().setToken(s);
                            PushTokenManager.getInstance().uploadToken();
                        }
                    });

                }

                @Override
                public void onFail(Integer integer) {
                    LogUtil.error("APP", "获取RegId失败，错误码: " + integer);
                }
            });
        }
        if(DeviceBrands.isOppo()){//oppo厂商通道的获取
            LogUtil.debug("APP", "initPush oppo");
            // Initialized first because isSupportPush and register rely on it. The notification
            // channel is created before register so delivered pushes have a channel.
            HeytapPushManager.init(AppContextHolder.getAppContext(), true);
            if(HeytapPushManager.isSupportPush(AppContextHolder.getAppContext())){
                OPPOPushImpl impl=new OPPOPushImpl();
                impl.createNotificationChannel(AppContextHolder.getAppContext());
                HeytapPushManager.register(AppContextHolder.getAppContext(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET",impl);
            }
        }
        if(DeviceBrands.isMeizu()){//魅族厂商通道的获取
            LogUtil.debug("APP", "initPush 魅族");
            PushManager.register(AppContextHolder.getAppContext(), "YOUR_MEIZU_APP_ID","YOUR_MEIZU_APP_KEY");
        }
        if(DeviceBrands.isHonor()){//荣耀厂商通道的获取
            // On unsupported devices all Honor setup is skipped; token failures are ignored.
            if(HonorPushClient.getInstance().checkSupportHonorPush(AppContextHolder.getAppContext())){
                HonorPushClient.getInstance().init(AppContextHolder.getAppContext(), true);
                LogUtil.debug("APP", "initPush 荣耀 成功");
                HonorPushClient.getInstance().turnOnNotificationCenter(new HonorPushCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            LogUtil.debug("APP", "荣耀打开应用通知栏状态成功");
                        }
                        @Override
                        public void onFailure(int errorCode, String errorString) {
                            // 开启通知栏显示失败后的逻辑
                        }
                    });
                HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
                        @Override
                        public void onSuccess(String pushToken) {
                        LogUtil.debug("APP", "荣耀新Token处理" + pushToken);
                        PushTokenManager.getInstance().setToken(pushToken);
                        PushTokenManager.getInstance().uploadToken();
                        }
                        @Override
                        public void onFailure(int errorCode, String errorString) {
                        }
                    });
            }
        }
    }

    public static void onNewMessage(V2TIMMessage msg) {
        handleNewMessage(msg);
    }

    /**
     * Text messages (element type 1) that PhoneValidator.isUnsupported flags are dropped entirely.
     * Custom messages (type 2) with null data are dropped too. Every other message goes to
     * MessageDispatcher and then MessageObserver.
     */
    public static void handleNewMessage(V2TIMMessage msg) {
        if(msg == null){
            return;
        }
        LogUtil.debug("App","App onNewMessages--" + msg.toString());

        if ((msg.getElemType()==1 && PhoneValidator.isUnsupported(msg.getTextElem().getText())) ){
            return;
        }else if (msg.getElemType()==2){
            if (EmptyUtils.isNull(msg.getCustomElem().getData())){
                return;
            }
            byte[] data = msg.getCustomElem().getData();// 获取消息的自定义数据
            try{
                // Bytes are decoded with the default charset. A parse failure is printed and the
                // message still gets dispatched.
                CustomerTransferBean customerTransferBean = new Gson().fromJson(new String(data), CustomerTransferBean.class);
                if (customerTransferBean.getCmd()==360){
                    // The conversation key is the user ID when it is non-empty, with type 1;
                    // otherwise it is the group ID, with type 2. A cmd-360 message for an active
                    // conversation returns here, so it is neither notified nor dispatched.
                    if(ChatNotifier.isConversationActive(
                            msg.getUserID() != null && !msg.getUserID().equals("") ? msg.getUserID() : msg.getGroupID(),
                            msg.getUserID() != null && !msg.getUserID().equals("") ? 1 : 2)){
                        return;
                    }
                    ChatNotifier.showNotification(msg.getNickName(), customerTransferBean.getMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        MessageDispatcher.dispatch(msg);
        MessageObserver.onMessage(msg);
    }

    /**
     * Clears all message and conversation rows; the session is left as it is.
     */
    public static void clearMessageCache() {
        DatabaseManager.getInstance().getMessageDao().deleteAll();
        DatabaseManager.getInstance().getConversationDao().deleteAll();
    }

    /**
     * The push alias and preference are reset only when a user was loaded. The user table and the
     * token are always cleared; headToken and deviceId are kept.
     */
    public static void clearLoginState() {
        if (user != null) {
            clearPushAlias();

            SpUtils.putBoolean("tip_no_push", true);
            user = null;
        }

        DatabaseManager.getInstance().getUserDao().deleteAll();

        token = null;
    }

    /**
     * Both a non-empty token and a user are needed. refreshToken keeps token null without a user,
     * so in practice the user decides.
     */
    public static boolean isLoggedIn() {
        return !EmptyUtils.isEmpty(token) && user != null;
    }

    /**
     * These getters return "", 0 or false when no user is loaded, so callers need no null check.
     */
    public static String currentUserId() {
        return user == null ? "" : user.getUid();
    }

    public static String currentUserName() {
        return user == null ? "" : user.getNickname();
    }

    public static String currentUserAvatar() {
        return user == null ? "" : user.getAvatar();
    }

    public static String getNickname() {
        return currentUserName();
    }

    public static String getAvatar() {
        return currentUserAvatar();
    }

    public static double getDiscount() {
        return user == null ? 0 : user.getDiscount();
    }

    public static boolean isVip() {
        return user != null && user.isVip();
    }

    // The course token: course requests read it as user.getAuthorization().
    public static void setToken(String courseToken) {
        // Does nothing when logged out, and it never touches App.token.
        if (user != null) {
            user.setAuthorization(courseToken);
        }
    }
    public static int errorCount = 0;


    /**
     * Builds the token as Base64 of the Token JSON holding deviceId and the user's real name, so
     * the same user on a new device ID gets a different token. Only the token's presence is
     * logged.
     */
    public static void refreshToken() {
        if (user != null) {
            final Token tokenBean = new Token();
            tokenBean.setDeviceId(deviceId);
            tokenBean.setKey(user.getRealName());

            token = Base64Utils.encode(new Gson().toJson(tokenBean));
        } else {
            token = null;
        }
        LogUtil.debug("TOKEN",token == null ? "null" : "***");
    }

    public static void initX5() {

        // The callback only logs whether the X5 core (true) or the system core (false) was loaded.
        QbSdk.initX5Environment(AppContextHolder.getAppContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功
                LogUtil.debug("Tencent_X5", b ? "X5内核" : "原生内核");

            }
        });

    }

    /**
     * 禁用 FinalizerWatchdogDaemon
     */
    public static void disableFinalizerWatchdog() {
        // Gets the FinalizerWatchdogDaemon singleton through INSTANCE and calls the stop method of
        // its superclass, so the runtime no longer ends the process when a finalizer runs too
        // long. Any failure is printed and the watchdog keeps running.
        try {
            final Class claxx = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stopMethod =
                    claxx.getSuperclass().getDeclaredMethod("stop");
            stopMethod.setAccessible(true);
            Field instance = claxx.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            stopMethod.invoke(instance.get(null));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Makes 32 decimal digits, each the truncated value of Math.random()*10; for example 0.73
     * gives 7. Leading zeros are kept because the result is a string.
     */
    public static String randomDeviceId() {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < 32; i++) {
            sb.append((int)(Math.random()*10));
        }
        return sb.toString();
    }
}
