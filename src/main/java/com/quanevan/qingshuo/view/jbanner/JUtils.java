/*
 * Maps a banner page position to an index into the data, with wrap-around.
 */
package com.quanevan.qingshuo.view.jbanner;

public final class JUtils {
    private JUtils() {
        throw new IllegalStateException();
    }

    public static int findRealPosition(int size, int position) {
        if (size == 0) return 0;
        // The shift by one makes position 1 map to 0. Java's % keeps the sign, so size 3 and
        // position 0 give -1, which plus 3 is 2.
        int toward = position - 1;
        int i = toward % size;
        return i < 0 ? i + size : i;
    }
}
