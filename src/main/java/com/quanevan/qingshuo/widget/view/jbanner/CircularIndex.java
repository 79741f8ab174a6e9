package com.quanevan.qingshuo.widget.view.jbanner;

/**
 * Maps a page of a looping pager (one wrap page before and after the real pages) to its real
 * position: with 3 items, pages 0..4 map to 2, 0, 1, 2, 0.
 */
public final class CircularIndex {

    private CircularIndex() {
    }

    public static int getRealPosition(int size, int pagerPosition) {
        if (size <= 0) return 0;
        return ((pagerPosition - 1) % size + size) % size;
    }
}
