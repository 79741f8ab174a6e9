/*
 * Renders a country code entry as a list row and passes taps to an optional listener. Each holder
 * is created with its own click listener. On a tap, it asks the holder's adapter for the list item
 * at the holder's list position, so the callback gets the entry and not a position. Binding fills
 * in the title, the subtitle in brackets and the numeric code.
 */
package com.quanevan.qingshuo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.CountryCodeEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class CountryCodeStrategy extends Strategy<CountryCodeEntry> {

    /**
     * This may stay null or be replaced later. The click handler reads this field on every tap, so
     * a listener set after holders exist still gets clicks, and a null listener means taps are
     * ignored.
     */
    private OnItemEntryClickListener<CountryCodeEntry> onItemEntryClickListener;

    @Override
    public int layoutId() {
        return R.layout.item_country_code;
    }

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(
                LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)
        ) {
            @Override
            protected void onCreate(View itemView) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemEntryClickListener != null) {
                            // The cast assumes the adapter's item at this position is a
                            // CountryCodeEntry, which holds when this strategy is the one that
                            // built the row.
                            onItemEntryClickListener.onItemClick((CountryCodeEntry) getAdapter()
                                    .getListItem(getListPosition()));
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, CountryCodeEntry data) {
        holder.setText(R.id.title, data.getTitle())
                .setText(R.id.sub_title, "(" + data.getSubTitle() + ")")
                .setText(R.id.code, data.getCode() < 10 ? "0" + data.getCode() : Integer.toString(data.getCode()));
    }

    public void setOnItemEntryClickListener(OnItemEntryClickListener<CountryCodeEntry> onItemEntryClickListener) {
        this.onItemEntryClickListener = onItemEntryClickListener;
    }

}
