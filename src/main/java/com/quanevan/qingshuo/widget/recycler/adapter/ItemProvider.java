/*
 * Describes one view type for the adapter. The layout id is also the view type unless
 * getItemViewType is overridden. onCreateHolder inflates that layout into a BaseViewHolder without
 * attaching it. The payload overload falls back to a full bind. The selection helpers read and
 * write the adapter's selection map by id, so the holder's adapter must be set.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class ItemProvider<T> {

    public abstract int layoutId();

    public int getItemViewType() {
        return layoutId();
    }

    public abstract void onBindViewHolder(BaseViewHolder viewHolder, T data);

    public void onBindViewHolder(BaseViewHolder viewHolder, T data, List<Object> payloads) {
        onBindViewHolder(viewHolder, data);
    }

    public boolean isSelect(BaseViewHolder viewHolder, long id) {
        // A missing id defaults to FALSE, so unselected ids are simply absent; unSelect deletes
        // the entry instead of storing false.
        return viewHolder.getAdapter().getSelectionMap().get(id, Boolean.FALSE).equals(Boolean.TRUE);
    }

    public void select(BaseViewHolder viewHolder, long id) {
        viewHolder.getAdapter().getSelectionMap().put(id, Boolean.TRUE);
    }

    public void unSelect(BaseViewHolder viewHolder, long id) {
        viewHolder.getAdapter().getSelectionMap().delete(id);
    }

    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
    }

    public interface ItemProviderCallback<D> {
        void accept(D t);
    }
}
