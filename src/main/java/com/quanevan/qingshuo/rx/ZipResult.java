/*
 * Pairs a value with an optional Throwable so that combined results can carry errors as data.
 */
package com.quanevan.qingshuo.rx;

public class ZipResult<T> {
    public T data;
    public Throwable throwable;

    public ZipResult(){

    }

    public ZipResult(T t){
        data = t;
    }

    public ZipResult(Throwable throwable){
        this.throwable = throwable;
    }

    public ZipResult(Throwable throwable, T t){
        this.throwable = throwable;
        this.data = t;
    }

    /**
     * Scans all arguments and returns the Throwable of the last one that has one, or null if none
     * does; a null element throws NullPointerException.
     */
    public static Throwable getLastThrowable(ZipResult... objects){
        Throwable t = null;
        for (ZipResult throwable :
                objects) {
            if (throwable.throwable != null){
                t = throwable.throwable;
            }
        }
        return t;
    }
}
