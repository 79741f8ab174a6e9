package com.quanevan.qingshuo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The activity behind the context, or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(View view) {
        return getActivity(view.getContext());
    }

    /** Widens the view's touch area by px on every side (through its parent's TouchDelegate). */
    public static void expandTouch(View view, int px) {
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.inset(-px, -px);
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    /** Inserts the text at the cursor. */
    public static void appendText(EditText editText, CharSequence text) {
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, text);
    }

    /** Sets the app's medium font. */
    public static void applyTypeface(TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/pf_medium.ttf"));
    }
}
