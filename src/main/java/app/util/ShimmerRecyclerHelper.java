/*
 * Swaps a list's adapter for a placeholder one while data loads and puts the caller's adapter back
 * on hide. The placeholder inflates the skeleton layout for each of a fixed number of rows and
 * binds nothing, so the rows show the layout as drawn.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonScreen;

/**
 * Shows placeholder rows of a skeleton layout in a list until its data arrives: the returned
 * screen is shown at once, and hide() puts the real adapter back.
 */
public final class ShimmerRecyclerHelper {

    /**
     * Number of placeholder rows shown, whatever the real data size.
     */
    private static final int ROWS = 10;

    private ShimmerRecyclerHelper() {
    }

    public static SkeletonScreen applyShimmer(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int layoutRes) {
        SkeletonScreen screen = new SkeletonScreen() {
            @Override
            public void show() {
                recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                        // An empty anonymous subclass, because ViewHolder is abstract and the rows
                        // need no fields.
                        return new RecyclerView.ViewHolder(view) {
                        };
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    }

                    @Override
                    public int getItemCount() {
                        return ROWS;
                    }
                });
            }

            @Override
            public void hide() {
                // Restores the adapter passed in; a new placeholder adapter is made on each show.
                recyclerView.setAdapter(adapter);
            }
        };
        // Shown before returning, so callers only need to call hide when their data arrives.
        screen.show();
        return screen;
    }

    public static SkeletonScreen initSkeleton(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int layoutRes) {
        return applyShimmer(recyclerView, adapter, layoutRes);
    }
}
