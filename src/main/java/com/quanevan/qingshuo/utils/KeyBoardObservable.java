/*
 * Detects the soft keyboard opening and closing from changes in a view's measured height, and
 * tells registered observers. Callers feed each new height into beforeMeasure. The first positive
 * height becomes the baseline, and only a change of at least THRESHOLD pixels flips the shown
 * state, notifies observers and saves the keyboard height through KeyBoardUtils.
 */
package com.quanevan.qingshuo.utils;

import android.content.Context;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardObservable {
    private List<KeyBoardObserver> observerList;

    private int lastHeight = -1;
    /**
     * 80 dp converted to pixels once, when the class is loaded.
     */
    public static final int THRESHOLD = DensityUtil.dp2px(80.0F);

    private boolean isKeyboardShow;

    public KeyBoardObservable() {
    }

    public void addObserver(@NonNull KeyBoardObserver observer) {
        if (observerList == null) {
            observerList = new ArrayList<>(2);
        }
        observerList.add(observer);
    }

    public void removeObserver(@NonNull KeyBoardObserver observer) {
        if (observerList != null) {
            observerList.remove(observer);
        }
    }

    public void clear() {
        if (observerList != null) {
            observerList.clear();
            // Setting the list to null lets a later addObserver start a fresh list.
            observerList = null;
        }
    }

    public void beforeMeasure(@NonNull Context context, int currentHeight) {
        if (currentHeight <= 0) {
            return;
        }
        if (lastHeight < 0) {
            lastHeight = currentHeight;
            return;
        }
        // A positive value means the view shrank, i.e. the keyboard opened. Baseline 1800 and
        // current 1000 give 800: shown, with height 800. Going back to 1800 gives -800: hidden,
        // again with height 800.
        int keyboardHeight = lastHeight - currentHeight;
        if (Math.abs(keyboardHeight) < THRESHOLD) {
            return;
        }
        isKeyboardShow = keyboardHeight > 0;
        notify(Math.abs(keyboardHeight));
        // The baseline moves only on accepted changes, so small drifts are measured against the
        // last accepted height.
        lastHeight = currentHeight;
        KeyBoardUtils.saveKeyboardHeight(context, Math.abs(keyboardHeight));
    }

    private void notify(int keyboardHeight) {
        if (observerList != null) {
            for (KeyBoardObserver observer : observerList) {
                observer.call(isKeyboardShow, keyboardHeight);
            }
        }
    }

    public boolean isKeyBoardShow() {
        return isKeyboardShow;
    }

    public interface KeyBoardObserver {
        void call(boolean isKeyboardShowing, int keyboardHeight);
    }
}
