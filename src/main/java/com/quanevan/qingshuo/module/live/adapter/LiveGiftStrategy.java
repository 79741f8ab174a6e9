/*
 * Binds one gift entry. The image is looked up by gift id through LiveGiftManager instead of being
 * taken from the bean.
 */
package com.quanevan.qingshuo.module.live.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.LiveGiftManager;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class LiveGiftStrategy extends Strategy<LiveGiftBean> {

    @Override
    public int layoutId() {
        return R.layout.item_live_gift;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LiveGiftBean data) {
        holder.setImage(R.id.gift_image, LiveGiftManager.getInstance().findGiftSourceById(data.getId()))
                .setText(R.id.gift_name, data.getName())
                .setText(R.id.gift_price, data.getPrice() + "金币");
    }
}
