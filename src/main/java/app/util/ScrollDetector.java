/*
 * Turns a stream of positive scroll offsets into scroll events. The first offset sets a baseline.
 * Each later offset that differs from the baseline by at least SCROLL_THRESHOLD sets the
 * direction, notifies every listener, moves the baseline, and saves the distance as the keyboard
 * height through KeyboardUtils.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ScrollDetector {

    public interface ScrollListener {

        void onScroll(boolean down, int delta);

    }

    /**
     * Converted to pixels once, when the class loads.
     */
    public static final int SCROLL_THRESHOLD = DensityUtil.dpToPx(80f);

    public List<ScrollListener> listeners;
    public int lastOffset = -1;
    public boolean scrollDown;

    public void addListener(@NonNull ScrollListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>(2);
        }
        listeners.add(listener);
    }

    public void onScrolled(@NonNull Context context, int offset) {
        // Zero and negative offsets are ignored and leave the baseline unchanged.
        if (offset <= 0) {
            return;
        }
        if (lastOffset < 0) {
            lastOffset = offset;
            return;
        }
        // Smaller moves leave the baseline in place, so slow drift adds up until it crosses the
        // threshold. For example, a baseline of 1500, an offset of 900 and a threshold of 240 px
        // give delta 600, scrollDown true, and listeners receive 600.
        int delta = lastOffset - offset;
        if (Math.abs(delta) < SCROLL_THRESHOLD) {
            return;
        }
        // The direction is set before notifying, so isScrollDown() inside a listener already
        // reports the new direction.
        scrollDown = delta > 0;
        notifyListeners(Math.abs(delta));
        lastOffset = offset;
        //记录键盘高度
        KeyboardUtils.saveKeyboardHeight(context, Math.abs(delta));
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            // After this, addListener creates a fresh list.
            listeners = null;
        }
    }

    public boolean isScrollDown() {
        return scrollDown;
    }

    public final void notifyListeners(int delta) {
        // The list is iterated directly, so listeners must not add or remove listeners from inside
        // onScroll.
        if (listeners != null) {
            for (ScrollListener listener : listeners) {
                listener.onScroll(scrollDown, delta);
            }
        }
    }

    public void removeListener(@NonNull ScrollListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
