/*
 * Binds a review row from a CustomerSayBean and routes two kinds of tap through one optional
 * Callback that is read at click time.
 */
package provider;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.FormatUtils;

/**
 * One customer review: the reviewer's masked nickname ("A**e"), the review, its mentor and the
 * mentor's count of good reviews. Tapping the row opens the mentor, the chat icon a chat.
 */
public class CustomerSayStrategy extends ItemProvider<CustomerSayBean> {

    public interface Callback {
        void onMentorClick(String mentorUserId);

        void onChatClick(CustomerSayBean data);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int layoutId() {
        return R.layout.item_custmer_say;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CustomerSayBean data) {
        // A null nickname is treated as empty, so the masking below never sees null.
        String name = data.getNickname() == null ? "" : data.getNickname();
        // Keeps the first and last character around "**": "Alice" gives "A**e", "A" gives "A**A",
        // and an empty name gives just "**".
        holder.setText2(R.id.tv_user_desc, "来自客户 " + name.substring(0, Math.min(1, name.length())) + "**" + name.substring(Math.max(0, name.length() - 1)) + " 的评价：");
        holder.setText2(R.id.tv_time, FormatUtils.formatDateTime(data.getCreatedAt()));
        holder.setText2(R.id.tv_desc, data.getEvaluationContent());
        // data.getMentor() must be non-null, because this line and the listeners below call it
        // directly.
        holder.setText2(R.id.tv_teacher_name, data.getMentor().getRealName());
        holder.setText2(R.id.tv_total_count, "累计" + data.getGoodNumber() + "条好评");
        holder.setImageUrl(R.id.iv_teacher_header, data.getMentor().getPhotoUrl());
        holder.setOnClickListener2(R.id.ll_container, v -> {
            if (callback != null) {
                // The mentor's user id is passed on as its string form.
                callback.onMentorClick(String.valueOf(data.getMentor().getUserId()));
            }
        });
        // A tap on the chat icon hands over the whole review bean, not only an id.
        holder.setOnClickListener2(R.id.img_chat, v -> {
            if (callback != null) {
                callback.onChatClick(data);
            }
        });
    }
}
