/*
 * Binds one radio entry in the index list. It puts the title, the author's nickname and the photo
 * URL into the title, author and image views of item_index_radio through the holder's chained
 * setters.
 */
package com.quanevan.qingshuo.module.index.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.IndexRadioBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

/**
 * @description 电台首页Adapter
 */
public class RadioIndexStrategy extends Strategy<IndexRadioBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, IndexRadioBean radioBean) {
        holder.setText(R.id.title, radioBean.getTitle())
                .setText(R.id.author, radioBean.getNickname())
                .setImage(R.id.image, radioBean.getPhotoUrl());
    }

    @Override
    public int layoutId() {
        return R.layout.item_index_radio;
    }
}
