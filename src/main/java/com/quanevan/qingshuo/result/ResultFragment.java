/*
 * Routes startActivityForResult results back to callers through either a Callback or an RxJava
 * Observable. Each start call records its listener in a map keyed by request code and then
 * launches the Activity. onActivityResult removes the entry for the returned code and delivers one
 * ResultInfo. The two maps are independent, so a code registered in both is delivered to both.
 */
package com.quanevan.qingshuo.result;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;

/**
 * 功能：基于Fragment的全局ActivityResult回调易用框架。
 */

public class ResultFragment extends Fragment {
    /**
     * Pending callbacks by request code; registering the same code again replaces the earlier
     * callback, which then never fires.
     */
    private Map<Integer, Callback> resultCallbacks = new ArrayMap<>();
    private Map<Integer, Subject<ResultInfo>> resultRxCallbacks = new ArrayMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps both maps alive when the host Activity is recreated, so
        // pending results still reach their listeners.
        setRetainInstance(true);
    }

    /**
     * 通过Intent来启动Activity来获取结果
     *
     * @param intent        启动Activity
     * @param requestCode   请求码
     * @param callback      回调
     */
    void startForResult(Intent intent, int requestCode, Callback callback) {
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 通过要跳转的Activity的类来启动Activity来获取结果
     *
     * @param actCls        启动Activity
     * @param requestCode   请求码
     * @param callback      回调
     */
    void startForResult(Class<?> actCls, int requestCode, Callback callback) {
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(new Intent(getContext(), actCls), requestCode);
    }

    /**
     * 通过Intent来启动Activity来获取结果
     *
     * @param intent        启动Activity
     * @param requestCode   请求码
     */
    Observable<ResultInfo> startForResult(Intent intent, int requestCode) {
        Subject<ResultInfo> observable = PublishSubject.create();
        return observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable task) {
                // Registration and launch wait until subscription, so an Observable that is never
                // subscribed starts no Activity, and each new subscription stores the same subject
                // and launches again.
                resultRxCallbacks.put(requestCode, observable);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * 通过要跳转的Activity的类来启动Activity来获取结果
     *
     * @param actCls        启动Activity
     * @param requestCode   请求码
     */
    Observable<ResultInfo> startForResult(Class<?> actCls, int requestCode) {
        Subject<ResultInfo> observable = PublishSubject.create();
        return  observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable task) {
                resultRxCallbacks.put(requestCode, observable);
                startActivityForResult(new Intent(getContext(), actCls), requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // remove makes delivery one-shot: a second result with the same code finds no listener.
        Callback callback = resultCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(new ResultInfo(requestCode, resultCode, data));
        }

        Subject<ResultInfo> observable = resultRxCallbacks.remove(requestCode);
        if (observable != null) {
            observable.onNext(new ResultInfo(requestCode, resultCode, data));
            // Completing right after the single onNext ends the stream once this ResultInfo has
            // been emitted.
            observable.onComplete();
        }
    }
}
