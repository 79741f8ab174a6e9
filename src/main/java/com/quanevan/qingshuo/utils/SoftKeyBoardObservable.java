/*
 * Adapts KeyboardHelper to a two-callback listener for one root view. The constructor creates the
 * helper, setOnSoftKeyboardListener forwards its events, and register and unregister attach and
 * detach it.
 */
package com.quanevan.qingshuo.utils;

import android.view.View;

import app.util.KeyboardHelper;

/**
 * Soft keyboard shown/dismissed events for a root view (see app.util.KeyboardHelper), from
 * register() to unregister().
 */
public class SoftKeyBoardObservable {

    public interface OnSoftKeyboardListener {
        void onSoftKeyboardShow(int keyboardHeight);

        void onSoftKeyboardDismiss();
    }

    private final KeyboardHelper helper;

    public SoftKeyBoardObservable(View root) {
        helper = new KeyboardHelper(root);
    }

    public static int getKeyboardHeight() {
        return KeyboardHelper.getKeyboardHeight();
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        // A first show and a later height change are both reported as onSoftKeyboardShow, so a
        // listener may get it several times with no dismiss in between and should treat each call
        // as the latest height.
        helper.setKeyboardListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                listener.onSoftKeyboardShow(keyboardHeight);
            }

            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
                listener.onSoftKeyboardShow(keyboardHeight);
            }

            @Override
            public void onKeyboardHidden() {
                listener.onSoftKeyboardDismiss();
            }
        });
    }

    public boolean isKeyboardShow() {
        return helper.isKeyboardVisible();
    }

    public void register() {
        helper.attach();
    }

    public void unregister() {
        helper.detach();
    }
}
