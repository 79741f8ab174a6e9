/*
 * Binds a plain string to the country code index row layout, writing it into the view with id
 * item; the index row has no click handling.
 */
package com.quanevan.qingshuo.ui.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class CountryCodeIndexStrategy extends Strategy<String> {

    @Override
    public int layoutId() {
        return R.layout.item_country_code_index;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, String data) {
        holder.setText(R.id.item, data);
    }

}
