package app.network.transform;

import lf.Schedulers;

import we.Observable;
import we.ObservableSource;
import we.ObservableTransformer;
import we.Single;
import we.SingleSource;
import we.SingleTransformer;

import ze.AndroidSchedulers;

/**
 * One instance serves both Observable and Single chains, so either can share it.
 */
public class IoMainTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

    @Override
    public SingleSource<T> apply(Single<T> up) {
        return up.E0(AndroidSchedulers.c())
                .Z0(Schedulers.c());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> up) {
        // subscribeOn acts on subscription wherever it sits; observeOn only moves later signals.
        return up.observeOn(AndroidSchedulers.c())
                .subscribeOn(Schedulers.c());
    }
}
