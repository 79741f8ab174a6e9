/*
 * Binds a mentor card for the index list. The card shows a status or heart icon, an online marker,
 * the avatar, years certified, a styled statistics line and up to three category labels in a
 * nested flexbox list. Taps on the two icons go to a listener held by the strategy. The icon rule
 * decides both which image is drawn and which listener method is called, so the two must stay in
 * step.
 */
package com.quanevan.qingshuo.module.index.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.adapter.MentorLabelV2Strategy;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.utils.OnDoubleClickListener;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.utils.TimeUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.Arrays;
import java.util.List;

public class IndexMentorsV2Strategy extends Strategy<MentorsV2Bean> {
    @Override
    public int layoutId() {
        return R.layout.item_mentor_list_index;
    }

    private OnItemClickListener onItemClickListener;
    /**
     * One label strategy instance is shared by the nested adapters of every bound row.
     */
    private final MentorLabelV2Strategy labelStrategy = new MentorLabelV2Strategy();
    /**
     * Only changes the spacing in the statistics line: four spaces between items when true, two
     * when false.
     */
    private boolean showCommentData;

    public void showComment(boolean show) {
        showCommentData = show;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsV2Bean data) {
        // An active call (phoneStatus 1) wins over everything. Otherwise the call icon is shown
        // only when the mentor is online (2) and both pour-out flags are 1, and every other case
        // falls back to the message icon.
        if (data.getPhoneStatus() == 1) {
            holder.setImage(R.id.img_status, R.drawable.mentor_list_calling_index);
        } else {
            if (data.getOnline() == 2) {
                if (data.getPouroutService() == 1 && data.getPouroutSwitch() == 1) {
                    holder.setImage(R.id.img_status, R.drawable.mentor_list_call_index);
                } else {
                    holder.setImage(R.id.img_status, R.drawable.mentor_list_message_index);
                }
            } else {
                holder.setImage(R.id.img_status, R.drawable.mentor_list_message_index);
            }
        }
        HeartLiveBean room = data.getRoom();
        // A present room replaces the status icon with the heart icon, so the status icon's click
        // rule applies only to mentors without a room.
        if (room != null) {
            holder.setVisibility(R.id.img_status, View.GONE)
                    .setVisibility(R.id.img_heart, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.img_status, View.VISIBLE)
                    .setVisibility(R.id.img_heart, View.GONE);
        }
        holder.setVisibility(R.id.img_online, data.getOnline() == 2 ? View.VISIBLE : View.GONE);
        // A resize query asking for 200 by 300 is appended to the photo URL.
        holder.setImage(R.id.avatar, data.getPhotoUrl() + "?imageView2/1/w/200/h/300", R.drawable.view_defalut_bg_color, R.drawable.view_defalut_bg_color);
        String jobTime = data.getJobTime();
        int year = 0;
        if (jobTime != null) {
            // The first four characters of jobTime must parse as a year, otherwise parseInt or
            // substring throws. A null jobTime shows 0 years. If jobTime starts with a year six
            // before the current one, the label reads "持证6年".
            year = TimeUtils.getNowDateYYYY() - Integer.parseInt(jobTime.substring(0, 4));
        }
        holder.setText(R.id.name, data.getRealName())
                .setText(R.id.tv_year, "持证" + year + "年");
        // When the reception count is null, the detail text is not set in this bind.
        if (data.getReceptionCount() != null) {
            if (showCommentData) {
                holder.setText(R.id.detail, SpannableFactory.create("咨询 ")
                        .foregroundResColor(R.color.color_v2_b6b5b4)
                        .append(data.getReceptionCount())
                        .bold()
                        .append(" 人    均时 ")
                        .foregroundResColor(R.color.color_v2_b6b5b4)
                        .append(data.getAvgConsultationTime()).bold()
                        .append("    复购 ")
                        .foregroundResColor(R.color.color_v2_b6b5b4)
                        .append(data.getRepurchaseRate() + "%")
                        .bold()
                        .build());
            } else {
                holder.setText(R.id.detail, SpannableFactory.create("咨询 ")
                        .foregroundResColor(R.color.color_v2_b6b5b4)
                        .append(data.getReceptionCount())
                        .bold()
                        .append(" 人  均时 ")
                        .foregroundResColor(R.color.color_v2_b6b5b4)
                        .append(data.getAvgConsultationTime())
                        .bold()
                        .append("  复购 ")
                        .foregroundResColor(R.color.color_v2_b6b5b4)
                        .append(data.getRepurchaseRate() + "%")
                        .bold()
                        .build());
            }
        }
        // The layout manager is attached only once per reused RecyclerView, but the adapter is
        // replaced on every bind so labels follow the current mentor.
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recycler_labels);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new FlexboxLayoutManager(holder.getContext()));
        }
        String cname = data.getCname();
        if (cname != null && !cname.equals("")) {
            // Arrays.asList over the split gives a fixed-size list, and subList trims it to a view
            // of the first three. For "a,b,c,d" the labels are a, b and c; "a,b" stays as two
            // labels.
            List<String> categories = Arrays.asList(cname.split(","));
            if (categories.size() >= 3) {
                categories = categories.subList(0, 3);
            }
            recyclerView.setAdapter(new FasterAdapter.Builder<>()
                    .emptyEnabled(false)
                    .loadMoreEnabled(false)
                    .fillData(categories, labelStrategy)
                    .build());
        } else {
            // Clearing the adapter stops a reused row from still showing the previous mentor's
            // labels.
            recyclerView.setAdapter(null);
        }
        holder.setOnClickListener(R.id.img_status, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View view) {
                if (onItemClickListener != null) {
                    // The same condition as the call-icon branch above, so a tap on the call icon
                    // opens a pour-out chat, and a tap on the calling or message icon opens a
                    // plain chat.
                    if (data.getPhoneStatus() != 1 && data.getOnline() == 2 && data.getPouroutService() == 1 && data.getPouroutSwitch() == 1) {
                        onItemClickListener.onChatPourClick(data);
                    } else {
                        onItemClickListener.onChatClick(data);
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.img_heart, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onHeartClick(data);
                }
            }
        });
    }

    /**
     * Unlike the growth-station strategy, each call replaces the previous listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onChatClick(MentorsV2Bean bean);

        void onChatPourClick(MentorsV2Bean bean);

        void onHeartClick(MentorsV2Bean bean);
    }
}
