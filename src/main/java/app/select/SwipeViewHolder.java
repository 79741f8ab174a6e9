package app.select;

import android.view.View;

import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

/**
 * A row that slides sideways to show its edit area: fully (showDeleteArea), back (resetScroll) or
 * part way (scrollByFraction, 0..1).
 */
public abstract class SwipeViewHolder extends BaseViewHolder {

    public SwipeViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void showDeleteArea();

    public abstract void resetScroll();

    public abstract void scrollByFraction(float frac);
}
