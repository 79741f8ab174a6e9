/*
 * Implements the view methods that presenters call. All the toast variants go to showToast or
 * showCenterToast, and all the loading variants go to one LoadingDialog made per activity; a
 * full-screen LoadingFullDialog is made on first use. The bind overrides send the view-side
 * defaults to BaseActivity's lifecycle subject, so streams that a presenter binds through its view
 * end when this activity is destroyed.
 */
package com.quanevan.qingshuo.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.quanevan.qingshuo.ui.dialog.LoadingDialog;
import com.quanevan.qingshuo.ui.dialog.LoadingFullDialog;

import app.network.transform.LifecycleTransformer;

/**
 * A BaseActivity with a presenter: P is created from the type argument and attached to this
 * view before the content view is set, and detached (ending its bound streams) on destroy.
 */
public abstract class MVPActivity<P extends BasePresenter> extends BaseActivity implements MvpContract.MvpView {

    /**
     * Both fields hold the same instance. They are null when no BasePresenter type argument is
     * found up the class chain, or when it cannot be instantiated.
     */
    public P presenter;
    public P mPresenter;

    protected Dialog loadingDialog;
    private Dialog fullLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    void beforeContentView(Bundle savedInstanceState) {
        // Runs from BaseActivity.onCreate before setContentView, so the presenter already exists
        // when initView and initData run.
        presenter = BasePresenter.create(getClass());
        mPresenter = presenter;
        // Made here ahead of time because showLoading uses it without a null check.
        loadingDialog = new LoadingDialog(this);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped without showing anything.
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showCenterToast(String msg) {
        if (msg != null && !msg.isEmpty()) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public void showToastCenter(String msg) {
        showCenterToast(msg);
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showTip(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        // Once the activity is finishing, no dialog is shown.
        if (isFinishing()) {
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoading();
    }

    public void showFullLoading() {
        if (fullLoadingDialog == null) {
            // Made on first use, then reused for every later call.
            fullLoadingDialog = new LoadingFullDialog(this, this);
        }
        if (!isFinishing() && !fullLoadingDialog.isShowing()) {
            fullLoadingDialog.show();
        }
    }

    public void dismissFullLoading() {
        if (fullLoadingDialog != null && fullLoadingDialog.isShowing()) {
            fullLoadingDialog.dismiss();
        }
    }

    @Override
    public void close() {
        finish();
    }

    public void closePage() {
        finish();
    }

    public void finishPage() {
        finish();
    }

    /**
     * Calls Activity's finish directly, skipping any override of finish() in a subclass, just like
     * supperFinish.
     */
    public void doFinish() {
        super.finish();
    }

    public void finishSelf() {
        finish();
    }

    /** Finishes without going through a subclass's finish(). */
    public void supperFinish() {
        super.finish();
    }

    @Override
    public <T> LifecycleTransformer<T> bindOnDestroy() {
        // Sends the view's destroy binding to BaseActivity's lifecycle subject instead of
        // Contract.IView's default, which never ends.
        return bindUntilDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(int event) {
        return super.bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return super.bindUntilDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return super.bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        // The order here: close the dialogs, then detach, which ends the presenter's bound streams
        // and clears its view. Only after that does BaseActivity emit its destroy event and
        // unregister from events.
        dismissLoading();
        dismissFullLoading();
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
