/*
 * Binds one reward row: avatar, nickname, the title inside square brackets, the time, and an
 * amount styled with SpannableFactory. The amount gets a plus sign and the base color only when it
 * is positive; otherwise it is shown in the dark color. The unit text follows in a lighter gray at
 * two thirds of the size.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.Locale;

public class RewardStrategy extends Strategy<RewardListBean.RewardBean> {

    /**
     * Example: cash 12.5 with unit 金币 shows +12, because the int cast drops the fraction, while
     * the same cash in any other unit goes through formatKeepTwo. A negative gold amount such as
     * -3.7 shows -3, with the sign coming from the number itself.
     */
    @Override
    public void onBindViewHolder(FasterHolder holder, RewardListBean.RewardBean data) {
        // Gold amounts are shown as whole numbers, other units with two decimals.
        holder.setImage(R.id.avatar, data.getPhotoUrl())
                .setText(R.id.username, data.getNickname())
                .setText(R.id.content, String.format(Locale.getDefault(), "[%s]", data.getTitle()))
                .setText(R.id.date, data.getTime())
                .setText(R.id.prop, SpannableFactory.create().append((data.getCash() > 0 ? "+" : "") + (!data.getUnit().contains("金币") ? FormatUtils.formatKeepTwo(data.getCash()) : (int) data.getCash()))
                        .foregroundResColor(data.getCash() > 0 ? R.color.baseColor : R.color.dark_303030)
                        .append(data.getUnit())
                        .foregroundResColor(R.color.dark_696969)
                        .fontProportion(0.6666667f).build());
    }

    @Override
    public int layoutId() {
        return R.layout.item_reward_common;
    }

}
