package com.quanevan.qingshuo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;
import com.quanevan.qingshuo.event.bus.EventReceiver;
import com.quanevan.qingshuo.rx.ActivityEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.TaggedEvent;
import app.network.transform.BindingUtils;
import app.network.transform.LifecycleTransformer;
import butterknife.ButterKnife;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Sets the content view from getLayoutId() (or layoutId()), binds its views, then calls
 * onContentViewSet, initView, initViews and initData in that order. Receives the app's tagged
 * events from onCreate to onDestroy through the onEventReceived overloads.
 */
public abstract class BaseActivity extends AppCompatActivity implements EventReceiver {

    public Activity activity;
    public Context context;

    private final BehaviorSubject<Integer> lifecycle = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        beforeContentView(savedInstanceState);
        int layout = getLayoutId();
        if (layout == 0) {
            layout = layoutId();
        }
        if (layout != 0) {
            setContentView(layout);
            ButterKnife.bind(this);
        }
        onContentViewSet(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
        EventDispatcher.register(this);
    }

    /** Runs before the content view is set (MVPActivity creates its presenter here). */
    void beforeContentView(Bundle savedInstanceState) {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int layoutId() {
        return 0;
    }

    protected void onContentViewSet(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /** Asks the screen to load its data again (the retry button of an error page). */
    protected void onReload() {
    }

    /** Screens say whether touches should be delegated (keyboard hiding); this base does not delegate. */
    protected boolean delegateDispatchTouchEvent() {
        return false;
    }

    /** Screens say whether a restored process restarts the launcher; this base does not restart it. */
    protected boolean restartLauncherActivity() {
        return false;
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

    public Context getContext() {
        return this;
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(int event) {
        return BindingUtils.bindUntilEvent(lifecycle, event);
    }

    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.ON_DESTORY);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return bindUntilDestroy();
    }

    @Override
    protected void onPause() {
        lifecycle.onNext(ActivityEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(ActivityEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(ActivityEvent.ON_DESTORY);
        EventDispatcher.unregister(this);
        super.onDestroy();
    }
}
