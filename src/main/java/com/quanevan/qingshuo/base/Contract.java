package com.quanevan.qingshuo.base;

import android.content.Context;

import app.network.transform.LifecycleTransformer;
import io.reactivex.Observable;

/**
 * The view side of the app's MVP screens. Every method has a no-op default so any class may act
 * as a view; MVPActivity and MVPFragment implement them for real.
 */
public interface Contract {

    interface IView {

        default Context getContext() {
            return null;
        }

        default void showToast(String msg) {
        }

        default void showErrorToast(String msg) {
        }

        default void showTip(String msg) {
        }

        default void showError(String msg) {
        }

        default void showLoading(String msg) {
        }

        default void dismissLoading() {
        }

        default void hideLoading() {
        }

        default void showLoadingDialog(String msg) {
        }

        default void dismissLoadingDialog() {
        }

        default void close() {
        }

        /** Ends the stream when the view is destroyed; the default never ends it. */
        default <T> LifecycleTransformer<T> bindOnDestroy() {
            return new LifecycleTransformer<>(Observable.never());
        }

        default <T> LifecycleTransformer<T> bindUntilDestroy() {
            return bindOnDestroy();
        }

        default <T> LifecycleTransformer<T> bindToLifecycle() {
            return bindOnDestroy();
        }

        default <T> LifecycleTransformer<T> bindLifecycle(int event) {
            return bindUntilEvent(event);
        }

        default <T> LifecycleTransformer<T> bindUntilEvent(int event) {
            return bindOnDestroy();
        }
    }

    interface MvpView extends MvpContract.MvpView {
    }
}
