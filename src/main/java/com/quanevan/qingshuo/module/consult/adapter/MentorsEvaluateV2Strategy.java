/*
 * Binds a review row: avatar, masked nickname, star rating, creation date with a fixed suffix,
 * review text, and a badge showing which consultation this was. The badge text comes from the list
 * array indexed by getOrderIndex. Its background colour comes from five index bands. Indices above
 * 19 hide the badge and show the img_long image instead. getDrawable builds the rounded coloured
 * background.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import android.graphics.drawable.GradientDrawable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuo.utils.TimeUtils;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorsEvaluateV2Strategy extends Strategy<MentorsEvaluateV2Bean> {

    /**
     * Badge lookup strings for indices 0 to 20; setOrderIndex reads only indices up to 19.
     */
    private String[] list = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",};

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsEvaluateV2Bean item) {
        holder.setImage(R.id.avatar, item.getPhotoUrl(), R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder);
        // The nickname is masked to its first character plus stars, keeping the last character
        // when the name has two or more characters. For a five-character name this gives the first
        // character, "**", then the last character. Null or empty names get a fixed placeholder.
        if (item.getNickname() != null && !item.getNickname().equals("")) {
            String nickName = item.getNickname();
            if (nickName.length() < 2) {
                holder.setText(R.id.name, nickName.substring(0, 1) + "*");
            } else {
                holder.setText(R.id.name, nickName.substring(0, 1) + "**" + nickName.substring(nickName.length() - 1));
            }
        } else {
            holder.setText(R.id.name, "情*");

        }
        TRatingbar tRatingbar = (TRatingbar) holder.findViewById(R.id.evaluate_star);
        tRatingbar.setRating(item.getScore());
        holder.setText(R.id.time, TimeUtils.formatYYYYMMDD(item.getCreatedAt()) + " 电话咨询");
        // Null or empty content shows an empty string; any other content is trimmed before
        // display.
        holder.setText(R.id.tv_leave_msg, item.getEvaluationContent() != null && !item.getEvaluationContent().equals("") ? item.getEvaluationContent().trim() : "");
        setOrderIndex(holder, item);
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_evaluate_v2;
    }

    private void setOrderIndex(FasterHolder holder, MentorsEvaluateV2Bean item) {
        TextView textView = (TextView) holder.findViewById(R.id.tv_order_number);
        // Both views are reset first because holders are recycled; without this, a row reused from
        // an index above 19 would keep the badge hidden and the image shown.
        holder.setVisibility(R.id.tv_order_number, View.VISIBLE);
        holder.setVisibility(R.id.img_long, View.GONE);
        int index = item.getOrderIndex();
        if (index > 19) {
            holder.setVisibility(R.id.tv_order_number, View.GONE);
            holder.setVisibility(R.id.img_long, View.VISIBLE);
        } else {
            // For index 4, the text is built from list[4] and the row falls in the second colour
            // band.
            String order = "第" + list[index] + "次咨询";
            holder.setText(R.id.tv_order_number, order);
            textView.setText(order);
            // Badge colour bands by index: 0–2, 3–5, 6–8, 9–11, 12–19.
            if (index < 3) {
                textView.setBackground(getDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_4cb2ff)));
            } else if (index < 6) {
                textView.setBackground(getDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_27c2ba)));
            } else if (index < 9) {
                textView.setBackground(getDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_1acd79)));
            } else if (index < 12) {
                textView.setBackground(getDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_feb545)));
            } else {
                textView.setBackground(getDrawable(ContextCompat.getColor(holder.getContext(), R.color.color_v2_fa7300)));
            }
        }
    }

    /**
     * Builds a new drawable on each call with the given colour and a 6 px corner radius, so no two
     * rows share one background instance.
     */
    public static GradientDrawable getDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(6f);

        return gradientDrawable;
    }
}
