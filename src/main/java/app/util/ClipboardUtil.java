/*
 * Puts text on the system clipboard as a plain-text clip labelled "text"; copy and copyToClipboard
 * only forward to copyText.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the clipboard.
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copyText(Context context, CharSequence text) {
        // The clipboard service can come back null, in which case nothing is copied and no error
        // is raised.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copy(Context context, CharSequence text) {
        copyText(context, text);
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        copyText(context, text);
    }
}
