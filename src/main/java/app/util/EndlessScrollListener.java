package app.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore(page) when a list scrolled down comes within a few rows of its end, once for
 * each time the list grew since; pages count from 1.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int THRESHOLD = 3;

    private final LinearLayoutManager layoutManager;
    private int page;
    private int lastCount;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        if (count < lastCount) {
            lastCount = 0;
            page = 0;
        }
        if (dy > 0 && count > lastCount && layoutManager.findLastVisibleItemPosition() + THRESHOLD >= count) {
            lastCount = count;
            onLoadMore(++page);
        }
    }
}
