/*
 * Base class for the dynamic-feed fragments. It opts in to visibility observation and sends
 * onResume and onPause through superOnResume and superOnPause instead of the direct super calls.
 * It also stops the shared AudioVoiceHelper playback whenever the fragment stops.
 */
package com.quanevan.qingshuo.module.dynamic.fragment;

import android.annotation.SuppressLint;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;

/**
 * 动态基类
 */
public abstract class BaseDynamicFragment<P extends BasePresenter> extends MVPFragment<P> {

    @Override
    public boolean visibleObserverEnabled() {
        return true;
    }

    /***
     * 子类需实现该方法以重新请求数据
     */
    public void requestData() {

    }

    /**
     * The lint suppression is needed because super.onResume() is not called directly here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onResume() {
        superOnResume();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onPause() {
        superOnPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        AudioVoiceHelper.getInstance().stop();
    }

}
