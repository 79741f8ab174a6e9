/*
 * Runs the launch screen. onCreate shows the last saved cover image from the database, then either
 * asks for protocol consent on first install or goes straight to initAndStart. initAndStart sets
 * up IM and builds adTimer from three streams: an IM login stream, a network stream that refreshes
 * the cover and mentor category caches, and a stream that shows the cached cover. It then starts a
 * visible three-second countdown and initialises the other SDKs. When adTimer completes or fails,
 * goToNext opens MainActivity or queues that intent; destroySubject and adTimer.dispose tie the
 * running work to onDestroy.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.bean.SplashBean;
import com.quanevan.qingshuo.module.consult.bean.MentorCategoryBean;
import com.quanevan.qingshuo.ui.dialog.SplashDialog;
import com.quanevan.qingshuo.view.tui.TUITextView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.heart.presenter.DatabaseManager;

import entity.SplashCover;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.transform.BindingUtils;
import app.network.transform.IoMainTransformer;
import app.network.transform.LifecycleTransformer;
import app.network.transform.RetryBackoff;

import app.util.LogUtil;
import app.util.SpUtils;
import app.util.StatusBarUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import com.bumptech.glide.Priority;

import io.reactivex.annotations.NonNull;

import app.chat2.ToastUtil;

import app.network.ApiManager;

import app.message.IntentQueue;

@SuppressLint("CheckResult,SetTextI18n")
public class SplashActivity extends FragmentActivity implements View.OnClickListener {

    public static final String TAG = "SplashActivity";

    /**
     * onDestroy pushes COUNTDOWN_SECONDS into this subject, the same value startCountdown passes
     * to takeUntilDestroyed as the event its label updates are bound to.
     */
    public final BehaviorSubject<Integer> destroySubject = BehaviorSubject.create();
    /**
     * Drives both the adTimer delay (3 * 1000 = 3000 ms) and the number of label ticks
     * (COUNTDOWN_SECONDS + 1 = 4).
     */
    public static final int COUNTDOWN_SECONDS = 3;

    public ImageView contentImage;
    public TUITextView skipButton;

    /**
     * Stays null until initAndStart runs, which on first install waits for the consent dialog;
     * onDestroy checks for that.
     */
    public RetryBackoff adTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.setLightMode(this, true);
        StatusBarUtils.setColor(this, 0);
        contentImage = findViewById(R.id.iv_content);
        skipButton = findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(this);
        // 预加载数据库封面图片，更早加载
        SplashCover coverConfig = DatabaseManager.getInstance().getSplashCoverDao().queryBuilder().limit(1).build().unique();
        if (coverConfig != null) {
            GlideHelper.with(getApplicationContext()).load(ImageLoader.buildUrl(coverConfig.getImgUrl(), contentImage)).priority(Priority.IMMEDIATE).transition(new DrawableTransitionOptions().crossFade(500)).placeholder(getResources().getDrawable(R.drawable.luach_page)).into(contentImage);
        }
        // The flag defaults to true, so a fresh install shows the dialog; only onAccept writes
        // false.
        if (SpUtils.getBoolean("first_install_protocol", true)) {
            LogUtil.info("XLog", "首次登录，弹窗隐私");
            showProtocolDialog();
        } else {
            LogUtil.info("XLog", "已不是首次登录，初始化依赖SDK");
            initAndStart();
        }
    }

    // 固定字体缩放比例，不跟随系统设置
    @Override
    public Resources getResources() {
        // Every call checks the shared configuration, so a system font scale such as 1.3 is reset
        // to 1 before the activity's resources are used, keeping sp text at its design size.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        float fontScale = configuration.fontScale;
        if (fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 初始化
     */
    public final void initAndStart() {
        App.initIm();

        // loadCoverData must run before startCountdown, because startCountdown subscribes to
        // adTimer, which loadCoverData creates.
        loadCoverData();
        startCountdown();
        App.initSdks();
    }

    /**
     * @Describe 显示动态封面
     */
    public final void loadCoverData() {
        // 1. 已登录时连接 IM 服务
        Observable<Object> cacheTIM = (App.user == null)
                ? Observable.just(new Object())
                : App.checkTimLogin(new Object(), App.user.getDisplayId(), App.user.getPhone())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On IM login failure the token is dropped and the login state cleared, so
                        // the app continues as logged out.
                        App.token = null;
                        // IM登录失败，退出登录状态
                        App.clearLoginState();
                    }
                }).doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Runs only after the IM login emits, refreshing the token and registering
                        // push for the logged-in user.
                        App.refreshToken();
                        App.registerUserPush();
                    }
                });

        // 2. 拉取最新封面并更新缓存，再更新导师分类缓存。
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // The cover response is handled first. flatMap then returns the mentor category request
        // whatever that response held, so categories are refreshed even when the cover call
        // reports failure.
        Observable<Object> networkData = ApiManager.getVideoService()
                .getAppCover(params)
                .compose(new IoMainTransformer<>())
                .flatMap(new Function<ResponseCompat<SplashBean.CoverBean>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(ResponseCompat<SplashBean.CoverBean> response) {
                        if (response.isSuccess()) {
                            // 更新显示启动页
                            SplashBean.CoverBean coverBean = response.getData();
                            // Only a successful response with a non-null image URL replaces the
                            // cache. deleteAll before insertOrReplace keeps at most one
                            // SplashCover row, which the plain unique() query in cacheData relies
                            // on. Only imgUrl is saved, the one value showCover uses.
                            if (coverBean != null && coverBean.getImgUrl() != null) {
                                // 新的封面图片展示，拉取成功后。缓存封面路径
                                showCover(coverBean.getTitle(), coverBean.getImgUrl(), coverBean.getJumpUrl());
                                SplashCover coverConfig = new SplashCover();
                                coverConfig.setImgUrl(coverBean.getImgUrl());
                                DatabaseManager.getInstance().getSplashCoverDao().deleteAll();
                                DatabaseManager.getInstance().getSplashCoverDao().insertOrReplace(coverConfig);
                            }
                        }
                        return ApiManager.getVideoService().getMentorCategories(new HashMap<>())
                                .map(new Function<ResponseCompat<List<MentorCategoryBean>>, ResponseCompat<List<MentorCategoryBean>>>() {
                                    @Override
                                    public ResponseCompat<List<MentorCategoryBean>> apply(ResponseCompat<List<MentorCategoryBean>> listResponse) {
                                        // A successful list replaces the whole category table; the
                                        // response is passed on unchanged either way.
                                        if (listResponse.isSuccess()) {
                                            DatabaseManager.getInstance().getMentorCategoryDao().deleteAll();
                                            DatabaseManager.getInstance().getMentorCategoryDao().insertOrReplaceInTx(listResponse.getData());
                                        }
                                        return listResponse;
                                    }
                                }).compose(new IoMainTransformer<>());
                    }
                });

        // 3. 读取缓存的封面并展示。
        Observable<Object> cacheData = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(
                    ObservableEmitter<Object> emitter) {
                // Reads the cached cover when subscribed, on the main thread set by subscribeOn.
                // It always emits one item and then completes, with or without a row.
                SplashCover splashVo = DatabaseManager.getInstance().getSplashCoverDao().queryBuilder().unique();
                if (splashVo != null) {
                    showCover(splashVo.getTitle(), splashVo.getImgUrl(), splashVo.getJumpUrl());
                }
                emitter.onNext(new Object());
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());

        // The builder receives the 3000 ms delay and the three streams in IM, network, cache
        // order; the completion and error actions are supplied later in startCountdown.
        adTimer = new RetryBackoff.Builder()
                // 倒计时时长
                .setDelay(COUNTDOWN_SECONDS * 1000)
                .setSecondary(cacheTIM)
                .setTertiary(networkData)
                .setQuaternary(cacheData)
                .build();
    }

    public final void showProtocolDialog() {
        SplashDialog dialog = new SplashDialog(this);
        dialog.setListener(new SplashDialog.SplashListener() {
            @Override
            public void onReject() {
                // Rejecting closes the screen without initialising SDKs or creating adTimer.
                SplashActivity.this.finish();
            }

            @Override
            public void onAccept() {
                // The flag is stored before initAndStart so the next launch skips the dialog.
                SpUtils.putBoolean("first_install_protocol", false);
                initAndStart();
            }
        });
        dialog.show();
    }

    /**
     * 显示封面图片。
     */
    public final void showCover(String title, String imgUrl, String jumpUrl) {
        // Skips loading once the activity is finishing or while the image view is null; title and
        // jumpUrl are accepted but not used here.
        if (!isFinishing()) {
            if (contentImage == null) {
                return;
            }
            GlideHelper.with(getApplicationContext()).load(ImageLoader.buildUrl(imgUrl,
                    contentImage)).priority(Priority.IMMEDIATE).transition(new DrawableTransitionOptions().crossFade(500)).placeholder(getResources().getDrawable(R.drawable.luach_page)).into(contentImage);
        }
    }


    /**
     * 开启倒计时
     */
    public final void startCountdown() {
        // intervalRange emits 0, 1, 2, 3 at 0, 1, 2 and 3 seconds, so the label reads 3s, 2s, 1s,
        // 0s. The stream is composed with takeUntilDestroyed, binding it to destroySubject.
        Observable.intervalRange(0, COUNTDOWN_SECONDS + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new IoMainTransformer<>())
                .compose(takeUntilDestroyed(COUNTDOWN_SECONDS))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) {
                        skipButton.setText("跳过广告 " + (COUNTDOWN_SECONDS - aLong) + "s");
                    }
                });
        // Both outcomes of adTimer lead to goToNext; an error also shows its message as a toast
        // first.
        adTimer.subscribeRetry(new Action() {
            @Override
            public void run() {
                goToNext();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.getInstance().show(throwable.getMessage());
                goToNext();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only btn_skip is registered with this listener, in onCreate.
        if (v.getId() == R.id.btn_skip) {
            adTimer.start();
        }
    }

    /**
     * 跳转主界面
     */
    public final void goToNext() {
        Log.e(getClass().getSimpleName(), "goToNext");
        Intent intent = new Intent(this, MainActivity.class);
        // Carries the IM_NOTIFY_INDEX flag from the launching intent to MainActivity, defaulting
        // to false when absent.
        if (getIntent() != null) {
            intent.putExtra("IM_NOTIFY_INDEX", getIntent().getBooleanExtra("IM_NOTIFY_INDEX", false));
        }
        //判断是否有消息，没有就直接进入，否则加入消息队列
        if (IntentQueue.getInstance().isEnabled()) {
            IntentQueue.getInstance().addActivityIntent(intent);
            finish();
        } else {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean first = SpUtils.getBoolean("first_install_protocol", true);
        if (!first) {
            intent.getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emits the value takeUntilDestroyed was given, then disposes adTimer if initAndStart ever
        // created it.
        destroySubject.onNext(COUNTDOWN_SECONDS);
        if (adTimer != null) {
            adTimer.dispose();
        }

    }

    /**
     * Wraps BindingUtils.bindUntilEvent with this activity's destroySubject and the given event
     * value.
     */
    public <T> LifecycleTransformer<T> takeUntilDestroyed(int event) {
        return BindingUtils.bindUntilEvent(destroySubject, event);
    }
}
