package chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.MentorStatusBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.SpanBuilder;
import app.util.ThrottledClickListener;

/**
 * Binds one status tip row. The text and codes live in fields, and the click handler reads the
 * codes captured when its row was bound.
 */
public class MentorStatusAdapter extends ItemProvider<MentorStatusBean> {

    public StatusClickListener listener;

    public interface StatusClickListener {
        void onStatusClick(int position, int status);
    }

    public String consultTip = "";
    public String consultAction = "";

    public int status = -1;
    public int statusCode = -1;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorStatusBean item) {

        // These are the defaults when no branch below matches. In that case status and statusCode
        // are -1.
        consultTip = "TA当前正在休息，";
        consultAction = "可接单提醒我";
        status = -1;
        statusCode = -1;
        // With service 1 and switch 1, isDay() picks code 2 and any other case picks code 1.
        // Switch 0 also gives code 1.
        if ((item.getConsultService() == 1 && item.getConsultationSwitch() == 1)) {
            if (item.isDay()) {
                consultTip = "TA当前不在线，";
                consultAction = "喊TA上线";
                status = 2;
                statusCode = 2;
            } else {
                consultTip = "TA当前正在休息，";
                consultAction = "可接单提醒我";
                status = 1;
                statusCode = 1;
            }
        } else if ((item.getConsultService() == 1 && item.getConsultationSwitch() == 0)) {
            consultTip = "TA当前正在休息，";
            consultAction = "可接单提醒我";
            status = 1;
            statusCode = 1;
        }
        holder.setText2(R.id.tip, SpanBuilder.getBuilder(consultTip)
                .append(consultAction).setForegroundColor(R.color.color_v2_29a3ff).create());

        final int boundStatus = status;
        final int boundStatusCode = statusCode;
        holder.setOnClickListener2(R.id.tip, new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // -1 means no branch matched for this row, so the tap is ignored. Both arguments carry
                // the same code.
                if (listener != null && boundStatus != -1) {
                    listener.onStatusClick(boundStatus, boundStatusCode);
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_mentor_status;
    }

    /**
     * Once a listener is set, later calls leave it unchanged.
     */
    public void setListener(StatusClickListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }
}
