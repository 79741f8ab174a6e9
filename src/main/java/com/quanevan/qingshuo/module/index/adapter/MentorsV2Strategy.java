/*
 * Fills one mentor card in a recycler list: the adapter takes the card layout from layoutId and
 * calls onBindViewHolder for each MentorsV2Bean. Binding sets the audio intro, status icon,
 * live-room badge, years certified, consult stats, rating, up to three labels and price. Taps on
 * the card, rating bar, avatar and status icon are passed to the OnItemClickListener given through
 * setOnItemClickListener, and are dropped while it is null. The status icon and the action behind
 * a tap on it are chosen from the same phone, online and pour-out flags.
 */
package com.quanevan.qingshuo.module.index.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.adapter.MentorLabelV2Strategy;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundTeacherLeavingMessageNormalView;
import com.quanevan.qingshuo.module.heart.view.HeartMentorListAnimView;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.OnDoubleClickListener;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.utils.TimeUtils;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.Arrays;
import java.util.List;

public class MentorsV2Strategy extends Strategy<MentorsV2Bean> {

    /**
     * One label strategy instance is shared by the label adapter of every bound card.
     */
    private final MentorLabelV2Strategy labelStrategy = new MentorLabelV2Strategy();
    private OnItemClickListener onItemClickListener;
    /**
     * Only the value 1 has an effect, and it shows the divider line; the default 0 leaves the
     * divider as the layout has it.
     */
    private int lineType;

    public void setMentorLine(int type) {
        this.lineType = type;
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentors_v2;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsV2Bean data) {
        //语音播放
        SoundTeacherLeavingMessageNormalView playView = (SoundTeacherLeavingMessageNormalView) holder.findViewById(R.id.btn_audio_voice);
        // A null or empty audio URL hides the player; otherwise the URL and length are bound, and
        // a tap toggles playback on that same view.
        if (data.getAudioIntroduceUrl() == null || data.getAudioIntroduceUrl().equals("")) {
            playView.setVisibility(View.GONE);
        } else {
            playView.bindAudio(data.getAudioIntroduceUrl(), data.getAudioLength());
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playView.togglePlay();
                }
            });
        }
        if (lineType == 1) {
            holder.setVisibility(R.id.line, View.VISIBLE);
        }

        // Phone status 1 takes priority over the other flags; otherwise online 2 with both
        // pour-out flags at 1 gives the call icon, and every other case gives the message icon.
        // Example: phone status 0, online 2, service 1, switch 0 gives the message icon.
        if (data.getPhoneStatus() == 1) {
            holder.setImage(R.id.img_status, R.drawable.v2_home_communicate_telephone_icon);
        } else {
            int status = data.getOnline();
            if (status == 2) {
                holder.setImage(R.id.img_status, (data.getPouroutService() == 1 && data.getPouroutSwitch() == 1) ? R.drawable.v2_home_call_icon : R.drawable.v2_home_message_icon);
            } else {
                holder.setImage(R.id.img_status, R.drawable.v2_home_message_icon);
            }
        }

        // A non-null room swaps the chat container for the live badge, and the badge animation is
        // fed the room's listener count.
        if (data.getRoom() != null) {
            holder.setVisibility(R.id.rl_chat_container, View.GONE).setVisibility(R.id.rl_heart_live, View.VISIBLE);
            HeartMentorListAnimView animView = holder.findViewById(R.id.view_anim);
            animView.setData(data.getRoom().getListenerCount());
        } else {
            holder.setVisibility(R.id.rl_chat_container, View.VISIBLE).setVisibility(R.id.rl_heart_live, View.GONE);
        }
        holder.setVisibility(R.id.img_online, data.getOnline() == 2 ? View.VISIBLE : View.GONE);
        // A fixed resize query is appended to the photo URL, and the default background drawable
        // serves as both placeholder and error image.
        holder.setImage(R.id.avatar, data.getPhotoUrl() + "?imageView2/1/w/200/h/300", R.drawable.view_defalut_bg_color, R.drawable.view_defalut_bg_color);
        //音频状态
        if (data.getAudioIntroduceUrl() != null && !data.getAudioIntroduceUrl().equals("")) {
            holder.setVisibility(R.id.btn_audio_voice, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.btn_audio_voice, View.GONE);
        }
        // jobYear stays 0 when there is no job time; otherwise the first four characters are
        // parsed as a year and subtracted from the current year, so a job time must begin with
        // four digits.
        int jobYear = 0;
        String  jobTime=data.getJobTime();
        if (jobTime != null) {
            jobYear = TimeUtils.getNowDateYYYY() - Integer.parseInt(jobTime.substring(0, 4));
        }
        holder.setText(R.id.name, data.getRealName()).setText(R.id.tv_year, "持证" + jobYear + "年");
        // The stats line is only written when a reception count exists; otherwise the view keeps
        // the text it already had.
        if (data.getReceptionCount() != null) {
            holder.setText(R.id.content, SpannableFactory.create("咨询 ").foregroundResColor(R.color.color_v2_b6b5b4)
                    .append(data.getReceptionCount()).bold()
                    .append(" 人    均时 ").foregroundResColor(R.color.color_v2_b6b5b4)
                    .append(data.getAvgConsultationTime()).bold()
                    .append("    复购 ").foregroundResColor(R.color.color_v2_b6b5b4)
                    .append(data.getRepurchaseRate() + "%").bold().build());
        }
        holder.setText(R.id.star, String.valueOf(data.getScore()));
        //评分星星
        TRatingbar evaluate_star = holder.findViewById(R.id.evaluate_star);
        evaluate_star.setRating(data.getScore());
        //标签处理
        RecyclerView recLable = holder.findViewById(R.id.recycler_labels);
        recLable.setHasFixedSize(true);
        // The layout manager is created once per label RecyclerView; a reused card keeps the one
        // it already has.
        if (recLable.getLayoutManager() == null) {
            recLable.setLayoutManager(new FlexboxLayoutManager(holder.getContext()));
        }
        String cname=data.getCname();
        if(cname!=null&& !cname.equals("")) {
            // Labels are split on commas and capped at three: "A,B,C,D" shows A, B and C, while
            // "A,B" shows both.
            List<String> stringList = Arrays.asList(cname.split(","));
            if (stringList.size() >= 3) {
                stringList = stringList.subList(0, 3);
            }
            recLable.setAdapter(new FasterAdapter.Builder<String>()
                    .emptyEnabled(false)
                    .loadMoreEnabled(false)
                    .fillData(stringList, labelStrategy).build());
        } else {
            // Setting a null adapter clears the labels a recycled card showed for an earlier
            // mentor.
            recLable.setAdapter(null);
        }
        //简介
        holder.setText(R.id.introduction, data.getMotto());
        // The base price with its suffix is written first. It is replaced by the per-minute
        // pour-out price when phone status is not 1 and both pour-out flags are 1. Unlike the icon
        // choice, this check ignores online status.
        holder.setText(R.id.tv_price, SpannableFactory.create(FormatUtils.formatKeepNull(data.getPrice()))
                .fontSize(20, true).foregroundResColor(R.color.color_v2_FF5C5B)
                .append(" 起").fontSize(12, true).build());
        if (data.getPhoneStatus() != 1) {
            if (data.getPouroutService() == 1 && data.getPouroutSwitch() == 1) {
                holder.setText(R.id.tv_price, SpannableFactory.create(FormatUtils.formatKeepNull(data.getPouroutPrice()))
                        .fontSize(20, true).foregroundResColor(R.color.color_v2_FF5C5B)
                        .append(" /分钟").fontSize(12, true).build());
            }
        }

        holder.setOnClickListener(R.id.ll_info_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onChatClick(data);
                }
            }
        });
        // This is the same rating view that was bound above; any rating change reports a star
        // click for this bean, not the new rating value.
        TRatingbar evaluateStar = holder.findViewById(R.id.evaluate_star);
        evaluateStar.setOnRatingListener(new TRatingbar.OnRatingListener() {
            @Override
            public void onRatingChanged(int rating) {
                if (onItemClickListener != null) {
                    onItemClickListener.onStarClick(data);
                }
            }
        });
        // The avatar and the status icon use OnDoubleClickListener, whose callback forwards the
        // tap.
        holder.setOnClickListener(R.id.avatar, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAvatarClick(data);
                }
            }
        });
        holder.setOnClickListener(R.id.img_status, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View view) {
                if (onItemClickListener != null) {
                    // Routing follows the icon choice: only phone status other than 1, online 2
                    // and both pour-out flags at 1 lead to onChatPourClick; every other
                    // combination leads to onChatClick.
                    if (data.getPhoneStatus() != 1) {
                        if (data.getOnline() == 2) {
                            boolean isPour=(data.getPouroutService() == 1 && data.getPouroutSwitch() == 1)? true:false;
                            if(isPour){
                                onItemClickListener.onChatPourClick(data);
                            }else{
                                onItemClickListener.onChatClick(data);
                            }
                        } else {
                            onItemClickListener.onChatClick(data);
                        }
                    } else {
                        onItemClickListener.onChatClick(data);
                    }
                }
            }
        });
    }

    /**
     * The listener may be set after cards are bound, since each handler reads this field at tap
     * time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback receives the bean of the card that was tapped.
     */
    public interface OnItemClickListener {
        void onAvatarClick(MentorsV2Bean bean);

        void onChatClick(MentorsV2Bean bean);

        void onChatPourClick(MentorsV2Bean bean);

        void onStarClick(MentorsV2Bean bean);
    }
}
