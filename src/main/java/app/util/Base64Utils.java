/*
 * Encodes a string's bytes, in the default charset, as Base64 text on one line with no line
 * breaks.
 */
package app.util;

import android.util.Base64;

public final class Base64Utils {

    public Base64Utils() {
        throw new IllegalStateException();
    }

    public static String encode(String string) {
        return Base64.encodeToString(string.getBytes(), Base64.NO_WRAP);
    }
}
