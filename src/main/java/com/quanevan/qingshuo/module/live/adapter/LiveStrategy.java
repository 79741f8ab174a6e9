/*
 * Binds one live-room card: a running frame animation, a corner tag chosen from the room level and
 * the user type, the cover, the host name, a formatted member count, and the title. The title gets
 * a '#type#' prefix when a type string exists.
 */
package com.quanevan.qingshuo.module.live.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveBean;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class LiveStrategy extends Strategy<LiveBean> {

    @Override
    public int layoutId() {
        return R.layout.item_live;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LiveBean data) {
        ((AnimationDrawable) ((ImageView) holder.findViewById(R.id.anim_image)).getDrawable()).start();

        // The level is compared as a string. "1" and "2" pick a tag, and a null level falls to
        // the default.
        switch (data.getLiveRoomLevel() == null ? "" : data.getLiveRoomLevel()) {
            case "1":
                holder.setVisibile(R.id.iv_tag, View.VISIBLE)
                        .setImage(R.id.iv_tag, R.drawable.icon_livelist_tag_official);
                break;
            case "2":
                holder.setVisibile(R.id.iv_tag, View.VISIBLE)
                        .setImage(R.id.iv_tag, R.drawable.icon_livelist_tag_recommend);
                break;
            default:
                // For any level other than "1" and "2", a live user type of 1 shows the mentor
                // tag. Anything else hides the tag, so a recycled holder does not keep an old tag.
                if (data.getLiveUserType() == 1) {
                    holder.setVisibile(R.id.iv_tag, View.VISIBLE)
                            .setImage(R.id.iv_tag, R.drawable.icon_livelist_tag_mentor);
                } else {
                    holder.setVisibile(R.id.iv_tag, View.GONE);
                }
                break;
        }

        holder.setImage(R.id.image, data.getLiveCoverImage())
                .setText(R.id.nickname, data.getUserName())
                .setText(R.id.people, FormatUtils.formatThousand(data.getLiveMemberCount()));

        // Without a type string, the plain title is shown. Otherwise, type "Music" and title "Hi"
        // give "#Music#Hi".
        if (EmptyUtils.isEmpty(data.getLiveTypeStr())) {
            holder.setText(R.id.title, data.getLiveTitle());
        } else {
            holder.setText(R.id.title, SpannableFactory.create("#" + data.getLiveTypeStr() + "#")
                    .foregroundResColor(R.color.dark_919191)
                    .append(data.getLiveTitle())
                    .foregroundResColor(R.color.dark_303030)
                    .build());
        }
    }
}
