package app.widget.pager;

public final class PagerUtils {

    /**
     * Holds static helpers only; constructing one throws.
     */
    public PagerUtils() {
        throw new IllegalStateException();
    }

    // Maps a position shifted back by one into the range [0, size).
    public static int wrapIndex(int size, int index) {
        if (size != 0) {
            // Java's % keeps the sign. With size 3 and index 0, the result is -1, which wraps to
            // 2.
            int v = (index - 1) % size;
            if (v < 0) v += size;
            return v;
        }
        return 0;
    }
}
