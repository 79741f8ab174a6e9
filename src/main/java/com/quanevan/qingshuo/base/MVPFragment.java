/*
 * Implements the view methods that presenters call, for a fragment whose context may be missing
 * while it is not attached. For that reason, toast and loading calls check getContext() first and
 * quietly do nothing without it. The presenter's view signal follows the fragment's view: it is
 * reset before each inflate and raised before the base class unbinds. The bind overrides tie
 * view-side streams to BaseFragment's lifecycle subject.
 */
package com.quanevan.qingshuo.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.ui.dialog.LoadingDialog;

import app.network.transform.LifecycleTransformer;

/**
 * A BaseFragment with a presenter: P is created from the type argument and attached in onCreate,
 * its bound streams end in onDestroyView (and at once until a view is made again), and it is
 * detached in onDestroy.
 */
public abstract class MVPFragment<P extends BasePresenter> extends BaseFragment implements MvpContract.MvpView {

    public P presenter;
    public P mPresenter;

    private Dialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, which registers for events, so the presenter exists
        // before any delivered event or view callback can reach this fragment.
        presenter = BasePresenter.create(getClass());
        mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showToast(String msg) {
        // getContext() is null while the fragment is detached, and the message is dropped then.
        if (getContext() != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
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
        if (getContext() == null) {
            return;
        }
        // Made lazily on first show, because a context is needed and exists only while the
        // fragment is attached.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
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

    @Override
    public void close() {
        // Closes the whole host activity, not just this fragment, and does nothing if it is
        // detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindOnDestroy() {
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflating. When a view is made again after onDestroyView, the presenter gets
        // a fresh signal, so streams bound from here on run instead of ending at once.
        if (presenter != null) {
            presenter.onViewCreated();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Raised before super, so presenter streams stop before ButterKnife unbinds the views
            // they may touch.
            presenter.onViewDestroyed();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The dialog is closed and the presenter detached before BaseFragment emits ON_DESTORY and
        // unregisters from events.
        dismissLoading();
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
