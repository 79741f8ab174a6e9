/*
 * Binds one mentor evaluation per list item. The bind shows the reviewer's avatar and a masked
 * nickname, the star score, the date with the method name, and the trimmed comment. It then calls
 * bindOrderNumber. That method labels the consultation count with a coloured rounded badge, or
 * swaps in an image once the count goes past 19. orderNumber supplies the text for each count.
 */
package mentor.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.TimeUtils;
import androidx.core.content.ContextCompat;

public class MentorEvaluateAdapter extends ItemProvider<MentorsEvaluateV2Bean> {

    /**
     * Builds a new solid-colour rounded drawable on every call. The radius of 20 is in pixels, as
     * GradientDrawable expects.
     */
    public static GradientDrawable createRoundDrawable(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(20.f);

        return shape;
    }

    /**
     * Counts 0 to 20 map to these strings by index, so orderNumber[7] is "7".
     */
    public String[] orderNumber = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorsEvaluateV2Bean data) {
        // The same photo URL is passed twice, each time with a different size suffix, as the
        // thumbnail and the main image. The placeholder shows while loading and on failure.
        holder.setThumbnailImageUrl(R.id.avatar,
                data.getPhotoUrl() + "?imageView2/1/w/25/h/38",
                data.getPhotoUrl() + "?imageView2/1/w/100/h/100",
                R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder);

        // Mask the nickname, keeping only its first and last character
        if (data.getNickname() == null || data.getNickname().equals("")) {
            // Used when the nickname is null or empty.
            holder.setText2(R.id.name, "情*");
        } else {
            String nickname = data.getNickname();
            if (nickname.length() < 2) {
                // A one-character name such as "A" becomes "A*".
                holder.setText2(R.id.name, nickname.substring(0, 1) + "*");
            } else {
                // Longer names keep only their first and last characters, so "Alice" becomes
                // "A**e" and "Ab" becomes "A**b".
                holder.setText2(R.id.name, nickname.substring(0, 1) + "**" + nickname.substring(nickname.length() - 1));
            }
        }

        ((TRatingbar) holder.getView(R.id.evaluate_star)).setRating(data.getScore());
        // Formatted creation time and method name, joined by a single space.
        holder.setText2(R.id.A, TimeUtils.formatTime(data.getCreatedAt()) + " " +
                data.getMethodName());
        // A null evaluation becomes an empty string, which clears any text left over from a
        // recycled holder.
        holder.setText2(R.id.tv_leave_msg, data.getEvaluationContent() != null ? data.getEvaluationContent().trim() : "");

        bindOrderNumber(holder, data);
    }

    /**
     * Sets both visibilities first on every bind, because a recycled holder may still show the
     * image from an earlier item.
     */
    public final void bindOrderNumber(BaseViewHolder holder, MentorsEvaluateV2Bean data) {
        TUITextView orderNum= (TUITextView) holder.getView(R.id.tv_order_number);
        holder.setViewVisibility(R.id.tv_order_number,View.VISIBLE);
        holder.setViewVisibility(R.id.img_long,View.GONE);
        int count=  data.getOrderIndex();

        // Beyond the 19th consultation an image is shown instead of the text label
        if (count>19){
            holder.setViewVisibility(R.id.tv_order_number,View.GONE);
            holder.setViewVisibility(R.id.img_long,View.VISIBLE);
        }else {
            // For example, count 3 builds "第3次咨询".
            String number="第"+ orderNumber[count] +"次咨询";
            holder.setText2(R.id.tv_order_number, number);
            orderNum.setText(number);

            // Colour bands by count: 0–2, 3–5, 6–8, 9–11, 12–19.
            if (count<3){
                // Each bind creates a fresh drawable, so no two badges share colour state.
                orderNum.setBackground(createRoundDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_4cb2ff)));
            }else if (count<6){
                orderNum.setBackground(createRoundDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_27c2ba)));
            }else if (count<9){
                orderNum.setBackground(createRoundDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_1acd79)));
            }else if (count<12){
                orderNum.setBackground(createRoundDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_feb545)));
            }else {
                orderNum.setBackground(createRoundDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_fa7300)));
            }

        }

    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_evaluate_v2;
    }

}
