package app.network.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.util.NetworkUtils;

import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Timed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Runs primary and, for each primary item, secondary or quaternary depending on connectivity. Each
 * result is held until delay ms after that primary item's stamp.
 */
public class RetryBackoff {

    public static final Object SENTINEL = new Object();

    public final Subject<Boolean> subject = BehaviorSubject.create();

    public boolean started;
    public Disposable disposable;

    public Observable<Object> primary;
    public Observable<Object> secondary;
    public Observable<Object> tertiary;
    public Observable<Object> quaternary;
    public long delay;

    public RetryBackoff(Builder builder) {
        this.primary = builder.primary;
        this.secondary = builder.secondary;
        this.tertiary = builder.tertiary;
        this.quaternary = builder.quaternary;
        this.delay = builder.delay;
    }

    public static final class Builder {

        public Observable<Object> primary;
        public Observable<Object> secondary;
        public Observable<Object> tertiary;
        public Observable<Object> quaternary;
        public long delay;

        public Builder setPrimary(@Nullable Observable<Object> primary) {
            this.primary = primary;
            return this;
        }

        public Builder setSecondary(@Nullable Observable<Object> secondary) {
            this.secondary = secondary;
            return this;
        }

        public Builder setQuaternary(@Nullable Observable<Object> quaternary) {
            this.quaternary = quaternary;
            return this;
        }

        public Builder setTertiary(@Nullable Observable<Object> tertiary) {
            this.tertiary = tertiary;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public RetryBackoff build() {
            return new RetryBackoff(this);
        }
    }

    public void start() {

        // One-shot: only the first call signals subject, and later calls do nothing. Results still
        // waiting in delayEach are dropped once it signals.
        if (!this.started) {
            this.started = true;
            this.subject.onNext(true);
        }
    }

    public void subscribeRetry(@NonNull Action onSuccess, @NonNull Consumer<? super Throwable> onError) {

        // A null stream becomes a single placeholder item, so defaults yield one result per
        // primary item. tertiary stays null and is then skipped.
        if (this.primary == null) {
            this.primary = Observable.just(SENTINEL);
        }

        if (this.secondary == null) {
            this.secondary = Observable.just(SENTINEL);
        }

        if (this.quaternary == null) {
            this.quaternary = Observable.just(SENTINEL);
        }

        // The final subscriber discards items, so only completion (onSuccess) or an error reaches
        // the caller. Results are delivered on AndroidSchedulers.c(), not on the timer thread used
        // by delay.
        this.primary
                .timestamp()
                .flatMap(new Function<Timed<Object>, ObservableSource<Timed<Object>>>() {
                    @Override
                    public ObservableSource<Timed<Object>> apply(final Timed<Object> timestamped) throws Exception {
                        // Connectivity is checked once per primary item, at the moment it arrives.
                        if (NetworkUtils.isConnected()) {
                            // tertiary runs only for side effects: its items and errors are
                            // ignored. Its subscription is not kept, so dispose() does not stop
                            // it.
                            if (tertiary != null) {
                                tertiary.subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Object t) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }
                            // Results carry the primary item's stamp, so the delay counts from
                            // that item's arrival, not from when the result was produced.
                            return delayEach(mapToTimed(secondary, timestamped), delay, subject);
                        } else {
                            return delayEach(mapToTimed(quaternary, timestamped), delay, subject);
                        }
                    }
                })
                .map(new Function<Timed<Object>, Object>() {
                    @Override
                    public Object apply(Timed<Object> val) throws Exception {
                        return val.value();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, onError, onSuccess, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // A second subscribeRetry call replaces this handle, so dispose() then
                        // reaches only the newest subscription.
                        RetryBackoff.this.disposable = disposable;
                    }
                });
    }

    /**
     * <p>
     * Cancels all the subscriptions from {@link #subscribeRetry(Action, Consumer)}.
     */
    public void dispose() {
        // Before any subscribeRetry call, and on repeated calls, this does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * <p>
     * Delays each item of {@code source} until {@code delay} milliseconds have passed since its
     * timestamp. An item that is already older than that is emitted immediately. Otherwise, the
     * emission is delayed by whatever remaining delay is left. A pending item is dropped once
     * {@code stopDelays} emits.
     *
     * @param source     the {@link Observable} that will be delayed
     * @param delay      the time in milliseconds to wait after an item's timestamp
     * @param stopDelays the observable that drops pending items once it emits
     * @param <T>        the type of the {@link Observable} source
     * @return the delayed observable
     */
    public static <T> Observable<Timed<T>> delayEach(Observable<Timed<T>> source, final long delay, final Observable<?> stopDelays) {

        return source.flatMap(new Function<Timed<T>, ObservableSource<Timed<T>>>() {
            @Override
            public ObservableSource<Timed<T>> apply(final Timed<T> timed) throws Exception {
                // Each item is delayed on its own, so items sharing a stamp are released together
                // and items with different stamps may overtake each other.
                return Observable.just(timed)
                        .delay(new Function<Timed<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(Timed<T> val) throws Exception {
                                // Example: with delay 2000, an item stamped 500 ms ago waits 1500
                                // ms more, and one stamped 2500 ms ago goes out at once. Stamps
                                // must be epoch milliseconds to compare with currentTimeMillis.
                                long diff = System.currentTimeMillis() - val.time();
                                Observable<T> instantObservable = Observable.just(val.value());
                                return diff >= delay ? instantObservable
                                        : instantObservable
                                        .delay(delay - diff, TimeUnit.MILLISECONDS);
                            }
                        })
                        .takeUntil(stopDelays);
            }
        });
    }

    /**
     * <p>
     * Timestamps items from {@code source} with the same timestamp as {@code timestamped} item.
     *
     * @param source      the {@link Observable} to be timestamped
     * @param timestamped the {@link Timed} that will be used to contain the timestamp.
     * @param <T>         the type of the {@link Observable} source
     * @return returns timestamped observable
     */
    public static <T> Observable<Timed<T>> mapToTimed(Observable<T> source, final Timed<T> timestamped) {
        return source.map(new Function<T, Timed<T>>() {
            @Override
            public Timed<T> apply(T val) throws Exception {
                return new Timed<>(val, timestamped.time(), timestamped.unit());
            }
        });
    }
}
