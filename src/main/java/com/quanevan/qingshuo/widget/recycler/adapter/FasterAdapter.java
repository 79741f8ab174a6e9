/*
 * An adapter position is header space plus a list position, and the listeners and remove methods
 * take list positions. getItemViewType records each entry's strategy by its view type in
 * strategies, and onCreateViewHolder reads that map, so RecyclerView's usual order of asking for
 * the type before creating the holder is required. Binding the load-more row while idle calls the
 * load listener. The caller then reports the outcome with loadMoreFailure, loadMoreEnd or
 * loadMoreDismiss. Adding entries to an empty list or emptying it triggers a full refresh, since
 * the placeholder and load-more rows appear or vanish.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a list of {@link Entry}s, each bound by its {@link Strategy}. Rows are laid out as
 * headers, the entries (or the empty/error view when enabled and there are none), the load-more
 * row when enabled, then footers. Positions given to listeners are list positions.
 */
public class FasterAdapter<T> extends RecyclerView.Adapter<FasterHolder> {

    /**
     * A strategy's view type must differ from these, because onCreateViewHolder tests for them
     * first and would build an inner row instead.
     */
    public static final int TYPE_HEADER = -10000, TYPE_FOOTER = -10001, TYPE_EMPTY = -10002,
            TYPE_ERROR = -10003, TYPE_LOAD_MORE = -10004;
    public static final int[] INNER_TYPE = {TYPE_HEADER, TYPE_FOOTER, TYPE_EMPTY, TYPE_ERROR, TYPE_LOAD_MORE};

    /**
     * The load state moves from IDLE to LOADING when the load-more row is bound. Callers set
     * FAILED, END or IDLE afterwards, and only FAILED makes a click on the row retry.
     */
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAILED = 2, LOAD_END = 3;

    public interface OnItemClickListener {
        void onItemClick(FasterAdapter adapter, View view, int listPosition);
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private final List<Entry<T>> entries = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Maps a view type to the strategy last seen with it. If two strategies share a type, the one
     * asked about most recently creates the holders.
     */
    private final Map<Integer, Strategy<T>> strategies = new HashMap<>();
    /**
     * The lookup is by exact class, so subclasses get no strategy unless they are bound
     * themselves.
     */
    private final Map<Class<?>, Strategy<?>> bindings = new HashMap<>();
    /**
     * Only clear() empties it. Otherwise its contents are left to the callers.
     */
    private final LongSparseArray<Object> objectArray = new LongSparseArray<>();
    private View emptyView;
    private View errorView;
    private View loadMoreView;
    /**
     * Setting this field directly skips the refresh that setEmptyEnabled does.
     */
    public boolean emptyEnabled = true;
    private boolean displayError;
    private boolean loadMoreEnabled;
    /**
     * When this is false, the headers are hidden while the placeholder is shown.
     */
    private boolean headerFront = true;
    private int loadState = LOAD_IDLE;
    private OnItemClickListener onItemClickListener;
    private OnLoadListener loadListener;

    /**
     * A null list gives an empty result. Every item gets the same strategy.
     */
    public static <T> List<Entry<T>> fillData(List<? extends T> list, Strategy<T> strategy) {
        List<Entry<T>> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                result.add(new Entry<>(t, strategy));
            }
        }
        return result;
    }

    public static <T> List<Entry<T>> fillData(T[] array, Strategy<T> strategy) {
        return fillData(array == null ? null : java.util.Arrays.asList(array), strategy);
    }

    // ---- data ----

    public List<Entry<T>> getEntryList() {
        return entries;
    }

    /** The bound data, in list order. */
    public List<T> getSnapList() {
        // A new list is returned on each call, so changing it does not touch the adapter.
        List<T> list = new ArrayList<>(entries.size());
        for (Entry<T> e : entries) {
            list.add(e.getData());
        }
        return list;
    }

    public T getListItem(int listPosition) {
        return entries.get(listPosition).getData();
    }

    public int getListSize() {
        return entries.size();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public LongSparseArray<Object> getObjectArray() {
        return objectArray;
    }

    public void setSourceData(List<? extends T> list, Strategy<T> strategy) {
        entries.clear();
        entries.addAll(fillData(list, strategy));
        // The error flag is cleared, so the new items, or the empty view, replace the error view.
        displayError = false;
        notifyDataSetChanged();
    }

    public void addAllSource(List<? extends T> list, Strategy<T> strategy) {
        addEntries(entries.size(), fillData(list, strategy));
    }

    /** Adds the items, each bound by the strategy bound to its class. */
    @SuppressWarnings("unchecked")
    public void addAllSource(List<? extends T> list) {
        List<Entry<T>> add = new ArrayList<>();
        for (T t : list) {
            // Items must not be null. An item whose class has no binding gets a null strategy,
            // which fails when its type is asked for.
            add.add(new Entry<>(t, (Strategy<T>) bindings.get(t.getClass())));
        }
        addEntries(entries.size(), add);
    }

    public void addAllSource(int listPosition, List<Entry<T>> list) {
        addEntries(listPosition, list);
    }

    private void addEntries(int listPosition, List<Entry<T>> list) {
        if (list.isEmpty()) {
            return;
        }
        boolean wasEmpty = entries.isEmpty();
        entries.addAll(listPosition, list);
        // When the list was empty, the placeholder row may go and the load-more row may appear, so
        // a range insert would not match and a full refresh is used instead.
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            // The adapter position is found by offsetting with the header space. For example, with
            // 2 headers, inserting at list position 3 notifies from position 5.
            notifyItemRangeInserted(getHeaderSpace() + listPosition, list.size());
        }
    }

    public void add(Entry<T> entry) {
        addEntries(entries.size(), java.util.Collections.singletonList(entry));
    }

    public void remove(int listPosition) {
        entries.remove(listPosition);
        // Removing the last entry can bring back the placeholder and drop the load-more row, so a
        // full refresh is used.
        if (entries.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(getHeaderSpace() + listPosition);
        }
    }

    public void remove(T data) {
        for (int i = 0; i < entries.size(); i++) {
            // Only the first match, by identity or by equals, is removed. A null argument matches
            // only a null item.
            if (entries.get(i).getData() == data || (data != null && data.equals(entries.get(i).getData()))) {
                remove(i);
                return;
            }
        }
    }

    /** Removes every item the predicate accepts; true when any was removed. */
    public boolean removeIf(CollectionUtils.Predicate<T> predicate) {
        boolean removed = false;
        for (Iterator<Entry<T>> it = entries.iterator(); it.hasNext(); ) {
            if (predicate.process(it.next().getData())) {
                it.remove();
                removed = true;
            }
        }
        // The removed rows may be scattered, so one full refresh is used instead of many single
        // removals.
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public void clear() {
        clear(true);
    }

    public void clear(boolean notify) {
        entries.clear();
        objectArray.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    // ---- header, footer, empty, error, load more ----

    public int getHeaderSpace() {
        // For example, with 2 headers, headerFront false and the empty view showing, this returns
        // 0. Once there are items, it returns 2.
        return headerFront || !showsPlaceholder() ? headers.size() : 0;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // A new header moves every later position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public boolean isEmptyEnabled() {
        return emptyEnabled;
    }

    public void setEmptyEnabled(boolean enabled) {
        emptyEnabled = enabled;
        notifyDataSetChanged();
    }

    public boolean isDisplayError() {
        return displayError;
    }

    /** Shows the error view in place of the items while there are none. */
    public void setDisplayError(boolean display) {
        displayError = display;
        notifyDataSetChanged();
    }

    public void loadMoreFailure() {
        setLoadState(LOAD_FAILED);
    }

    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    public void loadMoreDismiss() {
        setLoadState(LOAD_IDLE);
    }

    private void setLoadState(int state) {
        loadState = state;
        // These calls only change the state and its view; they notify nothing. A custom load-more
        // view that is not a LoadMoreStatus gets no updates.
        if (loadMoreView instanceof LoadMoreStatus) {
            LoadMoreStatus status = (LoadMoreStatus) loadMoreView;
            if (state == LOAD_FAILED) status.showNetworkError();
            else if (state == LOAD_END) status.showLoadedAll();
            else if (state == LOAD_LOADING) status.showLoading();
            else status.onDismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    void performItemClick(View view, int listPosition) {
        // A position outside the entries does nothing, for example a holder whose item has just
        // been removed.
        if (onItemClickListener != null && listPosition >= 0 && listPosition < entries.size()) {
            onItemClickListener.onItemClick(this, view, listPosition);
        }
    }

    private boolean showsPlaceholder() {
        // When the error should show but there is no error view, the empty view is not used in its
        // place and nothing is shown.
        return entries.isEmpty() && ((displayError && errorView != null) || (!displayError && emptyEnabled && emptyView != null));
    }

    private boolean showsLoadMore() {
        // The load-more row is never shown while the list is empty.
        return loadMoreEnabled && !entries.isEmpty();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // For example, 1 header, 3 entries, load-more on and 2 footers give 7 rows. With no
        // entries and an empty view, they give 1 + 1 + 0 + 2 = 4.
        int middle = showsPlaceholder() ? 1 : entries.size();
        return getHeaderSpace() + middle + (showsLoadMore() ? 1 : 0) + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderSpace();
        if (position < header) return TYPE_HEADER;
        position -= header;
        if (showsPlaceholder()) {
            if (position == 0) return displayError ? TYPE_ERROR : TYPE_EMPTY;
            position -= 1;
        } else if (position < entries.size()) {
            Strategy<T> strategy = entries.get(position).getStrategy();
            int type = strategy.getItemViewType();
            // The strategy is recorded so that onCreateViewHolder can create the holder for this
            // type.
            strategies.put(type, strategy);
            return type;
        } else {
            position -= entries.size();
        }
        if (showsLoadMore()) {
            if (position == 0) return TYPE_LOAD_MORE;
        }
        // Every position after the entries, the placeholder and the load-more row is a footer.
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public FasterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FasterHolder holder;
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FasterHolder(frame);
        } else if (viewType == TYPE_EMPTY) {
            // The same view instance is used each time, so it is first taken out of any earlier
            // parent.
            holder = new FasterHolder(detach(emptyView));
        } else if (viewType == TYPE_ERROR) {
            holder = new FasterHolder(detach(errorView));
        } else if (viewType == TYPE_LOAD_MORE) {
            if (loadMoreView == null) {
                // If no load-more view was given, a LoadMoreLayout is created the first time the
                // row is needed and kept.
                loadMoreView = new LoadMoreLayout(parent.getContext());
            }
            holder = new FasterHolder(detach(loadMoreView));
            // A tap on the row retries only after a failure.
            holder.itemView.setOnClickListener(v -> {
                if (loadState == LOAD_FAILED) requestLoad();
            });
        } else {
            // This relies on getItemViewType having recorded a strategy for this type first.
            holder = strategies.get(viewType).onCreateHolder(parent);
        }
        holder.adapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull FasterHolder holder, int position) {
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull FasterHolder holder, int position, @NonNull List<Object> payloads) {
        holder.adapter = this;
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            // For example, with 10 rows and 2 footers, position 9 gives footer index 9 - 8 = 1.
            View view = type == TYPE_HEADER ? headers.get(position) : footers.get(position - (getItemCount() - footers.size()));
            FrameLayout frame = (FrameLayout) holder.itemView;
            // The frame's content is swapped only when it holds a different view, which avoids
            // removing and re-adding on every bind.
            if (frame.getChildCount() == 0 || frame.getChildAt(0) != view) {
                frame.removeAllViews();
                frame.addView(detach(view));
            }
        } else if (type == TYPE_LOAD_MORE) {
            // Only the idle state starts a load, so scrolling back to the row while loading,
            // failed or ended calls nothing.
            if (loadState == LOAD_IDLE) requestLoad();
        } else if (type != TYPE_EMPTY && type != TYPE_ERROR) {
            int listPosition = position - getHeaderSpace();
            Entry<T> entry = entries.get(listPosition);
            entry.getStrategy().onBindViewHolder(holder, entry.getData(), payloads);
            if (onItemClickListener != null) {
                // The list position is read at click time, so later inserts above do not make it
                // stale. A listener set after binding reaches a row only on its next bind.
                holder.itemView.setOnClickListener(v -> performItemClick(v, holder.getListPosition()));
            }
        }
    }

    private void requestLoad() {
        // Without a listener, the state stays as it was and nothing is requested.
        if (loadListener != null) {
            setLoadState(LOAD_LOADING);
            loadListener.onLoad();
        }
    }

    @Override
    public void onViewRecycled(@NonNull FasterHolder holder) {
        holder.onRecycle();
    }

    /** Builds a FasterAdapter; by default the empty view is enabled and load-more is not. */
    public static class Builder<T> {

        /**
         * Builder calls write straight into this adapter without notifying, so they belong before
         * it is attached.
         */
        private final FasterAdapter<T> adapter = new FasterAdapter<>();

        public Builder<T> itemClickListener(OnItemClickListener listener) {
            adapter.onItemClickListener = listener;
            return this;
        }

        public Builder<T> emptyEnabled(boolean enabled) {
            adapter.emptyEnabled = enabled;
            return this;
        }

        public Builder<T> loadMoreEnabled(boolean enabled) {
            adapter.loadMoreEnabled = enabled;
            return this;
        }

        public Builder<T> emptyView(View view) {
            adapter.emptyView = view;
            return this;
        }

        public Builder<T> errorView(View view) {
            adapter.errorView = view;
            return this;
        }

        public Builder<T> loadMoreView(View view) {
            adapter.loadMoreView = view;
            return this;
        }

        public Builder<T> loadListener(OnLoadListener listener) {
            adapter.loadListener = listener;
            return this;
        }

        public Builder<T> addFooterView(View view) {
            adapter.footers.add(view);
            return this;
        }

        public Builder<T> headerFront(boolean front) {
            adapter.headerFront = front;
            return this;
        }

        /** Items of this class added without a strategy are bound by this one. */
        public Builder<T> bind(Class<?> type, Strategy<?> strategy) {
            adapter.bindings.put(type, strategy);
            return this;
        }

        public Builder<T> data(List<Entry<T>> list) {
            adapter.entries.addAll(list);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <D> Builder<T> fillData(List<? extends D> list, Strategy<D> strategy) {
            // The entries of D are added as entries of T unchecked, so the caller must make sure
            // that D fits T.
            return data((List<Entry<T>>) (List<?>) FasterAdapter.fillData(list, strategy));
        }

        public <D> Builder<T> fillData(D[] array, Strategy<D> strategy) {
            // The array must not be null, because Arrays.asList throws on null.
            return fillData(java.util.Arrays.asList(array), strategy);
        }

        public FasterAdapter<T> build() {
            return adapter;
        }
    }
}
