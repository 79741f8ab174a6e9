/*
 * Bit-flag helpers on int masks: OR adds bits, AND with the complement removes them, and a null
 * varargs array leaves the flag unchanged.
 */
package app.util;

/**
 * <pre>
 *     desc   : 标志位工具类
 * </pre>
 */
public final class FlagUtils {

    public FlagUtils() {
        throw new IllegalStateException();
    }

    public static int addFlags(int flag, int... flags) {
        if (flags != null) {
            for (int f : flags) {
                flag |= f;
            }
        }
        return flag;
    }

    public static int removeFlags(int flag, int... flags) {
        if (flags != null) {
            for (int f : flags) {
                flag &= ~f;
            }
        }
        return flag;
    }

    public static boolean hasFlag(int flag, int target) {
        // True only if all bits of target are set: hasFlag(0b0110, 0b0010) is true,
        // hasFlag(0b0110, 0b0011) is false, and a target of 0 is always true.
        return (flag & target) == target;
    }
}
