/*
 * Binds each review with an avatar, a masked reviewer name, a star score, a date line, the review
 * text and an order-count badge. setOrderIndex turns the order index into a numbered label with a
 * colour band. When the index exceeds 15, it shows an image instead. getDrawable builds the
 * rounded colour background for that label.
 */
package com.quanevan.qingshuo.module.discover.adapter;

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
     * Chinese numerals for 0 to 15, indexed directly by the order index.
     */
    private String[] list = {"零","一", "二", "三", "四", "五", "六", "七", "八", "九",
            "十", "十一", "十二", "十三", "十四", "十五"};


    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsEvaluateV2Bean info) {
        holder.setImage(R.id.avatar, info.getPhotoUrl(), R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder);
        if (info.getNickname() != null && !info.getNickname().equals("")) {
            String name = info.getNickname();
            // Masking keeps the first and last characters: one character "a" gives "a*", "ab"
            // gives "a**b", and "abcd" gives "a**d".
            if (name.length() < 2) {
                holder.setText(R.id.name,name.substring(0, 1) + "*");
            } else {
                holder.setText(R.id.name,name.substring(0, 1) + "**" + name.substring(name.length() -1));
            }
        } else {
            // A null or empty nickname falls back to a fixed masked placeholder.
            holder.setText(R.id.name, "情*");
        }

        TRatingbar tRatingbar = (TRatingbar) holder.findViewById(R.id.evaluate_star);
        tRatingbar.setRating(info.getScore());

        holder.setText(R.id.time,TimeUtils.formatYYYYMMDD(info.getCreatedAt()) + " " + "电话咨询");
        holder.setText(R.id.tv_leave_msg, info.getEvaluationContent());

        setOrderIndex(holder, info);
    }

    private void setOrderIndex(FasterHolder holder, MentorsEvaluateV2Bean info){
        TextView textView = (TextView)holder.findViewById(R.id.tv_order_number);
        // Both views are reset first because a recycled holder may still show the image from an
        // earlier row.
        holder.setVisibility(R.id.tv_order_number, View.VISIBLE);
        holder.setVisibility(R.id.img_long, View.GONE);

        int index = info.getOrderIndex();
        // The numeral table stops at 15, so larger indexes switch to the image.
        if (index > 15) {
            holder.setVisibility(R.id.tv_order_number, View.GONE);
            holder.setVisibility(R.id.img_long, View.VISIBLE);
        } else {
            // For index 3 this builds 第三次下单, the numeral placed between fixed prefix and suffix.
            String orderText = "第" + list[index] + "次下单";
            holder.setText(R.id.tv_order_number, orderText);
            textView.setText(orderText);
            // Colour bands by index are 0–2, 3–5, 6–8, 9–11 and 12–15. Every index gets a
            // background here.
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
     * The corner radius of 6 is in pixels, and a new drawable is made on each bind, so rows never
     * share a background object.
     */
    public static GradientDrawable getDrawable(int color){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(6);
        return drawable;
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_evaluate_v2;
    }
}
