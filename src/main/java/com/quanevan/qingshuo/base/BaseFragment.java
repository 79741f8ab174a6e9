package com.quanevan.qingshuo.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;
import com.quanevan.qingshuo.event.bus.EventReceiver;
import com.quanevan.qingshuo.rx.FragmentEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.TaggedEvent;
import app.network.transform.BindingUtils;
import app.network.transform.LifecycleTransformer;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Inflates getLayoutId() (or getLayoutId2(), layoutId()) and binds its views. The fragment is
 * visible while resumed, not hidden and its user-visible hint is set; onVisible/onInvisible follow
 * that, and the first time it becomes visible after its view is made onFragmentFirstVisible and,
 * when isLazyEnabled(), onLazyLoad run. Receives the app's tagged events from onCreate to onDestroy.
 */
public abstract class BaseFragment extends Fragment implements EventReceiver {

    private final BehaviorSubject<Integer> lifecycle = BehaviorSubject.create();
    private Unbinder unbinder;
    private boolean resumed;
    private boolean visibleNow;
    private boolean firstVisibleDone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventDispatcher.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = getLayoutId();
        if (layout == 0) {
            layout = getLayoutId2();
        }
        if (layout == 0) {
            layout = layoutId();
        }
        if (layout == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutId2() {
        return 0;
    }

    protected int layoutId() {
        return 0;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /** Asks the page to load its data again (the retry button of an error page). */
    public void onReload() {
    }

    public void loadData() {
    }

    public boolean isLazyEnabled() {
        return false;
    }

    /** Runs the first time the fragment is visible after its view is made, when isLazyEnabled(). */
    public void onLazyLoad() {
    }

    public void onFragmentFirstVisible() {
    }

    /** When true the fragment counts as visible only while its parent fragment is visible too. */
    public boolean visibleObserverEnabled() {
        return false;
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public boolean isVisibleNow() {
        return visibleNow;
    }

    @Override
    public void onResume() {
        dispatchResume();
    }

    @Override
    public void onPause() {
        dispatchPause();
    }

    /** Fragment.onResume plus the visibility update; onResume overrides may call it instead of super. */
    public void dispatchResume() {
        super.onResume();
        resumed = true;
        updateVisible();
    }

    public void dispatchPause() {
        lifecycle.onNext(FragmentEvent.ON_PAUSE);
        super.onPause();
        resumed = false;
        updateVisible();
    }

    public void superOnResume() {
        dispatchResume();
    }

    public void superOnPause() {
        dispatchPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean visible = resumed && getUserVisibleHint() && !isHidden()
                && (!visibleObserverEnabled() || parent == null || parent.isVisible());
        if (visible == visibleNow) {
            return;
        }
        visibleNow = visible;
        if (visible) {
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                onFragmentFirstVisible();
                if (isLazyEnabled()) {
                    onLazyLoad();
                }
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBusEvent(Object event) {
        EventDispatcher.deliver(this, event);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
    }

    @Override
    public void onEventReceived(com.quanevan.qingshuo.event.Event<?> event) {
    }

    @Override
    public void onEventReceived(Event<?> event) {
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(int event) {
        return BindingUtils.bindUntilEvent(lifecycle, event);
    }

    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(FragmentEvent.ON_DESTORY);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return bindUntilDestroy();
    }

    @Override
    public void onStop() {
        lifecycle.onNext(FragmentEvent.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycle.onNext(FragmentEvent.ON_DESTORY_VIEW);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // A view made again loads when it is first visible, as the first one did.
        firstVisibleDone = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(FragmentEvent.ON_DESTORY);
        EventDispatcher.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycle.onNext(FragmentEvent.ON_DETACH);
        super.onDetach();
    }
}
