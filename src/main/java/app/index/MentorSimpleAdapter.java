/*
 * Binds a fuller mentor card: status icon and online badge, a live block with a listener-count
 * animation when the mentor has a room, avatar, optional audio introduction, name with years since
 * the job-time year, stats, up to three labels, motto and price. Three tap targets feed
 * OnMentorActionListener: the info area goes to onConsult, the avatar to onAvatarClick, and the
 * status icon to onCall or onConsult by the same rule that picks its icon. type and showIntro are
 * flags that show a divider and relax label trimming.
 */
package app.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorLabelBean;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundTeacherLeavingMessageNormalView1;
import com.quanevan.qingshuo.module.heart.view.HeartMentorListAnimView;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.FormatUtils;
import app.util.SpanBuilder;
import app.util.ThrottledClickListener;
import app.util.TimeUtils;
import mentor.adapter.MentorLabelAdapter;

public class MentorSimpleAdapter extends ItemProvider<MentorsV2Bean> {

    /**
     * When true, three labels are kept even if their combined length exceeds 14.
     */
    public boolean showIntro;
    public OnMentorActionListener listener;
    public int type;
    public final MentorLabelAdapter labelSpacing = new MentorLabelAdapter();

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final MentorsV2Bean model) {
        // Visibility is set only for type 1, so for other types the line keeps whatever state the
        // layout or an earlier bind left.
        if (type == 1) {
            holder.setViewVisibility(R.id.line, View.VISIBLE);
        }
        // Uses the same three-step rule as the click handler below: phoneStatus 1 gives the
        // on-call icon, otherwise online 2 with pourout service and switch both 1 gives the call
        // icon, else the message icon.
        if (model.getPhoneStatus() == 1) {
            //通话中
            holder.setImageRes(R.id.img_status, R.drawable.icon_index_oncall);
        } else {
            if (model.getOnline() == 2) {
                if (model.getPouroutService() == 1 && model.getPouroutSwitch() == 1) {
                    holder.setImageRes(R.id.img_status, R.drawable.icon_index_call);
                } else {
                    holder.setImageRes(R.id.img_status, R.drawable.icon_index_message);
                }
            } else {
                holder.setImageRes(R.id.img_status, R.drawable.icon_index_message);
            }
        }
        // With a room, the chat container is replaced by the live block and the animation view
        // receives the room's listener count; without a room, the live block is hidden.
        if (model.getRoom() != null) {
            holder.setViewVisibility(R.id.rl_chat_container, View.GONE).setViewVisibility(R.id.rl_heart_live, View.VISIBLE);
            HeartMentorListAnimView heartMentorListAnimView = holder.getView(R.id.view_anim);
            heartMentorListAnimView.setData(model.getRoom().getListenerCount());
        } else {
            holder.setViewVisibility(R.id.rl_chat_container, View.VISIBLE).setViewVisibility(R.id.rl_heart_live, View.GONE);
        }
        holder.setViewVisibility(R.id.img_online, model.getOnline() == 2 ? View.VISIBLE : View.GONE);
        holder.setThumbnailImageUrl(R.id.avatar,
                model.getPhotoUrl() + "?imageView2/1/w/52/h/65",
                model.getPhotoUrl() + "?imageView2/1/w/315/h/390",
                R.drawable.view_defalut_bg_color, R.drawable.view_defalut_bg_color);
        SoundTeacherLeavingMessageNormalView1 voiceView = holder.getView(R.id.btn_audio_voice);
        // The voice button appears only for a non-null, non-empty audio URL, which is bound
        // together with the audio length; tapping it calls togglePlay on that same view.
        if (model.getAudioIntroduceUrl() != null
                && !model.getAudioIntroduceUrl().equals("")) {
            voiceView.setVisibility(View.VISIBLE);
            voiceView.bindAudio(model.getAudioIntroduceUrl(), model.getAudioLength());
            voiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voiceView.togglePlay();
                }
            });
        } else {
            voiceView.setVisibility(View.GONE);
        }

        // Years are the current year minus the four-character jobTime prefix parsed as an integer;
        // null gives 0, and a short or non-numeric value throws from substring or parseInt.
        int workTime = 0;
        if (model.getJobTime() != null) {
            String time = model.getJobTime();
            int endYear = Integer.parseInt(time.substring(0, 4));
            workTime = TimeUtils.currentYear() - endYear;
        }
        holder.setText2(R.id.name, model.getRealName())
                .setText2(R.id.tv_year, "从业" + workTime + "年");
        // Stats are written only when getReceptionCount() is non-null.
        if (model.getReceptionCount() != null) {
            holder.setText2(R.id.content, SpanBuilder.of("咨询 ").append(model.getReceptionCount() + "人").color(R.color.color_v2_333D66).endSpan()
                    .append("    均时").append(model.getAvgConsultationTime()).color(R.color.color_v2_333D66).endSpan()
                    .append("    复购").append(model.getRepurchaseRate() + "%").color(R.color.color_v2_333D66).endSpan().build());

        }

        // 设置标签
        RecyclerView rvLabels = holder.getView(R.id.recycler_labels);
        rvLabels.setHasFixedSize(true);
        // The flexbox manager is set only once, so a reused label view keeps its existing one; a
        // fresh adapter over the trimmed list is still built on every bind.
        if (rvLabels.getLayoutManager() == null) {
            rvLabels.setLayoutManager(new FlexboxLayoutManager(holder.getContext()));
        }
        List<String> labelList;
        List<String> cnameList;
        List<MentorLabelBean> combineList = new ArrayList<>();

        // labelName entries come first, flagged true, then cname entries flagged false. A null
        // field adds nothing, and an empty string adds one empty entry because split returns a
        // single empty string.
        labelList = model.getLabelName() != null
                ? Arrays.asList(model.getLabelName().split(","))
                : new ArrayList<>();

        cnameList = model.getCname() != null
                ? Arrays.asList(model.getCname().split(","))
                : new ArrayList<>();

        for (int i = 0; i < labelList.size(); i++) {
            MentorLabelBean bean = new MentorLabelBean(true, labelList.get(i));
            combineList.add(bean);
        }

        for (int i = 0; i < cnameList.size(); i++) {
            MentorLabelBean bean = new MentorLabelBean(false, cnameList.get(i));
            combineList.add(bean);
        }
        // Lists of three or fewer are shown whole. Above three, the first three are kept unless
        // their lengths sum to more than 14 with showIntro off, which keeps two: lengths 5, 5 and
        // 5 give two labels, while 3, 4 and 5 give three.
        if (combineList.size() > 3) {
            List<MentorLabelBean> subList = combineList.subList(0, 3);
            int subListTotalLength = 0;
            for (int i = 0; i < subList.size(); i++) {
                subListTotalLength += subList.get(i).getContent().length();
            }
            if (subListTotalLength > 14) {
                if (showIntro == true) {
                    subList = combineList.subList(0, 3);
                } else {
                    subList = combineList.subList(0, 2);
                }
            } else {
                subList = combineList.subList(0, 3);
            }
            combineList = subList;
        }
        RecyclerAdapter adapter = new RecyclerAdapter.Builder<MentorLabelBean>()
                .setLoadMore(false)
                .setRefreshEnabled(false)
                .setItems(combineList, labelSpacing)
                .build();
        rvLabels.setAdapter(adapter);
        //设置介绍
        holder.setText2(R.id.tv_desc, model.getMotto());
        //标价
        holder.setText2(R.id.tv_price, SpanBuilder.of(FormatUtils.formatInteger(model.getPrice()))
                .size(20, true).color(R.color.color_v2_FF5C5B)
                .append(" 起").size(12, true).build());
        // Per-minute pourout pricing replaces it when the mentor is not on a call and pourout
        // service and switch are both 1. Unlike the call icon, this check ignores online, so an
        // offline mentor can show the per-minute price.
        if (model.getPhoneStatus() != 1
                && model.getPouroutService() == 1 && model.getPouroutSwitch() == 1) {
            holder.setText2(R.id.tv_price, SpanBuilder.of(FormatUtils.formatInteger(model.getPouroutPrice()))
                    .size(20, true).color(R.color.color_v2_FF5C5B)
                    .append(" /分钟").size(12, true).build());
        }

        holder.setOnClickListener2(R.id.ll_info_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConsult(model);
                }
            }
        });

        holder.setOnClickListener2(R.id.avatar, new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(model);
                }
            }
        });

        // Reads the model at tap time and repeats the icon rule, so onCall fires only in the case
        // that shows the call icon and every other case goes to onConsult.
        holder.setOnClickListener2(R.id.img_status, new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    if (model.getPhoneStatus() == 1) {
                        listener.onConsult(model);
                    } else {
                        if (model.getOnline() == 2) {
                            if (model.getPouroutService() == 1 && model.getPouroutSwitch() == 1) {
                                listener.onCall(model);
                            } else {
                                listener.onConsult(model);
                            }
                        } else {
                            listener.onConsult(model);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentors_v2;
    }

    public void setType(int t) {
        this.type = t;
    }

    public void setListener(OnMentorActionListener listener) {
        this.listener = listener;
    }

    public void setShowIntro(boolean show) {
        this.showIntro = show;
    }

    public interface OnMentorActionListener {
        void onViewDetail(MentorsV2Bean bean);

        void onCall(MentorsV2Bean mentor);

        void onConsult(MentorsV2Bean mentor);

        void onAvatarClick(MentorsV2Bean mentor);
    }
}
