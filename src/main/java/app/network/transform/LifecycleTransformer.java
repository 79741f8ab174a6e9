/*
 * Cuts a reactive stream short when a shared signal observable emits, for Observable, Flowable,
 * Single, Maybe and Completable alike. Each apply subscribes the upstream together with the signal
 * and ends it at the signal's first emission, in the way that suits that type. Transformers
 * compare and hash by their signal, so two built over the same observable are equal.
 */
package app.network.transform;

import androidx.annotation.NonNull;

import java.util.concurrent.CancellationException;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

    public final Observable<?> observable;

    public LifecycleTransformer(@NonNull Observable<?> observable) {
        this.observable = observable;
    }

    /**
     * The signal emits an item as soon as it is subscribed, so streams bound with it stop at once.
     */
    public static <T> LifecycleTransformer<T> createDefault() {
        return new LifecycleTransformer<>(Observable.just(new Object()));
    }

    /**
     * The signal never fires, so bound streams run to their end.
     */
    public static <T> LifecycleTransformer<T> createNull() {
        return new LifecycleTransformer<>(Observable.never());
    }

    @Override
    public ObservableSource<T> apply(@NonNull Observable<T> up) {
        return up.takeUntil(observable);
    }

    @Override
    public Publisher<T> apply(@NonNull Flowable<T> upstream) {
        // The signal is converted with LATEST backpressure, which keeps only the newest pending
        // item.
        return upstream.takeUntil(observable.toFlowable(BackpressureStrategy.LATEST));
    }

    @Override
    public SingleSource<T> apply(@NonNull Single<T> up) {
        // Only the signal's first item counts: when it arrives, the Single fails with
        // CancellationException. A signal that completes empty fails it with
        // NoSuchElementException.
        return up.takeUntil(observable.firstOrError());
    }

    @Override
    public MaybeSource<T> apply(@NonNull Maybe<T> upstream) {
        // When the signal's first item arrives, or the signal completes empty, the Maybe completes
        // without a value.
        return upstream.takeUntil(observable.firstElement());
    }

    @Override
    public CompletableSource apply(@NonNull Completable upstream) {
        // Races the upstream against a Completable that fails with CancellationException on the
        // first signal item. Whichever terminates first wins, and the other is disposed.
        return Completable.ambArray(upstream, this.observable.flatMapCompletable(new Function<Object, Completable>() {
            @Override
            public Completable apply(Object v) throws Exception {
                return Completable.error(new CancellationException());
            }
        }));
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LifecycleTransformer<?> that = (LifecycleTransformer<?>) o;
        return observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{observable=" + observable + '}';
    }
}
