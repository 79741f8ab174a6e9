/*
 * Applies the same threading to Single and Observable chains: subscription and upstream work run
 * on IO, and downstream emissions arrive on the Android main thread.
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

public class IoMainTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

    @Override
    public SingleSource<T> apply(Single<T> up) {
        // Swapping these two calls would not change the result, because subscribeOn affects the
        // upstream subscription wherever it appears.
        return up.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> up) {
        return up.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
