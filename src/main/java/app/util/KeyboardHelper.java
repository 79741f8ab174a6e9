/*
 * Detects the soft keyboard by comparing the root view's full height with the bottom of the
 * window's visible frame on each global layout pass between attach and detach. Changes go to every
 * added listener, and the last open height is kept in a static field shared by all instances, so
 * getKeyboardHeight can size panels before a keyboard appears.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a root view's visible frame to tell when the soft keyboard opens, closes or changes
 * height. Listening runs between attach() and detach() (or register/unregister).
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Keyboard events; override the ones needed. */
    public interface KeyboardListener {
        /**
         * The height-taking callbacks forward to the no-argument ones by default, so a listener
         * may override either form.
         */
        default void onKeyboardShown(int keyboardHeight) {
            onKeyboardShown();
        }

        default void onKeyboardShown() {
        }

        default void onKeyboardHidden(int height) {
            onKeyboardHidden();
        }

        default void onKeyboardHidden() {
        }

        default void onKeyboardHeightChanged(int keyboardHeight) {
        }
    }

    /**
     * Static, so a height measured by one helper is returned by getKeyboardHeight everywhere; 0
     * until a keyboard has been seen.
     */
    private static int lastKeyboardHeight;

    private final View root;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private boolean visible;
    private int height;

    public KeyboardHelper(View root) {
        this.root = root;
    }

    /** Height of the keyboard when it was last open, else the default panel height. */
    public static int getKeyboardHeight() {
        return lastKeyboardHeight > 0 ? lastKeyboardHeight : getDefaultPanelHeight();
    }

    public static int getDefaultPanelHeight() {
        return (int) (Resources.getSystem().getDisplayMetrics().heightPixels * KeyboardUtils.HEIGHT_RATIO);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        // Replaces every earlier listener; addListener keeps them and skips null.
        listeners.clear();
        addListener(listener);
    }

    public void setListener(KeyboardListener listener) {
        setKeyboardListener(listener);
    }

    public void setOnKeyboardListener(KeyboardListener listener) {
        setKeyboardListener(listener);
    }

    public void addListener(KeyboardListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void attach() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void register() {
        attach();
    }

    public void unregister() {
        detach();
    }

    public void onAttach() {
        attach();
    }

    public void onDetach() {
        detach();
    }

    public boolean isKeyboardVisible() {
        return visible;
    }

    public boolean isKeyboardShowing() {
        return visible;
    }

    public boolean isKeyboardShown() {
        return visible;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int keyboard = root.getRootView().getHeight() - frame.bottom;
        // The keyboard counts as open when it covers more than a fifth of the root height: with a
        // 2000 px root and frame bottom 1200, 800 > 400.
        boolean open = keyboard > root.getRootView().getHeight() / 5;
        if (open && (!visible || keyboard != height)) {
            // Already visible means this pass is a height change, so listeners get
            // onKeyboardHeightChanged instead of onKeyboardShown.
            boolean changed = visible;
            visible = true;
            height = keyboard;
            lastKeyboardHeight = keyboard;
            // The list is copied so a listener can add or replace listeners from its callback
            // without disturbing the loop.
            for (KeyboardListener l : new ArrayList<>(listeners)) {
                if (changed) l.onKeyboardHeightChanged(keyboard);
                else l.onKeyboardShown(keyboard);
            }
        } else if (!open && visible) {
            visible = false;
            for (KeyboardListener l : new ArrayList<>(listeners)) {
                // Hidden events carry the last open height, since the measured value is now small.
                l.onKeyboardHidden(height);
            }
        }
    }
}
