package com.quanevan.qingshuo.testing;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import app.util.ThrottledClickListener;

import static org.robolectric.Shadows.shadowOf;

/** A user's hands on a screen under Robolectric: read a text, tap a view, reach a list row. */
public final class Ui {

    private Ui() {
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * A tap, then the frame after it: ButterKnife takes the next tap only after a post, and the
     * lists' own throttle is a wall-clock second, so it is let go.
     */
    public static void tap(View view) {
        ThrottledClickListener.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Gives a view the room of a phone's screen and lays it out, as the window does when it shows. */
    public static void show(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row at that position, its list given room first: the screens' layouts stack every view flat. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
