/*
 * Binds one mentor into a selection row: the call status button, a stats line of consultations,
 * repurchase rate and average time, the avatar, an optional voice introduction, a title or super
 * label, and the profile text. A tap on the call area reaches the listener only while the mentor's
 * phone status is 0.
 */
package pour.adapters;

import android.annotation.SuppressLint;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundTeacherLeavingMessageNormalView1;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorItemBean;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.FormatUtils;
import app.util.SpanBuilder;

@SuppressLint("SetTextI18n")
public class SelectMentorAdapter extends ItemProvider<PourSelectMentorItemBean> {

    /**
     * Receives the mentor and holder.getDataCount() when a callable mentor's call area is tapped.
     */
    public interface OnMentorCallListener{
        void onMentorCall(PourSelectMentorItemBean bean,int dataCount);
    }

    public OnMentorCallListener listener;

    public void setListener(OnMentorCallListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_pour_selete_mentor;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final PourSelectMentorItemBean bean) {

        TUITextView statusView = (TUITextView) holder.getView(R.id.tv_status);

        // Status 0 is the callable state and leaves the label unselected; status 1 and status 2
        // draw it selected with their own icon and text.
        if (bean.getPouroutPhoneStatus() == 0){
            statusView.setSelected(false);
            holder.setImageRes(R.id.img_status,R.drawable.icon_pour_select_mentor_call);
            statusView.setText("和TA通话");
        }else if (bean.getPouroutPhoneStatus() == 1){
            statusView.setSelected(true);
            holder.setImageRes(R.id.img_status,R.drawable.icon_pour_selete_mentor_unselect);
            statusView.setText("已被选中");
        }else if (bean.getPouroutPhoneStatus() == 2){
            statusView.setSelected(true);
            holder.setImageRes(R.id.img_status,R.drawable.icon_pour_selete_mentor_un_conection);
            statusView.setText("无法连接");
        }

        // Builds a line such as "咨询 12人     复购 85%     均时 …", where each label and each value is
        // followed by its own color call; the rate goes through FormatUtils.formatInteger before
        // "%" is appended.
        SpanBuilder.Builder builder = SpanBuilder.from("咨询 ").setForegroundColor(R.color.color_v2_81868B)
                .append( bean.getServiceNum()+"人").setForegroundColor(R.color.color_v2_333)
                .append("     复购 ").setForegroundColor(R.color.color_v2_81868B)
                .append(FormatUtils.formatInteger(bean.getRenewalRate()) + "%").setForegroundColor(R.color.color_v2_333)
                .append("     均时 ").setForegroundColor(R.color.color_v2_81868B).append(bean.getAvgConsultationTime()).setForegroundColor(R.color.color_v2_333);

        holder.setText(R.id.tv_value, builder.create());

        holder.setImageUrlWithPlaceholder(R.id.avatar, bean.getPhotoUrl()
                ,R.drawable.view_defalut_bg_color, R.drawable.view_defalut_bg_color);
        final SoundTeacherLeavingMessageNormalView1 voiceView = (SoundTeacherLeavingMessageNormalView1)holder.getView(R.id.btn_audio_voice);
        // The voice view is shown and bound only when the audio URL is neither null nor empty;
        // otherwise it is hidden, so a recycled row does not keep another mentor's clip.
        if (bean.getAudioIntroduceUrl()!= null && !bean.getAudioIntroduceUrl().equals("")){
            voiceView.setVisibility(View.VISIBLE);
            voiceView.bindAudio(bean.getAudioIntroduceUrl(),bean.getAudioLength());
            voiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voiceView.togglePlay();
                }
            });
        }else{
            voiceView.setVisibility(View.GONE);
        }
        holder.setText(R.id.name,bean.getNickname());
        // The title is set first in the unselected style, so a row without a super label is reset;
        // a non-empty super label then replaces it and turns the selected style on.
        holder.setText(R.id.item,bean.getTitle()).setViewSelected(R.id.item,false);
        if (bean.getSuperLabel() != null && !bean.getSuperLabel().equals("")){
            holder.setText(R.id.item,bean.getSuperLabel()).setViewSelected(R.id.item,true);
        }
        holder.setText(R.id.introduction, bean.getProfile());

        holder.setOnClickListener(R.id.ll_call_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read from the bean at tap time, so taps on selected or unreachable
                // mentors do nothing, just as taps do when no listener is set.
                if (bean.getPouroutPhoneStatus() == 0&& listener != null){
                    listener.onMentorCall(bean,holder.getDataCount());
                }
            }
        });
    }
}
