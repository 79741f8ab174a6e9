/*
 * Backs a RecyclerView with a list of DataItems, each pairing a data object with the ItemProvider
 * that gives its view type, creates its holder and binds it. Adapter positions run as headers,
 * then either the items or one empty/error placeholder row, then an optional load-more row, then
 * footers. getItemCount, getItemViewType and onBindViewHolder each work out this layout again from
 * the same fields. getItemViewType records each provider under its view type so that
 * onCreateViewHolder can find it later. Load-more runs as four states (idle, loading, failed, end)
 * that paint the footer and call the listener when an idle footer is bound. The Builder writes
 * these fields directly and sends no notifications.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a list of {@link DataItem}s, each bound by its {@link ItemProvider}. Rows are laid
 * out as headers, the items (or the empty/error view when enabled and there are none), the
 * load-more row when enabled, then footers. Positions given to listeners and taken by the data
 * methods are data positions (headers not counted) unless a method says otherwise.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Providers must return view types other than these five, or their rows are treated as the
     * adapter's own rows.
     */
    public static final int TYPE_HEADER = -10000, TYPE_FOOTER = -10001, TYPE_EMPTY = -10002,
            TYPE_ERROR = -10003, TYPE_LOAD_MORE = -10004;
    /** The view types of the adapter's own rows (decorations skip them). */
    public static final int[] RESERVED_VIEW_TYPES = {TYPE_HEADER, TYPE_FOOTER, TYPE_EMPTY, TYPE_ERROR, TYPE_LOAD_MORE};
    /**
     * This is the same array object as RESERVED_VIEW_TYPES, not a copy: an element written through
     * any of the three names shows through all of them.
     */
    public static final int[] EXCLUDED_VIEW_TYPES = RESERVED_VIEW_TYPES;
    public static final int[] EXTRA_VIEW_TYPE = RESERVED_VIEW_TYPES;

    /**
     * The load-more states are stored in loadState; setLoadState turns each one into what the
     * footer shows.
     */
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAILED = 2, LOAD_END = 3;

    public interface OnItemClickListener {
        void onItemClick(RecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerAdapter adapter, View view, int position);
    }

    /** Asked for the next page when the load-more row comes into view. */
    public interface OnLoadMoreListener {
        /**
         * The defaults chain onLoadMore to loadMore, so implementing either method is enough;
         * implementing neither makes a load request do nothing.
         */
        default void onLoadMore() {
            loadMore();
        }

        default void loadMore() {
        }
    }

    public interface LoadMoreListener extends OnLoadMoreListener {
    }

    public interface OnLoadListener extends OnLoadMoreListener {
    }

    public interface OnRetryListener {
        void onRetry();
    }

    /** Selects items; implement one of accept, filter or matches. */
    public interface ItemFilter<D> {
        /**
         * The defaults chain accept to filter to matches to false, so a filter that overrides none
         * of them accepts nothing.
         */
        default boolean accept(D item) {
            return filter(item);
        }

        default boolean filter(D item) {
            return matches(item);
        }

        default boolean matches(D item) {
            return false;
        }
    }

    /**
     * Held in data order: an index here is a data position, which is the adapter position minus
     * the number of headers.
     */
    private final List<DataItem<T>> items = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Keyed by exact class: createItem looks up only data.getClass(), so a subclass of a
     * registered class gets the default provider, not the one for its parent class.
     */
    private final Map<Class<?>, ItemProvider<?>> providers = new HashMap<>();
    /**
     * Filled only by getItemViewType and read by onCreateViewHolder. If two providers return the
     * same type, the one asked about most recently wins.
     */
    private final SparseArray<ItemProvider<T>> typeProviders = new SparseArray<>();
    /**
     * Read here only by getSelectedKeys and emptied by clear; other code changes it through the
     * returned map.
     */
    private final LongSparseArray<Boolean> selection = new LongSparseArray<>();
    /**
     * The fallback used by createItem. Only Builder.setData with a provider sets it, so otherwise
     * it stays null.
     */
    private ItemProvider<T> defaultProvider;
    private View emptyView;
    private View errorView;
    private View loadMoreView;
    private boolean emptyEnabled = true;
    private boolean errorShown;
    private boolean loadMoreEnabled;
    /**
     * Starts true, so the placeholders can show at once unless the caller first marks the data as
     * not loaded.
     */
    private boolean dataLoaded = true;
    private boolean firstPage;
    private int loadState = LOAD_IDLE;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnRetryListener onRetryListener;

    // ---- items ----

    public static <T> List<DataItem<T>> createItems(List<? extends T> list, ItemProvider<T> provider) {
        // A null list gives an empty result instead of failing.
        List<DataItem<T>> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                result.add(new DataItem<>(t, provider));
            }
        }
        return result;
    }

    public static <T> List<DataItem<T>> wrap(List<? extends T> list, ItemProvider<T> provider) {
        return createItems(list, provider);
    }

    public static <T> List<DataItem<T>> toItems(List<? extends T> list, ItemProvider<T> provider) {
        return createItems(list, provider);
    }

    public static <T> List<DataItem<T>> wrap(List<? extends T> list, ProviderFactory<T> factory) {
        List<DataItem<T>> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                // The factory picks a provider for each element, so one list can mix row kinds.
                result.add(new DataItem<>(t, factory.createProvider(t)));
            }
        }
        return result;
    }

    /** An item bound by the provider registered for its class, else the adapter's default one. */
    @SuppressWarnings("unchecked")
    public DataItem<T> createItem(T data) {
        // Null data, or data of an unregistered class, falls back to defaultProvider, which may
        // itself be null. getItemViewType fills in a missing provider later.
        ItemProvider<T> provider = data == null ? null : (ItemProvider<T>) providers.get(data.getClass());
        return new DataItem<>(data, provider != null ? provider : defaultProvider);
    }

    public DataItem<T> toItem(T data) {
        return createItem(data);
    }

    public DataItem<T> wrapItem(T data) {
        return createItem(data);
    }

    public List<DataItem<T>> createItems(List<? extends T> list) {
        List<DataItem<T>> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                result.add(createItem(t));
            }
        }
        return result;
    }

    public List<DataItem<T>> toItems(List<? extends T> list) {
        return createItems(list);
    }

    public List<DataItem<T>> wrapItems(List<? extends T> list) {
        return createItems(list);
    }

    public List<DataItem<T>> getItems() {
        return items;
    }

    public List<DataItem<T>> getDataItems() {
        return items;
    }

    public List<DataItem<T>> getItemList() {
        return items;
    }

    /** The bound data, in order: a view of the adapter's own items, so a row removed or added through it changes the list. */
    public List<T> getData() {
        // None of these operations notifies the RecyclerView, so the caller must send the matching
        // notify call after changing the list through this view.
        return new AbstractList<T>() {
            @Override
            public T get(int index) {
                return items.get(index).getData();
            }

            @Override
            public int size() {
                return items.size();
            }

            @Override
            public T set(int index, T data) {
                // Returns the data that was replaced. The new value is wrapped through createItem,
                // so it gets its class's provider, not the old item's provider.
                return items.set(index, createItem(data)).getData();
            }

            @Override
            public void add(int index, T data) {
                items.add(index, createItem(data));
            }

            @Override
            public T remove(int index) {
                return items.remove(index).getData();
            }
        };
    }

    public List<DataItem<T>> getDataList() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position).getData();
    }

    public T getListItem(int position) {
        return getItem(position);
    }

    public T getItemData(int position) {
        return getItem(position);
    }

    public T getDataAt(int position) {
        return getItem(position);
    }

    public T getDataItem(int position) {
        return getItem(position);
    }

    public int getDataCount() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public int getDataSize() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Selection state keyed by item id; absent means not selected. */
    public LongSparseArray<Boolean> getSelectionMap() {
        return selection;
    }

    public LongSparseArray<Boolean> getSelectionArray() {
        return selection;
    }

    /** The ids currently selected. */
    public List<Long> getSelectedKeys() {
        List<Long> keys = new ArrayList<>();
        for (int i = 0; i < selection.size(); i++) {
            // Keys stored with false or null are skipped. LongSparseArray keeps its keys sorted,
            // so the ids come out in ascending order.
            if (Boolean.TRUE.equals(selection.valueAt(i))) {
                keys.add(selection.keyAt(i));
            }
        }
        return keys;
    }

    // ---- changes ----

    /** Items of a list of DataItems, or of plain data made with createItem. */
    @SuppressWarnings("unchecked")
    private List<DataItem<T>> asItems(List<?> list) {
        List<DataItem<T>> result = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                // Elements that are already DataItems are kept as the same objects, and other
                // elements are wrapped by createItem, so one list may mix both kinds.
                result.add(o instanceof DataItem ? (DataItem<T>) o : createItem((T) o));
            }
        }
        return result;
    }

    public void setItems(List<?> list) {
        items.clear();
        items.addAll(asItems(list));
        // Resets errorShown, so new data hides a shown error. The two-argument setItems leaves the
        // flag as it was.
        errorShown = false;
        notifyDataSetChanged();
    }

    public void setItems(List<?> list, boolean notify) {
        items.clear();
        items.addAll(asItems(list));
        // With notify false, the caller must notify before the next layout; until then the
        // RecyclerView still relies on the old count.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setData(List<?> list) {
        setItems(list);
    }

    public void replaceAll(List<?> list) {
        setItems(list);
    }

    public void setItems(List<? extends T> list, ItemProvider<T> provider) {
        setItems(createItems(list, provider));
    }

    public void setData(List<? extends T> list, ItemProvider<T> provider) {
        setItems(createItems(list, provider));
    }

    public void replaceData(List<? extends T> list, ItemProvider<T> provider) {
        // A null provider means each element gets its registered or default provider through
        // createItem.
        setItems(provider == null ? createItems(list) : createItems(list, provider));
    }

    public void addItems(List<?> list) {
        insertItems(items.size(), list);
    }

    public void addAll(List<?> list) {
        insertItems(items.size(), list);
    }

    public void addAll(int position, List<?> list) {
        insertItems(position, list);
    }

    public void addData(List<? extends T> list, ItemProvider<T> provider) {
        insertItems(items.size(), provider == null ? createItems(list) : createItems(list, provider));
    }

    public void appendData(List<?> list) {
        insertItems(items.size(), list);
    }

    public void insertData(int position, List<?> list) {
        insertItems(position, list);
    }

    /** Inserts the data bound by the provider (or by createItem when it is null). */
    public void insertAll(int position, List<? extends T> list, ItemProvider<T> provider) {
        // With a null provider, asItems keeps any DataItems already in the list. createItems would
        // wrap each element again in a new DataItem.
        insertItems(position, provider == null ? asItems(list) : createItems(list, provider));
    }

    public void insertItems(int position, List<? extends T> list, ItemProvider<T> provider) {
        insertAll(position, list, provider);
    }

    public void addItem(DataItem<T> item) {
        insertItems(items.size(), Collections.singletonList(item));
    }

    public void add(T data) {
        addItem(createItem(data));
    }

    public void insertItems(int position, List<?> list) {
        List<DataItem<T>> add = asItems(list);
        // Inserting nothing sends no notification.
        if (add.isEmpty()) {
            return;
        }
        boolean wasEmpty = items.isEmpty();
        items.addAll(position, add);
        // While the list was empty, the middle section was either a placeholder row or nothing,
        // and there was no load-more row. A ranged insert would describe that wrongly, so the
        // whole set is refreshed.
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            // Converts the data position to an adapter position. Example: with 2 headers,
            // inserting 3 items at data position 4 reports 3 rows inserted from adapter position
            // 6.
            notifyItemRangeInserted(getHeaderCount() + position, add.size());
        }
    }

    public void removeItem(int position) {
        items.remove(position);
        // Emptying the list can bring back the placeholder and drop the load-more row, so a
        // single-row removal notice would be wrong.
        if (items.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(getHeaderCount() + position);
        }
    }

    public void removeAt(int position) {
        removeItem(position);
    }

    /** Removes the first item holding this data. */
    public void remove(T data) {
        for (int i = 0; i < items.size(); i++) {
            T d = items.get(i).getData();
            // Matches on identity first, then on equals, so null data matches a null argument.
            if (d == data || (d != null && d.equals(data))) {
                removeItem(i);
                return;
            }
        }
    }

    /** Removes count rows from the given adapter position. */
    public void removeItems(int adapterPosition, int count) {
        // Converts an adapter position to a data position. Example: with 1 header, adapterPosition
        // 3 and count 2 remove the items at data positions 2 and 3, both taken from index 2 in
        // turn. A count past the end removes only the items that remain.
        int start = adapterPosition - getHeaderCount();
        for (int i = 0; i < count && start < items.size(); i++) {
            items.remove(start);
        }
        // Refreshes the whole set even when nothing was removed.
        notifyDataSetChanged();
    }

    /** Removes the items the filter accepts; true when any was removed. */
    public boolean removeItems(ItemFilter<T> filter) {
        boolean removed = false;
        // Removing through the iterator keeps the loop correct; indexed removal would skip the
        // item that slides into the freed index.
        for (Iterator<DataItem<T>> it = items.iterator(); it.hasNext(); ) {
            if (filter.accept(it.next().getData())) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public boolean removeIf(ItemFilter<T> filter) {
        return removeItems(filter);
    }

    /** Rebinds the items the filter accepts. */
    public void updateItems(ItemFilter<T> filter) {
        for (int i = 0; i < items.size(); i++) {
            if (filter.accept(items.get(i).getData())) {
                // Each accepted item is reported at its adapter position, with the header offset
                // added.
                notifyItemChanged(getHeaderCount() + i);
            }
        }
    }

    /** Rebinds the row at the adapter position with the payload. */
    public void updateItem(int adapterPosition, Object payload) {
        // Takes an adapter position, not a data position, so callers must add the header count
        // themselves.
        notifyItemChanged(adapterPosition, payload);
    }

    public void refreshItem(int adapterPosition) {
        notifyItemChanged(adapterPosition);
    }

    public void refreshItem(int adapterPosition, Object payload) {
        notifyItemChanged(adapterPosition, payload);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void notifyAllUpdated() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyItemUpdated(int adapterPosition, Object payload) {
        notifyItemChanged(adapterPosition, payload);
    }

    /** Removes the items the matcher matches; true when any was removed. */
    public boolean removeMatching(app.util.CollectionUtils.Matcher2<T> matcher) {
        return removeItems(new ItemFilter<T>() {
            @Override
            public boolean accept(T item) {
                // Each test is passed to matcher.match, so the removal and notification rules are
                // those of removeItems(ItemFilter).
                return matcher.match(item);
            }
        });
    }

    /** Rebinds the items the matcher matches. */
    public void updateWhere(app.util.CollectionUtils.Matcher2<T> matcher) {
        for (int i = 0; i < items.size(); i++) {
            if (matcher.match(items.get(i).getData())) {
                notifyItemChanged(getHeaderCount() + i);
            }
        }
    }

    /** Images in rows always load; nothing pauses them. */
    public boolean isImageLoadingPaused() {
        // Always false; the image setters in the holders have no pause check.
        return false;
    }

    /** Drops the items and the listeners (the screen is going away). */
    public void release() {
        // Sends no notification, and keeps the headers, footers, placeholder views, selection and
        // retry listener.
        items.clear();
        onItemClickListener = null;
        onItemChildClickListener = null;
        onLoadMoreListener = null;
    }

    public void clear() {
        items.clear();
        // Unlike release, this also empties the selection and notifies.
        selection.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public void clearItems() {
        clear();
    }

    // ---- header, footer, empty, error, load more ----

    public int getHeaderCount() {
        return headers.size();
    }

    public void addHeaderView(View view) {
        // Every later position moves when a header is added, so the whole set is refreshed.
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setEmptyEnabled(boolean enabled) {
        emptyEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setEmptyViewEnabled(boolean enabled) {
        setEmptyEnabled(enabled);
    }

    public void setUseEmpty(boolean enabled) {
        setEmptyEnabled(enabled);
    }

    public void enableEmptyView(boolean enabled) {
        setEmptyEnabled(enabled);
    }

    /** Shows the empty view while there are no items; the items stay. */
    public void showEmpty() {
        errorShown = false;
        // Also turns the empty view back on if it was disabled. It still shows only while the list
        // is empty and an empty view is set.
        emptyEnabled = true;
        notifyDataSetChanged();
    }

    /** Shows the error view in place of the items while there are none. */
    public void setErrorShown(boolean shown) {
        // The error view shows only while the list is empty, the data is marked loaded and an
        // error view is set. With no error view set, nothing shows, not even the empty view.
        errorShown = shown;
        notifyDataSetChanged();
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    public void setShowError(boolean shown) {
        setErrorShown(shown);
    }

    public void setErrorEnabled(boolean shown) {
        setErrorShown(shown);
    }

    public void setErrorVisible(boolean shown) {
        setErrorShown(shown);
    }

    public void setErrorViewEnabled(boolean shown) {
        setErrorShown(shown);
    }

    public void showErrorView() {
        setErrorShown(true);
    }

    public void showError() {
        setErrorShown(true);
    }

    public void setRefreshFailed() {
        setErrorShown(true);
    }

    public void setRefreshError() {
        setErrorShown(true);
    }

    public void setRefreshFailed(boolean failed) {
        setErrorShown(failed);
    }

    public void setRefreshError(boolean failed) {
        setErrorShown(failed);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        // Resets the state to idle by setting the field directly, so an existing footer keeps
        // whatever it last painted until the next setLoadState.
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setLoadMoreEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setLoadEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public boolean isLoadMoreFailed() {
        return loadState == LOAD_FAILED;
    }

    public void setLoadMoreFailed(boolean failed) {
        // false returns to idle, not to end, so the next bind of the footer asks for a page again.
        setLoadState(failed ? LOAD_FAILED : LOAD_IDLE);
    }

    public void setLoadMoreFailed() {
        setLoadState(LOAD_FAILED);
    }

    public void loadMoreFailed() {
        setLoadState(LOAD_FAILED);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAILED);
    }

    public void setLoadMoreError() {
        setLoadState(LOAD_FAILED);
    }

    public void setLoadMoreError(boolean failed) {
        setLoadMoreFailed(failed);
    }

    public void showLoadMoreError() {
        setLoadState(LOAD_FAILED);
    }

    public void showLoadMoreFailed() {
        setLoadState(LOAD_FAILED);
    }

    public void showLoadFailed() {
        setLoadState(LOAD_FAILED);
    }

    /** Marks loading more finished: true when there is nothing more to load. */
    public void setLoadMoreFinished(boolean end) {
        // true moves to end, in which state binding the footer never asks for another page.
        setLoadState(end ? LOAD_END : LOAD_IDLE);
    }

    public void loadMoreComplete(boolean end) {
        setLoadMoreFinished(end);
    }

    public void setLoadError(boolean failed) {
        setLoadMoreFailed(failed);
    }

    public void showLoadMoreFailed(Throwable e) {
        setLoadState(LOAD_FAILED);
    }

    public void showLoadMoreError(Throwable e) {
        setLoadState(LOAD_FAILED);
    }

    public void setLoadMoreComplete(boolean end) {
        setLoadMoreFinished(end);
    }

    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    public void finishLoading() {
        setLoadState(LOAD_IDLE);
    }

    public void setLoading(boolean loading) {
        setLoadState(loading ? LOAD_LOADING : LOAD_IDLE);
    }

    private void setLoadState(int state) {
        loadState = state;
        // Only a footer that implements LoadMoreStatus is repainted. A plain custom view only has
        // its visibility changed below.
        if (loadMoreView instanceof LoadMoreStatus) {
            LoadMoreStatus status = (LoadMoreStatus) loadMoreView;
            if (state == LOAD_FAILED) status.showNetworkError();
            else if (state == LOAD_END) status.showLoadedAll();
            else if (state == LOAD_LOADING) status.showLoading();
            else status.onDismiss();
        }
        // Dismissed, the footer shows nothing of an earlier state: a page that arrives ends a failed load.
        if (loadMoreView != null) loadMoreView.setVisibility(state == LOAD_IDLE ? View.INVISIBLE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Reports a click on a child view of the row at the data position. */
    public void performItemChildClick(View view, int position) {
        // Dropped silently when no listener is set.
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /** While false (data not loaded yet) the empty and error views stay hidden. */
    public void setDataLoaded(boolean loaded) {
        // Notifies because showsPlaceholder depends on this flag.
        dataLoaded = loaded;
        notifyDataSetChanged();
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /** Whether the list holds only its first page, as the screen last said. */
    public void setFirstPage(boolean first) {
        // Only stored; nothing in the adapter reads it apart from isFirstPage.
        firstPage = first;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean getLoadFailed() {
        return loadState == LOAD_FAILED;
    }

    public void setLoadFailed(boolean failed) {
        setLoadMoreFailed(failed);
    }

    /** The adapter has no pull-to-refresh of its own; accepted as is. */
    public void setRefreshEnabled(boolean enabled) {
    }

    private boolean showsPlaceholder() {
        // Example: loaded, no items, errorShown true but errorView null gives false, so no
        // placeholder row appears. With errorShown false, the empty view also needs emptyEnabled
        // and a non-null emptyView.
        return dataLoaded && items.isEmpty() && ((errorShown && errorView != null) || (!errorShown && emptyEnabled && emptyView != null));
    }

    private boolean showsLoadMore() {
        // Requires items, so an empty list never shows the footer and never starts a load by
        // binding it.
        return loadMoreEnabled && !items.isEmpty();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // Example: 2 headers, no items, the empty view shown, load-more enabled and 1 footer give
        // 2+1+0+1 = 4 rows. With 5 items instead, the count is 2+5+1+1 = 9.
        int middle = showsPlaceholder() ? 1 : items.size();
        return headers.size() + middle + (showsLoadMore() ? 1 : 0) + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER;
        // From here on, position is relative to the end of the headers and is reduced section by
        // section, in the same order getItemCount adds them up.
        position -= headers.size();
        if (showsPlaceholder()) {
            // errorShown picks between the two placeholders. showsPlaceholder has already checked
            // that the chosen view exists.
            if (position == 0) return errorShown ? TYPE_ERROR : TYPE_EMPTY;
            position -= 1;
        } else if (position < items.size()) {
            DataItem<T> item = items.get(position);
            if (item.getProvider() == null) {
                // DataItem.of leaves the provider out: the one registered for the data's class binds it.
                item.setProvider(createItem(item.getData()).getProvider());
            }
            ItemProvider<T> provider = item.getProvider();
            // Records the provider so onCreateViewHolder can look it up by this type. RecyclerView
            // asks for a position's type before it creates a holder for it.
            int type = provider.getItemViewType();
            typeProviders.put(type, provider);
            return type;
        } else {
            position -= items.size();
        }
        // While a placeholder shows, the list is empty, so showsLoadMore is false and only footers
        // follow it.
        if (showsLoadMore() && position == 0) return TYPE_LOAD_MORE;
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // Each header or footer holder gets its own new FrameLayout, because any holder of
            // this type may be bound to any header or footer position. The actual view is put into
            // the frame when it is bound.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new BaseViewHolder(frame);
        } else if (viewType == TYPE_EMPTY) {
            // The single empty view is detached first, because a view can have only one parent at
            // a time.
            holder = new BaseViewHolder(detach(emptyView));
            // Not pooled for reuse: a view set later with setEmptyView gets a holder of its own.
            holder.setIsRecyclable(false);
        } else if (viewType == TYPE_ERROR) {
            holder = new BaseViewHolder(detach(errorView));
        } else if (viewType == TYPE_LOAD_MORE) {
            if (loadMoreView == null) {
                // The default footer is created on first use with the parent's context.
                loadMoreView = new LoadMoreLayout(parent.getContext());
                // A state set before the footer existed is painted on it now.
                setLoadState(loadState);
            }
            holder = new BaseViewHolder(detach(loadMoreView));
            // Taps act only in the failed state. A retry listener, if set, is preferred and the
            // state becomes loading first; otherwise requestLoad asks the load-more listener,
            // which does nothing when none is set.
            holder.itemView.setOnClickListener(v -> {
                if (loadState != LOAD_FAILED) return;
                if (onRetryListener != null) {
                    setLoadState(LOAD_LOADING);
                    onRetryListener.onRetry();
                } else {
                    requestLoad();
                }
            });
        } else {
            // Relies on the entry getItemViewType stored for this type.
            holder = typeProviders.get(viewType).onCreateHolder(parent);
            // Called once, when the provider creates the holder, not on every bind.
            holder.onViewBound(holder.itemView);
        }
        // The adapter is also set on every bind, so a holder always points at the adapter that
        // last bound it.
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        // A view with a parent cannot be added to another ViewGroup; addView would throw
        // IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // An empty payload list asks the provider for a full bind.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.setAdapter(this);
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            // Example: 9 rows with 1 footer put that footer at position 8, and 8 - (9 - 1) = 0
            // selects footers.get(0).
            View view = type == TYPE_HEADER ? headers.get(position) : footers.get(position - (getItemCount() - footers.size()));
            FrameLayout frame = (FrameLayout) holder.itemView;
            // Leaves the frame alone when it already holds this view, so rebinding the same header
            // does not remove and re-add it.
            if (frame.getChildCount() == 0 || frame.getChildAt(0) != view) {
                frame.removeAllViews();
                frame.addView(detach(view));
            }
        } else if (type == TYPE_LOAD_MORE) {
            // Only the idle state asks for a page. Loading and end never do, and a failed load
            // waits for a tap, so each bind triggers at most one request.
            if (loadState == LOAD_IDLE) requestLoad();
        } else if (type != TYPE_EMPTY && type != TYPE_ERROR) {
            // Converts the adapter position to a data position by subtracting the headers.
            DataItem<T> item = items.get(position - headers.size());
            item.getProvider().onBindViewHolder(holder, item.getData(), payloads);
            // The listener is attached only if one is set at bind time. A listener set later
            // reaches rows only after they are bound again.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // Works out the data position at tap time and checks its range, since the row
                    // may have moved or gone; NO_POSITION (-1) gives a negative value and is
                    // ignored.
                    int p = holder.getAdapterPosition() - headers.size();
                    if (onItemClickListener != null && p >= 0 && p < items.size()) onItemClickListener.onItemClick(this, v, p);
                });
            }
        }
    }

    private void requestLoad() {
        if (onLoadMoreListener != null) {
            // The state becomes loading before the callback runs, so a rebind of the footer during
            // the callback does not ask a second time.
            setLoadState(LOAD_LOADING);
            onLoadMoreListener.onLoadMore();
        }
    }

    /** Builds a RecyclerAdapter; by default the empty view is enabled and load-more is not. */
    public static class Builder<T> {

        /**
         * One adapter per builder: build returns this same instance, and each setter writes its
         * fields without notifying.
         */
        final RecyclerAdapter<T> adapter = new RecyclerAdapter<>();

        public Builder<T> setOnItemClickListener(OnItemClickListener listener) {
            adapter.onItemClickListener = listener;
            return this;
        }

        public Builder<T> setItemClickListener(OnItemClickListener listener) {
            return setOnItemClickListener(listener);
        }

        public Builder<T> onItemClickListener(OnItemClickListener listener) {
            return setOnItemClickListener(listener);
        }

        public Builder<T> setOnItemChildClickListener(OnItemChildClickListener listener) {
            adapter.onItemChildClickListener = listener;
            return this;
        }

        public Builder<T> setOnLoadMoreListener(OnLoadMoreListener listener) {
            adapter.onLoadMoreListener = listener;
            return this;
        }

        public Builder<T> setOnLoadListener(OnLoadMoreListener listener) {
            return setOnLoadMoreListener(listener);
        }

        /** Asked instead of the load-more listener when a failed load-more row is tapped. */
        public Builder<T> setRetryListener(OnRetryListener listener) {
            adapter.onRetryListener = listener;
            return this;
        }

        /** The adapter has no pull-to-refresh, animations, dividers or selection mode of its own; its callers turn them off. */
        public Builder<T> setRefreshEnabled(boolean enabled) {
            // Accepted and ignored; the adapter is returned unchanged.
            return this;
        }

        public Builder<T> setAnimated(boolean animated) {
            return this;
        }

        /** A screen that hands itself in and listens for item taps gets the rows' taps. */
        public Builder<T> setContext(android.content.Context context) {
            // Only a context that implements OnItemClickListener is used; any other leaves the
            // current listener as it was.
            if (context instanceof OnItemClickListener) {
                adapter.onItemClickListener = (OnItemClickListener) context;
            }
            return this;
        }

        public Builder<T> setShowDivider(boolean show) {
            return this;
        }

        public Builder<T> syncLifecycle(boolean sync) {
            return this;
        }

        public Builder<T> setEnableSelect(boolean enable) {
            return this;
        }

        public Builder<T> setScrollEnabled(boolean enabled) {
            return this;
        }

        public Builder<T> setHeaderEnabled(boolean enabled) {
            return this;
        }

        public Builder<T> setLoadMoreEnabled(boolean enabled) {
            // Sets only the flag. loadState keeps its starting value of idle, so the first bind of
            // the footer asks for a page.
            adapter.loadMoreEnabled = enabled;
            return this;
        }

        public Builder<T> setEnableLoadMore(boolean enabled) {
            return setLoadMoreEnabled(enabled);
        }

        public Builder<T> setLoadMoreEnable(boolean enabled) {
            return setLoadMoreEnabled(enabled);
        }

        public Builder<T> setLoadMore(boolean enabled) {
            return setLoadMoreEnabled(enabled);
        }

        public Builder<T> loadMoreEnabled(boolean enabled) {
            return setLoadMoreEnabled(enabled);
        }

        public Builder<T> setHasLoadMore(boolean enabled) {
            return setLoadMoreEnabled(enabled);
        }

        public Builder<T> setAutoLoadMore(boolean enabled) {
            return setLoadMoreEnabled(enabled);
        }

        public Builder<T> setLoadingEnabled(boolean enabled) {
            return setLoadMoreEnabled(enabled);
        }

        public Builder<T> setEmptyView(View view) {
            adapter.emptyView = view;
            return this;
        }

        public Builder<T> setEmptyLayout(View view) {
            return setEmptyView(view);
        }

        public Builder<T> setEmpty(View view) {
            return setEmptyView(view);
        }

        public Builder<T> emptyLayout(View view) {
            return setEmptyView(view);
        }

        public Builder<T> setErrorView(View view) {
            adapter.errorView = view;
            return this;
        }

        public Builder<T> setErrorLayout(View view) {
            return setErrorView(view);
        }

        public Builder<T> setNetErrorLayout(View view) {
            return setErrorView(view);
        }

        public Builder<T> setNetErrorView(View view) {
            return setErrorView(view);
        }

        public Builder<T> errorView(View view) {
            return setErrorView(view);
        }

        public Builder<T> setEmptyEnabled(boolean enabled) {
            adapter.emptyEnabled = enabled;
            return this;
        }

        public Builder<T> setEmptyViewEnabled(boolean enabled) {
            return setEmptyEnabled(enabled);
        }

        public Builder<T> emptyViewEnabled(boolean enabled) {
            return setEmptyEnabled(enabled);
        }

        public Builder<T> setShowEmpty(boolean enabled) {
            return setEmptyEnabled(enabled);
        }

        public Builder<T> setLoadMoreLayout(View view) {
            adapter.loadMoreView = view;
            return this;
        }

        public Builder<T> setLoadMoreView(View view) {
            return setLoadMoreLayout(view);
        }

        public Builder<T> loadMoreLayout(View view) {
            return setLoadMoreLayout(view);
        }

        public Builder<T> loadMoreView(View view) {
            return setLoadMoreLayout(view);
        }

        public Builder<T> addHeaderView(View view) {
            adapter.headers.add(view);
            return this;
        }

        public Builder<T> setHeader(View view) {
            return addHeaderView(view);
        }

        public Builder<T> setHeaderLayout(View view) {
            return addHeaderView(view);
        }

        public Builder<T> header(View view) {
            return addHeaderView(view);
        }

        public Builder<T> addFooter(View view) {
            adapter.footers.add(view);
            return this;
        }

        public Builder<T> setFooterView(View view) {
            return addFooter(view);
        }

        /** Items of this class made with createItem are bound by this provider. */
        public Builder<T> register(Class<?> type, ItemProvider<?> provider) {
            // Keyed by exact class, as createItem looks it up. Registering the same class again
            // replaces the earlier provider.
            adapter.providers.put(type, provider);
            return this;
        }

        public Builder<T> addProvider(Class<?> type, ItemProvider<?> provider) {
            return register(type, provider);
        }

        public Builder<T> registerProvider(Class<?> type, ItemProvider<?> provider) {
            return register(type, provider);
        }

        public Builder<T> setData(List<DataItem<T>> list) {
            // Appends to the list instead of replacing it, so two calls join both lists.
            adapter.items.addAll(list);
            return this;
        }

        public Builder<T> setItems(List<DataItem<T>> list) {
            return setData(list);
        }

        /** The items, bound by the provider, which also becomes the default for createItem. */
        public Builder<T> setData(List<? extends T> list, ItemProvider<T> provider) {
            // Sets the default provider before wrapping, so later createItem calls fall back to
            // this provider.
            adapter.defaultProvider = provider;
            return setData(createItems(list, provider));
        }

        public Builder<T> setItems(List<? extends T> list, ItemProvider<T> provider) {
            return setData(list, provider);
        }

        public Builder<T> bindItems(List<? extends T> list, ItemProvider<T> provider) {
            return setData(list, provider);
        }

        public Builder<T> withItems(List<? extends T> list, ItemProvider<T> provider) {
            return setData(list, provider);
        }

        public Builder<T> bindData(List<? extends T> list, ItemProvider<T> provider) {
            return setData(list, provider);
        }

        public RecyclerAdapter<T> build() {
            // Returns the same instance every time, so builder calls made after build still change
            // that adapter.
            return adapter;
        }
    }

    /**
     * Adds nothing to Builder; it only offers the same methods under another name.
     */
    public static class RecyclerAdapterBuilder<T> extends Builder<T> {
    }
}
