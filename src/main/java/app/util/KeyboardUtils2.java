package app.util;

import android.view.View;

/**
 * {@link KeyboardUtils} with focus handling.
 */
public final class KeyboardUtils2 {

    private KeyboardUtils2() {
    }

    /** Shows the keyboard for the view, first giving it focus when requestFocus is true. */
    public static void showKeyboard(View view, boolean requestFocus) {
        if (requestFocus) {
            view.requestFocus();
        }
        KeyboardUtils.showKeyboard(view);
    }

    /** Hides the keyboard, also clearing the view's focus when clearFocus is true. */
    public static void hideKeyboard(View view, boolean clearFocus) {
        KeyboardUtils.hideKeyboard(view);
        if (clearFocus) {
            view.clearFocus();
        }
    }
}
