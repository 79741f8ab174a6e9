/*
 * Static helpers that treat an int as a set of bit flags, setting, clearing or testing bits.
 */
package com.quanevan.qingshuo.utils;

public final class BitUtils {

    private BitUtils() {
        throw new IllegalStateException();
    }

    public static int addFlag(int num, int... flags) {
        if (null != flags) {
            for (int flag : flags) {
                num |= flag;
            }
        }
        return num;
    }

    public static int clearFlag(int num, int... flags) {
        if (null != flags) {
            for (int flag : flags) {
                num &= ~flag;
            }
        }
        return num;
    }

    /**
     * True only when every bit of flag is set in num. For example, 0b0110 contains 0b0100 but not
     * 0b1100, and a flag of 0 is always contained.
     */
    public static boolean containsFlag(int num, int flag) {
        return (num & flag) == flag;
    }
}
