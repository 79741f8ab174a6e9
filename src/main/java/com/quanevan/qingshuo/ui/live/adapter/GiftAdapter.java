/*
 * Binds one gift cell: the image from its URL, the name, and the price followed by "金币".
 */
package com.quanevan.qingshuo.ui.live.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One gift of the gift sheet: image, name and price in coins.
 */
public class GiftAdapter extends ItemProvider<LiveGiftBean> {

    @Override
    public int layoutId() {
        return R.layout.item_live_gift;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LiveGiftBean data) {
        // The price is concatenated as is, so a price of 10 shows "10金币".
        holder.setImageUrl(R.id.gift_image, data.getUrl())
                .setText(R.id.gift_name, data.getName())
                .setText(R.id.gift_price, data.getPrice() + "金币");
    }
}
