/*
 * Scheduler wiring for Single and Observable chains: upstream work subscribes on the IO scheduler,
 * and results are delivered on the Android main thread.
 */
package app.network.transform;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class IoMainSchedulerTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

    @Override
    public SingleSource<T> apply(Single<T> up) {
        // Call order does not change placement: subscribeOn moves the upstream subscription to IO
        // wherever it sits, while observeOn moves emissions to main.
        return up.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> up) {
        return up.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
