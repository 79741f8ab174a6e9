package com.quanevan.qingshuo.result;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * 功能：Activity的默认全局结果回调
 */

public final class ActivityResultManager {

    private static final String TAG = "ActivityResultManager";
    private ResultFragment fragment;

    /**
     * Reuses the headless ResultFragment found under TAG, so every manager made for the same
     * activity shares one fragment and its pending callbacks.
     */
    private ActivityResultManager(FragmentActivity activity) {
        // find resultFragment by TAG and ResultFragment's instance.
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if (f == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, TAG)
                    .commitAllowingStateLoss();
            // Attaching the fragment now lets startForResult run right after with(). Allowing
            // state loss lets this commit even after the activity has saved its state.
            fm.executePendingTransactions();
        } else {
            fragment = (ResultFragment) f;
        }
    }
    /**
     * instance a manager by activity.
     */
    public static ActivityResultManager with(@NonNull FragmentActivity activity) {
        // Making a new manager on each call is cheap, because all pending state lives in the
        // fragment.
        return new ActivityResultManager(activity);
    }

    /**
     * 通过intent来启动目标Activity
     *
     * @param intent      启动Activity的Intent
     * @param requestCode 请求码
     * @param callback    拿到Activity的返回码和结果
     */
    public void startForResult(@NonNull Intent intent, int requestCode, @NonNull Callback callback) {
        fragment.startForResult(intent, requestCode, callback);
    }

    /**
     * 通过Class来启动目标Activity
     *
     * @param actCls      启动Activity的类
     * @param requestCode 请求码
     * @param callback    拿到Activity的返回码和结果
     */
    public void startForResult(@NonNull Class<?> actCls, int requestCode, @NonNull Callback callback) {
        fragment.startForResult(actCls, requestCode, callback);
    }

    /**
     * 通过intent来启动并通过Rx方式来拿到Activity的返回结果
     *
     * @param intent      启动Activity的Intent
     * @param requestCode 请求码
     */
    public Observable<ResultInfo> startForResult(@NonNull Intent intent, int requestCode) {
        return fragment.startForResult(intent, requestCode);
    }

    /**
     * 通过Class来启动并通过Rx方式来拿到Activity的返回结果
     *
     * @param actCls      启动Activity的类
     * @param requestCode 请求码
     */
    public Observable<ResultInfo> startForResult(@NonNull Class<?> actCls, int requestCode) {
        return fragment.startForResult(actCls, requestCode);
    }
}
