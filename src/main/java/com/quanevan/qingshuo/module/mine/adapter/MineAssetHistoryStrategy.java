/*
 * Binds one row of the asset history list: avatar with icon_user as its fallback images, title,
 * subtitle and creation date as given, and the cash change built through
 * PriceUtils.assetDetailPrice. The strategy keeps no state and sets no click handling.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBean;
import com.quanevan.qingshuo.utils.PriceUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MineAssetHistoryStrategy extends Strategy<MineAssetHistoryBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, MineAssetHistoryBean data) {
        holder.setImage(R.id.avatar, data.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.title, data.getTitle())
                .setText(R.id.content, data.getSubtitle())
                .setText(R.id.date, data.getCreatedAt());
        // Positive amounts get a leading plus and the base color. Zero and negative amounts keep
        // their own text, including the minus sign, in the dark color.
        if (data.getCash() > 0) {
            holder.setText(R.id.price, PriceUtils.assetDetailPrice("+" + data.getCash()).build())
                    .setTextColorByRes(R.id.price, R.color.baseColor);
        } else {
            holder.setText(R.id.price, PriceUtils.assetDetailPrice(String.valueOf(data.getCash())).build())
                    .setTextColorByRes(R.id.price, R.color.dark_303030);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_mine_asset_history;
    }

}
