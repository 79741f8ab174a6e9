/*
 * Shows and hides the soft keyboard for a view, and keeps a last-known keyboard height in a
 * private SharedPreferences file. saveKeyboardHeight writes the height under KEY_HEIGHT.
 * getKeyboardHeight reads it back and falls back to a share of the display height when no positive
 * value is stored.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

public final class KeyboardUtils {

    public KeyboardUtils() {
        throw new IllegalStateException();
    }

    /**
     * Share of the display height used as the estimate before any height is saved.
     */
    public static final float HEIGHT_RATIO = 0.4f;
    public static final String PREFS_NAME = "KeyBoardUtils";
    public static final String KEY_HEIGHT = "height";

    /**
     * 获取存储的键盘高度
     */
    public static int getKeyboardHeight(@NonNull Context context) {

        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int height = sp.getInt(KEY_HEIGHT, 0);
        if (height <= 0) {
            // On a display 2340 px tall, this gives (int)(0.4 × 2340) = 936.
            return (int) (HEIGHT_RATIO * context.getResources().getDisplayMetrics().heightPixels);
        }
        return height;
    }

    public static void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void saveKeyboardHeight(@NonNull Context context, int height) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and blocks the calling thread until the file is written.
        sp.edit().putInt(KEY_HEIGHT, height).commit();
    }

    public static void showKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard for the given view; if it is already visible, it stays visible.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
