/*
 * Binds one post in the index list. It shows either the author's avatar and nickname or a fixed
 * anonymous icon and label, then the post text with emoji codes converted. When a mentor comment
 * exists, it also shows the mentor's name with a tag icon and a voice player for the comment
 * audio.
 */
package com.quanevan.qingshuo.module.index.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.helper.EmojiHelper;
import com.quanevan.qingshuo.module.dynamic.view.SoundDynamicPlayView;
import com.quanevan.qingshuo.module.index.bean.IndexDynamicBean;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.ImageUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

/**
 * @description 首页帖子Adapter
 **/
public class IndexDynamicStrategy extends Strategy<IndexDynamicBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, IndexDynamicBean bean) {
        // An anonymous value of 0 selects the placeholder avatar and label; any other value shows
        // the real photo and nickname.
        if (bean.getAnonymous() == 0) {
            holder.setImage(R.id.avatar, R.drawable.icon_dynamic_anonymity)
                    .setText(R.id.nickname, "匿名");
        } else {
            holder.setImage(R.id.avatar, bean.getPhotoUrl())
                    .setText(R.id.nickname, bean.getNickname());
        }
        holder.setText(R.id.content, EmojiHelper.getInstance().replaceToEmoji(holder.getContext(), bean.getContent()));
        // Visibility is set in both branches so that a reused holder never keeps a previous item's
        // comment views.
        if (bean.getComment() == null) {
            holder.setVisibile(R.id.mentor, View.GONE);
            holder.setVisibile(R.id.sound_play_view, View.GONE);
        } else {
            holder.setVisibile(R.id.mentor, View.VISIBLE)
                    .setText(R.id.mentor, SpannableFactory.create(bean.getComment().getNickname())
                            .appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_dynamic_tag_mentor, DensityUtil.DP_12, DensityUtil.DP_12), 2)
                            .append("：")
                            .build());
            holder.setVisibile(R.id.sound_play_view, View.VISIBLE);
            final SoundDynamicPlayView playView = (SoundDynamicPlayView) holder.findViewById(R.id.sound_play_view);
            playView.bindData(bean.getComment().getContent(), bean.getComment().getAudioLength());
            // The listener is set again on every bind, replacing the old one, so a click drives
            // the player bound to the current item.
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playView.clickProcess();
                }
            });
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_index_dynamic;
    }
}
