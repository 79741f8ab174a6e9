/*
 * Binds a mentor row for the pour-out call flow: call status, gender and age, avatar, an optional
 * audio introduction, the title, and the listener count and call rate. The call area reports the
 * mentor and its list position to a listener only when the status allows a call. The audio view is
 * toggled in place, so playback state lives in that view rather than in this class.
 */
package com.quanevan.qingshuo.module.pour.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundTeacherLeavingMessageNormalView;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorItemBean;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class PourSelectMentorStrategy extends Strategy<PourSelectMentorItemBean> {

    private PourSelectMentorClickListener pourSelectMentorClickListener;

    @Override
    public void onBindViewHolder(final FasterHolder holder, final PourSelectMentorItemBean data) {
        TUITextView status = (TUITextView) holder.findViewById(R.id.status);
        // Status 0 means the mentor can be called (unselected look), 1 shows "已被选中" and 2 shows
        // "无法连接", both selected; any other value leaves the status text and image unchanged.
        if (data.getPouroutPhoneStatus() == 0) {
            status.setSelected(false);
            holder.setImage(R.id.img_status, R.drawable.icon_pour_select_mentor_call);
            status.setText("和TA通话");
        } else if (data.getPouroutPhoneStatus() == 1) {
            status.setSelected(true);
            holder.setImage(R.id.img_status, R.drawable.icon_pour_selete_mentor_unselect);
            status.setText("已被选中");
        } else if (data.getPouroutPhoneStatus() == 2) {
            status.setSelected(true);
            holder.setImage(R.id.img_status, R.drawable.icon_pour_selete_mentor_un_conection);
            status.setText("无法连接");
        }
        // Gender 1 puts tv_sex in its selected state and every other value clears it; the age text
        // is the same in both cases.
        if (data.getGender() == 1) {
            holder.setSelected(R.id.tv_sex, true).setText(R.id.tv_sex, String.valueOf(data.getAge()));
        } else {
            holder.setSelected(R.id.tv_sex, false).setText(R.id.tv_sex, String.valueOf(data.getAge()));
        }
        holder.setImage(R.id.avatar, data.getPhotoUrl(), R.drawable.view_defalut_bg_color, R.drawable.view_defalut_bg_color);
        final SoundTeacherLeavingMessageNormalView playView = (SoundTeacherLeavingMessageNormalView) holder.findViewById(R.id.btn_audio_voice);
        // A null or empty audio URL hides the play button; otherwise the button gets the URL and
        // length, and each tap toggles playback.
        if (data.getAudioIntroduceUrl() == null || data.getAudioIntroduceUrl().equals("")) {
            playView.setVisibility(View.GONE);
        } else {
            playView.setVisibility(View.VISIBLE);
            playView.bindAudio(data.getAudioIntroduceUrl(), data.getAudioLength());
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playView.togglePlay();
                }
            });
        }
        holder.setText(R.id.name, data.getNickname());
        holder.setText(R.id.item, data.getTitle());
        // Builds text such as "倾听 120人  接通率 85%", with the count and the formatted rate given the
        // colour calls; formatKeepNull formats the call rate.
        holder.setText(R.id.introduction, SpannableFactory.create("倾听 ").append(data.getUserCount())
                .foregroundResColor(R.color.color_v2_282828)
                .append("人  接通率 ").append(FormatUtils.formatKeepNull(data.getCallRate()) + "%")
                .foregroundResColor(R.color.color_v2_282828).build());
        holder.setOnClickListener(R.id.ll_call_container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored unless the status is 0 and a listener is set, so rows already
                // chosen or unreachable cannot start a call.
                if (data.getPouroutPhoneStatus() == 0 && pourSelectMentorClickListener != null){
                    pourSelectMentorClickListener.selectMentorOnClick(data, holder.getListPosition());
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_pour_selete_mentor;
    }

    public void setPourSelectMentorClickListener(PourSelectMentorClickListener pourSelectMentorClickListener){
        this.pourSelectMentorClickListener = pourSelectMentorClickListener;
    }

    public interface PourSelectMentorClickListener{
        void selectMentorOnClick(PourSelectMentorItemBean item, int position);
    }
}
