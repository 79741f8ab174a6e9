/*
 * Turns a string's bytes, in the platform default charset, into Base64 text on one line, with no
 * line breaks (NO_WRAP).
 */
package com.quanevan.qingshuo.utils;

import android.util.Base64;

public final class EncodeUtils {

    private EncodeUtils() {
        throw new IllegalStateException();
    }

    /**
     * Base64编码
     * @param input 要编码的字符串
     * @return 编码后的字符串
     */
    public static String base64Encode(String input) {
        return Base64.encodeToString(input.getBytes(), Base64.NO_WRAP);
    }

}
