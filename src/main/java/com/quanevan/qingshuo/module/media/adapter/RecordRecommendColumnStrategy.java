/*
 * Fills a recommended topic row with its cover, title, name, subscription amount and course
 * amount, with no click handling.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordDetailBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RecordRecommendColumnStrategy extends Strategy<AudioColumnRecordDetailBean.TopicListBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, AudioColumnRecordDetailBean.TopicListBean data) {
        holder.setImage(R.id.image, data.getCover())
                .setText(R.id.title, data.getTitle())
                .setText(R.id.content, "订阅量:" + data.getSubcribeAmount() + "次")
                .setText(R.id.author, data.getName())
                .setText(R.id.count, data.getCourseAmount() + "期");
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_play_recommend;
    }
}
