/*
 * Static helpers that build LifecycleTransformer instances from a lifecycle stream, optionally
 * narrowed to one event. The class also has a main-thread check that the view observables run
 * before they attach listeners.
 */
package app.network.transform;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import io.reactivex.functions.Predicate;

import io.reactivex.Observable;

public final class BindingUtils {

    /**
     * Any instantiation throws, so the class is usable only through its static methods.
     */
    public BindingUtils() {
        throw new IllegalStateException();
    }

    public static <T , R> LifecycleTransformer<T> bindLifecycle(@NonNull Observable<R> lifecycle) {
        return new LifecycleTransformer<>(lifecycle);
    }

    /**
     * The returned transformer ends bound streams at the first lifecycle item equal to event and
     * ignores all other items.
     */
    public static <T , R> LifecycleTransformer<T> bindUntilEvent(@NonNull Observable<R> lifecycle, @NonNull R event) {
        Observable<R> observable = filterEquals(lifecycle, event);
        return bindLifecycle(observable);
    }

    public static <R> Observable<R> filterEquals(Observable<R> lifecycle, final R event) {
        return lifecycle.filter(new Predicate<R>() {
            @Override
            public boolean test(R val) {
                return val.equals(event);
            }
        });
    }

    public static boolean checkMainThread() {

        // A thread with no Looper also fails this check, since myLooper() then returns null.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e("checkMainThread", "should be called on the main thread !");
            return false;
        }

        return true;
    }
}
