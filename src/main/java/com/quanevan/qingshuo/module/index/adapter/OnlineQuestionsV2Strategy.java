/*
 * Fills one online-question card: the adapter calls layoutId, then onBindViewHolder for each
 * OnlineQuestionsV2Bean. Binding shows the asker or an anonymous label, the question text, the
 * first reply as playable audio, the warm and answer counts, and the first warm entry. A tap on
 * the warm count goes to the MineDynamicOnClickListener with the item's list position, and is
 * dropped while no listener is held.
 */
package com.quanevan.qingshuo.module.index.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayV2View;
import com.quanevan.qingshuo.module.index.bean.CommentList;
import com.quanevan.qingshuo.module.index.bean.OnlineQuestionsV2Bean;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.List;

/**
 * describe:线上解惑
 */
public class OnlineQuestionsV2Strategy extends Strategy<OnlineQuestionsV2Bean> {

    private MineDynamicOnClickListener onClick;

    public void setMineDynamicOnClickListener(MineDynamicOnClickListener onClick) {
        // Once a non-null listener is held, later calls are ignored; passing null first leaves the
        // field unset, so a later call can still set it.
        if (this.onClick == null) {
            this.onClick = onClick;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_online_questions_v2;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, OnlineQuestionsV2Bean data) {
        // The divider is hidden only on the last item; with 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        if (holder.getListPosition() == holder.getAdapter().getListSize() - 1) {
            holder.setVisibility(R.id.view_last_line, View.GONE);
        } else {
            holder.setVisibility(R.id.view_last_line, View.VISIBLE);
        }
        //0：匿名 1：不匿名
        int isName = data.getAnonymous();
        // An anonymous value of 0 shows the fixed label; any other value shows the nickname.
        holder.setText(R.id.name, isName == 0 ? "匿名" : data.getNickname());//匿名 0
        holder.setText(R.id.content, data.getContent().trim());
        //讲师回答
        List<CommentList> list = data.getCommentList();
        if (list == null || list.isEmpty()) {
            holder.setVisibility(R.id.ll_comment_container, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_comment_container, View.VISIBLE);
            // Only the first comment is shown, and its content string is handed to the player as
            // the audio source.
            final CommentList comment = list.get(0);
            //头像
            holder.setImage(R.id.img_receiver_head, comment.getPhotoUrl() + "?imageView2/1/w/200/h/300",
                    R.drawable.image_rect_placeholder, R.drawable.image_rect_placeholder);
            //老师的名字
            holder.setText(R.id.tv_receiver_name, comment.getNickname() + ":");
            //内容
            SoundDynamicPlayV2View playView = (SoundDynamicPlayV2View) holder.findViewById(R.id.sound_container);
            playView.bindAudio(comment.getContent(), comment.getAudioLength());
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback toggles only when the content begins with "http"; for any other
                    // content the tap does nothing.
                    if (comment.getContent().startsWith("http")) {
                        playView.togglePlay();
                    }
                }
            });
        }
        // The warm count carries a selected state taken from hasWarm.
        holder.setText(R.id.tv_warning, SpannableFactory.create(String.valueOf(data.getWarmNum())).append("温暖").build())
                .setSelected(R.id.tv_warning, data.isHasWarm());
        holder.setText(R.id.tv_answer, SpannableFactory.create(String.valueOf(data.getCommentsNum())).append("回答").build());

        List<DynamicWarmItemBean> warning = data.getWarms();
        if (warning == null || warning.isEmpty()) {
            holder.setVisibility(R.id.ll_warm_container, View.GONE);
        } else {
            //头像
            holder.setImage(R.id.img_warning_head, warning.get(0).getPhotoUrl());
            //温暖
            holder.setText(R.id.tv_warning_name, SpannableFactory.create(warning.get(0).getNickname()).append(" 温暖了").foregroundResColor(R.color.color_v2_A8ACBE).build());
            holder.setVisibility(R.id.ll_warm_container, View.VISIBLE);
        }
        holder.setOnClickListener(R.id.tv_warning, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // The position is read when the tap happens, not at bind time, so it matches
                    // the item's current place in the list.
                    onClick.onWarningClick(data, holder.getListPosition());
                }
            }
        });
    }

    public interface MineDynamicOnClickListener {

        void onWarningClick(OnlineQuestionsV2Bean bean, int position);
    }
}
