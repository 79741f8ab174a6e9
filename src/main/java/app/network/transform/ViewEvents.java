/*
 * Adapts Android view callbacks into RxJava Observables for clicks, long clicks, text changes and
 * editor actions. Each nested observable checks for the main thread, then hands the observer a
 * MainThreadDisposable that installs the view listener when created and removes it on disposal.
 * Listeners emit only while not disposed. Click and text-change events carry the shared unit
 * object instead of data, and the helper methods add counting or debouncing on top of these
 * sources.
 */
package app.network.transform;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Timed;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.TimeUnit;

public final class ViewEvents {

    /**
     * One shared marker object, emitted for every click, long click and text change because those
     * events carry no payload.
     */
    public static final Object unit = new Object();

    /**
     * Any instantiation throws, so only the static members are usable.
     */
    public ViewEvents() {
        throw new IllegalStateException();
    }

    public static Object getUnit() {
        return unit;
    }

    public static Observable<Object> clicks(@NonNull View widget) {
        return new ClickObservable(widget);
    }

    public static Observable<Integer> throttleClicks(@NonNull View widget, final long windowMillis) {
        // Each subscription creates a fresh ClickObservable, which replaces any click listener
        // already set on widget.
        return countClicksPerWindow(new ClickObservable(widget), windowMillis);
    }

    // Emits the number of consecutive clicks; the count restarts once the gap between two clicks exceeds windowMillis.
    public static <T> Observable<Integer> countClicksPerWindow(@NonNull Observable<T> clicks, final long windowMillis) {
        // For windowMillis 300 and clicks at 0, 200, 450 and 900 ms, the gaps are 200, 250 and
        // 450, so the output is 1, 2, 3, 1. A gap exactly equal to windowMillis still continues
        // the count.
        return clicks
                .map(new Function<Object, Integer>() {
                    @Override
                    public Integer apply(Object t) {
                        return 1;
                    }
                })
                .timestamp()
                .scan(new BiFunction<Timed<Integer>, Timed<Integer>, Timed<Integer>>() {
                    @Override
                    public Timed<Integer> apply(Timed<Integer> prev, Timed<Integer> next) {
                        // timestamp() defaults to milliseconds, so delta is in the same unit as
                        // windowMillis.
                        long delta = next.time() - prev.time();
                        return delta > windowMillis
                                ? new Timed<>(1, next.time(), TimeUnit.MILLISECONDS)
                                : new Timed<>(prev.value() + 1, next.time(), TimeUnit.MILLISECONDS);
                    }
                })
                .map(new Function<Timed<Integer>, Integer>() {
                    @Override
                    public Integer apply(Timed<Integer> val) {
                        return val.value();
                    }
                });
    }

    public static Observable<String> debouncedText(@NonNull EditText text) {
        // The source emits on every text change and on the search action, so debounce forwards
        // only the text still standing after one quiet second. Its timer runs on the computation
        // scheduler, so items arrive off the main thread.
        return new EditorActionObservable(text).debounce(1, TimeUnit.SECONDS);
    }

    public static Observable<Object> longClicks(@NonNull View widget) {
        return new LongClickObservable(widget);
    }

    public static Observable<Object> textChanges(@NonNull EditText text) {
        return new TextChangeObservable(text);
    }

    public static final class ClickObservable extends Observable<Object> {

        public final View view;

        public ClickObservable(@NonNull View view) {
            this.view = view;
        }

        @Override
        public void subscribeActual(final Observer<? super Object> observer) {
            // Off the main thread, only an error is logged, and the observer gets no onSubscribe
            // or any other signal.
            if (!BindingUtils.checkMainThread()) {
                return;
            }

            observer.onSubscribe(new MainThreadDisposable() {

                {
                    // This runs in the disposable's initializer, before onSubscribe delivers it,
                    // and replaces any click listener already on the view.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!isDisposed()) {
                                observer.onNext(getUnit());
                            }
                        }
                    });
                }

                @Override
                public void onDispose() {
                    // Clears the view's click listener, whichever listener is set at that moment.
                    view.setOnClickListener(null);
                }
            });

        }
    }

    public static final class LongClickObservable extends Observable<Object> {

        public final View view;

        public LongClickObservable(@NonNull View view) {
            this.view = view;
        }

        @Override
        public void subscribeActual(final Observer<? super Object> observer) {
            if (!BindingUtils.checkMainThread()) {
                return;
            }

            observer.onSubscribe(new MainThreadDisposable() {

                {
                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (!isDisposed()) {
                                observer.onNext(getUnit());
                            }
                            // Returning false reports the long click as unhandled, so the view's
                            // own handling continues.
                            return false;
                        }
                    });
                }

                @Override
                public void onDispose() {
                    view.setOnLongClickListener(null);
                }
            });

        }
    }

    public static final class TextChangeObservable extends Observable<Object> {

        public final EditText editText;

        public TextChangeObservable(@NonNull EditText text) {
            this.editText = text;
        }

        @Override
        public void subscribeActual(final Observer<? super Object> observer) {

            if (!BindingUtils.checkMainThread()) {
                return;
            }

            observer.onSubscribe(new MainThreadDisposable() {

                // Declared above the initializer block so it is assigned before that block
                // registers it; in the reverse order the block would register null.
                public TextWatcher textWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                        if (!isDisposed()) {
                            // Only the unit marker is emitted, not the text, so subscribers learn
                            // that a change happened but not what it was.
                            observer.onNext(getUnit());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };

                {
                    editText.addTextChangedListener(textWatcher);
                }

                @Override
                public void onDispose() {
                    editText.removeTextChangedListener(textWatcher);
                    textWatcher = null;
                }
            });
        }
    }

    public static final class EditorActionObservable extends Observable<String> {

        public final EditText editText;

        public EditorActionObservable(@NonNull EditText editText) {
            this.editText = editText;
        }

        @Override
        public void subscribeActual(final Observer<? super String> observer) {

            if (!BindingUtils.checkMainThread()) {
                return;
            }

            // EditorSubscription configures the field and attaches both listeners in its
            // constructor, so the observer is wired before it receives the disposable.
            observer.onSubscribe(new EditorSubscription(this, observer));
        }
    }
}
