package app.util;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RequiresApi;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * 轻量级 Android 线程调度任务类。
 *
 * <p>基于 Android {@link android.os.Handler} 机制实现的链式线程调度，
 * 可在工作线程（WORK）和主线程（UI）之间切换，
 * 支持任务取消、链式转换（{@link #supply} / {@link #map} / {@link #onSuccess}）
 * 以及带异常回退的变体方法（{@link #supplyOrCatch} / {@link #mapOrCatch} / {@link #onSuccessOrCatch}）。</p>
 *
 * @param <T> 当前任务持有的数据类型
 * @see Handler
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class ThreadTask<T> {
    /**
     * 日志标签
     */
    public static final String TAG = "Handler";

    /**
     * 当前任务的状态标记，包含取消标志。
     * 在整个链式调用中共享同一实例，任一任务被取消后后续任务均不执行。
     */
    public final StateFlag flag;
    /**
     * 当前任务持有的数据值。
     * 下游任务初始为 null，待 {@link #deliver(Object)} 注入实际值。
     */
    public T value;
    /**
     * 当前任务的执行模式（{@link ThreadMode#WORK} 或 {@link ThreadMode#UI}）。
     * 决定回调在工作线程或主线程中执行。
     */
    public ThreadMode mode;
    /**
     * 值尚未就绪时登记的下游回调，在 {@link #deliver(Object)} 注入值后投递。
     */
    public Handler.Callback callback;
    /**
     * 工作线程，仅当 {@link #mode} 为 {@link ThreadMode#WORK} 且尚未创建时创建并启动。
     */
    public HandlerThread workerThread;

    /**
     * 构造函数
     *
     * @param value 初始任务值
     * @param mode  初始执行模式
     * @param flag  状态标记（用于取消机制共享）
     */
    public ThreadTask(T value, ThreadMode mode, StateFlag flag) {
        this.value = value;
        this.flag = flag;
        this.mode = mode;
    }

    /**
     * 便捷工厂方法，创建一个默认执行在工作线程的任务。
     *
     * @param value 初始任务值
     * @param <V>   任务值类型
     * @return 新建 WORK 模式任务
     */
    public static <V> ThreadTask<V> ofWork(V value) {
        return new ThreadTask<>(value, ThreadMode.WORK, new StateFlag());
    }

    private static StateFlag getFlag(ThreadTask task) {
        return task.flag;
    }

    //    将线程模式设置为指定模式
    public ThreadTask<T> setMode(ThreadMode mode) {
        this.mode = mode;
        return this;
    }

    private static void finish(ThreadTask task) {
        task.stopThread();
    }

    private static Object getValue(ThreadTask task) {
        return task.value;
    }

    /**
     * 便捷工厂方法，创建一个默认执行在主线程的任务。
     *
     * @param value 初始任务值
     * @param <V>   任务值类型
     * @return 新建 UI 模式任务
     */
    public static <V> ThreadTask<V> ofUi(V value) {
        return new ThreadTask<>(value, ThreadMode.UI, new StateFlag());
    }

    /**
     * 任务执行完毕后的消费回调，异常时打印堆栈。
     *
     * @param fun 消费者回调
     * @return 下游 {@code ThreadTask<Void>}
     * @see #onSuccessOrCatch
     */
    public ThreadTask<Void> onSuccess(Consumer<T> fun) {
        return onSuccessOrCatch(fun, t -> {
            t.printStackTrace();
            // void.class.cast(null) is just null. acceptOrRecover discards this result anyway.
            return void.class.cast(null);
        });
    }

    /**
     * 任务执行完毕后的消费回调，附带异常处理。
     *
     * <p>当消费者回调抛出异常时，交由 {@code fn} 处理。</p>
     *
     * @param fun 消费者回调
     * @param fn  发生异常时的处理函数
     * @return 下游 {@code ThreadTask<Void>}
     */
    public ThreadTask<Void> onSuccessOrCatch(Consumer<T> fun, Function<Throwable, ? extends Void> fn) {
        Objects.requireNonNull(fun);
        Objects.requireNonNull(fn);
        // The next task inherits this task's mode. To run a stage on another thread, call setMode
        // on the returned task before chaining onto it.
        var newTaskMode = mode == ThreadMode.WORK ? ThreadMode.WORK : ThreadMode.UI;
        var next = new ThreadTask<Void>(null, newTaskMode, flag);
        var callback = new ConsumeCallback(next, t -> acceptOrRecover(fun, fn, t));
        // If the value is ready, the callback is posted at once. If it is pending, only one
        // callback is stored: a second registration on the same pending task replaces the first,
        // while on a ready task each registration posts its own.
        synchronized (this) {
            if (value != null) {
                post(callback);
            } else {
                this.callback = callback;
            }
        }
        return next;
    }

    /**
     * 尝试执行消费者回调，异常时调用异常处理函数。
     */
    private static <T, V> void acceptOrRecover(Consumer<T> fun, Function<Throwable, ? extends V> fn, T t) {
        try {
            fun.accept(t);
        } catch (Exception e) {
            // fn's return value is discarded, so only its side effects count.
            fn.apply(e);
        }
    }

    /**
     * 任务转换：将当前任务持有的数据映射为另一种类型，异常时打印堆栈并得到 null。
     *
     * @param fun 类型转换函数，将当前值转换为新值
     * @param <V> 新值类型
     * @return 下游任务
     * @see #mapOrCatch
     */
    public <V> ThreadTask<V> map(Function<T, V> fun) {
        return mapOrCatch(fun, t -> {
            t.printStackTrace();
            // Returning null stops the chain here. deliver ignores null, so stages after a failed
            // map or supply never run.
            return null;
        });
    }

    /**
     * 任务转换，附带异常处理。
     *
     * <p>当转换函数抛出异常时，调用 {@code fn} 将异常转换为 V 类型的值，交给下游任务。</p>
     *
     * @param fun 类型转换函数
     * @param fn  发生异常时的回退映射函数
     * @param <V> 新值类型
     * @return 下游任务
     */
    public <V> ThreadTask<V> mapOrCatch(Function<T, V> fun, Function<Throwable, ? extends V> fn) {
        Objects.requireNonNull(fun);
        Objects.requireNonNull(fn);
        var newTaskMode = mode == ThreadMode.WORK ? ThreadMode.WORK : ThreadMode.UI;
        var next = new ThreadTask<V>(null, newTaskMode, flag);
        var callback = new MapCallback<V>(next, t -> applyOrRecover(fun, fn, t));
        synchronized (this) {
            if (value != null) {
                post(callback);
            } else {
                this.callback = callback;
            }
        }
        return next;
    }

    /**
     * 尝试执行类型转换函数，异常时调用异常映射函数。
     */
    private static <T, V> V applyOrRecover(Function<T, V> fun, Function<Throwable, ? extends V> fn, T t) {
        try {
            return fun.apply(t);
        } catch (Exception e) {
            return fn.apply(e);
        }
    }

    /**
     * 提供一个无输入参数的生产型回调，不依赖前一任务值；异常时打印堆栈并得到 null。
     *
     * @param val 生产者回调
     * @param <V> 生产的任务值类型
     * @return 下游任务
     * @see #supplyOrCatch
     */
    public <V> ThreadTask<V> supply(Supplier<V> val) {
        return supplyOrCatch(val, t -> {
            t.printStackTrace();
            return null;
        });
    }

    /**
     * 生产型回调，附带异常处理。
     *
     * <p>当生产者回调抛出异常时，调用 {@code fn} 将异常转换为 V 类型的值，交给下游任务。</p>
     *
     * @param val 生产者回调
     * @param fn  发生异常时的回退映射函数
     * @param <V> 生产的任务值类型
     * @return 下游任务
     */
    public <V> ThreadTask<V> supplyOrCatch(Supplier<V> val, Function<Throwable, ? extends V> fn) {
        Objects.requireNonNull(val);
        Objects.requireNonNull(fn);
        var newTaskMode = mode == ThreadMode.WORK ? ThreadMode.WORK : ThreadMode.UI;
        var next = new ThreadTask<V>(null, newTaskMode, flag);
        var callback = new SupplyCallback<V>(next, () -> getOrRecover(val, fn));
        synchronized (this) {
            if (value != null) {
                post(callback);
            } else {
                this.callback = callback;
            }
        }
        return next;
    }

    /**
     * 尝试执行生产者回调获取值，异常时调用异常映射函数。
     */
    private static <V> V getOrRecover(Supplier<V> val, Function<Throwable, ? extends V> fn) {
        try {
            return val.get();
        } catch (Exception e) {
            return fn.apply(e);
        }
    }

    /**
     * 终止当前工作线程（如有）。
     *
     * <p>在回调执行完毕后由 {@link #finish(ThreadTask)} 调用。</p>
     */
    public final void stopThread() {
        if (workerThread != null && workerThread.isAlive()) {
            // quitSafely lets the messages already queued on this thread run before it ends.
            workerThread.quitSafely();
            workerThread = null;
        }
    }

    /**
     * 注入数据，推动任务链继续执行。
     *
     * <p>保存传入值，若已登记 {@link #callback} 则将其投递执行。
     * 若任务已被取消或传入值为 null，则不执行任何操作。</p>
     *
     * @param value 数据值
     * @see #supply
     * @see #map
     * @see #onSuccess
     */
    public synchronized void deliver(T value) {
        // Null means "no value", so a stage that produces null never releases its downstream
        // callback.
        if (flag.cancelled || value == null) {
            return;
        }
        // The value is stored before posting, so a callback registered later sees it and posts at
        // once. Either order of deliver and registration runs the callback.
        this.value = value;
        if (this.callback != null) {
            post(this.callback);
        }
    }

    /**
     * 将回调投递到对应线程的消息队列中执行。
     *
     * <p>当 {@link #mode} 为 {@link ThreadMode#WORK} 且工作线程尚未创建时，
     * 先创建并启动一个 {@link HandlerThread}。</p>
     *
     * @param callback 待执行的消息回调
     */
    public final void post(Handler.Callback callback) {
        // Each task owns its thread field, so every WORK stage starts a fresh "asyncHandler"
        // HandlerThread, which finish quits after its callback.
        if (mode == ThreadMode.WORK && workerThread == null) {
            android.util.Log.i(TAG, "启动工作线程");
          this.workerThread = new HandlerThread("asyncHandler");
              workerThread.start();
        }
        Handler targetHandler;
        if (mode == ThreadMode.UI) {
            targetHandler = new Handler(Looper.getMainLooper(),callback);
        } else {
            // getLooper blocks until the newly started thread has its Looper ready.
            Looper looper = workerThread.getLooper();
            targetHandler = new Handler(looper,callback);
        }
        // The message carries no data. The callback reads value from the task when it runs, not
        // when it was registered.
        Message message = new Message();
        message.setTarget(targetHandler);
        message.sendToTarget();
    }

    /**
     * 标记当前任务链为已取消状态。
     *
     * <p>所有 Callback 在 handleMessage 中会检查此标志，若已取消则跳过执行。
     * 该方法仅设置标志位，不调用 {@link #stopThread()}。</p>
     */
    public void cancel() {
        // The flag object is shared by the whole chain, so cancelling any stage stops every stage
        // not yet run, upstream or downstream.
        flag.cancelled = true;
    }

    public static class StateFlag {
        /**
         * 任务取消标志，默认为 false（未取消）。
         */
        public boolean cancelled;
    }

    /**
     * 消费回调，用于 {@link #onSuccess} / {@link #onSuccessOrCatch}。
     */
    public class ConsumeCallback implements android.os.Handler.Callback {
        public ThreadTask<Void> task;
        public Consumer<T> consumer;

        public ConsumeCallback(ThreadTask<Void> task, Consumer<T> consumer) {
            this.task = task;
            this.consumer = consumer;
        }

        /**
         * 未取消时将当前值交给 {@link #consumer} 并向下游传递 null，随后结束工作线程。
         *
         * @param msg 消息对象
         * @return true（表示已处理）
         */
        @Override
        public boolean handleMessage(Message msg) {
            android.util.Log.i(TAG, Thread.currentThread().getName());
            if (!ThreadTask.getFlag(ThreadTask.this).cancelled) {
                consumer.accept((T) ThreadTask.getValue(ThreadTask.this));
                // void.class.cast(null) is null and deliver drops it, so nothing chained after
                // onSuccess ever runs.
                task.deliver(void.class.cast(null));
            }
            // finish runs even when the chain is cancelled, so the worker thread is released
            // either way.
            finish(ThreadTask.this);
            return true;
        }
    }

    /**
     * 转换回调，用于 {@link #map} / {@link #mapOrCatch}。
     *
     * @param <V> 新值的类型
     */
    public class MapCallback<V> implements android.os.Handler.Callback {
        public ThreadTask<V> task;
        public Function<T, V> function;

        public MapCallback(ThreadTask<V> task, Function<T, V> function) {
            this.task = task;
            this.function = function;
        }

        /**
         * 未取消时用 {@link #function} 转换当前值并传递给下游，随后结束工作线程。
         *
         * @param msg 消息对象
         * @return true（表示已处理）
         */
        @Override
        public boolean handleMessage(Message msg) {
            android.util.Log.i(TAG, Thread.currentThread().getName());
            if (!ThreadTask.getFlag(ThreadTask.this).cancelled) {
                V apply = function.apply((T) ThreadTask.getValue(ThreadTask.this));
                task.deliver(apply);
            }

            finish(ThreadTask.this);
            return true;
        }

    }

    /**
     * 生产回调，用于 {@link #supply} / {@link #supplyOrCatch}。
     *
     * <p>不读取当前任务值，而是调用 {@link #supplier} 获取新值。</p>
     *
     * @param <V> 新值的类型
     */
    public class SupplyCallback<V> implements android.os.Handler.Callback {
        public ThreadTask<V> task;
        public Supplier<V> supplier;

        public SupplyCallback(ThreadTask<V> task, Supplier<V> supplier) {
            this.task = task;
            this.supplier = supplier;
        }

        /**
         * 未取消时调用 {@link #supplier} 获取新值并传递给下游，随后结束工作线程。
         *
         * @param msg 消息对象
         * @return true（表示已处理）
         */
        @Override
        public boolean handleMessage(Message msg) {
            android.util.Log.i(TAG, Thread.currentThread().getName());
            if (!ThreadTask.getFlag(ThreadTask.this).cancelled) {
                V t = supplier.get();
                task.deliver(t);
            }

            finish(ThreadTask.this);
            return true;
        }
    }
}
