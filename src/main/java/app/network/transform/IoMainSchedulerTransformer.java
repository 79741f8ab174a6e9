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
 * Same scheduler pairing as IoMainTransformer, for Observable and Single.
 */
public class IoMainSchedulerTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

    @Override
    public SingleSource<T> apply(Single<T> up) {
        return up.E0(AndroidSchedulers.c())
            .Z0(Schedulers.c());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> up) {
        // Placing subscribeOn after observeOn is fine, since subscribeOn's effect does not depend
        // on its position.
        return up.observeOn(AndroidSchedulers.c())
                .subscribeOn(Schedulers.c());
    }
}
