/*
 * Reusable transformer that delays each emission of an Observable or Single by a fixed number of
 * milliseconds, 1000 by default. It subscribes upstream on the io scheduler and delivers on the
 * Android main thread, and one instance serves both stream types via compose.
 */
package com.quanevan.qingshuo.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DelayCall<T> implements ObservableTransformer<T, T>, SingleTransformer<T,T> {
    private int milliSecond;

    public DelayCall() {
        this(1000);
    }

    public DelayCall(int milliSecond) {
        this.milliSecond = milliSecond;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // delay emits on the computation scheduler by default, so observeOn is what moves the
        // delayed item to the main thread.
        return upstream.delay(milliSecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.delay(milliSecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
