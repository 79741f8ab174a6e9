/*
 * Sets the shared behaviour of the dynamic-feed fragments that extend it: lazy loading is switched
 * on, onEmptyData is an empty hook for subclasses, and stopping the fragment halts the singleton
 * AudioPlayer.
 */
package com.quanevan.qingshuo.module.dynamic.fragment;

import android.annotation.SuppressLint;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MVPFragment;

import app.util.AudioPlayer;

/**
 * Lazy-loading base class. onPause and onResume skip super and only forward to dispatchPause and
 * dispatchResume.
 */
public abstract class AbstractDynamicFragment<P extends BasePresenter> extends MVPFragment<P> {
    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    public void onEmptyData() {
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onPause() {
        dispatchPause();
    }


    @SuppressLint("MissingSuperCall")
    @Override
    public void onResume() {
        dispatchResume();
    }


    @Override
    public void onStop() {
        super.onStop();
        // super.onStop() runs first, then playback is stopped, so no item's audio keeps playing
        // once the fragment has stopped.
        AudioPlayer.getInstance().stop();
    }
}
