package com.quanevan.qingshuo.base;

import android.content.Context;

import app.network.transform.LifecycleTransformer;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds its view between attach and detach. Streams composed with bindOnDestroy() or
 * bindLifecycle() end when the presenter is detached (the host's onDestroy).
 * They also end at onViewDestroyed() (a fragment host's onDestroyView), and those bound after it
 * end at once until onViewCreated().
 */
public class BasePresenter<V> {

    public V mView;
    public V view;
    public Context context;

    private final BehaviorSubject<Object> detached = BehaviorSubject.create();
    private BehaviorSubject<Object> viewDestroyed = BehaviorSubject.create();

    public void attach(V v) {
        mView = v;
        view = v;
        if (v instanceof Contract.IView) {
            context = ((Contract.IView) v).getContext();
        } else if (v instanceof Context) {
            context = (Context) v;
        }
    }

    public void attachView(V v) {
        attach(v);
    }

    public void detach() {
        detached.onNext(Boolean.TRUE);
        mView = null;
        view = null;
    }

    /** The host's views are gone: ends the streams running now and those bound until onViewCreated(). */
    public void onViewDestroyed() {
        viewDestroyed.onNext(Boolean.TRUE);
    }

    /** The host has views again: streams bound from now run. */
    public void onViewCreated() {
        if (viewDestroyed.hasValue()) {
            viewDestroyed = BehaviorSubject.create();
        }
    }

    public <T> LifecycleTransformer<T> bindOnDestroy() {
        return new LifecycleTransformer<>(Observable.merge(detached, viewDestroyed));
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindOnDestroy();
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return bindOnDestroy();
    }

    /** A new presenter of the first BasePresenter type argument found up owner's superclasses. */
    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P create(Class<?> owner) {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            java.lang.reflect.Type t = c.getGenericSuperclass();
            if (!(t instanceof java.lang.reflect.ParameterizedType)) {
                continue;
            }
            for (java.lang.reflect.Type a : ((java.lang.reflect.ParameterizedType) t).getActualTypeArguments()) {
                if (a instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) a)) {
                    try {
                        return (P) ((Class<?>) a).newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
