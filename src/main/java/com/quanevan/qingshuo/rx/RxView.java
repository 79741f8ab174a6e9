package com.quanevan.qingshuo.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Timed;

public class RxView {

    /**
     * Emits the running click count; a click more than windowMillis after the previous one starts again at 1.
     */
    public static Observable<Integer> comboClick(Observable<?> clicks, final long windowMillis) {
        return clicks.timeInterval(TimeUnit.MILLISECONDS).map(new Function<Timed<?>, Integer>() {
            private int count;

            @Override
            public Integer apply(Timed<?> timed) {
                count = count > 0 && timed.time() <= windowMillis ? count + 1 : 1;
                return count;
            }
        });
    }
}
