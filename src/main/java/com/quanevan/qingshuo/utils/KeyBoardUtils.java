package com.quanevan.qingshuo.utils;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyBoardUtils {
    private KeyBoardUtils() {
        throw new IllegalStateException();
    }

    public static final String TAG = "KeyBoardUtils";

    public static final String HEIGHT = "height";

    /**
     * when there is no keyboard height value,use this value for pre set
     */
    public static final float DEFAULT_HEIGHT = 0.4f;

    /**
     * 打开键盘
     *
     * @param view {@link View}
     */
    public static void showKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard for the given view; if it is already visible, it stays visible.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * 隐藏键盘
     *
     * @param view {@link View}
     */
    public static void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static void saveKeyboardHeight(@NonNull Context context, int height) {
        // commit() writes synchronously, so the value can be read back right away.
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putInt(HEIGHT, height).commit();
    }

    public static int getKeyboardHeight(@NonNull Context context) {
        int height = context.getSharedPreferences(TAG, Context.MODE_PRIVATE).getInt(HEIGHT, 0);
        // With nothing stored, falls back to 40% of the screen height. On a 2000 px screen that is
        // 800 px.
        if (height <= 0) {
            return (int) (context.getResources().getDisplayMetrics().heightPixels * DEFAULT_HEIGHT);
        } else {
            return height;
        }
    }

}
