/*
 * Walks a view's context chain, peeling off ContextWrapper layers through getBaseContext until it
 * reaches an Activity, and gives null when the chain ends first.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The activity the view lives in, or null. */
    public static Activity findActivityFromView(View view) {
        Context context = view.getContext();
        // A context that is not a ContextWrapper ends the walk, because it has no base context to
        // unwrap.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
