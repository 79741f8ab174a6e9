/*
 * Binds one classroom entry in the index list. The only data shown is the bean's cover URL, loaded
 * into image_view, and layoutId names the item layout used for this type.
 */
package com.quanevan.qingshuo.module.index.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.IndexClassroomBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

/**
 * @description 课堂首页Adapter
 */
public class ClassroomIndexStrategy extends Strategy<IndexClassroomBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, IndexClassroomBean indexClassroomBean) {
        holder.setImage(R.id.image_view, indexClassroomBean.getCoverUrl());
    }

    @Override
    public int layoutId() {
        return R.layout.item_index_classroom;
    }
}
