/*
 * Static shortcuts: addFlags forwards all values to BitUtils.addFlag, and hasFlag forwards to
 * containsFlag.
 */
package com.quanevan.qingshuo.utils;

/**
 * Bit flags (see BitUtils).
 */
public final class BitUtil {

    private BitUtil() {
    }

    public static int addFlags(int flags, int... values) {
        return BitUtils.addFlag(flags, values);
    }

    public static boolean hasFlag(int flags, int flag) {
        return BitUtils.containsFlag(flags, flag);
    }
}
