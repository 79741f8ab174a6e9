/*
 * Binds one reward record: avatar, nickname, bracketed title, time and a styled amount-with-unit
 * span built by SpanBuilder.
 */
package app.exchange;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.Locale;

import app.util.FormatUtils;
import app.util.SpanBuilder;

public class RewardListAdapter extends ItemProvider<RewardListBean.RewardBean> {
    @Override
    public int layoutId() {
        return R.layout.item_reward_common;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RewardListBean.RewardBean item) {
        // The amount gets a plus only when positive, and it is cast to an int when the unit
        // contains the gold-coin word, so 12.8 gold coins read "+12"; other units go through
        // formatTwoDecimals. The amount's color is chosen by its sign, and the unit follows in
        // gray at two-thirds size.
        holder.setImageUrl(R.id.avatar, item.getPhotoUrl())
                .setText2(R.id.username, item.getNickname())
                .setText2(R.id.content, String.format(Locale.getDefault(), "[%s]", item.getTitle()))
                .setText2(R.id.date, item.getTime())
                .setText2(R.id.prop, SpanBuilder.create()
                        .append((item.getCash() > 0 ? "+" : "") +
                                (item.getUnit().contains("金币") ? (int) item.getCash() : FormatUtils.formatTwoDecimals(item.getCash())))
                        .setForegroundColorRes(item.getCash() > 0 ? R.color.baseColor : R.color.dark_303030).append(item.getUnit())
                        .setForegroundColorRes(R.color.dark_696969).setProportion(0.6666667f).build());
    }
}
