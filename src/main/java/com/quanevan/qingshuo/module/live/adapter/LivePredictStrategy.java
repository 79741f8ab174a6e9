/*
 * Binds one upcoming-live card: the cover, nickname, date text, and a title. When a category name
 * is present, the title gets a prefix of the category wrapped in '#'.
 */
package com.quanevan.qingshuo.module.live.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LivePredictBean;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class LivePredictStrategy extends Strategy<LivePredictBean> {

    @Override
    public int layoutId() {
        return R.layout.item_live_predict;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LivePredictBean data) {
        ((AnimationDrawable) ((ImageView) holder.findViewById(R.id.anim_image)).getDrawable()).start();

        // Before this, the frame animation is started on every bind, which needs the anim_image
        // drawable to be an AnimationDrawable for the cast to succeed.
        holder.setImage(R.id.image, data.getBackground())
                .setText(R.id.nickname, data.getNickname())
                .setText(R.id.date, data.getPubdate());

        if (EmptyUtils.isEmpty(data.getCategoryName())) {
            holder.setText(R.id.title, data.getTitle());
        } else {
            // For example, category "Music" and title "Live" give the text "#Music#Live", with one
            // colour resource set after each part.
            holder.setText(R.id.title, SpannableFactory.create("#" + data.getCategoryName() + "#")
                    .foregroundResColor(R.color.dark_919191)
                    .append(data.getTitle())
                    .foregroundResColor(R.color.dark_303030)
                    .build());
        }
    }
}
