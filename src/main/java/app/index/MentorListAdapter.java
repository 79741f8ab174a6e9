/*
 * Binds a mentor list row: status icon, online badge, avatar, name with years since the job-time
 * year, consultation stats, up to three labels in a nested flexbox list, and tap handling. The
 * status icon and its click handler use the same decision, so the icon shown matches the listener
 * method called. A non-null room swaps the status icon for a heart that calls onLiveClick.
 * compactMode widens the spacing in the stats text and keeps three long labels where normal mode
 * keeps two.
 */
package app.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorLabelBean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.SpanBuilder;
import app.util.ThrottledClickListener;
import app.util.TimeUtils;
import mentor.adapter.MentorLabelAdapter;

public class MentorListAdapter extends ItemProvider<MentorsV2Bean> {

    /**
     * Read at tap time by both click handlers; when it is null, taps do nothing.
     */
    public OnMentorClickListener listener;
    public boolean compactMode;
    /**
     * One MentorLabelAdapter item provider is shared by the label adapters built on every bind.
     */
    public final MentorLabelAdapter labelSpacing = new MentorLabelAdapter();

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final MentorsV2Bean model) {
        // The icon is chosen by three checks in order: phoneStatus 1 shows the on-call icon;
        // otherwise online 2 with both pourout service and switch equal to 1 shows the call icon;
        // every other case shows the message icon.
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

        // Both branches set both views, so a recycled row does not keep the other row's heart or
        // status state.
        if (model.getRoom() != null) {
            holder.setViewVisibility(R.id.img_status, View.GONE).setViewVisibility(R.id.img_heart, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.img_status, View.VISIBLE).setViewVisibility(R.id.img_heart, View.GONE);
        }

        holder.setViewVisibility(R.id.img_online, model.getOnline() == 2 ? View.VISIBLE : View.GONE);

        String picUrl = model.getPhotoUrl();
        holder.setThumbnailImageUrl(R.id.avatar,
                picUrl + "?imageView2/1/w/33/h/33", picUrl + "?imageView2/1/w/130/h/160",
                R.drawable.view_defalut_bg_color, R.drawable.view_defalut_bg_color);

        // Years are the current year minus the first four characters of jobTime parsed as an
        // integer; a null jobTime gives 0, while a shorter or non-numeric prefix makes substring
        // or parseInt throw.
        int workTime = 0;
        if (model.getJobTime() != null) {
            String time = model.getJobTime();
            int endYear = Integer.parseInt(time.substring(0, 4));
            workTime = TimeUtils.currentYear() - endYear;
        }
        holder.setText2(R.id.name, model.getRealName())
                .setText2(R.id.tv_year, "持证" + workTime + "年");
        // Stats text is written only when getReceptionCount() is non-null; compact mode separates
        // the three parts with four spaces, normal mode with two.
        if (model.getReceptionCount() != null) {
            if (compactMode) {
                holder.setText2(R.id.content, SpanBuilder.of("咨询 ").color(R.color.color_v2_b6b5b4).append(model.getReceptionCount() + "人").endSpan()
                        .append("    均时 ").color(R.color.color_v2_b6b5b4).append(model.getAvgConsultationTime()).endSpan()
                        .append("    复购 ").color(R.color.color_v2_b6b5b4).append(model.getRepurchaseRate() + "%").endSpan()
                        .build());
            } else {
                holder.setText2(R.id.content, SpanBuilder.of("咨询 ").color(R.color.color_v2_b6b5b4).append(model.getReceptionCount() + "人").endSpan()
                        .append("  均时 ").color(R.color.color_v2_b6b5b4).append(model.getAvgConsultationTime()).endSpan()
                        .append("  复购 ").color(R.color.color_v2_b6b5b4).append(model.getRepurchaseRate() + "%").endSpan()
                        .build());
            }
        }
        // 设置标签
        RecyclerView rvLabels = holder.getView(R.id.recycler_labels);
        rvLabels.setHasFixedSize(true);
        // The layout manager is created only when missing, so a reused label view keeps its
        // FlexboxLayoutManager, while a new RecyclerAdapter is still built on every bind.
        if (rvLabels.getLayoutManager() == null) {
            rvLabels.setLayoutManager(new FlexboxLayoutManager(holder.getContext()));
        }
        List<String> labelList;
        List<String> cnameList;
        List<MentorLabelBean> combineList = new ArrayList<>();

        // labelName entries come first, flagged true, then cname entries flagged false. A null
        // field adds nothing, while an empty string adds one empty entry because split returns a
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
        // Only lists longer than three are trimmed. The first three are kept unless their combined
        // length exceeds 14 with compactMode off, which keeps two; for example, lengths 4, 6 and 5
        // sum to 15 and show two, while 4, 4 and 4 sum to 12 and show three.
        if (combineList.size() > 3) {
            List<MentorLabelBean> subList = combineList.subList(0, 3);
            int subListTotalLength = 0;
            for (int i = 0; i < subList.size(); i++) {
                subListTotalLength += subList.get(i).getContent().length();
            }
            if (subListTotalLength > 14) {
                if (compactMode == true) {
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

        holder.setOnClickListener2(R.id.img_status, new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Repeats the icon decision at tap time, so onCall fires only in the case that
                // shows the call icon; the on-call and message cases both go to onConsult.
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
        holder.setOnClickListener2(R.id.img_heart, new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onLiveClick(model);
                }
            }
        });
    }

    public void setListener(OnMentorClickListener listener) {
        this.listener = listener;
    }

    public void setCompactMode(boolean compact) {
        this.compactMode = compact;
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_list_index;
    }

    public interface OnMentorClickListener {
        void onCall(MentorsV2Bean bean);

        void onConsult(MentorsV2Bean bean);

        void onLiveClick(MentorsV2Bean bean);
    }
}
